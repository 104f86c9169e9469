/*
 * Follows the same attach-then-create order as ReminderFragment. onAttach captures the host's
 * PageFragmentCallbacks, and onCreate looks up the step by key and copies its choice keys into
 * labels. onCreateView shows the labels in a single-choice list with the stored title pre-checked.
 * A click writes the pick back into the step's arguments and calls notifyChanged.
 */
package com.alralio.commons.ui.fragments.wizards;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alralio.commons.LayoutIds;
import com.alralio.commons.model.Choice;
import com.alralio.commons.ui.base.ChoiceStep;
import com.alralio.commons.ui.base.WizardStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Wizard page that lists a choice step's choices and writes the one picked into the step's
 * arguments: its title under "_" and the Choice under "choice".
 */
public class SingleChoiceFragment extends CustomListFragment {
    private static final String ARG_KEY = "key";

    private PageFragmentCallbacks callbacks;
    private String key;
    WizardStep page;

    /**
     * The step's choice keys in index order; a list position is used directly as an index into
     * these and into getChoices().
     */
    List<String> labels;

    public static SingleChoiceFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);

        SingleChoiceFragment fragment = new SingleChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SingleChoiceFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        key = getArguments().getString(ARG_KEY);
        // callbacks must already have been set by onAttach.
        page = callbacks.getPage(key);
        // Throws ClassCastException if the key names a step that is not a ChoiceStep.
        ChoiceStep choicePage = (ChoiceStep) page;
        labels = new ArrayList<>();
        for (int i = 0; i < choicePage.getChoiceCount(); i++) {
            labels.add(choicePage.getChoiceKey(i));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_page, container, false);
        ((TextView) rootView.findViewById(android.R.id.title)).setText(page.getLabel());

        final ListView listView = (ListView) rootView.findViewById(android.R.id.list);
        // setListAdapter lets ListFragment bind the adapter to the android.R.id.list view in the
        // inflated layout.
        setListAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_single_choice, android.R.id.text1, labels));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Pre-select the current choice
        String selected = page.getArguments().getString("_");
        // When the stored title is not among the labels, indexOf returns -1 and no row is checked.
        int index = labels.indexOf(selected);
        if (index >= 0) {
            listView.setItemChecked(index, true);
        }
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

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Stores the label, the same value that onCreateView matches to pre-check the row next
        // time.
        String title = labels.get(position);
        page.getArguments().putString("_", title);
        ChoiceStep choicePage = (ChoiceStep) page;
        // When getChoices() is shorter than the label list, only the title is stored and any
        // earlier "choice" value stays in the bundle.
        if (position < choicePage.getChoices().size()) {
            Choice choice = choicePage.getChoices().get(position);
            page.getArguments().putParcelable("choice", choice);
        }
        // The step is told only after both values are in place.
        page.notifyChanged();
    }
}
