/*
 * A wizard item holding an in-memory list of Choice objects for HelpWizardItemFragment. It is
 * always valid and writes nothing to the step arguments.
 */
package com.bradero.wizards.items;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui.base.WizardStep;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.HelpWizardItemFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class HelpItem extends WizardItem {

    protected ArrayList<Choice> choices = new ArrayList<>();

    public HelpItem(WizardStep wizard, String prefix, String label, int position) {
        super(wizard, prefix, label, position);
    }

    @Override
    public AbstractWizardItemFragment createFragment() {
        return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(),
                HelpWizardItemFragment.class);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public int getChoiceCount() {
        return choices.size();
    }

    public Choice getChoice(int index) {
        return choices.get(index);
    }

    /**
     * Appends in argument order, and duplicates are kept.
     */
    public void addChoices(Choice... choices) {
        this.choices.addAll(Arrays.asList(choices));
    }

    @Override
    public Choice findChoice(String choiceKey) {
        for (Choice choice: choices) {
            // choiceKey is used as a regular expression that must match the whole title, so
            // characters such as "." or "(" change what matches. The first match wins, and null is
            // returned if none match.
            if (choice.getTitle().matches(choiceKey)) {
                return choice;
            }
        }

        return null;
    }
}
