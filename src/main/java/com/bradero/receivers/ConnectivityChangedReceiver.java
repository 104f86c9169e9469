/*
 * When a connectivity broadcast finds the network connected, resets this receiver and
 * DataFetcherService to their manifest-declared enabled state, then schedules the data fetcher and
 * requests a sync. Broadcasts received while offline do nothing.
 */
package com.bradero.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.services.DataFetcherService;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.ServiceLauncher;
import com.bradero.utils.SyncHelper;

public class ConnectivityChangedReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		App.log("ConnectivityChangedReceiver - onReceive()", LogType.LOG_TYPE_I);

		if (AndroidUtils.isNetworkConnected(context)) {
			disableComponents(context);
			
			ServiceLauncher.scheduleDataFetcher(true);
			SyncHelper.requestSync(SyncHelper.syncExtras(true));
		}

	}

	
	/**
	 * COMPONENT_ENABLED_STATE_DEFAULT returns each component to whatever the manifest declares,
	 * and DONT_KILL_APP leaves the running process alive.
	 */
	public static void disableComponents(Context context) {
		PackageManager pm = context.getPackageManager();
		ComponentName cn1 = new ComponentName(context, ConnectivityChangedReceiver.class);
		ComponentName cn2 = new ComponentName(context, DataFetcherService.class);
		pm.setComponentEnabledSetting(cn1, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
		pm.setComponentEnabledSetting(cn2, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
	}
}
