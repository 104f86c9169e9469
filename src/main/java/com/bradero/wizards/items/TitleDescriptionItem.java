/*
 * Model for a free-text wizard step shown with TitleDescriptionEditTextWizardItemFragment. It
 * carries the step's hint, description and keyboard IME options for the fragment to read. The
 * entered text itself lives in the wizard bundle under prefix + "_", where isValid looks for it.
 */
package com.bradero.wizards.items;

import android.text.TextUtils;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.TitleDescriptionEditTextWizardItemFragment;

public class TitleDescriptionItem extends WizardItem {

    protected String description;

    protected int imeOptions;

    protected CharSequence hint;

    private TitleDescriptionEditTextWizardItemFragment fragment;
    private boolean titlePending = false;
    private String pendingTitle;

    public TitleDescriptionItem(WizardStep wizard, String prefix, String title, int icon, int imeOptions, CharSequence hint, String description) {
        super(wizard, prefix, title, icon);
        this.imeOptions = imeOptions;
        this.description = description;
        this.hint = hint;
    }

    @Override
    public AbstractWizardItemFragment createFragment() {
        return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(), TitleDescriptionEditTextWizardItemFragment.class);
    }

    @Override
    public boolean isValid() {
        // An item that is not configured passes. Otherwise the stored text must be non-null and
        // non-empty, since TextUtils.isEmpty covers both cases.
        return !isConfigured() || (!TextUtils.isEmpty(wizard.getArguments().getString(prefix + "_")));
    }

    public int getImeOptions() {
        return imeOptions;
    }

    public CharSequence getHint() {
        return hint;
    }

    public CharSequence getDescription() {
        return description;
    }

    /**
     * Keeps the fragment reference. If a title is flagged as pending, it is handed over once and
     * the flag is cleared, so attaching again does not reapply it.
     */
    public void attachFragment(TitleDescriptionEditTextWizardItemFragment fragment) {
        this.fragment = fragment;
        if (titlePending) {
            titlePending = false;
            this.fragment.setPendingText(pendingTitle);
        }
    }
}
