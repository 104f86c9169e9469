package com.bradero.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionAlarm;

/**
 * Sends the dismiss and snooze commands that AlarmKlaxon and the alarm screen listen for, and
 * receives "cancel_snooze" from the snoozed alarm's notification.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Before Honeycomb a receiver can't finish its work later, so a service runs it there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            Intent serviceIntent = new Intent(intent);
            serviceIntent.setClass(context, AlarmReceiverGingerbreadService.class);
            context.startService(serviceIntent);
        } else {
            handleIntent(context, intent);
        }
    }

    void handleIntent(Context context, Intent intent) {
        App.log("AlarmReceiver - " + intent.getAction(), LogType.LOG_TYPE_I);

        if ("cancel_snooze".equals(intent.getAction())) {
            ActionAlarm alarm = intent.getParcelableExtra("intent.extra.alarm");

            if (alarm != null) {
                // Drops the pending snooze alarm, its notification and its record
                AlarmPrefs.cancelSnooze(context, alarm.getRuleId());

                // The stored alarm forgets the shortened snooze, as after a dismiss
                Rule rule = App.getDatabase().getRule(alarm.getRuleId());

                if (rule != null && rule.findAction(ActionType.ALARM) != null) {
                    ActionAlarm alarmAction = (ActionAlarm) rule.findAction(ActionType.ALARM);
                    alarmAction.clearSnooze();
                    App.getDatabase().updateRuleAction(alarmAction.getRuleId(), alarmAction, false);
                }
            }
        }
    }

    public static void sendSnooze(Context context) {
        context.sendBroadcast(new Intent("com.bradero.alarm.ALARM_SNOOZE"));
    }

    /**
     * @param killed   true when the alarm ends without the user, e.g. killed or replaced
     * @param replaced true when another alarm takes this one's place
     */
    public static void sendDismiss(Context context, boolean killed, boolean replaced) {
        Intent intent = new Intent("com.bradero.alarm.ALARM_DISMISS");
        intent.putExtra("is_alarm_killed", killed);
        intent.putExtra("is_alarm_replaced", replaced);
        context.sendBroadcast(intent);
    }
}
