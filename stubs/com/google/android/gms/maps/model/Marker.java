// Stand-in for Google Play services maps' com.google.android.gms.maps.model.Marker (not rebuilt here): a marker
// kept in the stand-in GoogleMap's list until remove().
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final MarkerOptions options;
    private final List<Marker> owner;
    private final Runnable onChange;

    /** Made by the stand-in GoogleMap, which keeps its markers in owner and redraws on onChange. */
    public Marker(MarkerOptions options, List<Marker> owner, Runnable onChange) {
        this.options = options;
        this.owner = owner;
        this.onChange = onChange;
    }

    public void remove() {
        owner.remove(this);
        onChange.run();
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }
}
