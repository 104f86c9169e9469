/*
 * Turns the single-choice wizard page into a checkbox list and keeps the selection in the argument
 * bundle under three prefix-derived keys: selected Choice objects, unselected ones, and the
 * selected titles. onCreateView builds the boxes, then posts a task that restores saved hints and
 * checks and finally calls changeListener.complete(). saveChoice rebuilds all three lists from the
 * current box states and notifies the data source.
 */
package com.bradero.ui.fragments;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alralio.commons.model.Choice;
import com.bradero.main.ResourceIds;
import com.bradero.utils.ViewFactory;
import com.bradero.wizards.items.MultipleChoiceItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultipleChoiceWizardItemFragment extends SingleChoiceWizardItemFragment {

    protected MultipleChoiceItem choiceItem;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        choiceItem = (MultipleChoiceItem) item;
    }

    @TargetApi(17)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View root;

        if (!isReady()) {
            root = ViewFactory.createPlaceholderLayout(inflater, container);
        } else {
            root = ViewFactory.createWizardTemplateItem(getActivity(), inflater, container, 0, item.getLabel(), item.getPosition());

            choicesContainer = (ViewGroup) root.findViewById(ResourceIds.custom_fragment);
            populateChoices(choicesContainer, inflater, true);

            //restore the saved selection once the posted task runs
            Handler handler = new Handler();
            // The restore runs on a later pass of this thread's message queue, after onCreateView
            // has returned.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ArrayList<String> savedHints = dataSource.getArguments().getStringArrayList(item.getPrefix() + "_");
                    // A missing or empty title list skips the restore, leaving the boxes as
                    // populateChoices set them, and complete() is not called.
                    if (savedHints == null || savedHints.size() == 0) {
                        return;
                    }

                    // Assumes the "choice" list exists whenever the title list is non-empty;
                    // saveChoice writes both together.
                    List<Choice> savedChoices = dataSource.getArguments().getParcelableArrayList(item.getPrefix() + "choice");
                    for (Choice choice : savedChoices) {
                        if (!TextUtils.isEmpty(choice.getHint())) {
                            setChoiceValue(choice.getId(), choice.getHint(), false);
                        }
                    }

                    Set<String> savedChoicesSet = new HashSet<>(savedHints);
                    for (int i = 0; i < choiceTitles.size(); i++) {
                        // Matching is by title text: saved ["A"] with titles [A, B] checks box 0
                        // and clears box 1.
                        if (savedChoicesSet.contains(choiceTitles.get(i))) {
                            checkBoxes[i].setChecked(true);
                        } else {
                            checkBoxes[i].setChecked(false);
                        }
                    }
                    if (changeListener != null) {
                        changeListener.complete();
                    }
                }
            });
        }
        return root;
    }

    @Override
    protected void saveChoice(int position) {
        // The position argument is unused; every box's state is read afresh.
        ArrayList<String> selectedHints = new ArrayList<>();

        ArrayList<Choice> selectedChoices = new ArrayList<>();
        ArrayList<Choice> notSelectedChoices = new ArrayList<>();

        for (int i = 0; i < choiceTitles.size(); i++) {
            String hint = choiceTitles.get(i);
            // checkBoxes and choiceTitles must share indices, since each title's Choice is paired
            // with the box at the same position.
            Choice choice = item.findChoice(hint);

            if (checkBoxes[i].isChecked()) {
                selectedHints.add(hint);
                selectedChoices.add(choice);
            } else {
                notSelectedChoices.add(choice);
            }
        }

        dataSource.getArguments().putParcelableArrayList(item.getPrefix() + "choice", selectedChoices);
        dataSource.getArguments().putParcelableArrayList(item.getPrefix() + "not_selected_items_key", notSelectedChoices);

        dataSource.getArguments().putStringArrayList(item.getPrefix() + "_", selectedHints);
        dataSource.notifyChanged();
    }
}
