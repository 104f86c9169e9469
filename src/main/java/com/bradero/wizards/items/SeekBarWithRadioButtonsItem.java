/*
 * A SeekBarItem that adds a list of Choice objects for SeekBarWithRadioButtonsWizardItemFragment,
 * keeping the parent's fixed range and always-valid rule.
 */
package com.bradero.wizards.items;

import com.alralio.commons.model.Choice;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.SeekBarWithRadioButtonsWizardItemFragment;

import java.util.List;

public class SeekBarWithRadioButtonsItem extends SeekBarItem {

    private List<Choice> choices;

    /**
     * Starts with no step, prefix or label, so getTitle and createFragment need a step set through
     * setWizard first.
     */
    protected SeekBarWithRadioButtonsItem() {
        super(null, null, null, 0);
    }

    @Override
    public AbstractWizardItemFragment createFragment() {
        return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(),
                SeekBarWithRadioButtonsWizardItemFragment.class);
    }

    public List<Choice> getChoices() {
        return choices;
    }
}
