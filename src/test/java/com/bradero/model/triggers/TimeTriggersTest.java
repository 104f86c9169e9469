package com.bradero.model.triggers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bradero.model.TimeRange;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * When the time triggers run next: weekly on chosen days, and a start–end pair whose end lies
 * after midnight.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeTriggersTest {

    /** A Tuesday. */
    static final DateTime NOW = new DateTime(2026, 3, 3, 21, 0);

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void weeklyTriggerRunsOnTheNextChosenWeekday() {
        DateTimeUtils.setCurrentMillisFixed(NOW.getMillis());
        DaysOfWeek mondayAndWednesday = new DaysOfWeek(0);
        mondayAndWednesday.setDay(Calendar.MONDAY, true);
        mondayAndWednesday.setDay(Calendar.WEDNESDAY, true);
        TriggerTime trigger = new TriggerTime(NOW.withTime(7, 30, 0, 0), 1, IntervalType.EVERY_WEEK);
        trigger.setWeekdays(mondayAndWednesday);

        assertEquals(new DateTime(2026, 3, 4, 7, 30), trigger.getStartTime());
    }

    @Test
    public void windowAcrossMidnightIsNoTimeRangeButAStartEndPairRollsItsEndToTheNextDay() {
        assertFalse(new TimeRange(new LocalTime(22, 0), new LocalTime(6, 0)).isValid());

        DateTimeUtils.setCurrentMillisFixed(NOW.getMillis());
        TriggerStartEndTimes trigger = new TriggerStartEndTimes(new LocalTime(23, 0), new LocalTime(1, 0));
        trigger.addTime(new LocalTime(23, 0).toDateTimeToday());
        trigger.addTime(new LocalTime(1, 0).toDateTimeToday());
        trigger.setRepetition(IntervalType.EVERY_DAY, 1);
        trigger.setRepeating(true);

        assertEquals(new DateTime(2026, 3, 3, 23, 0), trigger.shiftTime(DateTime.now(), false));
        DateTimeUtils.setCurrentMillisFixed(NOW.withTime(23, 30, 0, 0).getMillis());
        assertEquals(new DateTime(2026, 3, 4, 1, 0), trigger.shiftTime(DateTime.now(), false));
    }
}
