package com.bradero.services;

import android.annotation.TargetApi;
import android.content.Context;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.Rule;
import com.bradero.model.triggers.TriggerNotificationReceived;
import com.bradero.model.triggers.TriggerType;
import com.bradero.receivers.BootReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the notifications posted on the device once the user grants notification access, and
 * runs the active rules whose notification-received trigger lists the posting app.
 */
@TargetApi(18)
public class NotificationService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        onNotificationReceived(this, sbn.getPackageName());
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    /**
     * Shared with AccessibilityNotificationService, which reports notifications before API 18.
     */
    static void onNotificationReceived(Context context, String packageName) {
        App.log("NotificationService - Notification from " + packageName, LogType.LOG_TYPE_V);
        List<Rule> rules = new ArrayList<>();
        for (Rule rule : App.getDatabase().getRulesByTriggerTypeActive(TriggerType.NOTIFICATION_RECEIVED)) {
            TriggerNotificationReceived trigger = (TriggerNotificationReceived) rule.findTrigger(TriggerType.NOTIFICATION_RECEIVED);
            if (trigger != null && trigger.getSources().contains(packageName)) {
                rules.add(rule);
            }
        }
        BootReceiver.runRulesNow(context, rules, "notification_received");
    }
}
