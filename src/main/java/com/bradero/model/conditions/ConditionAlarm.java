/*
 * A rule condition that always matches and carries a set of ring options, kept only in a Parcel as
 * a bitmask int. Its table name is null and its ContentValues hooks read and write nothing, so the
 * options do not go through ContentValues.
 */
package com.bradero.model.conditions;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import com.bradero.alarm.RingOption;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.Refreshable;

import java.util.EnumSet;

@Deprecated
public class ConditionAlarm extends Condition {

	/**
	 * Defaults to vibrate plus gentle ring, so a new instance parcels this two-member set.
	 */
	private EnumSet<RingOption> ringOptions = EnumSet.of(
			RingOption.RING_OPTION_VIBRATE, RingOption.RING_OPTION_GENTLE_RING);
	
	public ConditionAlarm() {
		super(ConditionType.ALARM);
	}

	@Override
	protected void writeFieldsToParcel(Parcel dest, int flags) {
		dest.writeInt(RingOption.toBitmask(ringOptions));
	}

	@Override
	protected void readFromParcel(Parcel source) {
		// Replaces the whole set with the one decoded from the int written by writeFieldsToParcel.
		ringOptions = RingOption.fromBitmask(source.readInt());
	}

	@Override
	public String getTableName() {
		return null;
	}

	@Override
	public void toContentValues(ContentValues values) {

	}

	@Override
	public boolean isMatching() {
		return true;
	}

	@Override
	public void saveValues(ContentValues values, SQLiteDatabase db) {

	}

	@Override
	public void evaluate(Refreshable refreshable, org.joda.time.DateTime time) {
		// Calls back at once, because isMatching returns a constant and needs no evaluation first.
		refreshable.refresh();
	}

}
