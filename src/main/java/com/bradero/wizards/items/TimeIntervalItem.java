/*
 * Wizard item for a start and end time window. It is shown with TimeIntervalWizardItemFragment and
 * always reports valid. ItemBuilder.createTimeIntervalItem seeds the initial_time and end_time
 * millisecond values in the wizard bundle.
 */
package com.bradero.wizards.items;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.TimeIntervalWizardItemFragment;

public class TimeIntervalItem extends WizardItem {

    public TimeIntervalItem(WizardStep wizard, String prefix, String title, int icon) {
        super(wizard, prefix, title, icon);
    }

    @Override
    public AbstractWizardItemFragment createFragment() {
        return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(), TimeIntervalWizardItemFragment.class);
    }

    @Override
    public boolean isValid() {
        return true;
    }

}
