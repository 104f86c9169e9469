/*
 * Edits a multiple-choice wizard step as a list of check boxes. The step is fetched from the
 * hosting activity by the "key" argument, and its choice keys become the box labels. Boxes start
 * checked for the keys in the step's stored "_" list. Each tap toggles a box and rewrites the
 * step's arguments at once, so there is no separate save step and the arguments reflect the
 * selection after every tap.
 */
package com.bradero.ui.editrules;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.alralio.commons.ui.fragments.wizards.PageFragmentCallbacks;
import com.alralio.commons.ui.base.MultipleChoiceStep;
import com.alralio.commons.ui.base.WizardStep;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceEditFragment extends Fragment {

    WizardStep choices;
    List<String> labels;
    private PageFragmentCallbacks listener;
    private String key;

    CheckedTextView[] checkBoxes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listener is set in onAttach, which runs before onCreate, so getPage can be called here.
        // The cast below throws ClassCastException if the step is not a MultipleChoiceStep.
        key = getArguments().getString("key");
        choices = listener.getPage(key);
        MultipleChoiceStep mcp = (MultipleChoiceStep) choices;
        labels = new ArrayList<>();
        for (int i = 0; i < mcp.getChoiceCount(); i++)
            labels.add(mcp.getChoiceKey(i));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(LayoutIds.fragment_custom_edit, container, false);

        ((TextView) rootView.findViewById(ResourceIds.title_edit)).setText(choices.getStepName());
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(ResourceIds.custom_fragment);

        // checkBoxes and labels share indexes: checkBoxes[i] shows labels.get(i), and saveChoices
        // relies on this pairing.
        checkBoxes = new CheckedTextView[labels.size()];
        ArrayList<String> saved = choices.getArguments().getStringArrayList("_");

        for (int i = 0; i < labels.size(); i++) {
            checkBoxes[i] = (CheckedTextView) inflater.inflate(LayoutIds.custom_item_checkbox, viewGroup, false);
            checkBoxes[i].setText(labels.get(i));
            // Boxes start checked for the choices of a selection stored earlier.
            checkBoxes[i].setChecked(saved != null && saved.contains(labels.get(i)));

            final int f = i;
            checkBoxes[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckedTextView does not change its checked state on click by itself, so
                    // the listener toggles it before saving.
                    checkBoxes[f].toggle();
                    saveChoices();

                }
            });
            viewGroup.addView(checkBoxes[i]);
        }

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (!(activity instanceof PageFragmentCallbacks)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }

        listener = (PageFragmentCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Rebuilds both stored lists from scratch in label order. "_" gets the checked keys and
     * "choice" gets the matching findChoice results. For example, with labels A, B, C and only C
     * and A checked, "_" becomes [A, C]. With nothing checked, both lists are stored empty rather
     * than removed.
     */
    private void saveChoices() {
        ArrayList<String> options = new ArrayList<String>();
        ArrayList choiceObj = new ArrayList();
        for (int i = 0; i < labels.size(); i++) {
            if (checkBoxes[i].isChecked()) {
                String key = labels.get(i);
                options.add(key);
                choiceObj.add(choices.findChoice(key));
            }
        }

        choices.getArguments().putParcelableArrayList("choice", choiceObj);
        choices.getArguments().putStringArrayList("_", options);
    }

}
