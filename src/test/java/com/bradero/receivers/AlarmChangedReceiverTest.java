/*
 * Counts broadcasts with the update_dashclock_alarm action as the measure of next-alarm display
 * refreshes. An ALARM_CHANGED carrying the isFromMindMe extra must add none, and a plain one
 * exactly one. A daily rule is saved first and deleted in the finally block even if an assertion
 * fails.
 */
package com.bradero.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bradero.alarm.AlarmRules;
import com.bradero.main.App;
import com.bradero.model.Rule;
import com.bradero.model.triggers.IntervalType;
import com.bradero.alarm.TestAlarms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ALARM_CHANGED from elsewhere refreshes the next-alarm display (widgets and the DashClock
 * extension); the app's own ALARM_CHANGED, sent while refreshing, does not start another round.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmChangedReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void alarmChangedRefreshesTheNextAlarmDisplayButNotForTheAppsOwnBroadcast() {
        Rule rule = TestAlarms.save(AlarmRules.alarmAt(7, 30, IntervalType.EVERY_DAY));
        try {
            // The shadow keeps every broadcast sent so far, so counts are compared with this
            // starting value rather than zero.
            int before = displayRefreshes();
            app.sendBroadcast(new Intent("android.intent.action.ALARM_CHANGED").putExtra("isFromMindMe", true));
            TestAlarms.drain();
            assertEquals(before, displayRefreshes());

            app.sendBroadcast(new Intent("android.intent.action.ALARM_CHANGED"));
            TestAlarms.drain();
            assertEquals(before + 1, displayRefreshes());
        } finally {
            App.getDatabase().deleteRuleById(rule.getId(), false, false);
        }
    }

    /**
     * Scans the whole recorded broadcast list each time it is called.
     */
    private int displayRefreshes() {
        int count = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("update_dashclock_alarm".equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }
}
