/*
 * Wizard page for a location trigger. It inflates the location layout, puts the repeat controls
 * into a fixed default state, and opens a place picker dialog when the location button is tapped.
 * The picker answers through onPlaceSelected. That method keeps the place, writes it into the
 * wizard page's arguments under an itemKey-prefixed key, updates the button label and notifies the
 * page.
 */
package com.bradero.ui.triggers;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.services.location.Place;
import com.bradero.ui.PickPlaceDialogFragment;
import com.bradero.ui.PlaceListener;
import com.bradero.utils.UiUtils;

public class TriggerAtLocationFragment extends TriggerTimeWithButtonsFragment implements PlaceListener {

    protected Button locationButton;
    protected Place place;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                               Bundle savedInstanceState) {
        // The fragment returns the view to its container, so it is inflated without attaching.
        ViewGroup rootView = (ViewGroup)inflater.inflate(
                LayoutIds.custom_view_trigger_location, container, false);

        locationButton = UiUtils.findLocationButton(rootView);

        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlacePicker();
            }
        });

        layoutRepeat = (LinearLayout) rootView.findViewById(ResourceIds.layout_repeat);
        editTextNumRepeat = (EditText) rootView.findViewById(ResourceIds.editTextNumRepeat);
        extraInfoRepeat = (LinearLayout) rootView.findViewById(ResourceIds.extra_info_repeat);
        spinnerTypeRepeat = (Spinner) rootView.findViewById(ResourceIds.spinnerTypeRepeat);

        // These are the same defaults LocationTriggerView.resetState applies: repeat hidden, count
        // "1" and editable, extra info shown.
        layoutRepeat.setVisibility(View.GONE);
        editTextNumRepeat.setText("1");
        editTextNumRepeat.setEnabled(true);
        extraInfoRepeat.setVisibility(View.VISIBLE);

        return rootView;
    }

    public void openPlacePicker() {

        FragmentManager fm = getChildFragmentManager();
        // The current place, null before any selection, goes to the picker, and this fragment
        // receives the result.
        PickPlaceDialogFragment placePicker = PickPlaceDialogFragment.newInstance(place, this);
        placePicker.show(fm, "fragment_edit_name");
    }

    @Override
    public void onPlaceSelected(Place place) {
        // A null selection is ignored, keeping the previous place and label.
        if (place != null) {
            this.place = place;
            // With itemKey "t1" the key becomes "t1place_key", so each item on the same page keeps
            // its own place.
            pageStore.getArguments().putParcelable(itemKey + "place_key", place);
            locationButton.setText(place.getName());
            pageStore.notifyChanged();
        }
    }
}
