/*
 * Saves alarm rules and fires the scheduled RUN_RULE_ID_ alarm through the shadow alarm manager.
 * It then checks which services were started, which notifications were posted and what became of
 * the saved rule. Started services are read from the shadow's queue, and TalkerService is run by
 * hand with the intent it was given. READ_PHONE_STATE is granted before every test.
 */
package com.bradero.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bradero.alarm.AlarmKlaxon;
import com.bradero.alarm.AlarmRules;
import com.bradero.main.App;
import com.bradero.main.ShowTalkerMessageActivity;
import com.bradero.model.Rule;
import com.bradero.model.conditions.ConditionHeadset;
import com.bradero.model.triggers.IntervalType;
import com.bradero.services.talkerservice.TalkerService;
import com.bradero.alarm.TestAlarms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The alarm's PendingIntent reaches RunRuleReceiver, which checks the conditions and hands the
 * rule to TalkerService; the alarm action rings AlarmKlaxon and opens the alarm screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmFiresTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Pops started services off the shadow's queue until one names the given class. Non-matching
     * intents are discarded, and null comes back once the queue is empty.
     */
    private Intent nextStartedService(Class<?> service) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && service.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private void fire() {
        // Asserts that an alarm with this action is scheduled before firing it, then lets the
        // queued work run.
        ShadowAlarmManager.ScheduledAlarm alarm = TestAlarms.scheduled("RUN_RULE_ID_");
        assertNotNull(alarm);
        AlarmRules.alarmManager().fireAlarm(alarm);
        TestAlarms.drain();
    }

    @Test
    public void theFiredAlarmStartsTheKlaxonAndTheFullScreenAlarm() {
        TestAlarms.save(AlarmRules.alarmAt(7, 30, IntervalType.EVERY_DAY));
        fire();

        Intent talk = nextStartedService(TalkerService.class);
        assertNotNull(talk);
        assertEquals("RUN_RULE_ID_", talk.getAction());
        // Started services are only recorded, so the test builds TalkerService with the captured
        // intent and delivers one start command.
        Robolectric.buildService(TalkerService.class, talk).create().startCommand(0, 1);
        TestAlarms.drain();

        Intent ring = nextStartedService(AlarmKlaxon.class);
        assertNotNull(ring);
        assertEquals("com.bradero.alarm.ALARM_ALERT", ring.getAction());

        Notification alarmNotification = null;
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The alarm's notification is the one with a full-screen intent; if several have one, the
        // last is kept.
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            if (notification.fullScreenIntent != null) {
                alarmNotification = notification;
            }
        }
        assertNotNull(alarmNotification);
        Intent screen = shadowOf(alarmNotification.fullScreenIntent).getSavedIntent();
        assertEquals(ShowTalkerMessageActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("fullscreen_activity", screen.getAction());
    }

    @Test
    public void aRuleWhoseConditionFailsIsRescheduledButNotRung() {
        // The headset condition is added so the rule fails its check when the alarm fires.
        TestAlarms.save(AlarmRules.alarmAt(7, 30, IntervalType.EVERY_DAY, new ConditionHeadset()));
        fire();

        assertNull(nextStartedService(TalkerService.class));
        // No TalkerService start is seen, but an alarm with the rule action is still scheduled for
        // the next occurrence.
        assertNotNull(TestAlarms.scheduled("RUN_RULE_ID_"));
    }

    @Test
    public void aOneShotAlarmIsSwitchedOffOnceItRings() {
        // With NO_REPETITION the rule must be inactive after ringing, and no rule alarm may
        // remain.
        Rule rule = TestAlarms.save(AlarmRules.alarmAt(7, 30, IntervalType.NO_REPETITION));
        fire();

        assertNotNull(nextStartedService(TalkerService.class));
        assertFalse(App.getDatabase().getRule(rule.getId()).getActive());
        assertNull(TestAlarms.scheduled("RUN_RULE_ID_"));
    }
}
