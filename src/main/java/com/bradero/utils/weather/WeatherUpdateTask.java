/*
 * Looks up weather for requested times off the main thread and merges it into a WeatherLoader.
 * doInBackground runs fetchInfos on a worker thread, reading the database and first fetching a
 * full forecast when none is stored for the location; onPostExecute runs applyResults on the main
 * thread, so the loader's maps are updated there.
 */
package com.bradero.utils.weather;

import android.os.AsyncTask;
import android.support.v4.util.Pair;

import com.bradero.db.WeatherForecastDb;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.weather.Data;
import com.bradero.model.weather.WeatherForecast;
import com.bradero.model.weather.WeatherInfo;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

class WeatherUpdateTask extends AsyncTask<DateTime, Void, List<WeatherInfo>> {

   final WeatherLoader loader;

   WeatherUpdateTask(WeatherLoader loader) {
      this.loader = loader;
   }

   @Override
   protected List<WeatherInfo> doInBackground(DateTime... params) {
      return fetchInfos(params);
   }

   @Override
   protected void onPostExecute(List<WeatherInfo> result) {
      applyResults(result);
   }

   protected List<WeatherInfo> fetchInfos(DateTime... params) {

      List<WeatherInfo> retval = new ArrayList();

      App.log("ActionWeatherForecast - UpdateWeatherInfoTask", LogType.LOG_TYPE_V);

      //First make sure we have data for this location:
      WeatherForecastDb db = new WeatherForecastDb();
      // A negative id means no forecast is stored for this location; with fetching allowed a full
      // forecast is saved first. If that fetch fails an empty list is returned and the callback
      // gets only earlier infos.
      if (loader.allowFetch && db.findWeatherIdForLocation(loader.location.getLatitude(), loader.location.getLongitude()) < 0) {
         WeatherForecast forecast = WeatherLoader.fetchForecast(loader.location.getLatitude(), loader.location.getLongitude(), ForecastType.ALL);
         if (forecast == null) {
            App.log("Could not fetch weather data from the Web", LogType.LOG_TYPE_W);
            return retval;
         }
         WeatherForecastDb forecastDb = new WeatherForecastDb();
         forecastDb.saveForecast(forecast);
      }

      for (DateTime time : params) {

         WeatherForecastDb weatherDb = new WeatherForecastDb();

         Pair<Long, Data> weatherPair = weatherDb.getCachedForecast(loader.location.getLatitude(), loader.location.getLongitude(), time);

         //first check if we have both data in db
         Long weatherId = weatherPair.first;
         Data daily = weatherPair.second;
         // Only a daily entry with both min and max temperature counts; a time with no hourly
         // entry adds nothing.
         if (daily != null && daily.getTemperatureMin() != null && daily.getTemperatureMax() != null) {
            //we have all daily info
            Data hourly = weatherDb.getHourlyForecastAt(weatherId, time);
            if (hourly != null) {
               WeatherInfo result = new WeatherInfo(weatherId, hourly.getTime().longValue(), hourly, daily, loader.location);
               retval.add(result);
            }
         } else {
            //the minimum/max temperature values are missing in our db; an incomplete entry gets deleted:
            App.log("No updated weather information available in the database", LogType.LOG_TYPE_W);
            // An entry lacking either temperature is deleted; a failed delete is only logged, so
            // the loop goes on.
            if (daily != null && (daily.getTemperatureMin() == null || daily.getTemperatureMax() == null)) {
               try {
                  weatherDb.deleteWeather(weatherId);
               } catch (Exception e) {
                  App.log("ActionWeatherForecast - Could not delete weather info: " + e.getMessage(), LogType.LOG_TYPE_E);
               }
            }
         }
      }
      return retval;
   }

   protected void applyResults(List<WeatherInfo> result) {
      for (WeatherInfo info : result) {
         // Keys go through startOfDay, the same as loadWeatherInfo lookups, and land in the shared
         // map so later loaders nearby reuse them.
         DateTime time = loader.startOfDay(info.getTime());
         loader.infoByTime.put(time.getMillis(), info);
         loader.loadedInfos.add(info);
      }
      // Notifies even for an empty result.
      loader.notifyCallback();
   }

}
