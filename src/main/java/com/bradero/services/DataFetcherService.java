/*
 * Fetches weather forecasts or RSS news on request while WakefulService keeps the device awake.
 * Each start creates a StopServiceTimer, then either stops at once (no intent, no network, no rule
 * using the data, home location at the origin) or starts an async task. Weather uses the stored
 * home location when App.checkLocationFeatures() holds; otherwise one location is requested from
 * LastLocationFinderService and delivered by broadcast. Weather results return through
 * onWeatherForecastFetched and onDone, which end in stopService: it reschedules the fetcher,
 * cancels the timer, unregisters the receiver, releases the wake lock and stops the service.
 */
package com.bradero.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;

import com.commonsware.cwac.wakeful.WakefulService;
import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.db.OnDoneListener;
import com.bradero.db.WeatherForecastDb;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.ActionType;
import com.bradero.model.ConditionType;
import com.bradero.model.weather.WeatherForecast;
import com.bradero.services.location.LastLocationFinderService;
import com.bradero.services.location.LocationUtils;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.ServiceLauncher;

public class DataFetcherService extends WakefulService implements OnDoneListener, StopServiceCallback {
	
	public static boolean fetchInProgress = false;
	
	/**
	 * Created per request in doWakefulWork and cancelled in stopService; it is given this service,
	 * which implements StopServiceCallback.
	 */
	StopServiceTimer fetcher;
	/**
	 * Holds the feed URI from the most recent news request.
	 */
	private String rssUri;

    /**
     * Registered only for the one-shot location lookup. It unregisters itself first so it handles
     * a single reply; the later unregister in stopService then throws and is ignored.
     */
    protected BroadcastReceiver singleLocationUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            try {
                context.unregisterReceiver(singleLocationUpdateReceiver);
            } catch (Exception ex) {
                App.log("DataFetcherService - Error unregistering singleLocationUpdateReceiver: " + ex.getMessage(), LogType.LOG_TYPE_E);
            }

