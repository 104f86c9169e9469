package com.bradero.alarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.bradero.main.App;
import com.bradero.model.Condition;
import com.bradero.model.Rule;
import com.bradero.model.quickrules.RuleQuickAlarm;
import com.bradero.model.triggers.DaysOfWeek;
import com.bradero.model.triggers.IntervalType;
import com.bradero.model.triggers.TriggerTime;

import org.joda.time.DateTime;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Test helpers for the firing chain: alarms as the wizard saves them (saving, draining and finding
 * AlarmManager alarms as in TestAlarms).
 */
public final class AlarmRules {

    /** Monday to Friday. */
    public static final int WEEKDAYS = 0x1f;

    private AlarmRules() {
    }

    /** An alarm labelled "Wake up" at hour:minute as the wizard makes it, repeating as given (weekly on weekdays). */
    public static Rule alarmAt(int hour, int minute, IntervalType repeat, Condition... conditions) {
        RuleQuickAlarm rule = RuleQuickAlarm.createDefault(App.getContext());
        rule.getAlarmAction().setLabel2("Wake up");
        TriggerTime time = new TriggerTime(DateTime.now().withTime(hour, minute, 0, 0), 1, repeat);
        if (repeat == IntervalType.EVERY_WEEK) {
            time.setWeekdays(new DaysOfWeek(WEEKDAYS));
            time.resetDateToRun();
        }
        rule.getTriggers().clear();
        rule.addTrigger(time);
        for (Condition condition : conditions) {
            rule.addCondition(condition);
        }
        return rule;
    }

    /** The next hour:minute after the given time that falls on a day the filter accepts. */
    public static DateTime next(int hour, int minute, boolean weekdaysOnly, DateTime after) {
        DateTime next = after.withTime(hour, minute, 0, 0);
        while (!next.isAfter(after) || (weekdaysOnly && next.getDayOfWeek() > 5)) {
            next = next.plusDays(1);
        }
        return next;
    }

    public static ShadowAlarmManager alarmManager() {
        return shadowOf((AlarmManager) App.getContext().getSystemService(Context.ALARM_SERVICE));
    }
}
