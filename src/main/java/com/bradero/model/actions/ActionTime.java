/*
 * A current-time action that starts inactive and keeps no state of its own: the parcel and
 * ContentValues methods do nothing, and the table name is the type name. Its spoken name is built
 * fresh on each call from the localized it_is_now string and the current clock time.
 */
package com.bradero.model.actions;

import android.content.ContentValues;
import android.os.Parcel;

import com.alralio.commons.compat.DeviceUtils;
import com.bradero.langdetect.util.LanguageUtils;
import com.bradero.main.App;
import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;

import java.util.Locale;

public class ActionTime extends Action {

    public ActionTime() {
        super(ActionType.CURRENT_TIME);
        setActive(false);
    }

    @Override
    protected void readFromParcel(Parcel inputParcel) {

    }

    @Override
    public void writeFieldsToParcel(Parcel dest, int flags) {

    }

    @Override
    public String getTableName() {
        return getTypeName();
    }

    @Override
    public void fromContentValues(ContentValues cr) {

    }

    @Override
    public void toContentValues(ContentValues cr) {

    }

    @Override
    public String getDefaultName() {
        Locale locale = App.getSupportedLocale();
        String language = locale.getLanguage();

        // The phrase is looked up in the language of the supported locale, and the time uses the
        // device's time format. The result is the phrase, a space and the formatted time, so it
        // changes from call to call.
        String nowIs = LanguageUtils.getStringLocale(App.getContext(), "it_is_now", language);
        String time = DeviceUtils.getTimeFormat(App.getContext()).format(System.currentTimeMillis());
        return nowIs + " " + time;
    }

    @Override
    public void writeDetails(ActionCallback actionCallback) {
        actionCallback.visit(this);
    }

    @Override
    public Locale getLocale() {
        return App.getSupportedLocale();
    }
}
