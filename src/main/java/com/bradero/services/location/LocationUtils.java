/*
 * Static helpers for stored locations and places: they persist and read home, work, last-known and
 * cached-city coordinates in SharedPreferences, check the places database for saved entries, start
 * a one-shot location request through LastLocationFinderService, and build placeholder addresses
 * and places at coordinates 0,0. The save and read methods are paired by their preference keys, so
 * a key renamed on one side must also be renamed on the other. Several readers fall back to 0 or
 * an empty string when nothing has been saved, and callers can detect that through isOrigin() or a
 * null result.
 */
package com.bradero.services.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.location.Criteria;
import android.location.Location;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.db.PlacesDb;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.model.Address;
import com.bradero.model.PlaceType;
import com.bradero.model.places.IdentifierType;
import com.bradero.model.places.PlaceIdentifier;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static location utilities.
 */
public class LocationUtils {
    public static int defaultRadius = 350;

    /**
     * Each coordinate is stored as the raw bit pattern of its double in a long, because
     * SharedPreferences has no double type; commit() writes synchronously on the calling thread.
     */
    public static void saveHomeLocation(SharedPreferences settings, LocationCoordinates location) {
        Editor editor = settings.edit();

        editor.putLong("home_loc_lat", Double.doubleToLongBits(location.latitude));
        editor.putLong("home_loc_lon", Double.doubleToLongBits(location.longitude));
        editor.commit();
    }

    /**
     * Loads every user place from a readable database only to check that the list is not empty, so
     * the query runs on the calling thread.
     */
    public static boolean hasUserPlaces() {
        return new PlacesDb().loadUserPlaces(App.getDatabaseHelper().getReadableDatabase()).getPlaces().size()>0;
    }

    public static boolean hasPublicPlaces() {
        return new PlacesDb().loadPublicPlaces(App.getDatabaseHelper().getReadableDatabase()).getPlaces().size()>0;
    }
    
    public static LocationCoordinates getHomeLocation(SharedPreferences settings) {
        return new LocationCoordinates(settings.getLong("home_loc_lat", 0), settings.getLong("home_loc_lon", 0));
    }
    
    @Deprecated
    public static Pair<String, LocationCoordinates> getWorkAddressAndLocation(SharedPreferences settings) {
        String address = settings.getString("userWorkAddress", "");
        LocationCoordinates location = new LocationCoordinates(settings.getLong("work_loc_lat", 0), settings.getLong("work_loc_lon", 0));
        return new Pair<String, LocationCoordinates>(address, location);
    }
    
    /**
     * Returns null when no JSON has been stored, because the default value is the empty string;
     * malformed JSON throws JSONException to the caller. Whatever place type the JSON holds is
     * replaced by the home type.
     */
    public static Address getHomeAddress(SharedPreferences settings) throws JSONException {
        String addressJson = settings.getString("userHomeAddress", "");
        Address mapAddress = null;
        if (!TextUtils.isEmpty(addressJson)) {
            mapAddress = Address.fromJson(new JSONObject(addressJson));
            mapAddress.setPlaceType(PlaceType.PLACE_TYPE_HOME_ADDRESS);
        }
        
        return mapAddress;
    }

    /**
     * Same as getHomeAddress but under the work key, tagged with the work place type.
     */
    public static Address getWorkAddress(SharedPreferences settings) throws JSONException {
        String addressJson = settings.getString("userWorkAddress", "");
        Address mapAddress = null;
        if (!TextUtils.isEmpty(addressJson)) {
            mapAddress = Address.fromJson(new JSONObject(addressJson));
            mapAddress.setPlaceType(PlaceType.PLACE_TYPE_WORK_ADDRESS);
        }
        
        return mapAddress;
    }
    
    public static void requestSingleLocationUpdate(BroadcastReceiver broadcastReceiver) {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        requestSingleLocationUpdate(broadcastReceiver, criteria);
    }

    /**
     * The receiver is registered for the same action before the service is started, so a broadcast
     * sent right away is not missed; it is registered on the application context and stays
     * registered until the caller unregisters it. The criteria travel to the service as a
     * Parcelable extra.
     */
    public static void requestSingleLocationUpdate(BroadcastReceiver broadcastReceiver, Criteria criteria) {
        IntentFilter locationIntentFilter = new IntentFilter("com.bradero.SINGLE_LOCATION_UPDATE_ACTION");
        App.getContext().registerReceiver(broadcastReceiver, locationIntentFilter);

        Intent alarmIntent = new Intent(App.getContext(), LastLocationFinderService.class);
        alarmIntent.setAction("com.bradero.SINGLE_LOCATION_UPDATE_ACTION");
        alarmIntent.putExtra("criteria", criteria);
        App.getContext().startService(alarmIntent);
    }

