/*
 * A wizard item whose ringtone value is a string kept under prefix + "_" in the step arguments,
 * edited through PickRingtoneWizardItemFragment.
 */
package com.bradero.wizards.items;

import android.text.TextUtils;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.PickRingtoneWizardItemFragment;

public class PickRingtoneItem extends WizardItem {

    public PickRingtoneItem(WizardStep wizard, String prefix, String label, int position) {
        super(wizard, prefix, label, position);
    }

    @Override
    public AbstractWizardItemFragment createFragment() {
        return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(),
                PickRingtoneWizardItemFragment.class);
    }

    @Override
    public boolean isValid() {
        // Unlike most items, this check ignores isConfigured. The item is invalid until
        // canComplete is true and a non-empty string is stored.
        return canComplete && !TextUtils.isEmpty(wizard.getArguments().getString(prefix + "_"));
    }
}
