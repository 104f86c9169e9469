/*
 * A multiple-choice item that shows DeviceMultipleChoiceWizardItemFragment and applies its own
 * selection check instead of the parent's.
 */
package com.bradero.wizards.items;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.DeviceMultipleChoiceWizardItemFragment;

public class DeviceMultipleChoiceItem extends MultipleChoiceItem {

    public DeviceMultipleChoiceItem(WizardStep wizard, String prefix, String label, int position) {
        super(wizard, prefix, label, position);
    }

    @Override
    public boolean isValid() {
        if (!isConfigured()) {
            return true;
        }
        // Unlike MultipleChoiceItem, this check ignores canComplete. A configured item needs a
        // non-null, non-empty list under prefix + "_", and a missing list counts as invalid.
        java.util.ArrayList<String> selected = wizard.getArguments().getStringArrayList(prefix + "_");
        return selected != null && !selected.isEmpty();
    }

    @Override
    public AbstractWizardItemFragment createFragment() {
        return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(),
                DeviceMultipleChoiceWizardItemFragment.class);
    }
}
