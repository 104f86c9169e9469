/*
 * Rule option of type OPTION_SNOOZE that stores a set of SnoozeOption alarm types plus a snooze
 * length and repeat value. The set travels as one int bitmask via SnoozeOption.toBitmask and
 * fromBitmask, both in the Parcel and in param_int_1, with minutes and repeat in param_int_2 and
 * param_int_3.
 */
package com.bradero.model.options;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import com.bradero.alarm.SnoozeOption;
import com.bradero.main.App;
import com.bradero.model.ConditionType;

import java.util.EnumSet;

public class SnoozeRuleOption extends RuleOption {

    /**
     * Starts empty; only readFromParcel and saveValues replace it.
     */
    private EnumSet<SnoozeOption> alarmTypes = EnumSet.noneOf(SnoozeOption.class);
    /**
     * Defaults of 10 and -1 hold until initialize2 copies App's snooze duration and decrease
     * settings, or stored values overwrite them.
     */
    private int snoozeMinutes = 10;
    private int snoozeRepeat = -1;

    public SnoozeRuleOption() {
        super(ConditionType.OPTION_SNOOZE);
    }

    @Override
    public void initialize2(Context context) {
        this.snoozeMinutes = Integer.valueOf(App.getSnoozeDuration(context));
        this.snoozeRepeat = Integer.valueOf(App.getSnoozeDecrease(context));
    }

    public void setSnoozeMinutes(int snoozeMinutes) {
        this.snoozeMinutes = snoozeMinutes;
    }

    public int getSnoozeMinutes() {
        return this.snoozeMinutes;
    }

    public void setSnoozeRepeat(int snoozeRepeat) {
        this.snoozeRepeat = snoozeRepeat;
    }

    public int getSnoozeRepeat() {
        return this.snoozeRepeat;
    }

    /**
     * Field order here must mirror writeFieldsToParcel: bitmask, minutes, repeat.
     */
    @Override
    protected void readFromParcel(Parcel in) {
        this.alarmTypes = SnoozeOption.fromBitmask(in.readInt());
        this.snoozeMinutes = in.readInt();
        this.snoozeRepeat = in.readInt();
    }

    @Override
    protected void writeFieldsToParcel(Parcel dest, int flags) {
        dest.writeInt(SnoozeOption.toBitmask(this.alarmTypes));
        dest.writeInt(this.snoozeMinutes);
        dest.writeInt(this.snoozeRepeat);
    }

    @Override
    public String getTableName() {
        return "";
    }

    /**
     * The getAsInteger results for minutes and repeat are unboxed, so a missing param_int_2 or
     * param_int_3 throws NullPointerException.
     */
    @Override
    public void saveValues(ContentValues values, SQLiteDatabase db) {
        this.alarmTypes = SnoozeOption.fromBitmask(values.getAsInteger("param_int_1"));
        this.snoozeMinutes = values.getAsInteger("param_int_2");
        this.snoozeRepeat = values.getAsInteger("param_int_3");
    }

    @Override
    public void toContentValues(ContentValues values) {
        values.put("param_int_1", SnoozeOption.toBitmask(this.alarmTypes));
        values.put("param_int_2", this.snoozeMinutes);
        values.put("param_int_3", this.snoozeRepeat);
    }

}
