/*
 * A text-entry wizard item whose value lives in the step arguments under prefix + "_". It carries
 * the IME options and hint its AutoCompleteEditTextWizardItemFragment asks for, and keeps a
 * reference to that fragment once set.
 */
package com.bradero.wizards.items;

import android.text.TextUtils;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.AutoCompleteEditTextWizardItemFragment;

public class AutoCompleteEditTextItem extends WizardItem {

    protected int imeOptions;
    protected String hint;

    private AutoCompleteEditTextWizardItemFragment fragment;
    private String pendingValue;
    private boolean hasPendingValue = false;

    public AutoCompleteEditTextItem(WizardStep wizard, String prefix, String label, int position, int imeOptions, String hint) {
        super(wizard, prefix, label, position);

        this.imeOptions = imeOptions;
        this.hint = hint;
    }

    @Override
    public AbstractWizardItemFragment createFragment() {
        return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(),
                AutoCompleteEditTextWizardItemFragment.class);
    }

    @Override
    public boolean isValid() {
        // An unconfigured item always passes. A configured one needs a non-empty string stored
        // under prefix + "_".
        return !isConfigured() || !TextUtils.isEmpty(wizard.getArguments().getString(prefix + "_"));
    }

    public int getImeOptions() {
        return imeOptions;
    }

    public CharSequence getHint() {
        return hint;
    }

    /**
     * The stored fragment replaces any earlier one; the pending-value hand-off below runs at most
     * once per pending value because the flag is cleared first.
     */
    public void setFragment(AutoCompleteEditTextWizardItemFragment fragment) {
        this.fragment = fragment;

        if (hasPendingValue) {
            hasPendingValue = false;
            fragment.setPendingText(pendingValue);
        }
    }
}
