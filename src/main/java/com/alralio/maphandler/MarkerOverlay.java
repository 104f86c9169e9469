/*
 * Describes a map surface that accepts markers with an icon, z-index, rotation and zoom, reports
 * its current zoom, and takes padding in left, top, right, bottom order.
 */
package com.alralio.maphandler;

import android.graphics.drawable.Drawable;

import com.alralio.maphandler.model.LatLng;

public interface MarkerOverlay {
    void addMarker(final LatLng latLng, final String locationName, final String address, final Drawable drawable,
                   final int zIndex, final float rotation, final float zoom);
    float getMapZoom();
    void setPadding(final int left, final int top, final int right, final int bottom);
}
