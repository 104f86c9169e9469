/*
 * Matches on whether a wired or Bluetooth headset is connected, filtered by a connection type
 * (wired, wireless or all) and a wanted on/off state. evaluate reads both connection flags from
 * AudioManager and calls back at once. updateHeadsetState lets a caller push new flags and get the
 * match result directly. Type and state are stored as enum ordinals in both Parcel and
 * ContentValues; the connection flags are parceled but not put in ContentValues.
 */
package com.bradero.model.conditions;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Parcel;

import com.bradero.main.App;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.Refreshable;

public class ConditionHeadset extends Condition {

	private Boolean wiredConnected = false;
	private Boolean wirelessConnected = false;
	private ConnectionType headsetType = ConnectionType.ALL;
	private ToggleState headsetState = ToggleState.ON;

	public ConditionHeadset() {
		super(ConditionType.HEADSET);
	}

	@Override
	protected void readFromParcel(Parcel source) {
		// Ordinals index values(), so reordering the ConnectionType or ToggleState constants
		// changes the meaning of stored data.
		this.headsetType = ConnectionType.values()[source.readInt()];
		this.headsetState = ToggleState.values()[source.readInt()];
		// Field order must match writeFieldsToParcel: type, state, wired flag, wireless flag.
		this.wiredConnected = source.readByte() != 0;
		this.wirelessConnected = source.readByte() != 0;
	}

	@Override
	public void writeFieldsToParcel(Parcel dest, int flags) {
		dest.writeInt(this.headsetType.ordinal());
		dest.writeInt(this.headsetState.ordinal());
		dest.writeByte((byte)(wiredConnected ? 1 : 0));
		dest.writeByte((byte)(wirelessConnected ? 1 : 0));
	}

	@Override
	public String getTableName() {
		return null;
	}

	@Override
	public void toContentValues(ContentValues values) {
		values.put("headset_type", this.headsetType.ordinal());
		values.put("headset_onoff", this.headsetState.ordinal());
	}

	@Override
	public void saveValues(ContentValues values, SQLiteDatabase db) {
		// Uses the same ordinal encoding as toContentValues; the connection flags keep their
		// current values.
		this.headsetType = ConnectionType.values()[values.getAsInteger("headset_type")];
		this.headsetState = ToggleState.values()[values.getAsInteger("headset_onoff")];
	}

	public boolean updateHeadsetState(Boolean wiredHeadset, Boolean btHeadset) {
		wiredConnected = wiredHeadset;
		wirelessConnected = btHeadset;
		return isMatching();
	}

	@Override
	public boolean isMatching() {
		// The clauses are ORed. With ALL and ON, either connection is enough. With ALL and OFF,
		// one missing connection is enough: wired connected and Bluetooth disconnected still
		// matches through the last clause.
		return (wiredConnected && (headsetType == ConnectionType.WIRED || headsetType == ConnectionType.ALL) && headsetState == ToggleState.ON)
			|| (wirelessConnected && (headsetType == ConnectionType.WIRELESS || headsetType == ConnectionType.ALL) && headsetState == ToggleState.ON)
			|| (!wiredConnected && (headsetType == ConnectionType.WIRED || headsetType == ConnectionType.ALL) && headsetState == ToggleState.OFF)
			|| (!wirelessConnected && (headsetType == ConnectionType.WIRELESS || headsetType == ConnectionType.ALL) && headsetState == ToggleState.OFF)
		;
	}

	@Override
	public void evaluate(Refreshable refreshable, org.joda.time.DateTime time) {
		AudioManager audioManager = (AudioManager)App.getContext().getSystemService(Context.AUDIO_SERVICE);
		// These lines set the flags from the current readings, so a false reading clears the
		// earlier value.
		wiredConnected = audioManager.isWiredHeadsetOn();
		// Wireless state is taken from whether Bluetooth SCO audio is on.
		wirelessConnected = audioManager.isBluetoothScoOn();
		refreshable.refresh();
	}
}
