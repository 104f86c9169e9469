/*
 * Forwards any broadcast it receives to its owning extension as an update with
 * UPDATE_REASON_UNKNOWN, which rebuilds and publishes the data.
 */
package com.bradero.services.dashclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DashClockReceiver extends BroadcastReceiver {

	final DashClockAlarm owner;

	DashClockReceiver(DashClockAlarm owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.onUpdateData(DashClockAlarm.UPDATE_REASON_UNKNOWN);
	}
}
