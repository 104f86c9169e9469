// Stand-in for DashClock's host-side updater, com.google.android.apps.dashclock.api.ExtensionHost (not in the
// dashclock-api jar): runs an operation on a DashClock extension after a collapse delay, where requests with the
// same component and token within the delay run once. It binds the extension, initializes it and runs the
// operation (an onUpdate with the reason). The host side is not rebuilt, so the data the extension publishes
// back is dropped.
package com.google.android.apps.dashclock.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.apps.dashclock.api.internal.IExtension;
import com.google.android.apps.dashclock.api.internal.IExtensionHost;

public class ExtensionHost {

    public interface Operation {
        void run(IExtension extension) throws RemoteException;
    }

    public static final SparseArray<Operation> UPDATE_OPERATIONS = new SparseArray<Operation>();

    static {
        for (int reason = DashClockExtension.UPDATE_REASON_UNKNOWN; reason <= DashClockExtension.UPDATE_REASON_MANUAL; reason++) {
            final int updateReason = reason;
            UPDATE_OPERATIONS.put(reason, new Operation() {
                @Override
                public void run(IExtension extension) throws RemoteException {
                    extension.onUpdate(updateReason);
                }
            });
        }
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IExtensionHost host = new IExtensionHost.Stub() {
        @Override
        public void publishUpdate(ExtensionData data) {
        }

        @Override
        public void addWatchContentUris(String[] contentUris) {
        }

        @Override
        public void setUpdateWhenScreenOn(boolean updateWhenScreenOn) {
        }

        @Override
        public void removeAllWatchContentUris() {
        }
    };

    public ExtensionHost(Context context) {
        this.context = context;
    }

    public void execute(final ComponentName cn, final Operation operation, int collapseWithinMillis, Object collapseToken) {
        // Handler tokens match by identity, so equal component/token pairs share one interned string.
        String token = (cn.flattenToString() + "|" + collapseToken).intern();
        handler.removeCallbacksAndMessages(token);
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                bindAndRun(cn, operation);
            }
        }, token, SystemClock.uptimeMillis() + collapseWithinMillis);
    }

    private void bindAndRun(final ComponentName cn, final Operation operation) {
        Intent intent = new Intent(DashClockExtension.ACTION_EXTENSION).setComponent(cn);
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                IExtension extension = IExtension.Stub.asInterface(service);
                try {
                    extension.onInitialize(host, false);
                    operation.run(extension);
                } catch (RemoteException e) {
                    Log.e("ExtensionHost", "Couldn't update extension " + cn, e);
                }
                context.unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
