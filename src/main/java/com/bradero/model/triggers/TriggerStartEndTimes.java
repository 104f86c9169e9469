/*
 * Schedules a trigger at one or two times of day, holding a start time, an optional end time and
 * the concrete instants in times that it fires at. The wizard bundle, ContentValues and Parcel
 * paths each save and restore these fields, and restoreFromBundle and the JSON fallback refill
 * times from today's start and end. shiftTime picks the earliest stored instant after the later of
 * its argument and now, and when none is ahead it moves every instant forward through the parent
 * before choosing.
 */
package com.bradero.model.triggers;

import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.ui.triggers.TriggerFragment;
import com.bradero.ui.triggers.TriggerStartEndTimesFragment;
import com.bradero.utils.ArrayUtils;

import java.util.Arrays;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.json.JSONArray;
import org.json.JSONException;

public class TriggerStartEndTimes extends TriggerTime {

    /**
     * Time of day the trigger starts; only hour and minute survive the bundle and parcel paths.
     */
    private LocalTime startTime;
    /**
     * End time of day, added to times only when hasEndTime is true.
     */
    private LocalTime endTime2;
    private boolean hasEndTime;
    /**
     * Epoch-millisecond instants that shiftTime chooses from; starts empty, and shiftTime sorts
     * and rewrites it in place.
     */
    private long[] times = new long[0];

    public TriggerStartEndTimes() {
        this(LocalTime.MIDNIGHT, LocalTime.MIDNIGHT);
    }

    public TriggerStartEndTimes(LocalTime startTime, LocalTime endTime) {
        super(TriggerType.START_END_TIME);
        this.startTime = startTime;
        this.endTime2 = endTime;
        // The end time is stored but stays off until a restore sets hasEndTime, and times stays
        // empty, so isActive is false and shiftTime throws until times is filled.
        hasEndTime = false;
    }

    @Override
    public TriggerFragment createFragment(String title, String prefix) {
        return TriggerFragment.create(prefix, title, TriggerStartEndTimesFragment.class);
    }

    @Override
    public void restoreFromBundle(String prefix, WizardStep step) {
        int hour = step.getArguments().getInt(prefix + "start_time_hour_key");
        int minute = step.getArguments().getInt(prefix + "start_time_minute_key");
        startTime = new LocalTime(hour, minute);
        endTime2 = new LocalTime(step.getArguments().getInt(prefix + "end_time_hour_key"),
                step.getArguments().getInt(prefix + "end_time_minute_key"));
        hasEndTime = step.getArguments().getBoolean(prefix + "has_end_time_key");
        // Appends today's start and, if enabled, today's end to times without clearing it first;
        // on a fresh instance times ends with one or two entries.
        this.addTime(startTime.toDateTimeToday());
        if (hasEndTime)
            this.addTime(endTime2.toDateTimeToday());
        super.restoreFromBundle(prefix, step);
    }

    @Override
    public void saveToBundleFrom(String prefix, WizardStep step, Trigger trigger) {
        super.saveToBundleFrom(prefix, step, trigger);
        // The cast requires trigger to be a TriggerStartEndTimes; any other subclass throws
        // ClassCastException.
        TriggerStartEndTimes triggerStartEndTimes = (TriggerStartEndTimes) trigger;
        step.getArguments().putInt(prefix + "start_time_hour_key",
                triggerStartEndTimes.getStartTime2().getHourOfDay());
        step.getArguments().putInt(prefix + "start_time_minute_key",
                triggerStartEndTimes.getStartTime2().getMinuteOfHour());
        step.getArguments().putInt(prefix + "end_time_hour_key",
                triggerStartEndTimes.getEndTime().getHourOfDay());
        step.getArguments().putInt(prefix + "end_time_minute_key",
                triggerStartEndTimes.getEndTime().getMinuteOfHour());
        step.getArguments().putBoolean(prefix + "has_end_time_key",
                triggerStartEndTimes.getHasEndTime());
    }

    public void addTime(DateTime dateTime) {
        times = ArrayUtils.add(times, dateTime.getMillis());
    }

    public LocalTime getStartTime2() {
        return startTime;
    }

    public LocalTime getEndTime() {
        return endTime2;
    }

    public boolean getHasEndTime() {
        return hasEndTime;
    }

