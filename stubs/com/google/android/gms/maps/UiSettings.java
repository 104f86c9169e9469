// Stand-in for Google Play services maps' com.google.android.gms.maps.UiSettings (not rebuilt here): the
// stand-in map has no my-location button, so the setting is only kept.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }
}
