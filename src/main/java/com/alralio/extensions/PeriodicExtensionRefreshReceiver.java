package com.alralio.extensions;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.bradero.main.App;
import com.bradero.main.LogType;

/**
 * A broadcast receiver that receives a periodic alarm and initiates an update
 * of all extensions. This receiver handles the com.alralio.action.PERIODIC_ALARM
 * intent.
 */
public class PeriodicExtensionRefreshReceiver extends WakefulBroadcastReceiver {
	
	@Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored. Reason 2 marks a periodic update.
        if (intent != null && "com.alralio.action.PERIODIC_ALARM".equals(intent.getAction())) {
        	//periodic updates
            startWakefulService(context, getUpdateAllExtensionsIntent(context, 2));
        }
    }

    /**
     * The service completes the wakeful intent in onStartCommand, so the wakelock is held from
     * startWakefulService until then.
     */
    private static Intent getUpdateAllExtensionsIntent(Context context, int updateReason) {
    	App.log("getUpdateAllExtensionsIntent, reason="+updateReason, LogType.LOG_TYPE_D);
        return new Intent(context, MindMeExtensionService.class)
                .setAction("com.alralio.action.UPDATE_EXTENSIONS")
                .putExtra("com.alralio.extra.UPDATE_REASON", updateReason);
    }

}
