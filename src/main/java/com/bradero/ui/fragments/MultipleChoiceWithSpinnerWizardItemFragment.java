/*
 * Adds a spinner above the multiple-choice wizard page that offers an "always" entry at position 0
 * and a restricting entry at position 1. Selecting "always" unchecks every checked box by
 * simulating clicks. refreshChoiceColors greys all boxes when none is checked and "always" is
 * selected. The fragment registers itself as changeListener, so once the parent restores the saved
 * checks, complete() selects "always" if nothing is checked and the other entry otherwise.
 */
package com.bradero.ui.fragments;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.bradero.main.LayoutIds;
import com.bradero.main.StringResources;
import com.bradero.utils.ViewFactory;

public class MultipleChoiceWithSpinnerWizardItemFragment extends MultipleChoiceWizardItemFragment implements Completable {

    Spinner spinner;

    /**
     * These positions must follow the order of spinnerItems below.
     */
    public static int positionAlways = 0, positionOther = 1;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        changeListener = this;
    }

    @TargetApi(17)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedState);

        Pair<? extends View, Spinner> pair = ViewFactory.createSpinnerWithIcon(getActivity(),
                inflater, root, false, item.getPosition());
        spinner = pair.second;

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == positionAlways) {
                    for (int i=0; i < checkBoxes.length; i++) {
                        if (checkBoxes[i].isChecked()) {
                            // Uses performClick rather than setChecked so the boxes go through
                            // their normal click handling, as for a user tap.
                            checkBoxes[i].performClick();
                        }
                    }
                }
                refreshChoiceColors();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        String[] spinnerItems = new String[]{
                getString(StringResources.wizard_item_talk_if_options_always),
                getString(StringResources.wizard_item_talk_if_options)
        };

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(),
                LayoutIds.custom_item_spinner_item_wizard, spinnerItems);

        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);

        // Inserted at index 0 so the spinner row sits above the template's content.
        root.addView(pair.first, 0);
        return root;
    }

    final boolean refreshChoiceColors() {
        // True here means that no box is checked; the loop flips it to false on the first checked
        // box.
        boolean atLeastOneChecked = true;
        for (int i=0; i < checkBoxes.length; i++) {
            if (checkBoxes[i].isChecked()) {
                atLeastOneChecked = false;
                break;
            }
        }

        for (int i=0; i < checkBoxes.length; i++) {
            // E.g. no boxes checked with the spinner at 0 greys every box; one checked box turns
            // them all black whatever the spinner shows.
            if (atLeastOneChecked && spinner.getSelectedItemPosition() == positionAlways) {
                checkBoxes[i].setTextColor(Color.GRAY);
            } else {
                checkBoxes[i].setTextColor(Color.BLACK);
            }
        }
        return atLeastOneChecked;
    }

    private void setSpinnerSelection(boolean defaultPosition) {
        if (defaultPosition) {
            spinner.setSelection(positionAlways);
        } else {
            spinner.setSelection(positionOther);
        }
    }

    @Override
    public void complete() {
        boolean atLeastOneChecked = refreshChoiceColors();
        setSpinnerSelection(atLeastOneChecked);
    }
}
