/*
 * A started service that turns a MessageToTalk carrying an alarm action into a ringing alarm. For
 * notify_alarm it cancels the rule's scheduled alarm, starts the alarm alert inside this app and
 * shows a full-screen alarm notification. Every other action is only logged. Each non-null intent
 * is handled under a wake lock, which is released before the service stops itself.
 */
package com.bradero.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alralio.commons.WakeLocks;
import com.bradero.alarm.AlarmScheduler;
import com.bradero.main.App;
import com.bradero.main.LogLevel;
import com.bradero.main.NotificationHelper;
import com.bradero.model.MessageToTalk;
import com.bradero.model.actions.ActionAlarm;

public class MessageToTalkService extends Service {

    public static final String notifyAlarmAction = "notify_alarm";
	public static final String messageToTalkExtra = "message_to_talk";
    public static final String automaticDismissExtra = "automatic_dismiss";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int initFlags, int startId) {

        if ( intent != null ) {

            App.log("MessageToTalkService - onStartCommand(): " + intent.getAction(), LogLevel.LOG_TYPE_I);

            // Held only for this synchronous block, so the device stays awake while the alert is
            // started.
            WakeLocks.acquireWakeLock(this, "MessageToTalkService");

            if ( MessageToTalkService.notifyAlarmAction.equals(intent.getAction()) ) {

                MessageToTalk messageToTalk = intent.getParcelableExtra(messageToTalkExtra);

                ActionAlarm actionAlarm = messageToTalk.getAlarmAction();
                // The rule id doubles as the alarm id for cancelling.
                AlarmScheduler.cancelAlarm(this, actionAlarm.getRuleId().longValue());

                Intent startService = new Intent("com.bradero.alarm.ALARM_ALERT");
                startService.putExtra("intent.extra.alarm", actionAlarm);
                // setPackage limits this implicit intent to this app's own package.
                startService.setPackage(App.getConfig().getPackageName());
                startService(startService);

                // If the automatic_dismiss extra is absent it reads as true.
                NotificationHelper.showFullScreenAlarm(this, actionAlarm, messageToTalk, intent.getBooleanExtra(automaticDismissExtra, true));

            }

            WakeLocks.releaseWakeLock();
            stopSelf();

        }

        // NOT_STICKY: once killed, the service is not recreated until a new start request arrives.
        return START_NOT_STICKY;
    }
}
