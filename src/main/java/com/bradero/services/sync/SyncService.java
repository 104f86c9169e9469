package com.bradero.services.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the system the app's sync adapter (xml/syncadapter) for the configured sync authority.
 */
public class SyncService extends Service {

	private static final Object lock = new Object();
	private static SyncAdapter syncAdapter;

	@Override
	public void onCreate() {
		synchronized (lock) {
			if (syncAdapter == null) {
				syncAdapter = new SyncAdapter(getApplicationContext(), true);
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return syncAdapter.getSyncAdapterBinder();
	}
}
