/*
 * Multiple-choice wizard item for snooze settings. It is shown with
 * SnoozeOptionsWizardItemFragment and always counts as valid, so it never blocks the wizard.
 * ItemBuilder.createSnoozeItem seeds its starting values in the bundle.
 */
package com.bradero.wizards.items;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.SnoozeOptionsWizardItemFragment;

/**
 * A model for the snooze options wizard step.
 */
public class SnoozeOptionsItem extends MultipleChoiceItem {

    public SnoozeOptionsItem(WizardStep wizard, String prefix, String title, int icon) {
        super(wizard, prefix, title, icon);
    }

    @Override
    public AbstractWizardItemFragment createFragment() {
        return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(), SnoozeOptionsWizardItemFragment.class);
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
