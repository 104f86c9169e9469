/*
 * A MultipleChoiceItem that keeps the parent's validity rule. It differs only in building
 * ExtensionsMultipleChoiceWizardItemFragment for its page, titled by the step key and scoped by
 * its prefix.
 */
package com.bradero.wizards.items;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.ExtensionsMultipleChoiceWizardItemFragment;

public class ExtensionsMultipleChoiceItem extends MultipleChoiceItem {

    public ExtensionsMultipleChoiceItem(WizardStep wizard, String prefix, String label, int position) {
        super(wizard, prefix, label, position);
    }

    @Override
    public AbstractWizardItemFragment createFragment() {
        return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(),
                ExtensionsMultipleChoiceWizardItemFragment.class);
    }
}
