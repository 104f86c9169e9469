/*
 * A slider item for SeekBarWizardItemFragment. Its range is 0 to 100 with a "%" suffix, set by
 * private field initializers that no code here changes. It is always valid, so the slider value
 * never blocks the step.
 */
package com.bradero.wizards.items;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.SeekBarWizardItemFragment;

public class SeekBarItem extends WizardItem {

    private String suffix = "%";
    private int min = 0;
    private int max = 100;

    public SeekBarItem(WizardStep wizard, String prefix, String label, int position) {
        super(wizard, prefix, label, position);
    }

    @Override
    public AbstractWizardItemFragment createFragment() {
        return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(),
                SeekBarWizardItemFragment.class);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public String getSuffix() {
        return suffix;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
