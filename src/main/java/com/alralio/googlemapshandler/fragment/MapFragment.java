/*
 * Shows a Google map of a current location and nearby places, and lets subclasses react once the
 * map is set up. newInstance packs the inputs into fragment arguments, and onCreate unpacks them.
 * onActivityCreated then requests the map asynchronously. When the map arrives, setupMap wraps it,
 * draws place markers in a posted task and fits the camera to all points after layout, then
 * reports back so mapReady turns true and the onMapReady2 hook runs. showLocation and moveCamera
 * act on the wrapped map after that, and errors go to the callback field when one is set.
 */
package com.alralio.googlemapshandler.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alralio.googlemapshandler.map.GoogleMapWrapper;
import com.alralio.maphandler.MapEventListener;
import com.alralio.maphandler.MarkerOverlay;
import com.alralio.maphandler.model.LatLng;
import com.alralio.maphandler.model.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.gmarz.googleplaces.models.Place;

public class MapFragment extends SupportMapFragment implements MapEventListener {

    private static String curr_location_key = "curr_location";
    private static String nearest_place_key = "nearest_place";
    private static String list_places_key = "list_places";
    private static String key_argument = "key";
    /**
     * Null until the map arrives in onActivityCreated; only moveCamera checks for that, so the
     * other map methods need the map to be ready first.
     */
    GoogleMapWrapper mapWrapper;

    Location location;
    Place nearestPlace;
    List<Place> places;

    /**
     * Set false again when a map arrives and true only after setupMap reports its result.
     */
    Boolean mapReady = false;
    ResultCallback callback;
    /**
     * Hold the highlight circle and marker from the last showLocation call, so the next call can
     * remove them before drawing new ones.
     */
    private Circle circle;
    private Marker marker;
    private String apiKey;
    private Boolean stopped = false;

