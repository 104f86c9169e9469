/*
 * A condition holding one boolean flag, fromContacts. It saves the flag as a byte in a Parcel and
 * as param_int_1 (1 or 0) in ContentValues. isMatching always returns true, so the flag plays no
 * part in matching here.
 */
package com.bradero.model.conditions;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.Refreshable;

public class ConditionFromContacts extends Condition {

	private Boolean fromContacts = true;
	
	public ConditionFromContacts() {
		super(ConditionType.FROM_CONTACTS);
	}

	@Override
	protected void readFromParcel(Parcel source) {
		// Any nonzero byte reads back as true, which matches the 1 written by writeFieldsToParcel.
		this.fromContacts = source.readByte() != 0;
	}

	@Override
	protected void writeFieldsToParcel(Parcel dest, int flags) {
		dest.writeByte((byte)(fromContacts ? 1 : 0));
	}

	@Override
	public String getTableName() {
		return null;
	}

	@Override
	public void toContentValues(ContentValues values) {
		values.put("param_int_1", fromContacts ? 1 : 0);
	}

	@Override
	public void saveValues(ContentValues values, SQLiteDatabase db) {
		// Only 1 maps to true; 0 or 2 both give false.
		this.fromContacts = values.getAsInteger("param_int_1") == 1 ? true : false;
	}

	@Override
	public void evaluate(Refreshable refreshable, org.joda.time.DateTime time) {
		refreshable.refresh();
	}

	@Override
	public boolean isMatching() {
		return true;
	}

}
