/*
 * Listens for the system alarm-changed broadcast and asks RuleFactory2 to refresh the alarm
 * display, but only when the alarmSet and isFromMindMe extras are both false, a context is
 * present, and the database reports the ALARM action as active.
 */
package com.bradero.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.ActionType;
import com.bradero.model.RuleFactory2;

public class AlarmChangedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("android.intent.action.ALARM_CHANGED".equals(intent.getAction())) {

			boolean alarmSet = intent.getBooleanExtra("alarmSet", false);
			boolean isFromMindMe = intent.getBooleanExtra("isFromMindMe", false);
			
			if (isFromMindMe || context == null || alarmSet)
				return;
			
			if (App.getDatabase().isActionActive(ActionType.ALARM)) {
				RuleFactory2 ruleFactory = new RuleFactory2(context);
				// Catching Error as well as Exception keeps any refresh failure inside the
				// receiver; both are logged and reported through logUpdateError.
				try {
					ruleFactory.refreshAlarmDisplay(context);
				} catch (Error error) {
					logUpdateError(error);
				} catch (Exception exception) {
					logUpdateError(exception);
				}
			}
		}
	}

	private void logUpdateError(Throwable throwable) {
		String errorMessage = "AlarmChangedReceiver - Error updating alarm externals: " + throwable.getMessage();
		App.log(errorMessage, LogType.LOG_TYPE_E);
		App.reportThrowable(errorMessage,throwable);
	}

}
