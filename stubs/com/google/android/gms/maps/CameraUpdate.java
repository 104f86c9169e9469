// Stand-in for Google Play services maps' com.google.android.gms.maps.CameraUpdate (not rebuilt here): either a
// camera position or bounds to fit with a padding in pixels.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera this update gives on the map, whose view must have a size for a bounds update. */
    CameraPosition apply(GoogleMap map) {
        if (position != null) {
            return position;
        }
        int width = map.viewWidth() - 2 * padding;
        int height = map.viewHeight() - 2 * padding;
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
        }
        double x1 = GoogleMap.worldX(bounds.southwest.longitude);
        double x2 = GoogleMap.worldX(bounds.northeast.longitude);
        double y1 = GoogleMap.worldY(bounds.northeast.latitude);
        double y2 = GoogleMap.worldY(bounds.southwest.latitude);
        double spanX = Math.max(x2 - x1, 1e-9);
        double spanY = Math.max(y2 - y1, 1e-9);
        double zoomX = Math.log(width / (map.tileSize() * spanX)) / Math.log(2);
        double zoomY = Math.log(height / (map.tileSize() * spanY)) / Math.log(2);
        float zoom = (float) Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, Math.min(zoomX, zoomY)));
        LatLng center = new LatLng(GoogleMap.latitudeAt((y1 + y2) / 2),
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        return new CameraPosition(center, zoom);
    }
}
