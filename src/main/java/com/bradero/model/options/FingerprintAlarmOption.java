/*
 * Rule option of type OPTION_FINGERPRINT_ON_ALARM holding one integer mode, stored in param_int_1
 * and parceled as a single int; it reports itself enabled according to UiUtils.API_23.
 */
package com.bradero.model.options;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import com.bradero.model.ConditionType;
import com.bradero.utils.UiUtils;

public class FingerprintAlarmOption extends RuleOption {

    private int mode;

    public FingerprintAlarmOption() {
        super(ConditionType.OPTION_FINGERPRINT_ON_ALARM);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int _mode) {
        mode = _mode;
    }

    @Override
    public String getTableName() {
        return null;
    }

    /**
     * getAsInteger returns an Integer that is unboxed into mode, so a missing param_int_1 entry
     * throws NullPointerException.
     */
    @Override
    public void saveValues(ContentValues values, SQLiteDatabase db) {
        mode = values.getAsInteger("param_int_1");
    }

    @Override
    public void toContentValues(ContentValues values) {
        values.put("param_int_1", mode);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        this.mode = in.readInt();
    }

    @Override
    protected void writeFieldsToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mode);
    }

    @Override
    public void initialize2(Context context) {
        mode = 0;
    }

    /**
     * Enablement comes only from the static UiUtils.API_23 flag, not from mode.
     */
    @Override
    public boolean isEnabled() {
        return UiUtils.API_23;
    }
}
