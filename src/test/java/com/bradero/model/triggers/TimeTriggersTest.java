/*
 * Checks when TriggerTime next fires for daily, weekly and every-other-week repetition with chosen
 * weekdays. Also checks that the alarm wizard's repeat controls save a weekly trigger with those
 * days, and that a start–end trigger rolls an end after midnight to the next day. Each
 * clock-dependent test pins Joda's clock to a known evening, and tearDown restores the system
 * clock.
 */
package com.bradero.model.triggers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.bradero.main.App;
import com.bradero.main.ResourceIds;
import com.bradero.model.QuickRuleType;
import com.bradero.model.Rule;
import com.bradero.model.TimeRange;
import com.bradero.model.quickrules.AlarmCategory;
import com.bradero.model.quickrules.RuleQuickAlarm;
import com.bradero.wizards.NewQuickRuleWizard;
import com.bradero.alarm.TestAlarms;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The time triggers: set on the alarm wizard's time page, when they run next weekly on chosen
 * days, and a start–end pair whose end lies after midnight.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeTriggersTest {

    /** A Tuesday. */
    static final DateTime NOW = new DateTime(2026, 3, 3, 21, 0);

    @After
    public void tearDown() {
        // The pinned clock is process-wide and would otherwise leak into later tests.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void weeklyTriggerRunsOnTheNextChosenWeekday() {
        DateTimeUtils.setCurrentMillisFixed(NOW.getMillis());
        // Starts with no days set; only the days switched on with setDay count.
        DaysOfWeek mondayAndWednesday = new DaysOfWeek(0);
        mondayAndWednesday.setDay(Calendar.MONDAY, true);
        mondayAndWednesday.setDay(Calendar.WEDNESDAY, true);
        // The start, 7:30 on Tuesday, is already past at 21:00. The next chosen weekday is
        // Wednesday, the following morning, not the Monday after.
        TriggerTime trigger = new TriggerTime(NOW.withTime(7, 30, 0, 0), 1, IntervalType.EVERY_WEEK);
        trigger.setWeekdays(mondayAndWednesday);

        assertEquals(new DateTime(2026, 3, 4, 7, 30), trigger.getStartTime());
    }

    @Test
    public void dailyAndWeekdayTriggersCrossMidnightAndTheMonthEnd() {
        // Pinned at 21:00 on the last day of the month, a Tuesday.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2026, 3, 31, 21, 0).getMillis());
        DateTime thisMorning = new DateTime(2026, 3, 31, 7, 30);
        // 7:30 has passed today, so the daily trigger moves to 7:30 on the first of the next
        // month.
        assertEquals(new DateTime(2026, 4, 1, 7, 30),
                new TriggerTime(thisMorning, 1, IntervalType.EVERY_DAY).getStartTime());

        DaysOfWeek mondayAndFriday = new DaysOfWeek(0);
        mondayAndFriday.setDay(Calendar.MONDAY, true);
        mondayAndFriday.setDay(Calendar.FRIDAY, true);
        TriggerTime weekdays = new TriggerTime(thisMorning, 1, IntervalType.EVERY_WEEK);
        weekdays.setWeekdays(mondayAndFriday);
        // From Tuesday evening the next of Monday and Friday is Friday, three days on and already
        // in the next month.
        assertEquals(new DateTime(2026, 4, 3, 7, 30), weekdays.getStartTime());
    }

    @Test
    public void everyOtherWeekSkipsAWeekAlsoAtTheTurnOfTheYear() {
        DaysOfWeek monday = new DaysOfWeek(0);
        monday.setDay(Calendar.MONDAY, true);
        DateTimeUtils.setCurrentMillisFixed(NOW.getMillis());
        TriggerTime trigger = new TriggerTime(NOW.withTime(7, 30, 0, 0), 2, IntervalType.EVERY_WEEK);
        trigger.setWeekdays(monday);
        // From Tuesday the nearest Monday is six days away, but with a step of two weeks the
        // expected Monday is the one after, thirteen days away.
        assertEquals(new DateTime(2026, 3, 16, 7, 30), trigger.getStartTime());

        // a Wednesday in the last week of 2026; the next Monday starts week 1 of 2027
        DateTime yearEnd = new DateTime(2026, 12, 30, 21, 0);
        DateTimeUtils.setCurrentMillisFixed(yearEnd.getMillis());
        trigger = new TriggerTime(yearEnd.withTime(7, 30, 0, 0), 2, IntervalType.EVERY_WEEK);
        trigger.setWeekdays(monday);
        // Again the first Monday is skipped and the second is expected, so the week counting keeps
        // the two-week gap across the new year.
        assertEquals(new DateTime(2027, 1, 11, 7, 30), trigger.getStartTime());
    }

    @Test
    public void theAlarmWizardsTimePageSavesARepeatOnChosenWeekdays() {
        TestAlarms.runTasksInline();
        // The category is loaded from the database and used to create and save a quick alarm. That
        // alarm is then read back by category to get the stored id for the wizard's edit intent.
        AlarmCategory category = (AlarmCategory) App.getDatabase().getRulesByQuickType(
                new Integer[]{QuickRuleType.ALARM_CATEGORY.getId()}).get(0);
        App.getDatabase().saveRule(RuleQuickAlarm.createFromCategory(RuntimeEnvironment.getApplication(), category));
        TestAlarms.drain();
        Rule alarm = App.getDatabase().getRulesByCategory(category.getId()).get(0);
        NewQuickRuleWizard wizard = Robolectric.buildActivity(NewQuickRuleWizard.class,
                Rule.buildIntent(RuntimeEnvironment.getApplication(), NewQuickRuleWizard.class, alarm.getId())
                        .setAction("edit_rule_action")).setup().get();
        TestAlarms.drain();

        // The root view holds the whole page, so the other controls are looked up from it.
        View page = wizard.findViewById(ResourceIds.repeat_onoff).getRootView();
        ((CheckBox) page.findViewById(ResourceIds.repeat_onoff)).performClick();
        ((Spinner) page.findViewById(ResourceIds.spinnerTypeRepeat)).setSelection(IntervalType.EVERY_WEEK.ordinal() - 1);
        TestAlarms.drain();
        ViewGroup days = (ViewGroup) page.findViewById(ResourceIds.repeat_days);
        // Sunday first: Monday and Wednesday are the second and fourth boxes.
        days.getChildAt(1).performClick();
        days.getChildAt(3).performClick();
        // Saving goes through the options menu item, as a user would.
        shadowOf(wizard).clickMenuItem(ResourceIds.menu_save);
        TestAlarms.drain();

        TriggerTime saved = (TriggerTime) App.getDatabase().getRule(alarm.getId()).getFirstTrigger();
        assertEquals(IntervalType.EVERY_WEEK, saved.getTimeSet());
        DaysOfWeek mondayAndWednesday = new DaysOfWeek(0);
        mondayAndWednesday.setDay(Calendar.MONDAY, true);
        mondayAndWednesday.setDay(Calendar.WEDNESDAY, true);
        // The trigger is read back from the database, and its days are compared as values with a
        // freshly built Monday and Wednesday set.
        assertEquals(mondayAndWednesday.getDays(), saved.getTimeRange().getDays());
    }

    @Test
    public void windowAcrossMidnightIsNoTimeRangeButAStartEndPairRollsItsEndToTheNextDay() {
        // A TimeRange from 22:00 to 6:00 ends before it starts and is not valid.
        assertFalse(new TimeRange(new LocalTime(22, 0), new LocalTime(6, 0)).isValid());

        DateTimeUtils.setCurrentMillisFixed(NOW.getMillis());
        TriggerStartEndTimes trigger = new TriggerStartEndTimes(new LocalTime(23, 0), new LocalTime(1, 0));
        trigger.addTime(new LocalTime(23, 0).toDateTimeToday());
        // Both times are given on today's date, so 1:00 today lies before 23:00 today.
        trigger.addTime(new LocalTime(1, 0).toDateTimeToday());
        trigger.setRepetition(IntervalType.EVERY_DAY, 1);
        trigger.setRepeating(true);

        // At 21:00 the next time is the start, 23:00 the same day.
        assertEquals(new DateTime(2026, 3, 3, 23, 0), trigger.shiftTime(DateTime.now(), false));
        DateTimeUtils.setCurrentMillisFixed(NOW.withTime(23, 30, 0, 0).getMillis());
        // At 23:30 the start is past, so the end, 1:00, is moved to the following day.
        assertEquals(new DateTime(2026, 3, 4, 1, 0), trigger.shiftTime(DateTime.now(), false));
    }
}
