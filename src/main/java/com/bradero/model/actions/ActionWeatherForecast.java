/*
 * A weather-forecast action whose writeDetails picks a location and then either starts an
 * UpdateWeatherInfoTask for it or reports that no weather is available. When
 * App.checkLocationFeatures() is true the stored home location is used. Otherwise lastLocation is
 * used, and failing that a one-shot broadcast answered by LastLocationFinderService. Every failure
 * path goes through onLocationUnavailable, which calls the visitor saved by writeDetails, so
 * writeDetails must run before the receiver or fetchWeather can finish. Text fields, weatherInfo
 * and the flags travel by Parcel, and only the enabled flag goes into ContentValues.
 */
package com.bradero.model.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Parcel;

import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.langdetect.util.LanguageUtils;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.ActionType;
import com.bradero.model.weather.WeatherInfo;
import com.bradero.services.DataFetcherService;
import com.bradero.services.location.LastLocationFinderService;
import com.bradero.services.location.LocationUtils;
import com.bradero.ui.fragments.AbstractActionFragment;
import com.bradero.ui.fragments.messages.ActionWeatherMessageFragment;

import org.joda.time.DateTime;

import java.util.Locale;
import java.util.concurrent.RejectedExecutionException;

public class ActionWeatherForecast extends Action {

    /**
     * Serves as the default name. onLocationUnavailable overwrites it with a fixed no-weather
     * message.
     */
    String weatherText = "";
    WeatherInfo weatherInfo;
    /**
     * Set by writeDetails and used by onLocationUnavailable. It is null until writeDetails has
     * run.
     */
    ActionCallback visitor;

    String subtitleText = "";
    String titleText = "";

    private Location lastLocation;
    String forecastSummary = "";
    String forecastDetails = "";
    String contentDescription = "";

    /**
     * Defaults to the moment this object is built, and setReferenceDate replaces it.
     */
    DateTime referenceDate = DateTime.now();

    boolean weatherLoaded = false;
    boolean includeDetails = false;

    public ActionWeatherForecast () {
        super(ActionType.WEATHER_FORECAST);
    }

