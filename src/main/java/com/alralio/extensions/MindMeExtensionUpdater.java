package com.alralio.extensions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.SparseArray;

import com.bradero.main.App;
import com.google.android.apps.dashclock.api.DashClockExtension;

/**
 * Updates the app's own extensions: binds the extension service, sends it an update message
 * (what = the update reason) and keeps the data it replies with (the reply's data bundle, see
 * ExtensionData.fromBundle) in the ExtensionManager. Requests for the same component and token
 * within the collapse delay run once.
 */
public class MindMeExtensionUpdater {

	/** Update reasons, the same numbers as DashClock's, mapped to the update message sent. */
	public static final SparseArray<Integer> updateReasons = new SparseArray<Integer>();

	static {
		for (int reason = DashClockExtension.UPDATE_REASON_UNKNOWN; reason <= DashClockExtension.UPDATE_REASON_MANUAL; reason++) {
			updateReasons.put(reason, reason);
		}
	}

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public MindMeExtensionUpdater(MindMeExtensionService service) {
		this.context = service;
	}

	public void updateExtension(final ComponentName component, final Integer updateMessage, int collapseWithinMillis, Object collapseToken) {
		// Handler tokens match by identity, so equal component/token pairs share one interned string.
		String token = (component.flattenToString() + "|" + collapseToken).intern();
		handler.removeCallbacksAndMessages(token);
		handler.postAtTime(new Runnable() {
			@Override
			public void run() {
				bindAndUpdate(component, updateMessage == null ? DashClockExtension.UPDATE_REASON_UNKNOWN : updateMessage);
			}
		}, token, SystemClock.uptimeMillis() + collapseWithinMillis);
	}

	private void bindAndUpdate(final ComponentName component, final int updateMessage) {
		Intent intent = new Intent(ExtensionManager.ACTION_EXTENSION).setComponent(component);
		context.bindService(intent, new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				final ServiceConnection connection = this;
				Message message = Message.obtain(null, updateMessage);
				message.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message reply) {
						ExtensionManager.getInstance(context).updateExtensionData(component, ExtensionData.fromBundle(reply.getData()));
						context.unbindService(connection);
					}
				});
				try {
					new Messenger(service).send(message);
				} catch (RemoteException e) {
					App.logError("MindMeExtensionUpdater - Couldn't update extension " + component, e);
					context.unbindService(connection);
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);
	}

	public void stop() {
		handler.removeCallbacksAndMessages(null);
	}
}
