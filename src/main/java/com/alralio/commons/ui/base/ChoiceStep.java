/*
 * Wizard step offering a single selection from string keys and Choice objects. The chosen value is
 * read from the "_" entry of the argument bundle, and that value drives both validation and the
 * review summary.
 */
package com.alralio.commons.ui.base;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui.fragments.wizards.SingleChoiceFragment;
import com.alralio.commons.ui2.WizardListener;

import java.util.ArrayList;
import java.util.List;

public class ChoiceStep extends WizardStep {

    /**
     * keys and choices are separate lists: getChoiceKey and getChoiceCount read only keys, while
     * findChoice searches only choices.
     */
    protected ArrayList<String> keys;
    protected ArrayList<Choice> choices;

    public ChoiceStep(WizardListener model, String stepName) {
        super(model, stepName);
        keys = new ArrayList<String>();
        choices = new ArrayList<Choice>();
    }

    @Override
    public Fragment createFragment() {
        return SingleChoiceFragment.newInstance(getKey());
    }

    public String getChoiceKey(int index) {
        return keys.get(index);
    }

    public int getChoiceCount() {
        return keys.size();
    }

    public List<Choice> getChoices() { return choices; }

    @Override
    public void addSummary(ArrayList<ReviewItem> list) {
        // Pairs the selected text with the Choice parcelable stored under "choice"; Bundle returns
        // null for either one if it was never put.
        list.add(new ReviewItem(getStepName(), arguments.getString("_"), (Choice) arguments.getParcelable("choice"), getKey()));
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(arguments.getString("_"));
    }

    @Override
    public Choice findChoice(String value) {
        // String.matches treats value as a regular expression that must match the whole title. The
        // first match wins; otherwise the base lookup returns null.
        for (Choice choice: choices)
            if (choice.getTitle().matches(value))
                return choice;
        return super.findChoice(value);
    }
}
