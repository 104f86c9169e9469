/*
 * Builds spoken and on-screen summaries of upcoming appointments from the Android calendar
 * provider. writeDetails and executeWith store the callback and hand this object to
 * CalendarEntriesTask; when calendars are unsupported, they instead clear the text and call back
 * at once. buildText queries either a caller-supplied Events selection or a five-day Instances
 * window starting at startTime, and turns the rows into Appointment objects. It then counts the
 * appointments on startTime's date, picks the first timed appointment and composes a full text and
 * a short text from localized strings. buildText also refreshes appointments, todayCount, loaded
 * and the enabled and active flags, which the getters, the parcel and getSpeechLength read.
 */
package com.bradero.model.actions;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.provider.CalendarContract;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.alarm.settings.CalendarSettings;
import com.bradero.langdetect.util.LanguageUtils;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;
import com.bradero.ui.fragments.AbstractActionFragment;
import com.bradero.ui.fragments.messages.ActionCalendarMessageFragment;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.GeneralUtils;
import com.bradero.utils.TextFormatUtils;
import com.bradero.utils.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

@TargetApi(14)
public class ActionCalendarEntries extends Action {

    /**
     * Column order matters. buildText reads the title at 0, DTSTART at 1, DTEND at 2, the timezone
     * at 3 and _ID at 5, all by position.
     */
    public static final String[] EVENT_PROJECTION = new String[]{
            CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND,
            CalendarContract.Events.EVENT_TIMEZONE, CalendarContract.Events.DESCRIPTION, CalendarContract.Events._ID,
            CalendarContract.Events.EVENT_LOCATION
    };

    /**
     * Adds RRULE at index 7. buildText reads that column only when a cursor has exactly this many
     * columns.
     */
    public static final String[] PROJECTION_WITH_RRULE = (String[]) GeneralUtils.concat(EVENT_PROJECTION, new String[]{CalendarContract.Events.RRULE});

    /**
     * Appends BEGIN, END, the instance _ID and EVENT_ID at positions 8 to 11, which are the
     * positions buildText uses for instance rows.
     */
    public static final String[] INSTANCE_PROJECTION = (String[]) GeneralUtils.concat(PROJECTION_WITH_RRULE,
            new String[]{CalendarContract.Instances.BEGIN, CalendarContract.Instances.END, CalendarContract.Instances._ID,
                    CalendarContract.Instances.EVENT_ID});

    /**
     * When non-empty, buildText queries the Events table with this raw selection instead of using
     * the instance window.
     */
    private String selection;

    /**
     * A custom Events projection. It must keep EVENT_PROJECTION's title, start, end, timezone and
     * id positions, because buildText reads those columns by index.
     */
    private String[] projection;

    Boolean active2 = true;

    /**
     * Start of the instance window, the reference for the one-second cutoff on rows, and the date
     * that counts as today.
     */
    DateTime startTime = DateTime.now();

    String text = "";

    String shortText = "";

    /**
     * Number of loaded appointments that start on startTime's date. Each buildText that gets a
     * cursor recomputes it.
     */
    private int todayCount = 0;

    private List<Appointment> appointments = new ArrayList<>();

    private boolean loaded = false;

    /**
     * When true, buildText drops the calendar-id filter. Declined events are still governed by the
     * calendar settings.
     */
    private boolean ignoreDeclined = false;

    ActionCallback callback;

    public ActionCalendarEntries() {
        super(ActionType.CALENDAR_ENTRIES);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Neither side touches superclass fields, and the reads mirror writeFieldsToParcel's order.
        text = in.readString();
        active2 = in.readByte() != 0;
        appointments = GeneralUtils.castAll(Appointment.class, in.readArrayList(Appointment.class.getClassLoader()));
        loaded = in.readInt() != 0;
        todayCount = in.readInt();
        label = in.readString();
        ignoreDeclined = in.readInt() != 0;
        shortText = in.readString();
    }

