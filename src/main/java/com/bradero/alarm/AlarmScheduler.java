/*
 * Turns an Alarm's hour and minutes into the next matching wall-clock time and registers a wake-up
 * broadcast to RunRuleReceiver carrying the rule id. Cancelling is handed to App.cancelRuleAlarm
 * with the same id.
 */
package com.bradero.alarm;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.Rule;
import com.bradero.receivers.RunRuleReceiver;
import com.bradero.utils.UiUtils;

import org.joda.time.DateTime;

/**
 * Sets an Alarm on AlarmManager as a run of its rule, in the same slot App.cancelRuleAlarm clears.
 */
public class AlarmScheduler {

    /**
     * The next hour:minutes from now: today if still ahead, otherwise tomorrow.
     */
    @TargetApi(19)
    public static void scheduleAlarm(Context context, Alarm alarm) {
        // Seconds and millis are zeroed. At 07:30:20, an alarm for 7:30 gives 07:30:00 today,
        // which is not after now, so it moves to tomorrow.
        DateTime next = DateTime.now().withTime(alarm.hour, alarm.minutes, 0, 0);

        if (!next.isAfterNow()) {
            next = next.plusDays(1);
        }

        Intent intent = Rule.buildIntent(context, RunRuleReceiver.class, alarm.id);
        intent.setAction("RUN_RULE_ID_");
        intent.putExtra("ruleId", alarm.id);
        // The request code comes from the rule id, and FLAG_UPDATE_CURRENT reuses a matching
        // pending intent. Scheduling the same rule again therefore replaces its earlier time
        // rather than adding a second alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Rule.hashOf(alarm.id), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        App.log("AlarmScheduler - Alarm id " + alarm.id + " set for " + next.toString(), LogType.LOG_TYPE_I);

        // From API 19, set may be deferred and batched by the system, so setExact is used there to
        // keep the ring time exact.
        if (UiUtils.API_19) {
            App.getAlarmManager().setExact(AlarmManager.RTC_WAKEUP, next.getMillis(), pendingIntent);
        } else {
            App.getAlarmManager().set(AlarmManager.RTC_WAKEUP, next.getMillis(), pendingIntent);
        }
    }

    public static void cancelAlarm(Context context, long id) {
        App.cancelRuleAlarm(id, "alarm_scheduler_cancel");
    }
}
