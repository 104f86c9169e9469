/*
 * Condition that matches when the screen's on/off state equals a stored target. evaluate samples
 * PowerManager.isScreenOn into screenOnAtStart as 1 or 0, then notifies the listener, and
 * isMatching compares that sample with the target. Call evaluate before isMatching; until then
 * screenOnAtStart is 0, so only an "off" target matches.
 */
package com.bradero.model.conditions;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.PowerManager;

import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.Refreshable;

import org.joda.time.DateTime;

public class ConditionPhoneScreenState extends Condition {

	/**
	 * Target state. toString treats 0 as off and anything else as on, but isMatching compares
	 * exactly against the 1/0 sample, so only 0 or 1 can ever match.
	 */
	private int screenOn = 0;

	/**
	 * Runtime sample only: it is neither parcelled nor written to ContentValues.
	 */
	private int screenOnAtStart;

	Refreshable listener;

	public ConditionPhoneScreenState() {
		super(ConditionType.PHONE_SCREEN_STATE);
	}

	@Override
	protected void readFromParcel(Parcel in) {
		screenOn = in.readInt();
	}

	@Override
	protected void writeFieldsToParcel(Parcel out, int flags) {
		out.writeInt(screenOn);
	}

	@Override
	public String getTableName() {
		return null;
	}

	@Override
	public String toString() {
		return (screenOn == 0)?App.getContext().getString(StringResources.condition_phone_screen_state_off):App.getContext().getString(StringResources.condition_phone_screen_state_on);
	}

	@Override
	public void toContentValues(ContentValues cv) {
		cv.put("param_int_1", screenOn);

	}

	@Override
	public void saveValues(ContentValues values, SQLiteDatabase db) {
		screenOn = values.getAsInteger("param_int_1");
	}

	@Override
	public void evaluate(Refreshable listener_, DateTime dt) {
		listener = listener_;

		PowerManager powerManager = (PowerManager) App.getContext().getSystemService(Context.POWER_SERVICE);
		screenOnAtStart = (powerManager.isScreenOn()) ? 1 : 0;

		if (listener != null)
			listener.refresh();
	}

	@Override
	public boolean isMatching() {
		return screenOnAtStart == screenOn;
	}

}
