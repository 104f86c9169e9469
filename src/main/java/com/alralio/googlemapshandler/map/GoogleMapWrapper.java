/*
 * Wraps a GoogleMap with the Context needed for density conversion, and adds markers to it through
 * the MarkerOverlay interface. Calls given the library's own LatLng are converted to Google's
 * LatLng and routed to addMarkerWithOptions. Markers get either the default pin or a drawable
 * scaled to a square size in dp.
 */
package com.alralio.googlemapshandler.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alralio.maphandler.MarkerOverlay;
import com.alralio.maphandler.model.LatLng;

public class GoogleMapWrapper implements MarkerOverlay {
    private final Context context;
    private final GoogleMap map;

    public GoogleMapWrapper(Context context, GoogleMap map) {
        this.map = map;
        this.context = context;
    }

    @Override
    public float getMapZoom() {
        return map.getCameraPosition().zoom;
    }

    public void moveCamera(LatLng latLng, float zoom) {
        // Sets target and zoom together and moves without animation.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(toGoogleLatLng(latLng)).zoom(zoom).build();
        getMap().moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    public void addMarker(LatLng latLng, String title, String text, Drawable icon, int box_size, float anchorX, float anchorY) {
        // Converts coordinates and passes the call to the Drawable overload, which sizes the icon
        // from box_size in dp.
        addMarker(new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude), title, text, icon, box_size, anchorX, anchorY);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        map.setPadding(left, top, right, bottom);
    }

    public static com.google.android.gms.maps.model.LatLng toGoogleLatLng(LatLng latLng) {
        return new com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude);
    }

    public GoogleMap getMap() {
        return map;
    }

    public Marker addMarker(com.google.android.gms.maps.model.LatLng latLng, String title){
        // Uses the default pin, anchored at the bottom centre (0.5, 1) so the pin tip sits on the
        // point; the empty text means no snippet is set.
        return addMarkerWithOptions(latLng, title, "", BitmapDescriptorFactory.defaultMarker(), 0.5f, 1f);
    }

    public Marker addMarker(com.google.android.gms.maps.model.LatLng point, String title, String snippet, Drawable drawable, int size, float anchorX, float anchorY) {
        // The icon is square: for example, size 24 at density 2.0 gives 48 px per side.
        int size_px = Math.round(dpToPx(size, context));
        return addMarkerWithOptions(point, title, snippet, BitmapDescriptorFactory.fromBitmap(drawableToBitmap(drawable, size_px, size_px)), anchorX, anchorY);
    }

    private Marker addMarkerWithOptions(com.google.android.gms.maps.model.LatLng point, String title, String text, BitmapDescriptor icon, float anchorX, float anchorY) {
        com.google.android.gms.maps.model.LatLng position = new com.google.android.gms.maps.model.LatLng(point.latitude, point.longitude);

        MarkerOptions options = new MarkerOptions()
                .icon(icon)
                .anchor(anchorX, anchorY)
                .position(position)
                .title(title);
        // A null or empty text leaves the marker without a snippet.
        if (!TextUtils.isEmpty(text)) {
            options.snippet(text);
        }


        return getMap().addMarker(options);
    }

    public static int dpToPx(float dp, Context context){
        // Truncates toward zero: 10.5 dp at density 1.5 gives 15.75, which becomes 15 px.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap;

        // An existing BitmapDrawable returns its own bitmap unchanged, so width and height are
        // ignored for it.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else {
            // Other drawables are drawn to fill a new bitmap of the given size, and a zero size
            // makes createBitmap throw.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

}
