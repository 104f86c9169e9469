/*
 * Trigger that fires a set number of minutes before an upcoming calendar event, found by a
 * CalendarQuery filtered with eventName. The event that is found is cached as an Appointment and
 * saved as JSON in param_str_2, alongside date_to_run and its time zone. findNextAppointment keeps
 * the cached event while its fire time is still after the time asked about, and otherwise runs a
 * new query. The time-property overrides report the trigger as always repeating with fixed
 * interval and day values, and setStoredTimes writes the trigger's current state back to the
 * database.
 */
package com.bradero.model.triggers;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Parcel;
import android.text.TextUtils;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.main.App;
import com.bradero.model.actions.Appointment;
import com.bradero.services.CalendarQuery;
import com.bradero.ui.triggers.TimeProperties;
import com.bradero.ui.triggers.TriggerCalendarEventFragment;
import com.bradero.ui.triggers.TriggerFragment;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONException;
import org.json.JSONObject;

public class TriggerCalendarEvent extends TimeProperties {

    /**
     * Lead time in minutes. The fire time is the appointment start minus this value, so an event
     * at 10:00 with the default 30 fires at 9:30.
     */
    protected int minutesInterval = 30;
    protected Appointment appointment;
    private String eventName;
    private TimeBoundary startReference = TimeBoundary.BEFORE_START;

    public TriggerCalendarEvent() {
        super(TriggerType.CALENDAR_EVENT);
    }

    protected TriggerCalendarEvent(TriggerType type) {
        super(type);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // The parcel holds only the appointment, the event name and the lead minutes, in that
        // order, matching writeFieldsToParcel.
        appointment = in.readParcelable(Appointment.class.getClassLoader());
        eventName = in.readString();
        minutesInterval = in.readInt();
    }

    @Override
    public void writeFieldsToParcel(Parcel dest, int flags) {
        dest.writeParcelable(appointment, flags);
        dest.writeString(eventName);
        dest.writeInt(minutesInterval);
    }

    @Override
    public String getTableName() {
        // Used both as the table name and by toString, e.g. "<display name>: Standup" for the
        // event name "Standup".
        return getDisplayName() + ": " + eventName;
    }

    @Override
    public String getTypeName() {
        return eventName;
    }

    public String toString() {
        return getTableName();
    }

    @Override
    public void toContentValues(ContentValues cursor) {

        // With no cached appointment, the three cache columns are set to null explicitly, so the
        // stored row holds no cached event.
        if (!hasAppointment()) {
            cursor.putNull("date_to_run");
            cursor.putNull("date_to_run_time_zone");
            cursor.putNull("param_str_2");
        } else {
            String strAppointment = "";
            try {
                strAppointment = appointment.toJson().toString();
            } catch (JSONException e) {
                App.logThrowable("TriggerCalendarEvent - Error converting cached event", e, false);
            }
            // If serialization fails the string stays empty, and that case is handled the same way
            // as having no appointment.
            if (TextUtils.isEmpty(strAppointment)) {
                cursor.putNull("date_to_run");
                cursor.putNull("date_to_run_time_zone");
                cursor.putNull("param_str_2");
            } else {
                // date_to_run gets getNow(), the appointment start minus the lead minutes,
                // together with the device's default zone id.
                cursor.put("date_to_run", getNow().getMillis());
                cursor.put("date_to_run_time_zone", DateTimeZone.getDefault().getID());
                cursor.put("param_str_2", strAppointment);
            }
        }

        // selectedTime and baseTime are written only when they are set, so their columns are left
        // out of the values otherwise.
        if (selectedTime != null) {
            cursor.put("param_int_2", selectedTime.getMillis());
        }
        if (baseTime != null) {
            cursor.put("param_int_3", baseTime.getMillis());
        }

        cursor.put("param_str_1", eventName);
        cursor.put("param_int_1", minutesInterval);
    }

    @Override
    public void fromContentValues(ContentValues cursor) {
        eventName = cursor.getAsString("param_str_1");
        // A missing lead column falls back to App.getDefaultPriority(), not to the field's default
        // of 30.
        minutesInterval = cursor.get("param_int_1") == null ? App.getDefaultPriority() : cursor.getAsInteger("param_int_1");

        if (cursor.get("param_int_2") != null) {
            selectedTime = new DateTime(cursor.getAsLong("param_int_2"));
        }
        if (cursor.get("param_int_3") != null) {
            baseTime = new DateTime(cursor.getAsLong("param_int_3"));
        }

        // The cache is read only when date_to_run is present and param_str_2 is not empty. A parse
        // error is logged and leaves appointment as it was.
        if (cursor.containsKey("date_to_run") && !TextUtils.isEmpty(cursor.getAsString("param_str_2"))) {
            try {
                JSONObject object = new JSONObject(cursor.getAsString("param_str_2"));
                appointment = new Appointment(object);
            } catch (JSONException e) {
                App.logThrowable("TriggerCalendarEvent - Error reading cached event from db", e, false);
            }
        }
    }

