/*
 * Extends the seek-bar wizard row with a radio group placed first in the row that holds the value
 * label. The checked button id is kept in the data source's arguments under the item key plus
 * "checked_item_key", while the seek bar value is still built and stored by the superclass.
 */
package com.bradero.ui.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.bradero.utils.ViewFactory;
import com.bradero.wizards.items.SeekBarWithRadioButtonsItem;

public class SeekBarWithRadioButtonsWizardItemFragment extends SeekBarWizardItemFragment {

    private SeekBarWithRadioButtonsItem radioItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        radioItem = (SeekBarWithRadioButtonsItem) item;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        // container2 exists only after the superclass has built its view, so this call must come
        // first.
        ViewGroup view = (ViewGroup) super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        RadioGroup radioGroup = ViewFactory.createRadioGroup(getActivity(), radioItem.getChoices(), 0);
        // A missing key reads as 0, and that id is passed to check unchanged.
        int checkedId = dataSource.getArguments().getInt(itemKey + "checked_item_key");
        radioGroup.check(checkedId);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                dataSource.getArguments().putInt(itemKey + "checked_item_key", id);
            }
        });
        // Index 0 puts the radio group before the value label in the horizontal row.
        container2.addView(radioGroup, 0);
        return view;
    }
}
