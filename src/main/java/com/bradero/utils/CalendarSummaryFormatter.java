/*
 * Builds a one-line calendar summary for the DateTime returned by timeProperties.getNow(). When
 * the TimeProperties report active for the Context, the text is the capitalized relative-day label
 * and the formatted date, joined by a comma. Otherwise it is the caller's fallback string, or a
 * localized no-events resource string when that fallback is null or empty.
 */
package com.bradero.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.main.StringResources;
import com.bradero.ui.triggers.TimeProperties;

import org.joda.time.DateTime;

/**
 * Helper class to format calendar summary strings.
 */
public class CalendarSummaryFormatter {

    private final Context context;
    private final TimeProperties timeProperties;

    // This class must be instantiated using the Context constructor
    private CalendarSummaryFormatter() {
        // Both fields are final and must be assigned in every constructor, hence the nulls.
        this.context = null;
        this.timeProperties = null;
    }

    public CalendarSummaryFormatter(Context context, TimeProperties timeProperties) {
        this.context = context;
        this.timeProperties = timeProperties;
    }

    public String summarize(String noEventsString) {
        return buildSummary(timeProperties.getNow(), noEventsString);
    }

    private String buildSummary(DateTime d, String noEventsString) {
        String summary = noEventsString;

        if (timeProperties.isActive(context)) {
           // Both halves format the same d, so the day label and the date always describe one
           // instant, and noEventsString plays no part in this branch.
           summary = buildTimeText(d, summary) + ", " + buildDateText(d, summary);
        } else {
            // TextUtils.isEmpty is true for null as well as "", so a null fallback also yields the
            // resource string.
            if (TextUtils.isEmpty(summary))
                summary = context.getString(StringResources.action_calendar_no_events);
        }

        return summary;
    }

    private String buildTimeText(DateTime d, String noEventsString) {
        String summary = noEventsString;

        if (timeProperties.isActive(context))
            summary = TextFormatUtils.capitalizeWord(AlarmDisplayUtils.formatRelativeDay(context, d));
        else if (TextUtils.isEmpty(summary))
            summary = context.getString(StringResources.action_calendar_no_events);

        return summary;
    }

    private String buildDateText(DateTime d, String noEventsString) {
        String summary = noEventsString;

        if (this.timeProperties.isActive(context))
            summary = AlarmDisplayUtils.getDateFormat(context).format(d.toDate());

        return summary;
    }
}
