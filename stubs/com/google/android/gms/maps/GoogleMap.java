// Stand-in for Google Play services maps' com.google.android.gms.maps.GoogleMap (Google Maps is not rebuilt
// here): keeps the markers, circles, padding and camera, and its MapView draws them on a plain background
// with a Web Mercator projection. Taps on the view go to the OnMapClickListener.
package com.google.android.gms.maps;

import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    final List<Marker> markers = new ArrayList<Marker>();
    final List<Circle> circles = new ArrayList<Circle>();
    final Rect padding = new Rect();
    OnMapClickListener onMapClickListener;
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            view.invalidate();
        }
    };
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private boolean myLocationEnabled;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(this);
        view.invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        // The camera jumps at once, unlike the Play services map, which animates the move over
        // time.
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, redraw);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles, redraw);
        circles.add(circle);
        view.invalidate();
        return circle;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only the flag is stored: no location dot is drawn and no location permission is checked,
        // unlike the Play services map, which throws a SecurityException without it.
        this.myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    // Projection: world coordinates run from 0 to 1, and one world is tileSize() * 2^zoom pixels wide.

    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitudeAt(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }

    float tileSize() {
        return 256 * view.getResources().getDisplayMetrics().density;
    }

    int viewWidth() {
        return view.getWidth() - padding.left - padding.right;
    }

    int viewHeight() {
        return view.getHeight() - padding.top - padding.bottom;
    }

    double scale() {
        return tileSize() * Math.pow(2, camera.zoom);
    }

    PointF toScreen(LatLng point) {
        float cx = padding.left + viewWidth() / 2f;
        float cy = padding.top + viewHeight() / 2f;
        // Longitudes are not wrapped here, unlike the Play services map, which repeats the world
        // sideways, so a point across the 180th meridian from the camera lands off screen.
        return new PointF((float) (cx + (worldX(point.longitude) - worldX(camera.target.longitude)) * scale()),
                (float) (cy + (worldY(point.latitude) - worldY(camera.target.latitude)) * scale()));
    }

    LatLng fromScreen(float x, float y) {
        float cx = padding.left + viewWidth() / 2f;
        float cy = padding.top + viewHeight() / 2f;
        double longitude = (worldX(camera.target.longitude) + (x - cx) / scale()) * 360 - 180;
        return new LatLng(latitudeAt(worldY(camera.target.latitude) + (y - cy) / scale()), longitude);
    }
}
