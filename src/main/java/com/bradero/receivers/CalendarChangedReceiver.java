/*
 * Reacts to calendar-provider changes by starting CheckForNewCalendarEventsService at most once
 * per second, and by rescheduling calendar triggers when any are active. Other actions come from
 * the notification buttons asking whether to keep creating alarms from calendar events. These are
 * handled on a background thread under a wake lock. The static lastCheck time is shared by every
 * receiver instance in the process.
 */
package com.bradero.receivers;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.commonsware.cwac.wakeful.WakefulService;
import com.alralio.commons.BackgroundThread;
import com.alralio.commons.WakeLocks;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.NotificationHelper;
import com.bradero.main.StringResources;
import com.bradero.model.triggers.TriggerType;
import com.bradero.services.CheckForNewCalendarEventsService;
import com.bradero.services.RescheduleCalendarTriggersService;
import com.bradero.utils.AndroidUtils;

import org.joda.time.DateTime;

public class CalendarChangedReceiver extends BroadcastReceiver {
	/**
	 * Null until the first handled provider change in this process, so the first change after
	 * process start always passes.
	 */
	static DateTime lastCheck;

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void onReceive(final Context context, final Intent intent) {
		Log.v("CalendarChangedReceiver", "CalendarChangedReceiver - onReceive()");

		if (Intent.ACTION_PROVIDER_CHANGED.equals(intent.getAction())
				&& (lastCheck == null || lastCheck.plusMillis(1000).isBeforeNow())) {
			Log.v("CalendarChangedReceiver", "CalendarChangedReceiver - Starting CheckForNewCalendarEventsService");
			lastCheck = DateTime.now();
			Intent startServiceIntent = new Intent(context, CheckForNewCalendarEventsService.class);
			context.startService(startServiceIntent);
			
			if (App.getDatabase().isTriggerActive(TriggerType.CALENDAR_EVENT)) {
				// Reschedule calendar triggers
				Intent rescheduleIntent = new Intent(context, RescheduleCalendarTriggersService.class);
				WakefulService.startWakeful(context, rescheduleIntent);
			}
		} else if (Build.VERSION.SDK_INT >= 11) {
			final PendingResult result = goAsync();
			final PowerManager.WakeLock lock = WakeLocks.createWakeLock(context, "CalendarChangedReceiver");
			lock.acquire();
			BackgroundThread.post(new Runnable() {
				@Override
				public void run() {
					try {
						handleCalendarAction(context, intent);

					} finally {
						result.finish();
						lock.release();
					}
				}
			});
		}

	}

	protected void handleCalendarAction(Context context, Intent intent) {
		if ("dismiss_set_alarm_notification".equals(intent.getAction())) {
			CheckForNewCalendarEventsService.cancelNotification(context);
			
			// When checkAlarmFromCalendarAnswer is true, the user is asked whether to stop.
			// Otherwise only the stored count of answers under
			// n_times_alarm_from_calendar_answer_no grows by one.
			if (App.checkAlarmFromCalendarAnswer()) {
				Intent stopIntent = new Intent(context, CalendarChangedReceiver.class);
				stopIntent.setAction("stop_monitoring_calendar_events");
				// Both PendingIntents use request code 0, but their actions differ, so they remain
				// separate and FLAG_UPDATE_CURRENT does not merge them.
				PendingIntent yesPendingIntent = PendingIntent.getBroadcast(context, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);

				Intent continueIntent = new Intent(context, CalendarChangedReceiver.class);
				continueIntent.setAction("continue_monitoring_calendar_events");
				PendingIntent noPendingIntent = PendingIntent.getBroadcast(context, 0, continueIntent, PendingIntent.FLAG_UPDATE_CURRENT);

				String tickerText = context.getString(StringResources.stop_create_alarm_from_calendar_title);
				String contentText = context.getString(StringResources.stop_create_alarm_from_calendar_description);
				int notification = DrawableIds.stat_notify_alarm;
				// The id -11 is the same one cancelled by the stop and continue branches, which
				// removes this prompt.
				NotificationHelper.showNotificationWithOneButton(context, -11, tickerText, contentText,
						notification, yesPendingIntent, noPendingIntent);
			} else {
				int nTimes = AndroidUtils.getIntPref("n_times_alarm_from_calendar_answer_no", 0);
				nTimes++;
				AndroidUtils.putIntPref("n_times_alarm_from_calendar_answer_no", nTimes);
			}

		} else if ("stop_monitoring_calendar_events".equals(intent.getAction())) {
			// Stopping clears both preferences and disables the service component. Continuing only
			// clears the ask flag and hides the prompt.
			NotificationHelper.cancelNotificationById(-11, context);
			AndroidUtils.putBooleanPref("ask_to_stop_alarm_from_calendar", false);
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(App.getContext());
			SharedPreferences.Editor prefEditor = preferences.edit();
			prefEditor.putBoolean("create_alarm_from_calendar", false);
			prefEditor.commit();
			setCalendarServiceEnabled(context, false);
		} else if ("continue_monitoring_calendar_events".equals(intent.getAction())) {
			NotificationHelper.cancelNotificationById(-11, context);
			AndroidUtils.putBooleanPref("ask_to_stop_alarm_from_calendar", false);
		}
	}

	/**
	 * Enabling restores the manifest's default state rather than forcing the component on.
	 * DONT_KILL_APP keeps the running process alive. Any exception is logged and not rethrown.
	 */
	public static void setCalendarServiceEnabled(Context context, boolean enabled) {
		PackageManager pm = context.getPackageManager();

		try {
			ComponentName componentName = new ComponentName(context, CheckForNewCalendarEventsService.class);
			if (enabled) {
				pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);

			} else {
				pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

			}
		} catch (Exception ex) {
			App.logThrowable(ex.getMessage(), ex, false);
		}
	}
}
