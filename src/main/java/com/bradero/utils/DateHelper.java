package com.bradero.utils;

import android.content.Context;
import android.text.format.DateUtils;

import com.alralio.commons.compat.DeviceUtils;
import com.bradero.main.App;
import com.bradero.main.StringResources;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import org.joda.time.DateTime;

/**
 * Helpers that turn Joda-Time date values into display strings, including a "Tomorrow, <time>"
 * label.
 */
public class DateHelper {

    @Deprecated
    public static String formatDate(final org.joda.time.LocalTime early) {
        String timeStr = null;
        try {
            timeStr = DeviceUtils.getTimeFormat(App.getContext()).format(early.toDateTimeToday().getMillis());
        } catch (org.joda.time.IllegalFieldValueException e) {
            timeStr = DeviceUtils.getTimeFormat(App.getContext()).format(early.plusHours(1).toDateTimeToday().getMillis());
        }
        return timeStr;
    }

    /**
     * Both bounds are built from the same now.getZone(), so they share one reference. The result is true
     * only when early.isAfter(startToday) and early.isBefore(startTomorrow) both hold.
     */
    public static boolean isToday(final DateTime early) {
        DateTime now = DateTime.now();
        org.joda.time.LocalDate today = now.toLocalDate();
        org.joda.time.LocalDate tomorrow = today.plusDays(1);
        DateTime startToday = today.toDateTimeAtStartOfDay(now.getZone());
        DateTime startTomorrow = tomorrow.toDateTimeAtStartOfDay(now.getZone());
        return early.isAfter(startToday) && early.isBefore(startTomorrow);
    }

    public static String getWeekdayName(final DateTime dateTime) {
        // getWeekdays() is indexed by the Calendar.DAY_OF_WEEK constants, so the value from get()
        // is used directly as the index.
        return new DateFormatSymbols().getWeekdays()[dateTime.toCalendar(App.getLocale()).get(Calendar.DAY_OF_WEEK)];
    }

    public static CharSequence getRelativeDateTime(final Context ctx, final long early, final long now,
                                                   final long duration, final int flags) {
        final CharSequence relativeDate;
        DateTime date = new DateTime(early);
        // The tomorrow test is applied to date.minusDays(1), not to date itself. Every other case falls
        // through to DateUtils with the caller's now, duration and flags.
        if (isToday(date.minusDays(1))) {
            StringBuilder sb = new StringBuilder();
            sb.append(TextFormatUtils.capitalizeWord(ctx.getString(StringResources.tomorrow)));
            sb.append(", ");
            sb.append(DeviceUtils.getTimeFormat(ctx).format(date.toDate()));
            relativeDate =  sb.toString();
        } else {
            relativeDate = DateUtils.getRelativeDateTimeString(ctx, early, now, duration, flags);
        }
        return relativeDate;
    }
}