    @Override
    protected void writeFieldsToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeByte((byte) (active2 ? 1 : 0));
        dest.writeList(appointments);
        dest.writeInt(loaded ? 1 : 0);
        dest.writeInt(todayCount);
        dest.writeString(label);
        dest.writeInt(ignoreDeclined ? 1 : 0);
        dest.writeString(shortText);
    }

    @Override
    public String getTableName() {
        return getTypeName();
    }

    @Override
    public void toContentValues(ContentValues values) {
        // Only the label is persisted, and it is also the key of the CalendarSettings that
        // buildText loads.
        values.put("param_str_1", getLabel());
    }

    @Override
    public void fromContentValues(ContentValues values) {
        setLabel(values.getAsString("param_str_1"));
    }

    @Override
    public String getDefaultName() {
        // Returns the text field, which executeWith clears when calendars are unsupported.
        return text;
    }

    @Override
    public int getSpeechLength() {
        // Measures only the today-count sentence in the app's supported language, plus the ". "
        // separator, using todayCount from the last buildText.
        String languageCode = App.getSupportedLocale().getLanguage();
        String speech = LanguageUtils.getQuantityStringLocale(App.getContext(), "action_calendar_text", languageCode, todayCount,
                LanguageUtils.getStringLocale(App.getContext(), "today", languageCode), todayCount);
        return (speech + ". ").length();
    }

    @Override
    public void writeDetails(ActionCallback callback) {
        executeWith(App.getContext(), callback);
    }

    public void executeWith(Context context, final ActionCallback callback) {
        this.callback = callback;

        // Without calendar support, the text is cleared and the callback runs before this method
        // returns.
        if (UiUtils.calendarSupported) {
            CalendarEntriesTask task = new CalendarEntriesTask(this, context);
            App.executeTask(task, new Long[]{null});
        } else {
            text = "";
            callback.visit(this);
        }
    }

    public void setStartTime(DateTime startTime) {
        this.startTime = startTime;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public int getTodayCount() {
        return todayCount;
    }

    public List<Appointment> getAppointments() {
        return appointments;
    }

    public static Cursor queryInstances(Context context, DateTime fromDateTime, int numDays) {
        // Convenience overloads that apply no calendar filter and exclude declined events.
        return queryInstances(context, fromDateTime, numDays, new long[]{});
    }

    public static Cursor queryInstances(Context context, DateTime fromDateTime, int numDays, long[] ignoreCalendarIds) {
        return queryInstances(context, fromDateTime, numDays, ignoreCalendarIds, true);
    }

    public static Cursor queryInstances(Context context, DateTime fromDateTime, int numDays, long[] ignoreCalendarIds, boolean ignoreDeclinedEvents) {
        Cursor cursor = null;
        // Without the READ_CALENDAR permission no query is made and null is returned, so callers
        // must handle a null cursor.
        if (AndroidUtils.hasPermission(context, Manifest.permission.READ_CALENDAR)) {
            ContentResolver cr = context.getContentResolver();
            // The window ends at the start of the day numDays after fromDateTime's date, not
            // numDays×24 hours later. From Monday 14:37 with numDays 5 it ends Saturday 00:00;
            // with numDays 1 it ends at the next midnight.
            long toMillis = new LocalDate(fromDateTime.getMillis()).toDateTimeAtStartOfDay().plusDays(numDays).getMillis();

            Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
            ContentUris.appendId(builder, fromDateTime.getMillis());
            ContentUris.appendId(builder, toMillis);

            Uri instancesUri = builder.build();
            String[] instancesProjection = INSTANCE_PROJECTION;
            // The Instances URI returns instances that overlap the range. The selection further
            // requires each instance to begin inside the range, which drops instances that started
            // earlier.
            String selection = CalendarContract.Instances.BEGIN + " >= " + fromDateTime.getMillis()
                    + " and " + CalendarContract.Instances.BEGIN + " < " + toMillis;

            if (ignoreDeclinedEvents) {
                selection += " and " + CalendarContract.Instances.SELF_ATTENDEE_STATUS + " not in (" + CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED + ")";
            }

            // A non-empty id array keeps only instances from the listed calendars. The leading 0
            // lets each id be appended after a comma; for example, {3, 7} gives "calendar_id in
            // (0, 3, 7)".
            if (ignoreCalendarIds.length > 0) {
                selection += " and " + CalendarContract.Instances.CALENDAR_ID + " in (0";
                for (int i = 0, len = ignoreCalendarIds.length; i < len; i++) {
                    selection += ", " + ignoreCalendarIds[i];
                }
                selection += ")";
            }
            try {
                cursor = cr.query(instancesUri, instancesProjection, selection, null, CalendarContract.Instances.BEGIN + " ASC");
            } catch (Exception e) {
                // A provider failure is reported and turned into a null result, the same as a
                // missing permission.
                App.reportThrowable("ActionCalendar - Error query calendar provider: " + e.getMessage(), e);
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                cursor = null;
            }
        }
        return cursor;
    }

    public Pair<String, String> buildText(Context context) {
        String fullText;
        String shortText;

        if (!UiUtils.calendarSupported) {
            fullText = shortText = "";
            return new Pair<String, String>(fullText, shortText);
        }

        boolean useSpecifiedSelection = false;
        Cursor cursor = null;
        String selection = this.selection;
        // The settings are keyed by this action's label.
        CalendarSettings settings = new CalendarSettings(getLabel());

        if (!TextUtils.isEmpty(selection)) {
            useSpecifiedSelection = true;
            // These rows come from the Events table, one per event, ordered by DTSTART. A failed
            // query is swallowed below and leaves the cursor null.
            String[] projection = this.projection == null ? EVENT_PROJECTION : this.projection;
            try {
                cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection,
                        selection, null, CalendarContract.Events.DTSTART);
            } catch (Exception e) {
                // a failed query leaves the cursor null
            }
        } else {
            // When ignoreDeclined is set, passing an empty id array disables calendar filtering.
            // The declined-events filter always follows the settings.
            cursor = queryInstances(context, startTime, 5, ignoreDeclined ? new long[]{} : settings.getCalendarIds(),
                    settings.isIgnoreDeclinedEvents());
        }

        // A null cursor leaves appointments, todayCount, loaded and the enabled and active flags
        // as they were, and yields two empty texts.
        if (cursor != null) {
            loaded = true;
            String language = App.getSupportedLocale().getLanguage();
            appointments = new ArrayList<>();
            todayCount = 0;
            // column positions in EVENT_PROJECTION or INSTANCE_PROJECTION
            int idPos = useSpecifiedSelection ? 5 : 10;
            int startPos = useSpecifiedSelection ? 1 : 8;
            int endPos = useSpecifiedSelection ? 2 : 9;

            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(idPos);
                DateTime startDate = new DateTime(cursor.getLong(startPos));
                // Keeps rows that start no more than a second before startTime. With startTime
                // 09:00:00.000, an event at 08:59:59.500 is kept and one at 08:59:58 is dropped.
                if (startDate.plusSeconds(1).isAfter(startTime)) {
                    // A missing end time becomes the epoch rather than null.
                    DateTime endDate = new DateTime(0L);
                    if (!cursor.isNull(endPos)) {
                        endDate = new DateTime(cursor.getLong(endPos));
                    }
                    String eventTitle = cursor.getString(0);
                    if (TextUtils.isEmpty(eventTitle)) {
                        eventTitle = context.getString(StringResources.calendar_no_title);
                    }
                    String rrule = "";
                    // Only a cursor with exactly PROJECTION_WITH_RRULE's eight columns supplies a
                    // rule. The standard event projection (7 columns) and instance projection (12
                    // columns) leave rrule empty.
                    if (cursor.getColumnCount() == PROJECTION_WITH_RRULE.length) {
                        rrule = cursor.getString(7);
                    }
                    Appointment appointment = new Appointment(eventId, startDate, endDate, eventTitle, rrule, cursor.getString(3));
                    appointments.add(appointment);
                    // Today means startTime's date in startTime's own zone, which is not
                    // necessarily the current date.
                    if (startTime.toLocalDate().equals(appointment.start.toLocalDate())) {
                        todayCount++;
                    }
                }
            }
            cursor.close();

            // Sorting a copy keeps appointments in cursor order while the next appointment is
            // found using Appointment's natural order.
            List<Appointment> sortedAppointments = new ArrayList<>(appointments);
            Collections.sort(sortedAppointments);

            Appointment nextAppointment = null;
            // All-day appointments are skipped, so the highlight is the first timed appointment,
            // even when it is not today.
            for (Appointment appointment : sortedAppointments) {
                if (!appointment.allDay) {
                    nextAppointment = appointment;
                    break;
                }
            }

            boolean highlightNextEvent = settings.isHighlightNextEvent() && nextAppointment != null;
            // With the setting on, the count sentence is dropped only when a next event is
            // highlighted and todayCount is at most 1.
            boolean showTotalAppointments = settings.isShowTotalAppointments() && (todayCount > 1 || !highlightNextEvent);

            fullText = shortText = "";
            // Zero appointments today always produces the zero-appointments sentence, whatever the
            // total-count setting.
            if (todayCount == 0) {
                shortText = LanguageUtils.getStringLocale(context, "action_calendar_text_zero_appointments", language,
                        LanguageUtils.getStringLocale(context, "today", language)) + ". ";
                fullText = shortText;
            } else if (showTotalAppointments) {
                String totalEvents = LanguageUtils.getQuantityStringLocale(context, "action_calendar_text", language, todayCount,
                        LanguageUtils.getStringLocale(context, "today", language), todayCount) + ". ";
                shortText += totalEvents;
                fullText += totalEvents;
            }
            if (highlightNextEvent) {
                String nextAppointmentWhen = TextFormatUtils.capitalizeWord(AlarmDisplayUtils.formatRelativeDate(App.getContext(),
                        nextAppointment.start, true));
                String placeholder = showTotalAppointments ?
                        "action_calendar_next_event_in_context_date_time" : "action_calendar_next_event_date_time";
                // For an event starting today the date argument is empty. The following replaceAll
                // collapses any run of spaces that this leaves in the localized sentence.
                String nextAppointmentSpeech = LanguageUtils.getStringLocale(context, placeholder,
                        language, nextAppointment.startsToday() ? "" : nextAppointmentWhen, nextAppointment.getStartText()
                ).replaceAll(" +", " ");
                // The full text always appends the description. The short text either keeps the
                // description after a colon when the count is shown, or uses the appointment's
                // compact display text.
                fullText += nextAppointmentSpeech + ". " + nextAppointment.description + ". ";
                if (showTotalAppointments) {
                    shortText += nextAppointmentSpeech + ": " + nextAppointment.description + ". ";
                } else {
                    shortText += nextAppointment.getDisplayText() + ". ";
                }
            }
            // Enabled reflects whether any appointment was loaded, and active whether any short
            // text was produced. The texts themselves are returned, not stored.
            setEnabled(appointments.size() > 0);
            setActive(!TextUtils.isEmpty(shortText));
        } else {
            fullText = shortText = "";
        }
        return new Pair<>(fullText, shortText);
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public String getDisplayName() {
        // Returns the stored shortText field, which buildText does not assign.
        return shortText;
    }

    @Override
    public Locale getLocale() {
        return App.getSupportedLocale();
    }

    @Override
    public AbstractActionFragment createFragment(String origin) {
        return ActionCalendarMessageFragment.newInstance(getUniqueKey(), origin, ActionCalendarMessageFragment.class);
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public void setProjection(String[] projection) {
        this.projection = projection;
    }

    public void setIgnoreDeclined(boolean ignoreDeclined) {
        this.ignoreDeclined = ignoreDeclined;
    }
}