    @Override
    public void saveToBundleFrom(String key, WizardStep who, Trigger source) {
        TriggerCalendarEvent actionCalendarEvent = (TriggerCalendarEvent) source;
        // The lead minutes are stored as a string, and restoreFromBundle parses them back.
        who.getArguments().putString(buildKey(key, "_"), actionCalendarEvent.getEventLabel());
        who.getArguments().putString(buildKey(key, "minutes_interval"), Integer.toString(actionCalendarEvent.getMinutesInterval()));
    }

    @Override
    public void writePreferences(SharedPreferences.Editor edit) {
        // With the fixed key part this becomes
        // "TriggerCalendarEventTriggerCalendarEventminutes_interval".
        edit.putInt(buildKey("TriggerCalendarEvent", "minutes_interval"), getMinutesInterval());
    }

    /**
     * Joins the class name, the key and the id, so key "a" with id "_" gives
     * "TriggerCalendarEventa_".
     */
    public static String buildKey(String key, String id) {
        return "TriggerCalendarEvent" + key + id;
    }

    @Override
    public void saveToBundle(String key, WizardStep who) {
        saveToBundleFrom(key, who, this);
    }

    public String getEventLabel() {
        return eventName;
    }

    public int getMinutesInterval() {
        return minutesInterval;
    }

    public void setMinutesInterval(int minutesInterval) {
        this.minutesInterval = minutesInterval;
    }

    @Override
    public void restoreFromBundle(String key, WizardStep who) {
        eventName = who.getArguments().getString(buildKey(key, "_"));

        String time = who.getArguments().getString(buildKey(key, "minutes_interval"));
        // A missing or empty value keeps the current lead minutes.
        if (!TextUtils.isEmpty(time))
            minutesInterval = Integer.parseInt(time);
    }

    @Override
    public TriggerFragment createFragment(String key, String eventName) {
        return TriggerFragment.create(eventName, key, TriggerCalendarEventFragment.class);
    }

    @Override
    public Boolean isRepeating() {
        return true;
    }

    @Override
    public Boolean isActiveAt(Context context, DateTime time) {
        // Calling this can replace the cached appointment, because findNextAppointment may run a
        // new query.
        return findNextAppointment(context, time, false) && getNow() != null;
    }

    @Override
    public DateTime getStartTime() {
        return shiftTime(DateTime.now(), false);
    }

    @Override
    public DateTime roundToStart(DateTime time) {
        return shiftTime(time, false);
    }

    @Override
    public DateTime shiftTime(DateTime time, boolean shift) {
        // When shift is true, a new query always runs, starting at time. Otherwise the cached
        // event is used while it is still ahead, and the method returns null if nothing matches.
        return findNextAppointment(App.getContext(), time, shift) ? getAppointmentTime() : null;
    }

    private boolean hasAppointment() {
        return appointment != null && appointment.start != null;
    }

    private DateTime getAppointmentTime() {
        return getTimeOf(appointment);
    }

    private DateTime getTimeOf(Appointment appointment) {
        return appointment.start.minusMinutes(minutesInterval);
    }

    protected Cursor queryEvents(Context context, DateTime time) {
        return new CalendarQuery(context).query(time, App.getMaxRuleCount(), eventName);
    }

    private boolean findNextAppointment(Context context, DateTime time, boolean shift) {
        // A new query runs only when forced, when nothing is cached, or when the cached fire time
        // is not after time. For example, an event starting at 10:00 with a 30-minute lead and
        // time 9:45 gives a fire time of 9:30, which is not after 9:45, so a new query runs.
        if (shift || !hasAppointment() || !getAppointmentTime().isAfter(time)) {
            // Without shift, a cached appointment moves the search start to 1 ms after its start,
            // so that same event is skipped and a later one is looked for.
            Cursor cursor = queryEvents(context, appointment != null && !shift ? appointment.start.plusMillis(1) : time);
            // The cache is cleared before the loop, so when no event matches, or the cursor is
            // null, the trigger ends up with no appointment.
            appointment = null;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Appointment event = CalendarQuery.readAppointment(cursor, true);
                    // The first row that matches wins, so the order of the query's rows decides
                    // which event is chosen.
                    if (matchesAppointment(event)) {
                        appointment = event;
                        break;
                    }
                }
                cursor.close();
                return appointment != null;
            }
        } else {
            return true;
        }
        return false;
    }

    private boolean matchesAppointment(Appointment event) {
        // An event matches only if its fire time is still in the future and, when baseTime is set,
        // after baseTime.
        return getTimeOf(event).isAfterNow() && (baseTime == null || getTimeOf(event).isAfter(baseTime));
    }

    @Override
    public DateTime findNextTime(DateTime time) {
        return roundToStart(time);
    }

    @Override
    public DateTime getNow() {
        return hasAppointment() ? getAppointmentTime() : null;
    }

    @Override
    public IntervalType getTimeSet() {
        // These fixed values do not depend on any stored weekdays or interval.
        return IntervalType.EVERY_DAY;
    }

    @Override
    public DaysOfWeek getTimeRange() {
        return new DaysOfWeek(127);
    }

    @Override
    public void setStoredTimes(long previousTimeToDelete, long newTimeToInsert, boolean triggerRules, boolean reloadAlarms) {
        // Only previousTimeToDelete and triggerRules are passed on, and the update takes
        // everything else from this trigger's current fields.
        App.getDatabase().updateRuleTrigger(previousTimeToDelete, this, triggerRules);
    }

}
