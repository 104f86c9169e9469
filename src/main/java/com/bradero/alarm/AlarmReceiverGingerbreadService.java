package com.bradero.alarm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs AlarmReceiver's work off the main thread where the receiver can't do it itself.
 */
public class AlarmReceiverGingerbreadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf();
        } else {
            new AlarmReceiveTask(this).execute(new Intent[] { intent });
        }

        return START_NOT_STICKY;
    }

    void finishService() {
        stopSelf();
    }
}
