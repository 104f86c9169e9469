/*
 * Lets the user pick a location on the map and reports the picked point and its address to the
 * host activity. onAttach requires the activity to be an AddressCallback, and onCreate builds a
 * reverse geocoder. Once the parent setup finishes, onMapReady2 turns on the my-location layer and
 * adds a tap handler. Each tap draws a highlight and geocodes the tapped point, and the result is
 * delivered on the UI thread.
 */
package com.alralio.googlemapshandler.fragment;

import android.app.Activity;
import android.location.Address;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.alralio.googlemapshandler.StringResourceIds;
import com.alralio.maphandler.ResultCallback;
import com.alralio.maphandler.ReverseGeocoder;
import com.alralio.maphandler.model.AddressCallback;
import com.alralio.maphandler.model.LocationCoordinates;

public class SelectLocationFragment extends MapFragment {

    AddressCallback addressCallback;
    ReverseGeocoder locationHelper;

    public SelectLocationFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that does not implement AddressCallback fails at once with
        // ClassCastException.
        if (!(activity instanceof AddressCallback)) {
            throw new ClassCastException("activity " + activity.getClass().getName() + " must implement MapActionsCallback");
        }
        addressCallback = (AddressCallback) activity;
    }

    @Override
    public void onDetach() {
        addressCallback = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationHelper = new ReverseGeocoder(getActivity());
    }

    @Override
    public void onMapReady2() {
        super.onMapReady2();
        try {
            // Enabling the my-location layer throws SecurityException without location permission;
            // the catch below reports it through onError, and no click handler is registered in
            // that case.
            getMap().setMyLocationEnabled(true);
            getMap().getUiSettings().setMyLocationButtonEnabled(true);
            getMap().setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(final LatLng latLng) {
                    // Each tap replaces the previous highlight with a 100-meter circle and a
                    // marker at the tapped point.
                    showLocation(new com.alralio.maphandler.model.LatLng(latLng.latitude, latLng.longitude),
                            getString(StringResourceIds.selected_location), 100
                    );
                    // Geocoding runs asynchronously, so the fragment may be detached by the time
                    // the address comes back.
                    locationHelper.getAddressAsync(new LocationCoordinates(latLng.latitude, latLng.longitude), new ResultCallback<Address>() {
                        @Override
                        public void onResult(final Address address) {
                            Log.d("SelectLocationFragment", "SelectLocationFragment - Address: " + address);
                            final Activity activity = getActivity();
                            // Delivers nothing if the fragment has lost its activity or has been
                            // detached.
                            if (addressCallback != null && activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The field is read again on the UI thread, because
                                        // onDetach may clear it between posting and running.
                                        final AddressCallback callback = addressCallback;
                                        if (callback != null) {
                                            callback.onAddressResolved(new com.alralio.maphandler.model.LatLng(latLng.latitude, latLng.longitude), address);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            });
            // Hands the ready map to the activity only after the tap handler is in place.
            addressCallback.onResult(getMapWrapper());
        } catch (SecurityException ex) {
            addressCallback.onError(ex);
        }
    }

}
