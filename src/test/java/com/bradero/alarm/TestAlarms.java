package com.bradero.alarm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bradero.main.App;
import com.bradero.model.Condition;
import com.bradero.model.Rule;
import com.bradero.model.quickrules.RuleQuickAlarm;
import com.bradero.model.triggers.IntervalType;
import com.bradero.model.triggers.TriggerTime;

import org.joda.time.DateTime;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Callable;


/**
 * Test helpers: a daily 7:30 alarm as the wizard makes it, saving it, and running or waiting for
 * the app's queued work.
 */
public final class TestAlarms {

    private TestAlarms() {
    }

    /** A daily alarm at 7:30 made from the default category, as the wizard makes it, with these options. */
    public static Rule dailyAlarm(Condition... conditions) {
        RuleQuickAlarm rule = RuleQuickAlarm.createDefault(App.getContext());
        rule.getTriggers().clear();
        rule.addTrigger(new TriggerTime(DateTime.now().withTime(7, 30, 0, 0), 1, IntervalType.EVERY_DAY));
        for (Condition condition : conditions) {
            rule.addCondition(condition);
        }
        return rule;
    }

    /** The app's AsyncTasks (the rule save) run at once on the calling thread. */
    public static void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    /** Saves the rule as the app does, running its AsyncTasks at once. */
    public static Rule save(Rule rule) {
        runTasksInline();
        App.getDatabase().saveRule(rule);
        drain();
        return rule;
    }

    /** Runs what the main thread and the app's background threads have queued. */
    public static void drain() {
        for (int i = 0; i < 3; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
        }
    }

    /** Runs the main looper until the condition holds, for at most about five seconds. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }


    /** The AlarmManager alarm whose intent has this action, or null. */
    public static ShadowAlarmManager.ScheduledAlarm scheduled(String action) {
        AlarmManager alarmManager = (AlarmManager) App.getContext().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (action.equals(intent.getAction())) {
                return alarm;
            }
        }
        return null;
    }
}
