/*
 * Builds the page from the wizard step that the host activity looks up by the key passed to
 * newInstance. onAttach requires the activity to implement PageFragmentCallbacks, and onCreate
 * fetches the step through it. onCreateView fills each field from the step's arguments bundle. It
 * then wires listeners that write edits back into that same bundle and call notifyChanged.
 * onCreate depends on the callbacks set in onAttach, and onDetach clears them again.
 */
package com.alralio.commons.ui.fragments.wizards;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alralio.commons.LayoutIds;
import com.alralio.commons.StringResourceIds;
import com.alralio.commons.ViewIds;
import com.alralio.commons.ui.base.WizardStep;

/**
 * Wizard page of a reminder step: the reminder text, how often it repeats (a number and a unit)
 * and whether it is deleted once done. Every edit is written into the step's arguments under
 * "textReminder", "numRepeatReminder", "typeRepeatReminder" and "deleteAfter".
 */
public class ReminderFragment extends Fragment {
    /**
     * Key of the fragment's own argument that holds the step key; it is separate from the step's
     * arguments bundle.
     */
    private static final String ARG_KEY = "key";

    /**
     * String resource ids of the repeat units in spinner order; the step stores the localized
     * label, not the index.
     */
    private static final int[] UNITS = {StringResourceIds.time_minute, StringResourceIds.time_hour,
            StringResourceIds.time_day, StringResourceIds.time_week, StringResourceIds.time_month,
            StringResourceIds.time_year};

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private PageFragmentCallbacks callbacks;
    /**
     * The step being edited; the views both read and write its arguments bundle.
     */
    WizardStep page;

    /**
     * The key goes into the fragment arguments so that it survives when the framework recreates
     * the fragment.
     */
    public static ReminderFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);

        ReminderFragment fragment = new ReminderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public no-argument constructor that the framework needs to recreate the fragment; callers
     * use newInstance.
     */
    public ReminderFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on callbacks having been set by onAttach, which the framework calls before
        // onCreate.
        page = callbacks.getPage(getArguments().getString(ARG_KEY));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_page_reminder, container, false);
        ((TextView) rootView.findViewById(android.R.id.title)).setText(page.getLabel());

        final Bundle data = page.getArguments();

        EditText reminderText = (EditText) rootView.findViewById(ViewIds.reminder);
        // setText runs before the watcher is added, so loading the stored text neither writes it
        // back nor notifies the step.
        reminderText.setText(data.getString("textReminder"));
        reminderText.addTextChangedListener(new ArgumentWatcher(page, "textReminder"));

        EditText numRepeat = (EditText) rootView.findViewById(ViewIds.editTextNumRepeat);
        // The repeat count is kept as raw text, not parsed, so an empty or non-numeric entry is
        // stored exactly as typed.
        numRepeat.setText(data.getString("numRepeatReminder"));
        numRepeat.addTextChangedListener(new ArgumentWatcher(page, "numRepeatReminder"));

        final String[] units = new String[UNITS.length];
        // Stays at the first unit when no label matches the stored value, for example when nothing
        // is stored yet or the value was saved in another language.
        int selected = 0;
        for (int i = 0; i < UNITS.length; i++) {
            units[i] = getString(UNITS[i]);
            if (units[i].equals(data.getString("typeRepeatReminder"))) {
                selected = i;
            }
        }
        Spinner typeRepeat = (Spinner) rootView.findViewById(ViewIds.spinnerTypeRepeat);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, units);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeRepeat.setAdapter(adapter);
        typeRepeat.setSelection(selected);
        // The unit shown is stored from the start, so a step left untouched still has one.
        data.putString("typeRepeatReminder", units[selected]);
        typeRepeat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the label of the chosen unit, the same form that the matching loop above
                // compares against.
                page.getArguments().putString("typeRepeatReminder", units[position]);
                page.notifyChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        CheckBox deleteAfter = (CheckBox) rootView.findViewById(ViewIds.deleteAfterComplete);
        // getBoolean returns false for a missing key, so a new step starts unchecked.
        deleteAfter.setChecked(data.getBoolean("deleteAfter"));
        deleteAfter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                page.getArguments().putBoolean("deleteAfter", isChecked);
                page.notifyChanged();
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails at attach time instead of with a NullPointerException later in onCreate.
        if (!(activity instanceof PageFragmentCallbacks)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }

        callbacks = (PageFragmentCallbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the activity is no longer referenced, and callbacks must not be used until
        // the next onAttach.
        callbacks = null;
    }
}
