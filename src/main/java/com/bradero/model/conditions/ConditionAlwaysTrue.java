/*
 * A condition with no fields that always matches: it writes nothing to a Parcel or to
 * ContentValues, and evaluate reports back straight away.
 */
package com.bradero.model.conditions;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.Refreshable;

public class ConditionAlwaysTrue extends Condition {

	public ConditionAlwaysTrue() {
		super(ConditionType.ALWAYS_TRUE);
	}

	@Override
	protected void readFromParcel(Parcel source) {
	}

	@Override
	protected void writeFieldsToParcel(Parcel dest, int flags) {
	}

	@Override
	public String getTableName() {
		return null;
	}

	@Override
	public void toContentValues(ContentValues values) {
		
	}

	@Override
	public void saveValues(ContentValues values, SQLiteDatabase db) {
		
	}

	@Override
	public void evaluate(Refreshable refreshable, org.joda.time.DateTime time) {
		// The callback runs synchronously; isMatching gives the same answer whether or not
		// evaluate has run.
		refreshable.refresh();
	}

	@Override
	public boolean isMatching() {
		return true;
	}

}