    /**
     * One-shot receiver. It unregisters itself and clears weatherLoaded before handling the
     * intent. An unregister failure is only logged, and handling goes on.
     */
    protected BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        /**
         * received new location update
         */
        @Override
        public void onReceive(Context ctx, Intent intent) {

            App.log("ActionWeatherForecast - onReceive()", LogType.LOG_TYPE_I);
            try {
                ctx.unregisterReceiver(locationReceiver);
            } catch (Exception e) {
                App.log("ActionWeatherForecast - Error on unregisterReceiver(): " + e.getMessage(), LogType.LOG_TYPE_E);
            }

            // Cleared before the new fetch or failure handling starts, so isWeatherLoaded reads
            // false until it is set again.
            weatherLoaded = false;

            try {
                if (intent != null && intent.getExtras() != null && intent.getExtras().get("location") != null) {
                    // Any failure here, such as an extra that is not a Location, lands in the
                    // catch below and is treated as no location.
                    Location loc = (Location) intent.getExtras().get("location");
                    fetchWeather(loc, true);
                } else {
                    onLocationUnavailable(true);
                }
            } catch (Exception e) {
                onLocationUnavailable(true);
                App.reportThrowable("ActionWeatherForecast - Error receiving location update: " + e.getMessage(), e);
            }
        }
    };

    @Override
    protected void readFromParcel(Parcel inputParcel) {
        // Read order must match writeFieldsToParcel. visitor, lastLocation, subtitleText and
        // referenceDate are not parcelled.
        this.weatherText = inputParcel.readString();
        this.titleText = inputParcel.readString();
        this.weatherInfo = inputParcel.readParcelable(WeatherInfo.class.getClassLoader());
        weatherLoaded = inputParcel.readByte() != 0;

        forecastSummary = inputParcel.readString();
        forecastDetails = inputParcel.readString();

        this.includeDetails = inputParcel.readByte() == 1;
    }

    @Override
    protected void writeFieldsToParcel(Parcel dest, int flags) {
        dest.writeString(this.weatherText);
        dest.writeString(this.titleText);
        dest.writeParcelable(this.weatherInfo, flags);
        dest.writeByte((byte) (weatherLoaded ? 1 : 0));

        dest.writeString(forecastSummary);
        dest.writeString(forecastDetails);

        dest.writeByte((byte) (includeDetails ? 1 : 0));
    }

    @Override
    public String getTableName() {
        return getTypeName();
    }

    @Override
    public void fromContentValues(ContentValues cr) {
        // getAsInteger gives null for a missing key, and comparing that with 1 throws a
        // NullPointerException, so the row must hold param_int_1. Any value other than 1 disables
        // the action.
        boolean enabled = cr.getAsInteger("param_int_1") == 1;
        setEnabled(enabled);
    }

    @Override
    public void toContentValues(ContentValues cr) {
        cr.put("param_int_1", isEnabled() ? 1 : 0);
    }

    @Override
    public String getDefaultName() {
        return weatherText;
    }

    @Override
    public String getDisplayName() {
        return subtitleText;
    }

    @Override
    public int getSpeechLength() {
        Locale locale = App.getSupportedLocale();
        String language = locale.getLanguage();

        String failureMsg = LanguageUtils.getStringLocale(App.getContext(), "no_weather_available", language);
        // The estimate is twice the length of the localized no_weather_available message. For
        // example, a 40-character message gives 80, whatever weather text is produced later.
        return failureMsg.length() * 2;
    }

    @Override
    public String getText() {
        return this.titleText;
    }

    public void setReferenceDate(DateTime referenceDate) {
        this.referenceDate = referenceDate;
    }

    @Override
    public void writeDetails(ActionCallback actionCallback) {
        this.visitor = actionCallback;

        // While DataFetcherService reports a fetch in progress, the action answers at once with
        // the no-weather text and shows no location alert.
        if (DataFetcherService.fetchInProgress) {
            onLocationUnavailable(false);
            return;
        }

        // With location features on, only the saved home location is used. A location still at the
        // origin counts as unset, so the user gets an alert and no fetch is made.
        if (App.checkLocationFeatures()) {
            LocationCoordinates loc = LocationUtils.getHomeLocation(App.getPreferences());
            if (loc.isOrigin()) {
                onLocationUnavailable(false);
                AlertDialogs.show(App.getContext().getString(StringResources.alert_weather_location_invalid), true);
            } else {
                fetchWeather(loc.toLocation(), false);
            }
            return;
        }

        if (lastLocation != null) {
            fetchWeather(new LocationCoordinates(lastLocation).toLocation(), false);
        } else {
            // get last known location
            IntentFilter filter = new IntentFilter("com.bradero.SINGLE_LOCATION_UPDATE_ACTION");
            // The receiver is registered before the service starts so that the single-update
            // broadcast is not missed. It unregisters itself on delivery.
            App.getContext().registerReceiver(locationReceiver, filter);

            Intent service = new Intent(App.getContext(), LastLocationFinderService.class);
            service.setAction("com.bradero.SINGLE_LOCATION_UPDATE_ACTION");

            // accept a cached location up to 6 hours old
            service.putExtra("max_time_cache", 6 * 60 * 60 * 1000L);
            App.getContext().startService(service);
        }
    }

    /**
     * Fetch weather for a specific location
     */
    private void fetchWeather(Location loc, boolean fromLocationService) {

        try {
            UpdateWeatherInfoTask updateTask = new UpdateWeatherInfoTask(this);
            // If the executor refuses the task, the action takes the no-weather path. It passes on
            // fromLocationService, so the location alert appears only for locations supplied by
            // the service.
            App.executeTask(updateTask, new Location[]{loc});
        } catch (RejectedExecutionException e) {
            onLocationUnavailable(fromLocationService);
        }
    }

    @Override
    public AbstractActionFragment createFragment(String key) {
        return ActionWeatherMessageFragment.newInstance(getUniqueKey(), key,
                ActionWeatherMessageFragment.class);
    }

    /**
     * Reports that no weather is available and passes this action on to the visitor.
     */
    protected void onLocationUnavailable(boolean fromLocationService) {

        // The action is re-enabled and its text replaced before the visitor is called, so the
        // visitor always sees the fallback message.
        setEnabled(true);
        App.log("ActionWeatherForecast - Could not get user's location.", LogType.LOG_TYPE_W);

        if (fromLocationService)
            AlertDialogs.show(App.getContext().getString(StringResources.alert_location_not_available), false);

        this.weatherText = "No weather information available at this moment.";
        visitor.visit(this);
    }

    public WeatherInfo getWeatherInfo() {
        return this.weatherInfo;
    }

    public boolean isWeatherLoaded() {
        return weatherLoaded;
    }

    @Override
    public Locale getLocale() {
        return App.getSupportedLocale();
    }

    public String getForecastSummary() {
        return forecastSummary;
    }

    public String getForecastDetails() {
        return forecastDetails;
    }

    void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }
}
