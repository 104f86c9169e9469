/*
 * Saves and restores one last known position in SharedPreferences under the last_known_loc_ keys,
 * and computes haversine distances between two coordinates. Each coordinate is stored as the bit
 * pattern of its double in a long entry, not as a numeric long.
 */
package com.alralio.maphandler.location;

import android.content.SharedPreferences;
import android.location.Location;

import com.alralio.maphandler.model.LocationCoordinates;

public class LocationStore {
    public static LocationCoordinates loadLocation(final SharedPreferences preferences) {
        // The raw bit patterns written by updateLocation go straight to LocationCoordinates.
        // Missing keys read as 0, which is also the bit pattern of 0.0.
        final LocationCoordinates coordinates = new LocationCoordinates(
                preferences.getLong("last_known_loc_lat", 0),
                preferences.getLong("last_known_loc_lon", 0));
        coordinates.time = preferences.getLong("last_known_loc_time", 0);

        // When isOrigin is true, accuracy becomes Float.MAX_VALUE, so any finite fix accuracy
        // counts as better in LocationFinder's comparison.
        coordinates.accuracy =
                coordinates.isOrigin() ? Float.MAX_VALUE : preferences.getFloat("last_known_loc_accuracy", 0);

        return coordinates;
    }

    public static void updateLocation(final SharedPreferences preferences, final Location newLocation) {
        final LocationCoordinates coordinates = new LocationCoordinates(newLocation);
        // When isOrigin is true nothing is written, so such a fix cannot overwrite a saved
        // position.
        if (!coordinates.isOrigin()) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("last_known_loc_lat", Double.doubleToLongBits(coordinates.latitude));
            editor.putLong("last_known_loc_lon", Double.doubleToLongBits(coordinates.longitude));
            editor.putLong("last_known_loc_time", newLocation.getTime());
            editor.putFloat("last_known_loc_accuracy", newLocation.getAccuracy());
            // commit writes synchronously on the calling thread; its boolean success result is
            // ignored.
            editor.commit();
        }
    }

    // Haversine great-circle distance, rounded to whole kilometres
    public static int distanceKm(final double lat1, final double lon1, final double lat2, final double lon2) {

        final double radianDiffBetweenLat = Math.toRadians(lat1 - lat2);
        final double radianDiffBetweenLong = Math.toRadians(lon1 - lon2);

        // a is the haversine term. Squaring the sines makes the order of the subtraction
        // irrelevant.
        final double intermediateCalcValue =
                Math.sin(radianDiffBetweenLat / 2) * Math.sin(radianDiffBetweenLat / 2) + (
                        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(
                                radianDiffBetweenLong / 2) * Math.sin(radianDiffBetweenLong / 2));
        // The atan2 form gives the central angle in radians, from 0 to π.
        final double greatCircleRadianDist =
                2 * Math.atan2(Math.sqrt(intermediateCalcValue), Math.sqrt(1 - intermediateCalcValue));

        final double radiusOfEarthInKm = 6371.0;
        final double distanceInKm = radiusOfEarthInKm * greatCircleRadianDist;

        // For example, (0,0) to (0,1): the longitude difference is 0.017453 rad, a ≈ 7.615e-5, c ≈
        // 0.017453, so 111.19 km rounds to 111.
        return (int)Math.round(distanceInKm);
    }

    // Haversine great-circle distance, rounded to whole metres
    public static int distanceMeters(final double lat1, final double lon1, final double lat2, final double lon2) {
        // Same formula as distanceKm, with the radius in metres. (0,0) to (0,1) returns 111195,
        // and the antipodal maximum of about 20,015,087 fits in an int.
        final double radianDiffBetweenLat = Math.toRadians(lat1 - lat2);
        final double radianDiffBetweenLong = Math.toRadians(lon1 - lon2);

        final double intermediateCalcValue =
                Math.sin(radianDiffBetweenLat / 2) * Math.sin(radianDiffBetweenLat / 2) + (
                        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(
                                radianDiffBetweenLong / 2) * Math.sin(radianDiffBetweenLong / 2));
        final double greatCircleRadianDist =
                2 * Math.atan2(Math.sqrt(intermediateCalcValue), Math.sqrt(1 - intermediateCalcValue));

        final double radiusOfEarthInMeters = 6371.0 * 1000;
        final double distanceInMeters = radiusOfEarthInMeters * greatCircleRadianDist;

        return (int)Math.round(distanceInMeters);
    }
}
