package com.bradero.services.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.StringResources;

import java.util.List;

/**
 * 
 * Establishes the location: the saved home location if location features are
 * enabled, otherwise the newest last known location of any provider, falling
 * back to the stored last known location so not to return null
 * 
 */

public class LocationFinder {

	protected LocationManager locationManager;
	protected Context context;

	public LocationFinder(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.context = context;
	}

	/**
	 * Returns the saved home location only when location features are on. An unset home shows an
	 * alert and yields null, so getLocation falls back to device fixes.
	 */
	private Location getStoredLocation() {
		if (App.checkLocationFeatures()) {
			LocationCoordinates location =
					LocationUtils.getHomeLocation(App.getPreferences());
			if (!location.isOrigin()) {
				return location.toLocation();
			} else {
				AlertDialogs.show(
						App.getContext().getString(
								StringResources.alert_weather_location_invalid),
						true);
			}
		}
		return null;
	}

	public Location getLocation() {
		Location bestResult = getStoredLocation();
		if (bestResult == null) {
			// No usable saved home location
			Location storedLocation =
					LocationUtils.getLastKnownLocation(App.getPreferences())
							.toLocation();
			bestResult = storedLocation;
			List<String> matchingProviders = locationManager.getAllProviders();
			for (String provider : matchingProviders) {
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null) {
					long time = location.getTime();

					// The newest fix wins regardless of accuracy. The stored location is the
					// baseline, so a provider fix replaces it only if newer.
					if (time > bestResult.getTime()) {
						bestResult = location;
					}

				}
			}
			// Writes back only when a provider fix replaced the stored one.
			if (!bestResult.equals(storedLocation))
				LocationUtils.saveLastKnownLocation(App.getPreferences(), bestResult);
		}

		return bestResult;
	}
}
