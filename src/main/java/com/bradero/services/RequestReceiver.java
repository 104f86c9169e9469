/*
 * Answers broadcasts sent while a ConditionCheckerService has it registered. For a request
 * carrying a condition type id, it looks up when that type was last stamped and broadcasts the
 * time back under processConditionAction.
 */
package com.bradero.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bradero.main.App;
import com.bradero.main.LogLevel;
import com.bradero.model.ConditionType;

import org.joda.time.DateTime;

class RequestReceiver extends BroadcastReceiver {
	final ConditionCheckerService service;

	RequestReceiver(ConditionCheckerService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		App.log("ConditionCheckerService - onReceive "+ action, LogLevel.LOG_TYPE_I);
		if (action.equals(ConditionCheckerService.requestConditionAction)) {
			// A missing extra reads as 0 and is passed to ConditionType.fromId like any other id.
			final int requestedTypeId = intent.getExtras().getInt(ConditionCheckerService.extraConditionTypeId);
			final ConditionType requestedType = ConditionType.fromId(requestedTypeId);
			final DateTime lastDate = ConditionCheckerService.lastDatesByType.get(requestedType);
			final Intent toService = new Intent(ConditionCheckerService.processConditionAction);
			final Bundle serviceBundle = new Bundle();
			// Epoch milliseconds. 0 is sent when the type has never been stamped in this process;
			// for example, a type no queued condition used gets 0.
			serviceBundle.putLong(ConditionCheckerService.extraConditionLastDate, lastDate != null ? lastDate.getMillis() : 0L);
			toService.putExtras(serviceBundle);
			// Sent as an open broadcast, so every receiver registered for processConditionAction
			// gets the reply.
			service.sendBroadcast(toService);
		}
	}
}
