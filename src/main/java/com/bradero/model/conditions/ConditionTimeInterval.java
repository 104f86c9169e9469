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

import org.a.a.b_2;
import org.a.a.x;

public class ConditionTimeInterval extends Condition {

	private x startTime = new x(TimeRange.DEFAULT_START_TIME);
	private x endTime = new x(TimeRange.DEFAULT_END_TIME);

	public ConditionTimeInterval() {
		super(ConditionType.TIME_INTERVAL);
	}

	public void setInterval(b_2 startTime, b_2 endTime) {
		this.startTime = new x(startTime.m(), startTime.n(), startTime.o(), startTime.p());
		this.endTime = new x(endTime.m(), endTime.n(), endTime.o(), endTime.p());
	}

	public b_2 getStart() {
		return startTime.g();
	}

	public b_2 getEnd() {
		return endTime.g();
	}

	@Override
	protected void readFromParcel(android.os.Parcel in) {
		// Reads the start pair and then the end pair, in the same order writeToParcel2 writes
		// them. Changing one side alone misaligns the parcel.
		startTime = new x(in.readInt(), in.readInt());
		endTime = new x(in.readInt(), in.readInt());
	}

	@Override
	public void writeToParcel2(android.os.Parcel out, int flags) {
        out.writeInt(startTime.e());
        out.writeInt(startTime.f());
        out.writeInt(endTime.e());
        out.writeInt(endTime.f());
	}

	@Override
	public String getTableName() {
		return null;
	}

	@Override
	public String toString() {
		// Both times at their defaults give an empty label.
		if (startTime.equals(TimeRange.DEFAULT_START_TIME) && endTime.equals(TimeRange.DEFAULT_END_TIME)) {
			return "";
		}

        return getType().getLabel() + ": " +
                DeviceUtils.getTimeFormat(App.getContext()).format(startTime.g().r()) + " - " +
                DeviceUtils.getTimeFormat(App.getContext()).format(endTime.g().r());
	}

	@Override
	public void toContentValues(ContentValues cv) {

		// Each column has its own try, so a failure on the start still lets the end be written. A
		// column that fails stays unset, and saveValues then keeps the current value.
		try {
			cv.put("param_int_1", startTime.g().c());
		} catch (Exception E) { /* no need to print anything */}

		try {
			cv.put("param_int_2", endTime.g().c());
		} catch (Exception E) { /* no need to print anything */}
	}

	@Override
	public void saveValues(ContentValues values, SQLiteDatabase db) {

		// Missing columns leave the field unchanged, which for a fresh instance is the TimeRange
		// default.
		if (values.getAsLong("param_int_1") != null)
			startTime = new x(new b_2(values.getAsLong("param_int_1")));

		if (values.getAsLong("param_int_2") != null)
			endTime = new x(new b_2(values.getAsLong("param_int_2")));
	}

	@Override
	public void evaluate(Refreshable listener, b_2 dt) {
		// listener must not be null here. Nothing is sampled; isMatching works from the stored
		// times.
		listener.refresh();
	}

	@Override
	public boolean isMatching() {
		return startTime.g().t() && endTime.g().s();
	}
}
