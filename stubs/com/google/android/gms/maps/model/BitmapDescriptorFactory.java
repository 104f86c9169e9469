// Stand-in for Google Play services maps' com.google.android.gms.maps.model.BitmapDescriptorFactory (not rebuilt here).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Builds descriptors without any map set up first, unlike Google's factory, which has to be
 * initialized before use.
 */
public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker() {
        return defaultMarker(HUE_RED);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(HUE_RED, image);
    }
}
