/*
 * Wizard page that lists a multiple-choice step's labels as a checkable list and writes the user's
 * selection back into the step's arguments. The host activity, captured in onAttach, supplies the
 * step by key in onCreate, so attach must come before create. The selection lives in the step's
 * arguments under "_" (label list), "choice" (Choice list) and "skip". The view restores checks
 * from "_", and every click rewrites all three before notifying the step.
 */
package com.alralio.commons.ui.fragments.wizards;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alralio.commons.LayoutIds;
import com.alralio.commons.ViewIds;
import com.alralio.commons.model.Choice;
import com.alralio.commons.ui.base.MultipleChoiceStep;
import com.alralio.commons.ui.base.WizardStep;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultipleChoiceFragment extends CustomListFragment {
    private static final String ARG_KEY = "key";

    private PageFragmentCallbacks callbacks;
    private String choiceKey;
    WizardStep page;

    /**
     * Labels in step order, so list position i is choice index i of the step.
     */
    List<String> labels;

    public static MultipleChoiceFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);

        MultipleChoiceFragment fragment = new MultipleChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MultipleChoiceFragment() {
    }

    // Looks up the wizard step and collects the labels of its choices.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        choiceKey = args.getString(ARG_KEY);
        // callbacks is set by onAttach, which the framework runs before onCreate.
        page = callbacks.getPage(choiceKey);
        MultipleChoiceStep choicePage = (MultipleChoiceStep) page;
        labels = new ArrayList<>();
        for (int i = 0; i < choicePage.getChoiceCount(); i++) {
            labels.add(choicePage.getChoiceKey(i));
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_page, container, false);
        TextView titleView = ((TextView) rootView.findViewById(android.R.id.title));
        titleView.setText(page.getStepName());
        TextView titleEdit = (TextView) rootView.findViewById(ViewIds.title_edit);
        // A skippable step shows the title_edit view in place of the plain title.
        if (page.isSkippable()) {
        	titleView.setVisibility(View.GONE);
        	titleEdit
        		.setVisibility(View.VISIBLE);
        }else
        {
        	titleView.setVisibility(View.VISIBLE);
        	titleEdit.setVisibility(View.GONE);
        }

        final ListView listView = (ListView) rootView.findViewById(android.R.id.list);
        setListAdapter(new ArrayAdapter<>(
                        getActivity(), android.R.layout.simple_list_item_multiple_choice, android.R.id.text1,
                        labels
                )
        );
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Pre-select current choices
        
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Runs after onCreateView has returned; nothing is checked when no labels were
                // saved.
                ArrayList<String> selectedTitles = page.getArguments()
                                                        .getStringArrayList("_");
                if (selectedTitles == null || selectedTitles.size() == 0) {
                	return;
                }
                // The set makes each lookup quick; matching is by text, so every row whose label
                // is in the saved list gets checked, duplicates included.
                Set<String> titles = new HashSet<String>(selectedTitles);
                for(int i=0; i<labels.size(); i++) {
                	if (titles.contains(labels.get(i))) {
                		listView.setItemChecked(i, true);
                	}
                }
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

        callbacks = (PageFragmentCallbacks) activity;
    }

    // Drops the reference to the hosting activity.
    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The array can also hold false entries for rows that were checked and then unchecked,
        // which is why valueAt is tested; e.g. checking rows 0 and 2 of [A, B, C] while toggling
        // row 1 on and off gives {0: true, 1: false, 2: true} and saves [A, C].
        SparseBooleanArray checkedItems = getListView().getCheckedItemPositions();
        ArrayList<String> selectedItems = new ArrayList<>();
        ArrayList<Choice> selectedChoices= new ArrayList<>();
        // Becomes true when any selected choice is skippable.
        Boolean skip = false;

        for (int i = 0; i < checkedItems.size(); i++) {
            if (checkedItems.valueAt(i)) {
                String title = getListAdapter().getItem(checkedItems.keyAt(i)).toString();
                selectedItems.add(title);
                Choice c = page.findChoice(title);
                selectedChoices.add(c);
                if (c.getSkippable())skip = true;
            }
        }
        // Bundle the titles
        page.getArguments().putBoolean("skip", skip);
        // All three entries are rewritten on every click, so they describe the full current
        // selection rather than just the clicked row; notifyChanged then lets the step react.
        page.getArguments().putParcelableArrayList("choice", selectedChoices);
        page.getArguments().putStringArrayList("_", selectedItems);
        page.notifyChanged();
    }
}
