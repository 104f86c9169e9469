/*
 * Describes a notification trigger by a list of source strings, kept in ContentValues as one
 * semicolon-joined string under param_str_1 and in a Parcel as a string list. It has no table of
 * its own, stores nothing in the wizard bundle, and builds its editing fragment with no prefix or
 * title.
 */
package com.bradero.model.triggers;

import android.content.ContentValues;
import android.os.Parcel;
import android.text.TextUtils;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.ui.triggers.TriggerFragment;
import com.bradero.ui.triggers.TriggerNotificationReceivedFragment;
import com.bradero.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TriggerNotificationReceived extends Trigger {

    private List<String> sources;

    public TriggerNotificationReceived() {
        super(TriggerType.NOTIFICATION_RECEIVED);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        this.sources = in.createStringArrayList();
    }

    @Override
    public void writeFieldsToParcel(Parcel dest, int flags) {
        dest.writeStringList(sources);
    }

    @Override
    public String getTableName() {
        return null;
    }

    @Override
    public void toContentValues(ContentValues values) {
        // Joined with ";", so a source that itself contains a semicolon reads back as two separate
        // entries.
        values.put("param_str_1", TextFormatUtils.join(sources, ";"));
    }

    @Override
    public void fromContentValues(ContentValues values) {
        String sources = values.getAsString("param_str_1");
        // Null or empty gives a new empty list; otherwise "a;b" becomes [a, b] in a fixed-size
        // Arrays.asList view, so callers of getSources cannot add to or remove from it.
        if (TextUtils.isEmpty(sources))
            this.sources = new ArrayList<>();
        else
            this.sources = Arrays.asList(values.getAsString("param_str_1").split(";"));
    }

    @Override
    public void saveToBundleFrom(String prefix, WizardStep step, Trigger trigger) {

    }

    @Override
    public void saveToBundle(String prefix, WizardStep step) {

    }

    @Override
    public void restoreFromBundle(String prefix, WizardStep step) {

    }

    /**
     * Package names of the apps whose notifications run the rule.
     */
    public List<String> getSources() {
        return sources;
    }

    @Override
    public TriggerFragment createFragment(String title, String prefix) {
        return TriggerFragment.create(null, null, TriggerNotificationReceivedFragment.class);
    }
}
