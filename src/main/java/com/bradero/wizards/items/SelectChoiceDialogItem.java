/*
 * Keeps ChoiceWizardItem's stored keys and validity rules, but shows its step with
 * SelectChoiceDialogWizardItemFragment instead of the single-choice list fragment.
 */
package com.bradero.wizards.items;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.SelectChoiceDialogWizardItemFragment;

public class SelectChoiceDialogItem extends ChoiceWizardItem {

    public SelectChoiceDialogItem(WizardStep wizard, String prefix, String title, int icon) {
        super(wizard, prefix, title, icon);
    }

    @Override
    public AbstractWizardItemFragment createFragment() {
        return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(), SelectChoiceDialogWizardItemFragment.class);
    }

}