    /**
     * The Haversine formula.
     *
     * @param lat1 location 1 latitude.
     * @param lon1 location 1 longitude.
     * @param lat2 location 2 latitude.
     * @param lon2 location 2 longitude.
     * @return the distance between these two locations measured in kilometers.
     */
    public static int distanceKm(double lat1, double lon1, double lat2, double lon2) {
        // Differences are taken in degrees and then converted; the latitudes themselves are
        // converted afterwards for the cosine terms. Example: 0,0 to 1,0 gives dLat 0.017453 rad,
        // a about 7.6e-5, c about 0.017453, and 6371 times c is 111.19, which rounds to 111 km.
        double dLat = Math.toRadians(lat1 - lat2);
        double dLon = Math.toRadians(lon1 - lon2);
        lat1 = Math.toRadians(lat1);
        lat2 = Math.toRadians(lat2);

        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.sin(dLon / 2) * Math.sin(dLon / 2) * Math.cos(lat1) * Math.cos(lat2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // radius of the Earth in km
        int R = 6371;
        return (int) Math.round(R * c);
    }

    public static LocationCoordinates emptyLocation() {
        return new LocationCoordinates(0.0, 0.0);
    }

    /**
     * Builds a platform Address in the app locale whose first line is the localized "not
     * available" text, placed at 0,0.
     */
    public static android.location.Address getUnavailableLocationAddress() {
        LocationCoordinates location = LocationUtils.emptyLocation();
        android.location.Address newLocationAddress = new android.location.Address(App.getLocale());
        newLocationAddress.setAddressLine(0, App.getContext().getString(StringResources.location_not_available));
        newLocationAddress.setLatitude(location.latitude);
        newLocationAddress.setLongitude(location.longitude);
        return newLocationAddress;
    }

    @Deprecated
    public static Place getDefaultPlace() {
       return  buildDefaultPlace(App.getContext());
    }

    /**
     * The placeholder place has exactly one identifier, of type ADDRESS, wrapping the default
     * address; it uses the null place type and the user-saved group.
     */
    public static Place buildDefaultPlace(Context context){
        List<PlaceIdentifier> placeIdentifiers = new ArrayList<PlaceIdentifier>();
        PlaceIdentifier defaultPlaceIdentifier = new PlaceIdentifier(IdentifierType.ADDRESS);
        defaultPlaceIdentifier.setAddress((buildDefaultAddress(context)));
        placeIdentifiers.add(defaultPlaceIdentifier);

        return new Place(context.getString(StringResources.location_not_available), PlaceType.PLACE_TYPE_NULL, PlaceGroup.PLACE_USER_SAVED_ADDRESS, placeIdentifiers);
    }

    @Deprecated
    public static Address getDefaultAddress(){
        return buildDefaultAddress(App.getContext());
    }

    public static Address buildDefaultAddress(Context context){
        Address defaultAddress = new Address(context.getString(StringResources.location_not_available), emptyLocation());
        return defaultAddress;
    }

    /**
     * Fixes at 0,0 are skipped so they never overwrite a real stored fix; time and accuracy are
     * saved together with the coordinates.
     */
    public static void saveLastKnownLocation(SharedPreferences settings, Location location) {
        LocationCoordinates savedLocation = new LocationCoordinates(location);
        if(!savedLocation.isOrigin()) {
            Editor editor = settings.edit();

            editor.putLong("last_known_loc_lat", Double.doubleToLongBits(savedLocation.latitude));
            editor.putLong("last_known_loc_lon", Double.doubleToLongBits(savedLocation.longitude));
            editor.putLong("last_known_loc_time", location.getTime());
            editor.putFloat("last_known_loc_accuracy", location.getAccuracy());
            editor.commit();
        }
    }

    public static LocationCoordinates getLastKnownLocation(SharedPreferences settings)
    {
        // When nothing has been saved, all keys default to 0.
        LocationCoordinates location = new LocationCoordinates(settings.getLong("last_known_loc_lat", 0), settings.getLong("last_known_loc_lon", 0));
        location.time = settings.getLong("last_known_loc_time", 0);
        // At the origin the accuracy is set to Float.MAX_VALUE, so it ranks as the least accurate
        // value in any comparison of accuracy radii.
        location.accuracy = location.isOrigin()?Float.MAX_VALUE:settings.getFloat("last_known_loc_accuracy", 0);
        return location;
    }

    /**
     * As with the last known location, a fix at 0,0 is not stored.
     */
    public static void saveCachedCityLocation(SharedPreferences settings, Location location) {
        LocationCoordinates savedLocation = new LocationCoordinates(location);
        if(!savedLocation.isOrigin()) {
            Editor editor = settings.edit();

            editor.putLong("cached_city_loc_lat", Double.doubleToLongBits(savedLocation.latitude));
            editor.putLong("cached_city_loc_lon", Double.doubleToLongBits(savedLocation.longitude));
            editor.commit();
        }
    }

    public static LocationCoordinates getCachedCityLocation(SharedPreferences settings)
    {
        return new LocationCoordinates(settings.getLong("cached_city_loc_lat", 0), settings.getLong("cached_city_loc_lon", 0));
    }
}
