package com.bradero.services;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.actions.ActionCalendarEntries;
import com.bradero.model.actions.Appointment;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.DateHelper;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Reads event instances from the calendar provider for the calendar triggers: the instances that
 * begin in the next days and whose title or description holds a name (or #hashtag), or the
 * instances of one event. Rows have ActionCalendarEntries.INSTANCE_PROJECTION, title first.
 */
public class CalendarQuery {

    private final Context context;

    public CalendarQuery(Context context) {
        this.context = context;
    }

    /**
     * Instances beginning from "from" up to the start of the day numDays later whose title or
     * description contains eventName, earliest first. Null without READ_CALENDAR or when the
     * query fails; the caller closes the cursor.
     */
    public Cursor query(DateTime from, int numDays, String eventName) {
        String like = "%" + (eventName == null ? "" : eventName) + "%";
        return queryInstances(from, numDays, "(" + CalendarContract.Instances.TITLE + " like ? or "
                + CalendarContract.Instances.DESCRIPTION + " like ?)", new String[]{like, like});
    }

    /**
     * Instances of the event eventId beginning from "from" up to the start of the day numDays later.
     */
    public Cursor query(long eventId, DateTime from, int numDays) {
        return queryInstances(from, numDays, CalendarContract.Instances.EVENT_ID + " = ?",
                new String[]{Long.toString(eventId)});
    }

    private Cursor queryInstances(DateTime from, int numDays, String filter, String[] filterArgs) {
        if (!AndroidUtils.hasPermission(context, Manifest.permission.READ_CALENDAR)) {
            return null;
        }
        long toMillis = new LocalDate(from.getMillis()).toDateTimeAtStartOfDay().plusDays(numDays).getMillis();
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, from.getMillis());
        ContentUris.appendId(builder, toMillis);

        String selection = CalendarContract.Instances.BEGIN + " >= ? and " + CalendarContract.Instances.BEGIN
                + " < ? and " + filter;
        String[] args = new String[2 + filterArgs.length];
        args[0] = Long.toString(from.getMillis());
        args[1] = Long.toString(toMillis);
        System.arraycopy(filterArgs, 0, args, 2, filterArgs.length);
        try {
            return context.getContentResolver().query(builder.build(), ActionCalendarEntries.INSTANCE_PROJECTION,
                    selection, args, CalendarContract.Instances.BEGIN + " ASC");
        } catch (Exception e) {
            App.log("CalendarQuery - Error querying the calendar provider: " + e.getMessage(), LogType.LOG_TYPE_E);
            return null;
        }
    }

    /**
     * The appointment of the current row of a cursor with INSTANCE_PROJECTION. With instance set,
     * the instance's own begin and end are taken; otherwise the event's start and end.
     */
    public static Appointment readAppointment(Cursor cursor, boolean instance) {
        int startPos = instance ? 8 : 1;
        int endPos = instance ? 9 : 2;
        DateTime start = new DateTime(cursor.getLong(startPos));
        DateTime end = cursor.isNull(endPos) ? new DateTime(0L) : new DateTime(cursor.getLong(endPos));
        String title = cursor.getString(0);
        if (TextUtils.isEmpty(title)) {
            title = App.getContext().getString(StringResources.calendar_no_title);
        }
        return new Appointment(cursor.getLong(11), start, end, title, cursor.getString(7), cursor.getString(3));
    }

    /**
     * "today", "tomorrow" or the weekday's name for the day of dateTime.
     */
    public static String getDayName(DateTime dateTime) {
        LocalDate day = dateTime.toLocalDate();
        LocalDate today = LocalDate.now();
        if (day.equals(today)) {
            return App.getContext().getString(StringResources.today);
        } else if (day.equals(today.plusDays(1))) {
            return App.getContext().getString(StringResources.tomorrow);
        }
        return DateHelper.getWeekdayName(dateTime);
    }

    /**
     * Where the calendar puts the user at dateTime: the location of an event in progress then.
     * With none, the day's name, so that a sentence built on it still reads ("... today").
     */
    public static String getCityName(Context context, DateTime dateTime) {
        Cursor cursor = new CalendarQuery(context).queryInstances(dateTime.minusDays(1), 2,
                CalendarContract.Instances.END + " > ?", new String[]{Long.toString(dateTime.getMillis())});
        String location = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Index 6 is EVENT_LOCATION.
                if (cursor.getLong(8) <= dateTime.getMillis() && !TextUtils.isEmpty(cursor.getString(6))) {
                    location = cursor.getString(6);
                    break;
                }
            }
            cursor.close();
        }
        return TextUtils.isEmpty(location) ? getDayName(dateTime) : location;
    }
}
