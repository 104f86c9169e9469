/*
 * Saves a daily 07:30 alarm through TestAlarms and inspects the shadow AlarmManager: an active
 * rule gets an alarm-clock entry at the time AlarmRules.next computes, firing RunRuleReceiver with
 * the rule's id, and an inactive rule gets none.
 */
package com.bradero.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bradero.alarm.AlarmRules;
import com.bradero.model.Rule;
import com.bradero.model.triggers.IntervalType;
import com.bradero.receivers.RunRuleReceiver;
import com.bradero.alarm.TestAlarms;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Saving an alarm puts its next ring on AlarmManager as an alarm clock.
 */
@RunWith(RobolectricTestRunner.class)
public class RuleSchedulerTest {

    @Test
    public void savingAnAlarmFor0730SetsTheAlarmClockAtTheNext0730() {
        Rule rule = TestAlarms.save(AlarmRules.alarmAt(7, 30, IntervalType.EVERY_DAY));

        ShadowAlarmManager.ScheduledAlarm alarm = TestAlarms.scheduled("RUN_RULE_ID_");
        assertNotNull(alarm);
        assertEquals(AlarmRules.next(7, 30, false, DateTime.now()).getMillis(), alarm.triggerAtTime);
        // Non-null alarm-clock info means the ring was set as an alarm clock, not as a plain
        // alarm.
        assertNotNull(alarm.getAlarmClockInfo());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(RunRuleReceiver.class.getName(), fired.getComponent().getClassName());
        // Rule.NO_ID is the default, so a missing ruleId extra fails the check.
        assertEquals(rule.getId(), fired.getLongExtra("ruleId", Rule.NO_ID));
    }

    @Test
    public void anInactiveRuleIsNeverScheduled() {
        Rule rule = AlarmRules.alarmAt(7, 30, IntervalType.EVERY_DAY);
        rule.setActive(false);
        TestAlarms.save(rule);

        assertNull(TestAlarms.scheduled("RUN_RULE_ID_"));
    }
}
