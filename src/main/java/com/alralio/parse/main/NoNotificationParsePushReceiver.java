package com.alralio.parse.main;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.parse.ParsePushBroadcastReceiver;

/**
 * Receiver class for retrieving push notifications from Parse
 * without displaying a notification on the user's device.
 */
public class NoNotificationParsePushReceiver extends ParsePushBroadcastReceiver {

    /**
     * Returning null means the Parse receiver posts no notification, while the push itself is
     * still received.
     */
    @Override
    protected Notification getNotification(Context context, Intent intent) {
        return null;
    }
}
