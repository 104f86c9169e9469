/*
 * Before each test, a saved daily 7:30 alarm is rung through Ringing.ring. The tests then check
 * how the ringing AlarmKlaxon service reacts to the snooze, dismiss and cancel-play broadcasts.
 * Every broadcast is followed by TestAlarms.drain() before any assertion. The static
 * AlarmKlaxon.playing flag shows whether sound is on.
 */
package com.bradero.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bradero.model.triggers.IntervalType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


/**
 * The ringing alarm: snooze sets the snoozed copy for later, dismiss stops the sound.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmKlaxonTest {

    private Application app;
    private ServiceController<AlarmKlaxon> klaxon;

    @Before
    public void ring() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Every data source reports a length of 60000 ms and no preparation delay, so the shadow
        // player can prepare and play whatever ringtone the alarm chooses.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(60000, 0);
            }
        });

        // The ServiceController is kept so that tests can reach the running service and destroy
        // it.
        klaxon = Ringing.ring(TestAlarms.save(AlarmRules.alarmAt(7, 30, IntervalType.EVERY_DAY)));
        assertTrue(AlarmKlaxon.playing);
    }

    @Test
    public void snoozeSetsTheSnoozedRingAfterTheSnoozeLength() {
        long before = System.currentTimeMillis();
        app.sendBroadcast(new Intent("com.bradero.alarm.ALARM_SNOOZE"));
        TestAlarms.drain();

        ShadowAlarmManager.ScheduledAlarm snooze = TestAlarms.scheduled("SNOOZE_RULE_ID_");
        assertNotNull(snooze);
        // The expected snooze is ten minutes, or 600000 ms. The snoozed alarm found by the
        // SNOOZE_RULE_ID_ prefix must trigger no earlier than the time before the broadcast plus
        // this length and no later than now plus this length.
        long snoozeLength = 10 * 60 * 1000L;
        assertTrue(snooze.triggerAtTime >= before + snoozeLength);
        assertTrue(snooze.triggerAtTime <= System.currentTimeMillis() + snoozeLength);
        assertTrue(shadowOf(klaxon.get()).isStoppedBySelf());
    }

    @Test
    public void dismissStopsTheSoundAndTellsOthersTheAlarmIsDone() {
        app.sendBroadcast(new Intent("com.bradero.alarm.ALARM_DISMISS"));
        TestAlarms.drain();
        assertTrue(shadowOf(klaxon.get()).isStoppedBySelf());

        // Only after destroy is playing expected to be false; ALARM_DONE is then looked for among
        // every broadcast the app sent.
        klaxon.destroy();

        assertFalse(AlarmKlaxon.playing);
        boolean done = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            done |= "com.bradero.alarm.ALARM_DONE".equals(sent.getAction());
        }
        assertTrue(done);
    }

    @Test
    public void withKeepPlayingTheDismissedAlarmPlaysOnUnderAPlayerNotificationUntilCancelled() {
        // Adding the continue-ring option to the live alarm makes dismiss leave the service
        // running under exactly one notification with a custom content view, until CANCEL_PLAY
        // stops it.
        klaxon.get().alarm.vibrateOptions.add(RingOption.RING_OPTION_CONTINUE_RING);

        app.sendBroadcast(new Intent("com.bradero.alarm.ALARM_DISMISS"));
        TestAlarms.drain();

        assertFalse(shadowOf(klaxon.get()).isStoppedBySelf());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertNotNull(shadowOf(notifications).getAllNotifications().get(0).contentView);

        app.sendBroadcast(new Intent("com.bradero.alarm.CANCEL_PLAY"));
        TestAlarms.drain();
        assertTrue(shadowOf(klaxon.get()).isStoppedBySelf());
    }
}
