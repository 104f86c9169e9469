/*
 * A MultipleChoiceItem shown through FingerprintAlarmOptionWizardItemFragment.
 */
package com.bradero.wizards.items;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.FingerprintAlarmOptionWizardItemFragment;

public class FingerprintAlarmOptionItem extends MultipleChoiceItem {

    public FingerprintAlarmOptionItem(WizardStep wizard, String prefix, String label, int position) {
        super(wizard, prefix, label, position);
    }

    @Override
    public AbstractWizardItemFragment createFragment() {
        return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(),
                FingerprintAlarmOptionWizardItemFragment.class);
    }

    @Override
    public boolean isValid() {
        // Overrides the parent check, so neither canComplete nor the stored list is consulted, and
        // an empty selection never blocks the step.
        return true;
    }
}
