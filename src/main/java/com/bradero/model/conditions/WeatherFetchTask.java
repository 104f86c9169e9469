/*
 * Background task that reads a cached forecast for the given location and the current time from
 * WeatherForecastDb. It writes the results straight into the fields of the ConditionWeather it was
 * built with. It does no network fetch. When the cached entry is incomplete, it marks the location
 * as not found and schedules the data fetcher. The listener is refreshed on the worker thread, in
 * both cases.
 */
package com.bradero.model.conditions;

import android.location.Location;
import android.os.AsyncTask;

import com.bradero.db.WeatherForecastDb;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.weather.Data;
import com.bradero.model.weather.TempMaxMinWeatherInfo;
import com.bradero.services.CalendarQuery;
import com.bradero.utils.ServiceLauncher;

import org.joda.time.DateTime;

class WeatherFetchTask extends AsyncTask<Location, Void, Void> {

        final ConditionWeather weather;

        WeatherFetchTask(ConditionWeather weather) {
            this.weather = weather;
        }

        @Override
        protected Void doInBackground(Location... locations) {
            // Only the first location passed to execute is used.
            Location location = locations[0];
            DateTime dateTime = DateTime.now();
            weather.dayName = CalendarQuery.getDayName(dateTime);
            Data data = (Data) new WeatherForecastDb().getCachedForecast(location.getLatitude(), location.getLongitude(),  dateTime).second;
            // Any missing field counts as no data, so a partial forecast never yields a chance.
            if (data == null || data.getTemperatureMin() == null || data.getTemperatureMax() == null || data.getPrecipProbability() == null || data.getPrecipIntensity() == null) {

                App.log("ConditionWeather - No updated weather information available in the database", LogType.LOG_TYPE_W);
                weather.locationFound = false;
                ServiceLauncher.scheduleDataFetcher(true);

            } else {
                weather.locationFound = true;

                String summary = data.getSummary(App.getSupportedLocale().getLanguage());
                // Temperatures are rounded to whole degrees, so a minimum of 12.6 displays as
                // "13°".
                String lowTemperatureString = Long.toString((long) Math.round(data.getTemperatureMin().doubleValue())) + "\u00B0";
                String highTemperatureString = Long.toString((long) Math.round(data.getTemperatureMax().doubleValue())) + "\u00B0";
                weather.summary = lowTemperatureString + " | " + highTemperatureString + " - ";
                weather.summary += summary;
                weather.weatherIcon = TempMaxMinWeatherInfo.getWeatherDrawableId(data.getIcon());

                // Clear-sky icons force a zero chance, whatever the precipitation values say.
                if ("clear-day".equals(data.getIcon()) || "clear-night".equals(data.getIcon())) {
                    weather.rainChance = 0;
                } else {
                    weather.rainChance = ConditionWeather.computeRainChance(data.getPrecipProbability().doubleValue(), data.getPrecipIntensity().doubleValue());
                }
                App.log("ConditionWeather - Location found, updating chance of rain for " + dateTime.toString() + " to " + weather.rainChance, LogType.LOG_TYPE_I);
            }

            // Runs on both branches, so weather.listener must already be set; evaluate sets it
            // before starting this task.
            weather.listener.refresh();

            return null;
        }
    }
