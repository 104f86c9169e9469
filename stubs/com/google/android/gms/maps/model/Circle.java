// Stand-in for Google Play services maps' com.google.android.gms.maps.model.Circle (not rebuilt here): a circle
// kept in the stand-in GoogleMap's list until remove().
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {

    private final CircleOptions options;
    private final List<Circle> owner;
    private final Runnable onChange;

    /** Made by the stand-in GoogleMap, which keeps its circles in owner and redraws on onChange. */
    public Circle(CircleOptions options, List<Circle> owner, Runnable onChange) {
        this.options = options;
        this.owner = owner;
        this.onChange = onChange;
    }

    public void remove() {
        owner.remove(this);
        onChange.run();
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }
}
