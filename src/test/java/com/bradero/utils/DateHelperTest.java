/*
 * Checks the "Tomorrow, <time>" label from DateHelper.getRelativeDateTime with the Joda clock
 * frozen at 21:00 on 31 March. At that time the next day is 1 April, so the label has to cross a
 * month boundary. The fixed clock is set inside the test and tearDown puts back the system clock,
 * so no later test inherits the frozen time.
 */
package com.bradero.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.format.DateUtils;

import com.alralio.commons.compat.DeviceUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "Tomorrow, <time>" label of the next alarm, on the last evening of a month. */
@RunWith(RobolectricTestRunner.class)
public class DateHelperTest {

    /**
     * Used both as the frozen clock value and as the reference time passed to label. The two
     * therefore always agree.
     */
    static final DateTime NOW = new DateTime(2026, 3, 31, 21, 0);

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void onlyAnAlarmOnTheNextDayIsLabelledTomorrow() {
        DateTimeUtils.setCurrentMillisFixed(NOW.getMillis());
        DateTime nextMorning = new DateTime(2026, 4, 1, 7, 30);
        // The expected time text uses the device's own time format, so the assertion holds under
        // either clock style.
        String time = DeviceUtils.getTimeFormat(RuntimeEnvironment.getApplication()).format(nextMorning.toDate());

        assertEquals("Tomorrow, " + time, label(nextMorning).toString());
        // 23:00 on the same day and 07:30 on 2 April must both fall outside the "Tomorrow"
        // wording.
        assertFalse(label(NOW.withTime(23, 0, 0, 0)).toString().startsWith("Tomorrow"));
        assertFalse(label(nextMorning.plusDays(1)).toString().startsWith("Tomorrow"));
    }

    /**
     * Passes NOW explicitly as the reference time instead of reading the clock. The last two
     * arguments are DateUtils.MINUTE_IN_MILLIS and 0.
     */
    static CharSequence label(DateTime alarm) {
        return DateHelper.getRelativeDateTime(RuntimeEnvironment.getApplication(), alarm.getMillis(),
                NOW.getMillis(), DateUtils.MINUTE_IN_MILLIS, 0);
    }
}
