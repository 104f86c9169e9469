// Stand-in for DashClock's host-side updater, com.google.android.apps.dashclock.api.ExtensionHost (not in the
// dashclock-api jar): runs an operation on a DashClock extension after a collapse delay, where requests with the
// same component and token within the delay run once. It binds the extension, initializes it and runs the
// operation (an onUpdate with the reason). What the extension publishes back goes, on the main thread, to the
// app's extension store (ExtensionManager): the expanded title (or the status) as its label, the expanded body
// as its description, the icon and the click intent; nothing visible publishes empty data. An extension that
// refuses this host (one not world-readable) is logged and left out.
package com.google.android.apps.dashclock.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.alralio.extensions.ExtensionManager;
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

    private IExtensionHost host(final ComponentName cn) {
        return new IExtensionHost.Stub() {
            @Override
            public void publishUpdate(ExtensionData data) {
                final Bundle bundle = new Bundle();
                if (data != null && data.visible()) {
                    bundle.putString("label", TextUtils.isEmpty(data.expandedTitle()) ? data.status() : data.expandedTitle());
                    bundle.putString("description", data.expandedBody());
                    bundle.putInt("icon_res_id", data.icon());
                    bundle.putString("icon_uri", data.iconUri() == null ? null : data.iconUri().toString());
                    bundle.putParcelable("intent", data.clickIntent());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ExtensionManager.getInstance(context).updateExtensionData(cn, com.alralio.extensions.ExtensionData.fromBundle(bundle));
                    }
                });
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
    }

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
                    extension.onInitialize(host(cn), false);
                    operation.run(extension);
                } catch (RemoteException | SecurityException e) {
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
