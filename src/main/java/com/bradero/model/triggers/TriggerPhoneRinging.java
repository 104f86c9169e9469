/*
 * Describes a phone-ringing trigger that carries no settings: its parcel, ContentValues and
 * wizard-bundle hooks do nothing, and it returns no table name.
 */
package com.bradero.model.triggers;

import android.content.ContentValues;
import android.os.Parcel;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.ui.triggers.TriggerFragment;
import com.bradero.ui.triggers.TriggerPhoneRingingFragment;

public class TriggerPhoneRinging extends Trigger {

    public TriggerPhoneRinging() {
        super(TriggerType.PHONE_RINGING);
    }

    /**
     * Reads nothing because writeFieldsToParcel writes nothing; any field added later must be
     * written and read in the same order.
     */
    @Override
    protected void readFromParcel(Parcel in) {

    }

    @Override
    public void writeFieldsToParcel(Parcel dest, int flags) {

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
    public void saveToBundleFrom(String prefix, WizardStep step, Trigger trigger) {

    }

    @Override
    public void saveToBundle(String prefix, WizardStep step) {

    }

    @Override
    public void restoreFromBundle(String prefix, WizardStep step) {

    }

    @Override
    public TriggerFragment createFragment(String title, String prefix) {
        // The fragment gets no prefix or title, since nothing is saved to the bundle for it.
        return TriggerFragment.create(null, null, TriggerPhoneRingingFragment.class);
    }
}