    @Override
    public DateTime shiftTime(DateTime minDateTime, boolean inExact) {
        if (times.length == 0) {
            throw new IllegalStateException("TriggerStartEndTimes - No times set for this trigger");
        }
        DateTime reference = minDateTime;
        // The reference is the later of minDateTime and now, so a past minDateTime never yields a
        // past stored time: with times 08:00 and 18:00 today and now 12:00, 18:00 is returned.
        if (minDateTime.isBeforeNow())
            reference = DateTime.now();
        // Sorting mutates the stored array, so later saves write times in ascending order.
        Arrays.sort(times);
        for (long time : times) {
            DateTime dateTime = new DateTime(time);
            if (dateTime.isAfter(reference)) {
                App.log("TriggerStartEndTimes - Next time to run: " + dateTime.toString(), LogType.LOG_TYPE_D);
                return dateTime;
            }
        }

        // No stored time is still ahead: shift each one forward, then restore the original date to run
        DateTime origDateTime = new DateTime(getNow());
        for (int i = 0; i < times.length; i++) {
            long time = times[i];
            setDateToRun(new DateTime(time));
            // Each entry is set as the parent's date to run, and whatever the parent's shiftTime
            // returns replaces that entry.
            times[i] = super.shiftTime(minDateTime, inExact).getMillis();
        }
        // Sets the date to run back to the value taken from getNow before the loop, instead of
        // leaving it at the last shifted entry.
        setDateToRun(origDateTime);
        // Sorted again after shifting, so the first entry after the reference is the earliest
        // upcoming one; the smallest entry is used when none is after the reference.
        Arrays.sort(times);
        DateTime dateTimeToRun = new DateTime(times[0]);
        for (long time : times) {
            if (new DateTime(time).isAfter(reference)) {
                dateTimeToRun = new DateTime(time);
                break;
            }
        }

        App.log("TriggerStartEndTimes - Next time to run: " + dateTimeToRun.toString(), LogType.LOG_TYPE_D);
        // Only logged; the earlier time is still returned.
        if (dateTimeToRun.isBefore(reference)) {
            App.log("TriggerStartEndTimes - preview time to run " + dateTimeToRun.toString() + " is before start reference " +
                    reference.toString(), LogType.LOG_TYPE_E);
        }
        return dateTimeToRun;
    }

    @Override
    public void fromContentValues(ContentValues values) {
        super.fromContentValues(values);
        long startTime = values.getAsLong("param_int_3");
        // The stored value is a full date-time in milliseconds, and LocalTime keeps only its time
        // of day.
        this.startTime = new LocalTime(startTime);
        long endTime = values.getAsLong("param_int_4");
        endTime2 = new LocalTime(endTime);
        hasEndTime = (values.getAsInteger("param_int_5") == 1);
        try {
            // Parsed entries are appended to times; if the JSON cannot be parsed, times is reset
            // and rebuilt from today's start and, when enabled, end time.
            JSONArray timesArray = new JSONArray(values.getAsString("param_str_4"));
            for (int i = 0; i < timesArray.length(); i++) {
                this.addTime(new DateTime(timesArray.getLong(i)));
            }
        } catch (JSONException e) {
            times = new long[0];
            this.addTime(this.startTime.toDateTimeToday());
            if (hasEndTime)
                this.addTime(endTime2.toDateTimeToday());
        }
    }

    @Override
    public void toContentValues(ContentValues values) {
        super.toContentValues(values);
        // Saved as today's date at that time, so fromContentValues recovers just the time of day.
        values.put("param_int_3", startTime.toDateTimeToday().getMillis());
        values.put("param_int_4", endTime2.toDateTimeToday().getMillis());
        values.put("param_int_5", hasEndTime ? 1 : 0);
        JSONArray timesJson = new JSONArray();
        for (long time : times) {
            timesJson.put(time);
        }
        values.put("param_str_4", timesJson.toString());
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Parent fields come first, matching writeFieldsToParcel; the remaining reads must follow its
        // write order exactly.
        super.readFromParcel(in);
        // Each LocalTime takes hour then minute, matching the two writeInt calls per time in
        // writeFieldsToParcel.
        startTime = new LocalTime(in.readInt(), in.readInt());
        endTime2 = new LocalTime(in.readInt(), in.readInt());
        hasEndTime = in.readInt() == 1;
        times = in.createLongArray();
    }

    @Override
    public void writeFieldsToParcel(Parcel dest, int flags) {
        super.writeFieldsToParcel(dest, flags);
        dest.writeInt(startTime.getHourOfDay());
        dest.writeInt(startTime.getMinuteOfHour());
        dest.writeInt(endTime2.getHourOfDay());
        dest.writeInt(endTime2.getMinuteOfHour());
        dest.writeInt(hasEndTime ? 1 : 0);
        dest.writeLongArray(times);
    }

    @Override
    public Boolean isActive(Context context) {
        // Active exactly when at least one instant is stored, which is also when shiftTime does
        // not throw.
        return times.length > 0;
    }

}
