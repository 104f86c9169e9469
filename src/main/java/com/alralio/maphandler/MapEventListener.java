/*
 * Callbacks for when the map is ready, for moving the camera to a zoom, and for showing a named
 * position with its accuracy.
 */
package com.alralio.maphandler;

import com.alralio.maphandler.model.LatLng;

public interface MapEventListener {
    void onMapReady();
    void moveCamera(final LatLng latLng, float zoom);
    void showLocation(final LatLng latLng, final String locationName, final double accuracy);
}
