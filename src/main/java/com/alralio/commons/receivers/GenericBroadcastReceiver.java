package com.alralio.commons.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * Generic implementation for some functionality common to all broadcast
 * receivers in this application.
 */
public abstract class GenericBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Logs the action of the intent incoming to the broadcast receiver, if it
	 * has one.
	 */
	protected void logAction(Context context, Intent intent) {
		// A null intent, or one whose action is null or empty, logs nothing.
		if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
			Log.d("GenericBroadcastReceiver",
					"GenericBroadcastReceiver - Receiving intent action "
							+ intent.getAction());
		}
	}
}
