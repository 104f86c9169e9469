/*
 * Calendar trigger that follows one event by its id instead of by name. It keeps the parent's
 * caching, lead minutes and persistence, and adds eventId after the parent fields in the parcel
 * and in param_int_5. Overriding queryEvents makes the parent's findNextAppointment search by
 * eventId. Bundle keys use the buildKey2 prefix, so they stay apart from the parent's keys. The
 * display texts come from the cached appointment's description when there is one.
 */
package com.bradero.model.triggers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.text.TextUtils;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.main.App;
import com.bradero.services.CalendarQuery;
import com.bradero.ui.triggers.TriggerCalendarEventFragment;
import com.bradero.ui.triggers.TriggerFragment;

import org.joda.time.DateTime;

public class TriggerCalendarSpecificEvent extends TriggerCalendarEvent {

    private long eventId;

    /**
     * The protected constructor can still be called by createForType, which is in the same
     * package.
     */
    protected TriggerCalendarSpecificEvent() {
        super(TriggerType.CALENDAR_SPECIFIC_EVENT);
    }

    @Override
    public TriggerFragment createFragment(String key, String eventName) {
        return TriggerFragment.create(eventName, key, TriggerCalendarEventFragment.class);
    }


    @Override
    protected void readFromParcel(Parcel in) {
        // Parent fields come first, then eventId, matching writeFieldsToParcel.
        super.readFromParcel(in);
        eventId = in.readLong();
    }

    @Override
    public void writeFieldsToParcel(Parcel dest, int flags) {
        super.writeFieldsToParcel(dest, flags);
        dest.writeLong(eventId);
    }

    public long getEventId() {
        return eventId;
    }

    @Override
    public String getTableName() {
        // With no cached appointment, this is just the display name without a suffix.
        return getDisplayName() + (appointment == null ? "" : ": " + appointment.description);
    }

    @Override
    public String getTypeName() {
        return appointment == null ? getDisplayName() : appointment.description;
    }

    @Override
    public String toString() {
        return getTableName();
    }

    @Override
    public void toContentValues(ContentValues cursor) {
        super.toContentValues(cursor);
        cursor.put("param_int_5", eventId);
    }

    @Override
    public void fromContentValues(ContentValues cursor) {
        super.fromContentValues(cursor);
        // getAsLong returns a Long that is unboxed here, so every row must contain param_int_5.
        eventId = cursor.getAsLong("param_int_5");
    }

    @Override
    public void saveToBundleFrom(String key, WizardStep who, Trigger source) {
        TriggerCalendarSpecificEvent trigger = (TriggerCalendarSpecificEvent) source;
        // The event id goes under the same "_" suffix the parent uses for the event label, but
        // buildKey2's prefix keeps the two keys different.
        who.getArguments().putLong(buildKey2(key, "_"), trigger.getEventId());
        who.getArguments().putString(buildKey2(key, "minutes_interval"), Integer.toString(trigger.getMinutesInterval()));
    }

    public static final String buildKey2(String key, String id) {
        return "TriggerCalendarSpecificEvent" + key + id;
    }

    @Override
    public void restoreFromBundle(String key, WizardStep who) {
        // Only the event id and the lead minutes are restored; eventName keeps whatever value it
        // already had.
        eventId = who.getArguments().getLong(buildKey2(key, "_"));

        String time = who.getArguments().getString(buildKey2(key, "minutes_interval"));
        if (!TextUtils.isEmpty(time))
            minutesInterval = Integer.parseInt(time);
    }

    @Override
    protected Cursor queryEvents(Context context, DateTime time) {
        // The search is by event id from time, with the row count capped at App.getMaxRuleCount(),
        // and each row still has to pass the parent's matching test.
        return new CalendarQuery(context).query(eventId, time, App.getMaxRuleCount());
    }
}