    /**
     * closestPlaces is cast to ArrayList, so it must be an ArrayList or null; both it and the
     * other values are stored as Parcelables in the arguments Bundle.
     */
    public static MapFragment newInstance(String key, Location currentLocation, Place nearestPlace, List<Place> closestPlaces) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        args.putString(key_argument, key);
        args.putParcelable(curr_location_key, currentLocation);
        args.putParcelable(nearest_place_key, nearestPlace);
        args.putParcelableArrayList(list_places_key, (ArrayList<? extends Parcelable>) closestPlaces);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            location = getArguments().getParcelable(curr_location_key);
            nearestPlace = getArguments().getParcelable(nearest_place_key);
            places = getArguments().getParcelableArrayList(list_places_key);
            apiKey = getArguments().getString(key_argument);
        }
        // Missing or absent arguments leave an empty list, so setupMap can loop over places
        // without a null check.
        if (places == null) {
            places = new ArrayList<>();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips the request if a map is already wrapped or onMapReady() has set stopped.
        if (mapWrapper == null && !stopped) {
            getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mapWrapper = new GoogleMapWrapper(getActivity(), googleMap);
                    // A later map delivery starts over as not ready until its own setup finishes.
                    mapReady = false;
                    setupMap(new ResultCallback() {
                        @Override
                        public void onError(Throwable throwable) {
                            if(callback != null){
                                callback.onError(throwable);
                            }
                        }

                        @Override
                        public void onResult(MarkerOverlay result) {
                            mapReady = true;
                            // Subclasses override this hook to add their behaviour only after
                            // markers and the result callback are in place.
                            onMapReady2();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void showLocation(LatLng location, String title, double radius) {
        // circle and marker are always assigned together here, so checking circle is enough to
        // know both exist.
        if (circle != null) {
            circle.remove();
            marker.remove();
        }
        circle = mapWrapper.getMap().addCircle(new CircleOptions()
                .center(new com.google.android.gms.maps.model.LatLng(location.latitude, location.longitude))
                .radius(radius)
                .fillColor(Color.parseColor("#33B2A9F6"))
                .strokeColor(Color.parseColor("#B2A9F6"))
                .strokeWidth(2.5f));
        marker = addMarker(GoogleMapWrapper.toGoogleLatLng(location), title);
        // The zoom never goes below 15: at zoom 12 the camera moves in to 15, and at zoom 17 it
        // stays at 17.
        moveCamera(location, Math.max(mapWrapper.getMapZoom(), 15));

    }

    @Override
    public void moveCamera(LatLng latLng, float zoom) {
        if (mapWrapper != null) {
            mapWrapper.moveCamera(latLng, zoom);
        }
    }

    /**
     * Empty hook, called once setupMap has finished; RouteFragment and SelectLocationFragment
     * override it.
     */
    public void onMapReady2() {

    }

    public void zoomToBounds(final List<com.google.android.gms.maps.model.LatLng> points) {
        final View fragment = getView();
        // The camera fit waits for the next layout pass, because bounds with padding need the map
        // view to have a size; if the observer is dead, nothing is fitted.
        if (fragment.getViewTreeObserver().isAlive()) {
            fragment.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @SuppressWarnings("deprecation")
                        // We use the new method when supported
                        @SuppressLint("NewApi")
                        // We check which build version we are using.
                        @Override
                        public void onGlobalLayout() {
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            for (com.google.android.gms.maps.model.LatLng point : points) {
                                builder.include(point);
                            }
                            // Building fails on an empty list, but setupMap always adds the user
                            // location, so at least one point is present.
                            LatLngBounds bounds = builder.build();
                            try {
                                // Uses 32 px of padding; if the map has no size yet, the call
                                // throws, and the failure is logged and forwarded instead of
                                // crashing.
                                mapWrapper.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 32));
                            } catch (Exception e) {
                                Log.e("MapFragment", "MapFragment - Could not move map camera: " + e.getMessage());
                                if (callback != null) {
                                    callback.onError(e);
                                }
                            }
                            // The listener removes itself, so the fit runs only once; before API
                            // 16 only the older method name exists.
                            if (Build.VERSION.SDK_INT < 16) {
                                fragment.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                fragment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
        }

    }

    public Marker addMarker(com.google.android.gms.maps.model.LatLng point, String text) {
       return mapWrapper.addMarker(point, text);
    }

    public GoogleMapWrapper getMapWrapper() {
        return mapWrapper;
    }

    private void setupMap(ResultCallback cb) {
        // With no location, setup ends at once: no markers are drawn, no camera fit happens, and
        // the hook runs directly.
        if (location == null) {
            cb.onResult(mapWrapper);
        } else {
            final com.google.android.gms.maps.model.LatLng myLatLng = new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude());
            // Markers are added in a task posted to this thread's looper, so they appear after the
            // current callback returns; cb.onResult runs only after all markers, including the
            // user's, are added.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    for (Place place : places) {
                        com.google.android.gms.maps.model.LatLng coord = new com.google.android.gms.maps.model.LatLng(place.getLatitude(), place.getLongitude());
                        MarkerOptions marker = new MarkerOptions()
                                .position(coord)
                                .title(place.getName())
                                .snippet(place.getVicinity());

                        // The nearest place is matched with Place.equals and drawn with the green
                        // hue (120); every other place uses the azure hue (210).
                        if (place.equals(nearestPlace)) {
                            marker.icon(BitmapDescriptorFactory.defaultMarker(120.0f));
                        }else{
                            marker.icon(BitmapDescriptorFactory.defaultMarker(210.0f));
                        }
                        mapWrapper.getMap().addMarker(marker);
                    }
                    addMarker(new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude()), "Your current location");
                    cb.onResult(mapWrapper);
                }
            });

            // The camera fit is scheduled right away, alongside the posted marker task, and covers
            // every place plus the user location.
            List<com.google.android.gms.maps.model.LatLng> bounds = new ArrayList<>();
            for(Place place : places){
                bounds.add(new com.google.android.gms.maps.model.LatLng(place.getLatitude(), place.getLongitude()));
            }
            bounds.add(myLatLng);
            zoomToBounds(bounds);
        }
    }

    /**
     * A map request that is already pending still completes; only later onActivityCreated calls
     * are affected.
     */
    @Override
    public void onMapReady() {
        // After this, onActivityCreated() no longer starts a map request.
        stopped = true;
    }

}
