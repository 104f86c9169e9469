/*
 * Shows a location action: a "near" line with the place name, the location name, and a map placed
 * as a child fragment. onCreate reads the action. onCreateView fills the texts. onActivityCreated
 * asks the configured map factory for a place fragment at the action's coordinates, then replaces
 * or adds it under a fixed tag inside map_wrapper. refreshContent disables both options.
 */
package com.bradero.ui.fragments.messages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralio.maphandler.MapEventListener;
import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.actions.ActionLocation;
import com.bradero.ui.fragments.AbstractActionFragment;
import com.bradero.utils.TextFormatUtils;

public class ActionLocationFragment extends AbstractActionFragment {

    /**
     * Empty until onCreate finds an action.
     */
    private String locationText = "";

    private ActionLocation location;

    private Fragment mapFragment;

    /**
     * The same tag names the created map fragment and is used to find one already attached.
     */
    private final String fragmentTag = "action_location_map";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (action != null) {
            location = (ActionLocation) action;
            locationText = location.getLocationName();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.fragment_message_current_location, container, false);

        // Builds the capitalized "near" word, a space, then the place name passed to truncateWords
        // with a limit of 4 and "..." as suffix.
        if (location != null) {
            ((TextView) view.findViewById(ResourceIds.message_near_place)).setText(TextFormatUtils.capitalizeWord(getString(StringResources.near)) + " " +
                    TextFormatUtils.truncateWords(4, location.getPlace().getName(), "..."));

            ((TextView) view.findViewById(ResourceIds.message_body)).setText(locationText);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (location != null) {
            // A new map fragment is created on every call, for example after the activity is
            // recreated.
            mapFragment = App.getConfig().getMapFactory().createPlaceFragment(fragmentTag, location.getCoordinates().toLocation(),
                    location.getPlace(), location.getPlaces());

            final FragmentManager fragmentManager = getChildFragmentManager();
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // Replace an already attached map fragment, otherwise add a new one
            final Fragment existingFragment = fragmentManager.findFragmentByTag(fragmentTag);
            // A fragment already under this tag, such as one restored by the child manager, is
            // told onMapReady if it is a MapEventListener and is then replaced by the new one.
            if (existingFragment != null && existingFragment instanceof MapEventListener) {
                ((MapEventListener) existingFragment).onMapReady();

                fragmentTransaction.replace(ResourceIds.map_wrapper, mapFragment, fragmentTag);
            } else {
                fragmentTransaction.add(ResourceIds.map_wrapper, mapFragment, fragmentTag);
            }

            // Uses commit, which throws if the state has already been saved, unlike
            // commitAllowingStateLoss.
            fragmentTransaction.commit();
        }
    }

    @Override
    public void refreshContent() {
        if (messageActivity != null) {
            messageActivity.setPrimaryOptionEnabled(false);
            messageActivity.setSecondaryOptionEnabled(false);
        }
    }

}
