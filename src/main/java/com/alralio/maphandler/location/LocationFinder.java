/*
 * Picks a location to return at once by comparing a position saved in SharedPreferences with each
 * provider's last known fix, and saves any better fix through LocationStore. When a listener is
 * given, it also asks for one fresh fine-accuracy fix, which arrives later through
 * LocationListener.onLocation.
 */
package com.alralio.maphandler.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

public class LocationFinder {
    protected LocationManager locationManager;
    protected Context context;

    protected final SharedPreferences preferences;

    public LocationFinder(final Context context, final SharedPreferences preferences) {
        locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        this.context = context;
        this.preferences = preferences;
    }

    public Location getBestLocation(final LocationListener listener) {
        return getBestLocation(listener, false);
    }

    public Location getBestLocation(final LocationListener listener, final boolean fine) {
        final Location savedLocation = LocationStore.loadLocation(preferences).toLocation();
        Location bestResult = savedLocation;

        List<String> matchingProviders = locationManager.getAllProviders();
        if (fine) {
            // With fine set, network-provider fixes are never considered.
            matchingProviders.remove(LocationManager.NETWORK_PROVIDER);
        }
        for (final String provider : matchingProviders) {
            final Location location = locationManager.getLastKnownLocation(provider);
            // A fix wins if it is more accurate than the current best, or better than 30 m, and if
            // its time plus ten minutes is later than the best's time. For example, best 50 m at t
            // against a candidate of 20 m at t minus 5 min: 20 < 50, and t - 5 + 10 > t, so the
            // candidate replaces the best.
            if (location != null && ((location.getAccuracy() < bestResult.getAccuracy()) || (location.getAccuracy() < 30)) && (location.getTime() + (1000 * 60 * 10) > bestResult.getTime())) {
                bestResult = location;
            }
        }

        // Location does not override equals, so this compares identity: bestResult is still
        // savedLocation unless the loop replaced it. Preferences are written only in that case.
        if (!bestResult.equals(savedLocation)) {
            LocationStore.updateLocation(preferences, bestResult);
        }

        if (listener != null) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);

            // Delivers one fix, then stops listening. A null Looper means the calling thread's
            // Looper is used, so this must run on a thread that has one; it also needs location
            // permission.
            locationManager.requestSingleUpdate(criteria, new android.location.LocationListener() {
                @Override public void onLocationChanged(final Location location) {
                    listener.onLocation(location);
                }

                @Override public void onStatusChanged(final String provider, final int status, final Bundle extras) {

                }

                @Override public void onProviderEnabled(final String provider) {

                }

                @Override public void onProviderDisabled(final String provider) {

                }
            }, null);
        }

        return bestResult;
    }
}
