/*
 * Shows a notification's title and text as a yes/no dialog: yes sends the notification's content
 * PendingIntent, no sends its delete intent, and the activity finishes after any button.
 */
package com.bradero.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.os.Bundle;

public class ShowYesNoNotificationActivity extends NotificationDialogActivity implements DialogInterface.OnClickListener {

    private NotificationInfo notificationInfo;

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        return buildYesNoDialog(savedInstanceState);
    }

    protected AlertDialog buildYesNoDialog(Bundle savedInstanceState) {
        // notificationInfo is stored here and read in onClick, so the dialog must be built before
        // any click arrives.
        notificationInfo = getIntent().getParcelableExtra("extra_notification_info");

        return AlertDialogs.createYesNoDialog(
                notificationInfo.getTitle(),
                notificationInfo.getText(),
                this,
                this
        );
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PendingIntent intent;
        // Any other button value sends nothing but still reaches finish.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                intent = notificationInfo.getContentIntent();
                sendPendingIntent(intent);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                intent = notificationInfo.getDeleteIntent();
                sendPendingIntent(intent);
                break;
        }

        finish();
    }

    private void sendPendingIntent(PendingIntent intent) {
        try {
            intent.send();
        } catch (PendingIntent.CanceledException e) {
            App.reportThrowable(e.getMessage(), (Throwable) e);
        }
    }

}
