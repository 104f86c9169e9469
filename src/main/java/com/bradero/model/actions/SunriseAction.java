/*
 * A sunrise-mode action whose enabled flag and label are kept both in a Parcel and in the
 * param_int_1 and param_str_1 columns. The label holds the sunrise settings as a string, which
 * getSunriseOffset parses on each call to get a duration in milliseconds. The table name is the
 * localized sunrise_mode string, and writeDetails hands the action to the visitor at once.
 */
package com.bradero.model.actions;

import android.content.ContentValues;
import android.os.Parcel;

import com.bradero.alarm.settings.SunriseSettings;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;

public class SunriseAction extends Action {

    private boolean sunriseEnabled = false;

    public SunriseAction() {
        super(ActionType.SUNRISE_MODE);
    }

    @Override
    protected void readFromParcel(Parcel inputParcel) {
        // Order must match writeFieldsToParcel: enabled flag, then label.
        this.sunriseEnabled = inputParcel.readInt() == 1;
        this.label = inputParcel.readString();
    }

    @Override
    protected void writeFieldsToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sunriseEnabled ? 1 : 0);
        dest.writeString(this.label);
    }

    @Override
    public String getTableName() {
        return App.getContext().getString(StringResources.sunrise_mode);
    }

    @Override
    public void fromContentValues(ContentValues cr) {
        // Requires param_int_1 in the row, since unboxing a missing value fails. Only 1 means
        // enabled, for both isSunriseEnabled and isEnabled.
        this.sunriseEnabled = cr.getAsInteger("param_int_1") == 1;
        setEnabled(this.sunriseEnabled);
        this.label = cr.getAsString("param_str_1");
    }

    @Override
    public void toContentValues(ContentValues cr) {
        cr.put("param_int_1", this.sunriseEnabled ? 1 : 0);
        cr.put("param_str_1", this.label);
    }

    public void setSunriseEnabled(boolean enabled) {
        this.sunriseEnabled = enabled;
    }

    public boolean isSunriseEnabled() {
        return sunriseEnabled;
    }

    public int getSunriseOffset() {
        // A fresh SunriseSettings is built from label on every call, so a change to label takes
        // effect on the next call.
        SunriseSettings settings = new SunriseSettings();
        settings.loadFromString(label);
        return settings.getSunriseDurationMillis();
    }

    @Override
    public String getDefaultName() {
        return "";
    }

    @Override
    public void writeDetails(ActionCallback actionCallback) {
        actionCallback.visit(this);
    }
}