            // A non-negative forecast id for these coordinates means stored data is current, so
            // the service finishes without fetching and without an insert broadcast.
            if (data != null && data.getExtras() != null && data.getExtras().get("location") != null) {
                Location currentLocation = (Location) data.getExtras().get("location");
                WeatherForecastDb weatherDb = new WeatherForecastDb();
                long idLocation = weatherDb.findWeatherIdForLocation(currentLocation.getLatitude(), currentLocation.getLongitude());

                if (idLocation < 0) {
                    App.executeTask(new WeatherFetchTask(DataFetcherService.this, context), new Double[] {currentLocation.getLatitude(), currentLocation.getLongitude()});
                } else {
                    App.log("DataFetcherService - Weather info up to date. Ignoring.", LogType.LOG_TYPE_V);
                    onDone(false);
                }
            } else {
                App.log("DataFetcherService - Could not get current location", LogType.LOG_TYPE_W);
                onDone(false);
            }
        }
    };

	@Override
	protected void doWakefulWork(Intent intent) {
		App.log("DataFetcherService - Starting service: " + (intent == null ? "null intent" : intent.getAction()), LogType.LOG_TYPE_I);

		// A null intent stops the service before any timer is created.
		if (intent == null) {
			stopService();
			return;
		}

		fetcher = new StopServiceTimer(this);
        fetcher.start();

		// Without a network, component states are reconfigured and a no-connection message is
		// shown before stopping.
		if (!AndroidUtils.isNetworkConnected(this)) {
			ServiceLauncher.configureComponentState(DataFetcherService.this);
			AlertDialogs.showMessage(App.getContext().getString(StringResources.alert_no_internet_connection), false);
			
			stopService();
		} else {			
			if ("com.bradero.ACTION_FETCH_WEATHER_FORECAST".equals(intent.getAction())) {
				// Verify that there is a rule using weather forecasts
				if (!App.getDatabase().isActionActive(ActionType.WEATHER_FORECAST) && !App.getDatabase().isConditionActive(ConditionType.WEATHER)) {
					// stop service
					stopService();
				} else {
					App.log("DataFetcherService - Requesting weather data", LogType.LOG_TYPE_D);

                    // With location features available, the stored home location is used; if it is
                    // at the origin, an invalid-location message is shown and the service stops.
                    if (App.checkLocationFeatures()) {
                        LocationCoordinates currentLocation = LocationUtils.getHomeLocation(App.getPreferences());
                        WeatherForecastDb weatherDb = new WeatherForecastDb();

                        if (currentLocation.isOrigin()) {
                            AlertDialogs.showMessage(App.getContext().getString(StringResources.alert_weather_location_invalid), true);
                            stopService();
                        } else {
                            long idLocation = weatherDb.findWeatherIdForLocation(currentLocation.latitude, currentLocation.longitude);

                            if (idLocation < 0) {
                                App.executeTask(new WeatherFetchTask(DataFetcherService.this, DataFetcherService.this), new Double[] {currentLocation.latitude, currentLocation.longitude});
                            } else {
                                App.log("DataFetcherService - Weather info up to date. Ignoring.", LogType.LOG_TYPE_V);
                                onDone(false);
                            }
                        }
                    } else {
						// The receiver is registered before the lookup service starts, so even an
						// immediate reply is caught.
						IntentFilter filter = new IntentFilter("com.bradero.SINGLE_LOCATION_UPDATE_ACTION");
                        App.getContext().registerReceiver(singleLocationUpdateReceiver, filter);

                        Intent locationSearchIntent = new Intent(App.getContext(), LastLocationFinderService.class);
                        locationSearchIntent.setAction("com.bradero.SINGLE_LOCATION_UPDATE_ACTION");
                        App.getContext().startService(locationSearchIntent);
                    }
				}
			} else if ("com.bradero.ACTION_FETCH_RSS_NEWS".equals(intent.getAction())) {
				// Verify that there is a rule using news
				if (!App.getDatabase().isActionActive(ActionType.NEWS)) {
					// stop service
					stopService();
				} else {
					App.log("DataFetcherService - Requesting news data", LogType.LOG_TYPE_D);	
					// If the extra is absent, null is handed to the news task.
					rssUri = intent.getStringExtra("extra_rss_uri");
					App.executeTask(new NewsFetchTask(DataFetcherService.this), rssUri);
				}
			}
		}
	}

	/**
	 * Receives the fetched forecast; a non-null forecast is saved asynchronously with this service
	 * passed along, while null means the fetch failed and the service finishes through
	 * onDone(false).
	 */
	public void onWeatherForecastFetched(WeatherForecast weatherInfo) {
		App.log("Weather data retrieved.", LogType.LOG_TYPE_I);
		
		if (weatherInfo != null) {
			WeatherForecastDb weatherDb = new WeatherForecastDb();
			weatherDb.saveForecastAsync(weatherInfo, DataFetcherService.this);
		} else {
			App.log("Could not fetch weather data from the Web", LogType.LOG_TYPE_W);
			onDone(false);
		}
	}

	@Override
	public void onDone(boolean dataInserted) {
		if (dataInserted) {
			Intent dataInsertedIntent = new Intent("com.bradero.ACTION_DATA_INSERTED");
			sendBroadcast(dataInsertedIntent);
		}
		
		stopService();
	}

	@Override
	public void stopService() {
		App.log("DataFetcherService - Stopping service", LogType.LOG_TYPE_I);
		ServiceLauncher.scheduleDataFetcher(false);
		
		// Verify and cancel timer
		if (fetcher != null) {				
			fetcher.cancel();
		}
		
		try {
	        App.getContext().unregisterReceiver(singleLocationUpdateReceiver);
		} catch (Exception ex) { }
        release();
		stopSelf();
	}
}
