/*
 * An action with no data: its parcel and ContentValues methods do nothing, the table name is null
 * and the default name empty, and writeDetails only visits the listener.
 */
package com.bradero.model.actions;

import android.content.ContentValues;
import android.os.Parcel;

import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;

public class ActionNothing extends Action {

	public ActionNothing() {
		super(ActionType.NOTHING);
	}

	@Override
	protected void readFromParcel(Parcel in) {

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
	public void fromContentValues(ContentValues values) {

	}

	@Override
	public String getDefaultName() {
		return "";
	}

	@Override
	public void writeDetails(ActionCallback listener) {
		listener.visit(this);
	}
}
