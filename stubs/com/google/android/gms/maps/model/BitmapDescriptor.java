// Stand-in for Google Play services maps' com.google.android.gms.maps.model.BitmapDescriptor (not rebuilt here):
// a marker icon, either a default pin of a hue or a bitmap. The stand-in map draws every marker as a plain pin.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final float hue;
    final Bitmap bitmap;

    BitmapDescriptor(float hue, Bitmap bitmap) {
        this.hue = hue;
        this.bitmap = bitmap;
    }
}
