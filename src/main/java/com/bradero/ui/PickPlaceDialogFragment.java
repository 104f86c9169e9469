/*
 * Builds a single-choice alert dialog from the places in PlacesDb. Nulls are dropped, and when a
 * group array is given, so is any place whose location type is not in it. A tap looks up the place
 * at the same index in the filtered list and passes it to the listener, or else to a parent
 * fragment that implements PlaceListener, then closes the dialog. Cancel closes it with no call.
 */
package com.bradero.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.bradero.db.PlacesDb;
import com.bradero.main.StringResources;
import com.bradero.services.location.Place;
import com.bradero.services.location.PlaceGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the saved places (of the given groups only, when groups are given); the place tapped goes
 * to the listener and the dialog closes. The current place is shown checked.
 */
public class PickPlaceDialogFragment extends DialogFragment {

    private Place place;
    private PlaceListener listener;
    private PlaceGroup[] groups;

    public static PickPlaceDialogFragment newInstance(Place place, PlaceListener listener) {
        return newInstance(place, listener, null);
    }

    public static PickPlaceDialogFragment newInstance(Place place, PlaceListener listener, PlaceGroup[] groups) {
        PickPlaceDialogFragment fragment = new PickPlaceDialogFragment();
        fragment.place = place;
        fragment.listener = listener;
        fragment.groups = groups;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This list is final and read again by the click handler, so the index the dialog reports
        // matches the name shown at that position.
        final List<Place> places = new ArrayList<>();
        for (Place saved : new PlacesDb().getAllPlaces()) {
            if (saved != null && (groups == null || Arrays.asList(groups).contains(saved.getLocationType()))) {
                places.add(saved);
            }
        }
        String[] names = new String[places.size()];
        // Places are matched on getTime(), not as objects. The value -1 leaves no row checked, for
        // example when place is null or no saved place shares its time. With several matches, the
        // last one is checked.
        int checked = -1;
        for (int i = 0; i < places.size(); i++) {
            names[i] = places.get(i).getName();
            if (place != null && places.get(i).getTime() != null && places.get(i).getTime().equals(place.getTime())) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(StringResources.condition_at_location_label_pick_location)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PlaceListener target = listener != null ? listener
                                : getParentFragment() instanceof PlaceListener ? (PlaceListener) getParentFragment() : null;
                        // With neither a listener nor a PlaceListener parent, the tap is dropped
                        // but the dialog still closes.
                        if (target != null) {
                            target.onPlaceSelected(places.get(which));
                        }
                        dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
