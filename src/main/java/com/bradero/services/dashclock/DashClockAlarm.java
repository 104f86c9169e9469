/*
 * DashClock extension that shows the next alarm rule. It publishes its data from onUpdateData, and
 * it registers a receiver for the "update_dashclock_alarm" broadcast, which calls onUpdateData
 * again. buildData takes the first rule from getNextTimedRuleByAction(ALARM). It sets the status
 * to the start time, the expanded title to the full date and time, and the expanded body to the
 * alarm's label.
 */
package com.bradero.services.dashclock;

import android.content.IntentFilter;
import android.content.pm.PackageManager;

import com.google.android.apps.dashclock.api.DashClockExtension;
import com.google.android.apps.dashclock.api.ExtensionData;
import com.alralio.commons.compat.DeviceUtils;
import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionAlarm;

import org.joda.time.DateTime;

import java.util.List;

public class DashClockAlarm extends DashClockExtension {

	DashClockReceiver receiver;

	@Override
	protected void onInitialize(boolean isReconnect) {
		super.onInitialize(isReconnect);

		// On reconnect, the previous receiver is unregistered before a new one is made, so only
		// one stays registered. Failures are only printed.
		if (receiver != null) {
			try {
				unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		IntentFilter filter = new IntentFilter("update_dashclock_alarm");
		receiver = new DashClockReceiver(this);
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onUpdateData(int reason) {
		App.log("DashClockAlarm - onUpdateData()", LogType.LOG_TYPE_D);
		publishUpdate(buildData());
	}

	/**
	 * Returns null when the query returns no alarm rules, and that null is passed straight to
	 * publishUpdate.
	 */
	final ExtensionData buildData() {
		List<Rule> alarms = App.getDatabase().getNextTimedRuleByAction(ActionType.ALARM);
		ExtensionData data = null;

		// if there is at least one, show date/time
		if (alarms.size() > 0) {
			Rule rule = alarms.get(0);
			App.log("DashClockAlarm - Processing rule id " + rule.getId(),
					LogType.LOG_TYPE_D);

			String title, expandedBody;

			// An inactive rule still appears, with "-" as its status and the no-events text.
			if (rule.getTimeProperties().isActive(this)) {
				DateTime next = rule.getTimeProperties().getStartTime();
				title = DeviceUtils.getTimeFormat(this).format(next.toDate());
				expandedBody = AlarmDisplayUtils.formatDateTime(this, next,
						true);
			} else {
				// no upcoming time to show
				title = "-";
				expandedBody = getString(StringResources.action_calendar_no_events);
			}

			// The list was queried by ALARM action type, and the cast relies on findAction
			// returning an ActionAlarm for it.
			ActionAlarm alarm = (ActionAlarm) rule.findAction(ActionType.ALARM);
			PackageManager mgr = getPackageManager();
			data = new ExtensionData().visible(true)
					.icon(DrawableIds.ic_alarm_dashclock).status(title)
					.expandedTitle(expandedBody).expandedBody(alarm.getLabel2())
					.clickIntent(mgr.getLaunchIntentForPackage(App.getConfig().getPackageName()));
		}

		return data;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistered on destroy as well, with errors printed rather than thrown.
		if (receiver != null) {
			try {
				unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
