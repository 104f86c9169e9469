/*
 * A wakeful intent service that takes one Alarm parcelled under alarmExtra and passes it to
 * AlarmScheduler with the application context. WakefulIntentService keeps the device awake while
 * this runs.
 */
package com.bradero.services;

import android.content.Intent;
import android.os.Bundle;

import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.bradero.alarm.Alarm;
import com.bradero.alarm.AlarmScheduler;
import com.bradero.main.App;
import com.bradero.main.LogLevel;

public class ScheduleAlarmIntentService extends WakefulIntentService {

    private static String logTag = "ScheduleAlarmIntentService";

    public static String alarmExtra = "extra_alarm";

    public ScheduleAlarmIntentService() {
        super(logTag);
    }

    @Override
    protected void doWakefulWork(Intent intent) {

        if ( intent != null ) {

            Bundle bundle = intent.getExtras();

            Alarm alarm = bundle.getParcelable(alarmExtra);

            // Intents without a parcelled alarm do nothing.
            if ( alarm != null ) {
                App.log("ScheduleAlarmIntentService - Scheduling alarm id "+alarm.id
                        + " with the alarm scheduler for " + alarm.hour +":"+alarm.minutes,
                        LogLevel.LOG_TYPE_I);
                AlarmScheduler.scheduleAlarm(App.getContext(), alarm);
            }
        }
    }
}
