/*
 * Saves a weekly 7:30 alarm and checks that it is scheduled at the time AlarmRules.next gives from
 * now. It then builds the early notification and runs the intent behind that notification's first
 * action straight through CheckScheduledRules.onHandleIntent. Afterwards the alarm must be
 * rescheduled to the matching time that follows the first one, skipping that ring.
 */
package com.bradero.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bradero.alarm.AlarmRules;
import com.bradero.main.App;
import com.bradero.main.NotificationHelper;
import com.bradero.model.Rule;
import com.bradero.model.triggers.IntervalType;
import com.bradero.alarm.TestAlarms;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The early "upcoming alarm" notification: its "Dismiss now" skips this ring and sets the next.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckScheduledRulesTest {

    @Test
    public void dismissNowOnAWeekdayAlarmSetsTheFollowingWeekday() {
        Application app = RuntimeEnvironment.getApplication();
        Rule rule = TestAlarms.save(AlarmRules.alarmAt(7, 30, IntervalType.EVERY_WEEK));
        DateTime first = AlarmRules.next(7, 30, true, DateTime.now());
        assertEquals(first.getMillis(), TestAlarms.scheduled("RUN_RULE_ID_").triggerAtTime);

        NotificationHelper.showEarlyNotification(app, App.getDatabase().getRule(rule.getId()));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) relies on the early notification being the only one this test has posted.
        Notification early = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(com.bradero.main.StringResources.alarm_alert_dismiss_now_text), early.actions[0].title.toString());
        // getSavedIntent gives the Intent wrapped in the action's PendingIntent, so it can be
        // passed to the service directly.
        Intent dismissNow = shadowOf(early.actions[0].actionIntent).getSavedIntent();

        // setupService creates the service, and onHandleIntent is called on the test thread rather
        // than through a start.
        Robolectric.setupService(CheckScheduledRules.class).onHandleIntent(dismissNow);
        TestAlarms.drain();

        assertNotNull(TestAlarms.scheduled("RUN_RULE_ID_"));
        // The expected time is computed from the first ring rather than from now, so it is the
        // occurrence after the dismissed one.
        assertEquals(AlarmRules.next(7, 30, true, first).getMillis(), TestAlarms.scheduled("RUN_RULE_ID_").triggerAtTime);
        App.getDatabase().deleteRuleById(rule.getId(), false, false);
    }
}
