package com.bradero.services.location;

import android.annotation.TargetApi;
import android.content.IntentFilter;
import android.location.Criteria;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;

import com.bradero.main.App;
import com.bradero.main.LogType;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * params[0] is the maximum accepted accuracy and params[1] the minimum fix time.
 */
class LastLocationTask extends AsyncTask<Long, Integer, Void> {
	protected Criteria criteria;
	final LastLocationFinderService service;

	public LastLocationTask(LastLocationFinderService service, Criteria criteria) {
		this.service = service;
		this.criteria = criteria;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	protected Void findBestLocation(Long... params) {
		Location bestResult = null;
		float bestAccuracy = Float.MAX_VALUE;
		long bestTime = Long.MIN_VALUE;
		// Iterate through all the providers on the system, keeping
		// note of the most accurate result newer than minTime.
		// If no result is newer than minTime, keep the newest Location.
		List<String> matchingProviders = service.locationManager.getAllProviders();
		long minTime = params[1];
		long maxAccuracy = params[0];
		for (String provider : matchingProviders) {
			Location location = service.locationManager.getLastKnownLocation(provider);
			if (location != null) {
				float accuracy = location.getAccuracy();
				long time = location.getTime();

				// Among fixes newer than minTime the most accurate wins. Older fixes count only
				// while no newer one was found, and then the newest wins.
				if ((time > minTime && accuracy < bestAccuracy)) {
					bestResult = location;
					bestAccuracy = accuracy;
					bestTime = time;

				} else if (time < minTime && bestAccuracy == Float.MAX_VALUE && time > bestTime) {
					bestResult = location;
					bestTime = time;
				}
			}
		}
		IntentFilter intentFilter = new IntentFilter("com.bradero.SINGLE_LOCATION_UPDATE_ACTION");

		// Registered before requestSingleUpdate below, so the single update broadcast has a
		// receiver.
		App.getContext().registerReceiver(service.updateReceiver,
				intentFilter);

		if (bestResult != null) {
			LocationUtils.saveLastKnownLocation(App.getPreferences(), bestResult);
		}


		/*
		 * Return the best Location if it is recent and accurate enough,
		 * otherwise try to get a new one
		 */
		if (bestTime >= minTime && !(bestAccuracy > maxAccuracy)) {
			// Reached only when the best fix is at least minTime old and within maxAccuracy. A fix
			// chosen through the older-fix branch keeps accuracy at MAX_VALUE and takes the else
			// path.
			App.log("LastLocationFinderService - Last location found", LogType.LOG_TYPE_I);
			try {
				service.locationIntent.putExtra("location", bestResult);
			} catch (Exception e) {
			}
			service.sendBroadcast(service.locationIntent);
			service.finishService();
		} else {
			// we failed to get a location that is fast and accurate enough
			// so lets check if the requested least sufficiently accurate
			// provider is available
			if (service.locationManager.getBestProvider(criteria, true) != null) {
				App.log("LastLocationFinderService - Last locations available are not good enough, requesting a new one.",
						LogType.LOG_TYPE_D);
				try {
					// The current best is broadcast at once, and then a fresh fix is requested
					// through pendingIntent.
					service.locationIntent.putExtra("location", bestResult);
					App.getContext().sendBroadcast(service.locationIntent);
					service.locationManager.requestSingleUpdate(criteria, service.pendingIntent);
				} catch (Exception e) {
					App.log("LastLocationFinderService - Error requesting single update: " + e.getMessage(),
							LogType.LOG_TYPE_E);
					App.getContext().sendBroadcast(service.locationIntent);
					service.finishService();
				}
				// The timeout below broadcasts and finishes only if singleUpdate is still false
				// after 15 seconds.
				service.singleUpdate = false;
				service.executor = Executors.newScheduledThreadPool(1);
				// Final copy so the Runnable can capture it.
				final Location leastBad = bestResult;
				try {
					service.executor.schedule(new Runnable() {
						// If no single update arrived within the wait, fall back
						public void run() {
							if (!service.singleUpdate) {
								//No luck. Supply least bad last known location.
								service.locationIntent.putExtra("location", leastBad);
								App.getContext().sendBroadcast(service.locationIntent);
								service.finishService();
							}
						}
					}, 15, TimeUnit.SECONDS);
				} catch (Exception e) {
					//The executor could fail. If it does, just return an imperfect location.
					App.log("LastLocationFinderService - Could not start executor: " + e.getMessage() +
							". Returning last best location.", LogType.LOG_TYPE_W);
					service.locationIntent.putExtra("location", bestResult);
					App.getContext().sendBroadcast(service.locationIntent);
					service.finishService();
				}
			} else {
				// no providers available to get locations from, just return
				// the best one found, if any
				if (bestResult == null) {
					App.log("LastLocationFinderService - No providers available to get locations from. Returning null.",
							LogType.LOG_TYPE_W);
				} else {
					App.log("LastLocationFinderService - No providers available to get locations from. Returning least worse. " +
							" Accuracy: " + bestResult.getAccuracy() +
							" Time: " + new org.joda.time.DateTime(bestResult.getTime()).toString(), LogType.LOG_TYPE_W);
				}
				// bestResult may be null here, and then the broadcast carries a null location
				// extra.
				service.locationIntent.putExtra("location", bestResult);
				service.sendBroadcast(service.locationIntent);
				service.finishService();
			}
		}
		return null;
	}

	/**
	 * Expects two Long params: accuracy first, then minimum time.
	 */
	@Override
	protected Void doInBackground(Long... params) {

		return findBestLocation(params);

	}

}
