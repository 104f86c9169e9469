/*
 * Condition that matches while the current time of day lies inside a daily interval, including
 * intervals that wrap past midnight. Both ends are held as LocalTime and turned into today's
 * DateTime whenever needed. Storage keeps epoch millis and reads back only the time of day.
 * Parcels carry hour and minute only. evaluate fetches nothing, because isMatching reads the clock
 * itself.
 */
package com.bradero.model.conditions;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import com.alralio.commons.compat.DeviceUtils;
import com.bradero.main.App;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.Refreshable;
import com.bradero.model.TimeRange;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

public class ConditionTimeInterval extends Condition {

	private LocalTime startTime = new LocalTime(TimeRange.DEFAULT_START_TIME);
	private LocalTime endTime = new LocalTime(TimeRange.DEFAULT_END_TIME);

	public ConditionTimeInterval() {
		super(ConditionType.TIME_INTERVAL);
	}

	/**
	 * Only the time-of-day fields are copied; the dates of the arguments are dropped.
	 */
	public void setInterval(DateTime startTime, DateTime endTime) {
		this.startTime = new LocalTime(startTime.getHourOfDay(), startTime.getMinuteOfHour(), startTime.getSecondOfMinute(), startTime.getMillisOfSecond());
		this.endTime = new LocalTime(endTime.getHourOfDay(), endTime.getMinuteOfHour(), endTime.getSecondOfMinute(), endTime.getMillisOfSecond());
	}

	public DateTime getStart() {
		return startTime.toDateTimeToday();
	}

	public DateTime getEnd() {
		return endTime.toDateTimeToday();
	}

	@Override
	protected void readFromParcel(android.os.Parcel in) {
		// Reads the start pair and then the end pair, in the same order writeFieldsToParcel writes
		// them. Changing one side alone misaligns the parcel.
		startTime = new LocalTime(in.readInt(), in.readInt());
		endTime = new LocalTime(in.readInt(), in.readInt());
	}

	@Override
	public void writeFieldsToParcel(android.os.Parcel out, int flags) {
        // Seconds and millis are not written, and readFromParcel's two-argument LocalTime sets
        // them to zero, so a parcelled copy is rounded down to the minute.
        out.writeInt(startTime.getHourOfDay());
        out.writeInt(startTime.getMinuteOfHour());
        out.writeInt(endTime.getHourOfDay());
        out.writeInt(endTime.getMinuteOfHour());
	}

	@Override
	public String getTableName() {
		return null;
	}

	@Override
	public String toString() {
		// An interval still at both defaults renders as empty text instead of a labelled range.
		if (startTime.equals(TimeRange.DEFAULT_START_TIME) && endTime.equals(TimeRange.DEFAULT_END_TIME)) {
			return "";
		}

        return getConditionType().getLabel() + ": " +
                DeviceUtils.getTimeFormat(App.getContext()).format(startTime.toDateTimeToday().toDate()) + " - " +
                DeviceUtils.getTimeFormat(App.getContext()).format(endTime.toDateTimeToday().toDate());
	}

	@Override
	public void toContentValues(ContentValues cv) {

		try {
			// Stores today's instant at that time. saveValues keeps only the local time of day
			// from it, so the date part has no effect. If the conversion throws, the key is simply
			// left out of cv.
			cv.put("param_int_1", startTime.toDateTimeToday().getMillis());
		} catch (Exception E) { /* no need to print anything */}

		try {
			cv.put("param_int_2", endTime.toDateTimeToday().getMillis());
		} catch (Exception E) { /* no need to print anything */}
	}

	@Override
	public void saveValues(ContentValues values, SQLiteDatabase db) {

		// A missing key keeps the current value instead of resetting it.
		if (values.getAsLong("param_int_1") != null)
			startTime = new LocalTime(new DateTime(values.getAsLong("param_int_1")));

		if (values.getAsLong("param_int_2") != null)
			endTime = new LocalTime(new DateTime(values.getAsLong("param_int_2")));
	}

	@Override
	public void evaluate(Refreshable listener, DateTime dt) {
		listener.refresh();
	}

	@Override
	public boolean isMatching() {
		// End before start means the interval wraps midnight. For example, 22:00–06:00 at 23:30
		// matches because the start is already past, while at 12:00 neither test holds.
		if (endTime.isBefore(startTime)) {
			return startTime.toDateTimeToday().isBeforeNow() || endTime.toDateTimeToday().isAfterNow();
		}
		// Both comparisons are strict, so the exact start instant does not match. Equal start and
		// end take this branch and can never match.
		return startTime.toDateTimeToday().isBeforeNow() && endTime.toDateTimeToday().isAfterNow();
	}
}
