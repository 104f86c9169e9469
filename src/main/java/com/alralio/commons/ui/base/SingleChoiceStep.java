package com.alralio.commons.ui.base;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui.fragments.wizards.SingleChoiceFragment;
import com.alralio.commons.ui2.WizardListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages that display series of choices. Choices are modeled as branching points. Each choice creates
 * a branch, and subsequent pages can be added to each branch.
 */
public class SingleChoiceStep extends ChoiceStep {

    /* Choice key and branch steps for each choice */
    private List<ChoiceEntry> entries;

	public SingleChoiceStep(WizardListener model, String stepName) {
		super(model, stepName);
        entries = new ArrayList<ChoiceEntry>();
        choices = new ArrayList<Choice>();
	}

    @Override
    /* Finds the step in models steps by specified string */
    public WizardStep findStep(String key) {
        // if key matches step's current key, return current step
        WizardStep step = this;
        // This step's own key is checked first. After that, all branches are searched in the order
        // they were added, and the first match wins.
        if (!getKey().equals(key)) {
            for (ChoiceEntry entry: entries) {
                step = entry.steps.findStep(key);
                if (step != null)
                    return step;
            }
            return null;
        }
        return step;
    }

    @Override
    /* Adds current step to list, since each step has a key*/
    public void collectSteps(ArrayList<WizardStep> list) {
        // super adds this step itself. After it, only the branch whose key equals the selected
        // value "_" is added. With no selection, only this step is collected.
        super.collectSteps(list);
        // add the steps of the chosen branch
        for (ChoiceEntry entry: entries) {
            // Branch keys are choice titles, so the stored "_" value must equal a title exactly.
            if (entry.key.equals(arguments.getString("_"))) {
                entry.steps.collectSteps(list);
                break;
            }
        }
    }

    /**
     * Adds a choice together with the steps of its branch.
     * The choice title becomes the group key of every step in the branch.
     */
    public SingleChoiceStep addChoice(Choice choice, WizardStep... steps) {

        StepList stepList;
        // A null varargs array gives an empty branch, so the choice still counts as an entry.
        if (steps != null) stepList = new StepList(steps);
        else stepList = new StepList();

        // change the key for all the added steps
        for (WizardStep step : stepList)
            step.setGroupKey(choice.getTitle());

        // add branching point
        entries.add(new ChoiceEntry(choice.getTitle(), stepList));

        // add the choice model to the list of choices to display next
        choices.add(choice);

        // Returned so calls can be chained. Choices and entries are added in the same order, so an
        // index refers to the same choice in both.
        return this;
    }

    @Override
    public Fragment createFragment() {
        return SingleChoiceFragment.newInstance(getKey());
    }

    @Override
    public String getChoiceKey(int index) {
        // Reads branch entries, not the inherited keys list. The index must be in
        // 0..getChoiceCount()-1.
        return entries.get(index).key;
    }

    @Override
    public int getChoiceCount() {
        return entries.size();
    }


	@Override
	public void addSummary(ArrayList<ReviewItem> list) {
		list.add(new ReviewItem(getStepName(), arguments.getString("_"), getKey()));
	}

	@Override
	public boolean isValid() {
        return !TextUtils.isEmpty(arguments.getString("_"));
	}

    @Override
	public void notifyChanged() {
        // The model's onUpdate fires before the superclass sends onStepChanged for this step.
        model.onUpdate();
		super.notifyChanged();
	}

}
