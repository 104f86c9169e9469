package com.alralio.googlemapshandler.fragment;

import android.app.Activity;

import com.alralio.maphandler.ExtendedMapEventListener;
import com.alralio.maphandler.model.AddressCallback;

/**
 * The host activity must implement AddressCallback.
 */
public class RouteFragment extends MapFragment implements ExtendedMapEventListener {

    AddressCallback callback2;

    public RouteFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(!(activity instanceof AddressCallback)) {
            // Attaching to any other activity fails here, so callback2 is never null while
            // attached.
            throw new ClassCastException("activity " + activity.getClass().getName() + " must implement MapActionsCallback");
        }
        callback2 = (AddressCallback) activity;
    }

    @Override
    public void onDetach() {
        // The reference is cleared before the superclass call.
        callback2 = null;
        super.onDetach();
    }

    @Override
    public void onMapReady2() {
        super.onMapReady2();
        getMap().setMyLocationEnabled(true);
        getMap().getUiSettings().setMyLocationButtonEnabled(true);
        // Runs once the getMapAsync callback has set mapWrapper and the map is set up, so the
        // wrapper passed here is the ready map.
        callback2.onResult(getMapWrapper());
    }
}
