package com.bradero.utils;

import android.content.Context;
import android.text.format.DateUtils;

import com.alralio.commons.compat.DeviceUtils;
import com.bradero.main.App;
import com.bradero.main.StringResources;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import org.a.a.b_2;

/**
 * Helpers that turn org.a.a date values into display strings, including a "Tomorrow, <time>"
 * label.
 */
public class DateHelper {

    @Deprecated
    public static String formatDate(final org.a.a.x early) {
        String timeStr = null;
        try {
            timeStr = DeviceUtils.getTimeFormat(App.getContext()).format(early.g().c());
        } catch (org.a.a.q e) {
            timeStr = DeviceUtils.getTimeFormat(App.getContext()).format(early.b(1).g().c());
        }
        return timeStr;
    }

    /**
     * Both bounds are built from the same now.q(), so they share one reference. The result is true
     * only when early.c(startToday) and early.a(startTomorrow) both hold.
     */
    public static boolean isTomorrow(final b_2 early) {
        b_2 now = b_2.a();
        org.a.a.v today = now.z_();
        org.a.a.v tomorrow = today.b(1);
        b_2 startToday = today.a(now.q());
        b_2 startTomorrow = tomorrow.a(now.q());
        return early.c(startToday) && early.a(startTomorrow);
    }

    public static String getWeekdayName(final b_2 dateTime) {
        // getWeekdays() is indexed by the Calendar.DAY_OF_WEEK constants, so the value from get()
        // is used directly as the index.
        return new DateFormatSymbols().getWeekdays()[dateTime.a(App.getLocale()).get(Calendar.DAY_OF_WEEK)];
    }

    public static CharSequence getRelativeDateTime(final Context ctx, final long early, final long now,
                                                   final long duration, final int flags) {
        final CharSequence relativeDate;
        b_2 date = new b_2(early);
        // The tomorrow test is applied to date.j(1), not to date itself. Every other case falls
        // through to DateUtils with the caller's now, duration and flags.
        if (isTomorrow(date.j(1))) {
            StringBuilder sb = new StringBuilder();
            sb.append(TextFormatUtils.capitalizeWord(ctx.getString(StringResources.tomorrow)));
            sb.append(", ");
            sb.append(DeviceUtils.getTimeFormat(ctx).format(date.r()));
            relativeDate =  sb.toString();
        } else {
            relativeDate = DateUtils.getRelativeDateTimeString(ctx, early, now, duration, flags);
        }
        return relativeDate;
    }
}
