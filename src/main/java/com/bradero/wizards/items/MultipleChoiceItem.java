/*
 * The base multiple-choice item, shown with MultipleChoiceWizardItemFragment. Its selection is a
 * string list stored in the step arguments under prefix + "_".
 */
package com.bradero.wizards.items;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.MultipleChoiceWizardItemFragment;

public class MultipleChoiceItem extends ChoiceWizardItem {

    public MultipleChoiceItem(WizardStep wizard, String prefix, String label, int position) {
        super(wizard, prefix, label, position);
    }

    @Override
    public boolean isValid() {
        // An unconfigured item passes. A configured one needs canComplete and a non-empty list,
        // and that list must already exist under prefix + "_" because it is read without a null
        // check.
        return !isConfigured() || (canComplete && !wizard.getArguments().getStringArrayList(prefix + "_").isEmpty());
    }

    @Override
    public AbstractWizardItemFragment createFragment() {
        return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(),
                MultipleChoiceWizardItemFragment.class);
    }
}
