package com.alralio.commons.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateFormats {

    private static String[] weekdayNames;

    /**
     * Returns a 12-hour time pattern in which spaces are replaced by hair spaces and
     * the am/pm marker is styled bold, condensed and sized to the given font size.
     *
     * @param context the context for getting Android time formatter
     * @param amFontSize size of the am/pm marker; if not positive, the marker is removed
     * @return the styled pattern
     */
    @TargetApi(18)
    public static CharSequence styleTimePattern(Context context, int amFontSize) {
        // Below API 18 this device pattern is what is used; from API 18 the next line replaces it.
        String timePattern = DeviceUtils.getTimeFormat(context).toLocalizedPattern();
        if (VersionCompat.hasJellyBeanMr2) {
            // The skeleton "hma" asks for the locale's best 12-hour layout with an am/pm marker.
            timePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "hma");
        }
        if (amFontSize <= 0) {
            // Remove the am/pm part entirely
            timePattern = timePattern.replaceAll("a", "").trim();
        }

        // Spaces become hair spaces, so the time and marker sit closer together.
        timePattern = timePattern.replaceAll(" ", "\u200A");

        CharSequence result = timePattern;
        // Only the first 'a' is styled; if the marker was removed, the plain pattern is returned.
        int index = timePattern.indexOf('a');
        if (index != -1) {
            Spannable span = new SpannableString(timePattern);
            span.setSpan(new StyleSpan(Typeface.BOLD), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(amFontSize), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new TypefaceSpan("sans-serif-condensed"), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result = span;
        }
        return result;
    }

    /**
     * Returns the string to use as a pattern for time formatting.
     *
     * Use {@link android.text.format.DateFormat#format(CharSequence, long)} to obtain
     * the actual formatted string.
     *
     * @param context context required for localized formats
     * @return String
     */
    @TargetApi(18)
    public static CharSequence getTimePattern(Context context) {
        if (VersionCompat.hasJellyBeanMr2) {
            // The skeleton "Hm" yields a 24-hour pattern, whereas the older path follows the
            // device's own format.
            return DateFormat.getBestDateTimePattern(Locale.getDefault(), "Hm");
        } else {
            return DeviceUtils.getTimeFormat(context).toLocalizedPattern();
        }
    }

    public static String[] getWeekdayNames() {
        // Built once on the first call and cached, so later locale changes are not picked up.
        if (weekdayNames == null) {
            weekdayNames = new String[7];
            SimpleDateFormat sdf = new SimpleDateFormat("EEEEE");
            // Seven consecutive days from a fixed start date; index 0 is whatever weekday that
            // date falls on.
            long start = new GregorianCalendar(2014, 6, 20).getTimeInMillis();
            for (int i = 0; i < 7; i++) {
                // The long cast keeps the day offset in millisecond arithmetic from overflowing
                // int.
                String date = sdf.format(new Date(start + ((long)i)*24*60*60*1000));
                weekdayNames[i] = date;
            }
        }

        return weekdayNames;
    }
}
