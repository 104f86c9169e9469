/*
 * A reboot is simulated by cancelling every scheduled alarm before sending BOOT_COMPLETED. Boot
 * schedules a schedule_rules alarm; the test runs CheckScheduledRules from that alarm's saved
 * intent. It then collects the rule ids of all RUN_RULE_ID_ alarms. The second test checks that a
 * TTS_DATA_INSTALLED broadcast starts TalkerService with the shutdown_tts action.
 */
package com.bradero.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.bradero.alarm.AlarmRules;
import com.bradero.main.App;
import com.bradero.model.Rule;
import com.bradero.model.triggers.IntervalType;
import com.bradero.services.CheckScheduledRules;
import com.bradero.services.talkerservice.TalkerService;
import com.bradero.alarm.TestAlarms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.HashSet;
import java.util.Set;

/**
 * After a reboot AlarmManager is empty: BOOT_COMPLETED has every active rule set again. New speech
 * data restarts the speech engine.
 */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    @Test
    public void bootCompletedReschedulesEveryActiveRule() {
        Application app = RuntimeEnvironment.getApplication();
        Rule early = TestAlarms.save(AlarmRules.alarmAt(7, 30, IntervalType.EVERY_DAY));
        Rule late = TestAlarms.save(AlarmRules.alarmAt(8, 0, IntervalType.EVERY_WEEK));
        Rule off = AlarmRules.alarmAt(9, 0, IntervalType.EVERY_DAY);
        // Switched off before saving, so it must not be scheduled again after boot.
        off.setActive(false);
        TestAlarms.save(off);

        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Each alarm is cancelled through the AlarmManager by its PendingIntent, leaving nothing
        // from the saves.
        for (ShadowAlarmManager.ScheduledAlarm alarm : AlarmRules.alarmManager().getScheduledAlarms()) {
            alarmManager.cancel(alarm.operation);
        }

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestAlarms.drain();
        ShadowAlarmManager.ScheduledAlarm check = TestAlarms.scheduled("schedule_rules");
        assertNotNull(check);
        // The service is not run automatically, so it is built with the alarm's saved intent and
        // given one start command.
        Robolectric.buildService(CheckScheduledRules.class, shadowOf(check.operation).getSavedIntent()).create().startCommand(0, 1);
        TestAlarms.drain();

        Set<Long> scheduled = new HashSet<Long>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : AlarmRules.alarmManager().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if ("RUN_RULE_ID_".equals(intent.getAction())) {
                // A rule alarm without a ruleId extra is recorded as Rule.NO_ID.
                scheduled.add(intent.getLongExtra("ruleId", Rule.NO_ID));
            }
        }
        // Rules saved by earlier tests share the process's database: only these three are checked.
        assertTrue(scheduled.contains(early.getId()));
        assertTrue(scheduled.contains(late.getId()));
        assertFalse(scheduled.contains(off.getId()));
        // Deletes the three rules so they do not show up in later tests.
        for (Rule rule : new Rule[]{early, late, off}) {
            App.getDatabase().deleteRuleById(rule.getId(), false, false);
        }
    }

    @Test
    public void installedSpeechDataRestartsTheSpeechEngine() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("android.speech.tts.engine.TTS_DATA_INSTALLED"));
        TestAlarms.drain();

        // Reads the first service in the queue, so nothing else may have been started before this
        // broadcast.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TalkerService.class.getName(), started.getComponent().getClassName());
        assertEquals("shutdown_tts", started.getAction());
    }
}
