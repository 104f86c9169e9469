package com.alralio.commons.ui.fragments.wizards;

import android.text.Editable;
import android.text.TextWatcher;

import com.alralio.commons.ui.base.WizardStep;

/**
 * Keeps one argument of a wizard step equal to the text of a field, and tells the step it changed.
 */
public class ArgumentWatcher implements TextWatcher {

    private final WizardStep step;
    private final String key;

    public ArgumentWatcher(WizardStep step, String key) {
        this.step = step;
        this.key = key;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        step.getArguments().putString(key, s.toString());
        step.notifyChanged();
    }
}
