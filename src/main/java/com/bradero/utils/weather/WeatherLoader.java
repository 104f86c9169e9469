/*
 * Supplies weather for one location, caching parsed forecasts and per-time weather entries in
 * static maps shared by every instance. A cached forecast or per-time map is reused for any
 * location within 25000 metres (Location.distanceTo) of a stored key. getWeather serves current
 * conditions and the first daily data entry from the in-memory forecast cache, fetching a daily
 * forecast from the web service when allowed and nothing fresh is held. loadWeatherInfo answers
 * from the shared per-time map and hands the missing times to WeatherUpdateTask, which fills the
 * map and the loaded set before notifyCallback delivers them sorted by date. fetchForecast
 * performs the HTTP request for every fetching path here.
 */
package com.bradero.utils.weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.alralio.commons.Callback;
import com.alralio.maphandler.model.LocationCoordinates;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.bradero.db.WeatherForecastDb;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.weather.Currently;
import com.bradero.model.weather.Data;
import com.bradero.model.weather.WeatherForecast;
import com.bradero.model.weather.WeatherInfo;
import com.bradero.services.location.LocationFinder;
import com.bradero.services.location.LocationUtils;
import com.bradero.utils.AndroidUtils;

import org.joda.time.DateTime;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("UseSparseArrays")
public class WeatherLoader {

   /**
    * Static flag shared by all loaders; WeatherLoaderCallback.onComplete sets it back to false
    * once a background fetch of current conditions ends.
    */
   static final AtomicBoolean loading = new AtomicBoolean(false);

   /**
    * Parsed forecasts keyed by the location they were fetched for, kept across instances and
    * created lazily by the constructor; clearCache does not empty it.
    */
   private static Map<Location, WeatherForecast> forecastCache;
   /**
    * Per-location maps from a time key (millis of startOfDay) to weather info; each loader's
    * infoByTime is one of these inner maps, shared by reference.
    */
   private static Map<Location, Map<Long, WeatherInfo>> cachedInfos;

   /**
    * When false no network fetch is made: getWeather returns null on a cache miss and
    * WeatherUpdateTask only reads the database.
    */
   boolean allowFetch = false;
   Location location;

   /**
    * The inner map of cachedInfos chosen for this location, so writes by
    * WeatherUpdateTask.applyResults reach the static cache too.
    */
   Map<Long, WeatherInfo> infoByTime;
   /**
    * Infos gathered by this loader across loadWeatherInfo calls; never cleared, so a later
    * callback also receives earlier results.
    */
   Set<WeatherInfo> loadedInfos;

   private Callback<List<WeatherInfo>> callback;

   /**
    * Picks the first cached per-time map whose key lies within 25000 metres and drops its entries
    * whose time has passed; otherwise registers a new empty map under this location. With several
    * nearby keys the choice follows HashMap iteration order.
    */
   public WeatherLoader(Location location, boolean allowFetch) {
      this.allowFetch = allowFetch;
      this.location = location;
      this.loadedInfos = new HashSet<WeatherInfo>();

      if (forecastCache == null) {
         forecastCache = new HashMap();
      }

      if (cachedInfos != null) {
         for (Location l : cachedInfos.keySet()) {
            if (location.distanceTo(l) < 25000f) {
               this.infoByTime = cachedInfos.get(l);
               break;
            }
         }
         if (infoByTime == null) {
            infoByTime = new HashMap<Long, WeatherInfo>();
            cachedInfos.put(location, infoByTime);
         } else {
            // Keys are copied first because removing from infoByTime while iterating its own key
            // set would throw ConcurrentModificationException.
            List<Long> timesList = new ArrayList(infoByTime.keySet());
            for (int i=0; i<timesList.size(); i++) {
               Long time = timesList.get(i);
               DateTime dayTime = new DateTime(time);
               // Example: a key for 09:00 today is removed when the loader is created at 09:30,
               // while one for 10:00 stays.
               if (dayTime.isBeforeNow()) {
                  infoByTime.remove(time);
               }
            }
         }
      } else {
         cachedInfos = new HashMap();
         this.infoByTime = new HashMap<Long, WeatherInfo>();
         cachedInfos.put(location, infoByTime);
      }
   }

   /**
    * Empties only the per-time maps; forecastCache is kept, and a live loader still holds its own
    * infoByTime even though that map is no longer in cachedInfos.
    */
   public static void clearCache() {
      if (cachedInfos != null) {
         cachedInfos.clear();
      }
   }

   /**
    * Returns null when there is no context, no location, or the location equals
    * LocationUtils.emptyLocation(); fetching is allowed only if the device is connected at
    * creation time.
    */
   public static WeatherLoader forCurrentLocation(Context context) {

      Location location = null;

      if (context != null) {
         LocationFinder locationFinder = new LocationFinder(context);
         location = locationFinder.getLocation();
      }
      if (location != null && !location.equals(LocationUtils.emptyLocation().toLocation())) {
         return new WeatherLoader(location, AndroidUtils.isNetworkConnected(context));
      } else {
         return null;
      }
   }

   /**
    * Returns a cached forecast within 25000 metres whose current conditions are under 45 minutes
    * old; getTime is in seconds, hence the * 1000. Every nearby key also replaces this.location,
    * so a following fetch and cache put use that key and overwrite the stale entry instead of
    * adding one. Example: conditions stamped 10:00 are fresh at 10:30 (09:45 is before 10:00) but
    * not at 10:50.
    */
   private WeatherForecast findCachedForecast() {
      for (Location key : forecastCache.keySet()) {
         if (location.distanceTo(key) < 25000f) {
            this.location = key;

            WeatherForecast forecast = forecastCache.get(key);

            Number time = forecast.getCurrently().getTime();
            if (time != null) {
               DateTime dateTime = new DateTime(time.longValue() * 1000);
               if (DateTime.now().minusMinutes(45).isBefore(dateTime)) {
                  return forecastCache.get(key);
               }
            }
         }
      }
      return null;
   }

   /**
    * A forecast is usable only with current conditions and at least one daily data entry, the
    * entry getWeather returns.
    */
   private boolean isValid(WeatherForecast forecast) {
      return (forecast != null && forecast.getCurrently() != null && forecast.getDaily() != null &&
              forecast.getDaily().getData() != null && forecast.getDaily().getData().size() > 0);
   }

   /**
    * With cacheOnly true no fetch is tried and null is returned on a miss; otherwise a missing or
    * unusable cached forecast triggers a DAILY fetch when allowFetch is set, or returns null when
    * not.
    */
   public Pair<Currently, Data> getWeather(boolean cacheOnly) {

      WeatherForecast forecast = findCachedForecast();
      boolean mustCache = false;

      if (!isValid(forecast) && !cacheOnly) {
         if (!allowFetch) {
            return null;
         }
         forecast = fetchForecast(location.getLatitude(), location.getLongitude(), ForecastType.DAILY);
         mustCache = (forecast != null);
      }

      Pair<Currently, Data> retval = null;

      if (isValid(forecast)) {
         // Only a newly fetched forecast is stored, in memory and through
         // WeatherForecastDb.saveForecastIfNew; a cached hit is not written again.
         if (mustCache) {
            forecastCache.put(location, forecast);
            WeatherForecastDb forecastDb = new WeatherForecastDb();
            forecastDb.saveForecastIfNew(forecast, true);
         }
         retval = new Pair(forecast.getCurrently(), forecast.getDaily().getData().get(0));
      }

      return retval;
   }

   /**
    * Fetches only current conditions and caches the whole forecast under this.location, replacing
    * any entry there; returns null when the request or parse failed or no current block came back.
    */
   final Currently fetchCurrently() {
      Currently result = null;
      WeatherForecast forecast = fetchForecast(location.getLatitude(), location.getLongitude(), ForecastType.CURRENTLY);
      if (forecast != null && forecast.getCurrently() != null) {
         forecastCache.put(location, forecast);
         result = forecast.getCurrently();
      }
      return result;
   }

   /**
    * Each requested time is normalized with startOfDay; hits go straight into loadedInfos and
    * misses are looked up by WeatherUpdateTask in the background. The callback replaces any
    * earlier one and receives all infos loaded so far.
    */
   public void loadWeatherInfo(List<DateTime> times, Callback<List<WeatherInfo>> callback) {

      this.callback = callback;

      List<DateTime> requestedTimes = new ArrayList();

      for (DateTime time : times) {
         time = startOfDay(time);
         WeatherInfo info = infoByTime.get(time.getMillis());
         if (info != null) {
            loadedInfos.add(info);
         } else {
            requestedTimes.add(time);
         }
      }
      if (requestedTimes.size() == 0) {
         notifyCallback();
      } else {
         try {
            App.executeTask(new WeatherUpdateTask(this), requestedTimes.toArray(new DateTime[0]));
         } catch (RejectedExecutionException e) {
            notifyCallback();
         }
      }
   }

   /**
    * Blocking HTTP request, so it must run off the Android main thread. Returns null when the body
    * parses to nothing or lacks current conditions, or on the caught errors; other exceptions
    * reach the caller.
    */
   public static WeatherForecast fetchForecast(double latitude, double longitude, ForecastType forecastType) {

      WeatherForecast result = null;

      try {

         // The service's base address (with the key) comes from the "forecast_endpoint" setting.
         final String URL = App.getPreferences().getString("forecast_endpoint", "https://api.forecast.io/forecast/YOUR_FORECAST_IO_API_KEY/") + latitude + "," + longitude +
           "?units=" + App.getWeatherUnit() + "&lang=" + App.getWeatherLocale().getLanguage();

         String dataUrl = null;
         // CURRENTLY keeps only the current block, DAILY keeps current and daily, and ALL drops
         // only the minutely and alerts blocks and adds extend=hourly.
         switch (forecastType) {
            case CURRENTLY:
               dataUrl = URL + "&exclude=minutely,alerts,hourly,daily,flags";
               break;
            case DAILY:
               dataUrl = URL + "&exclude=minutely,alerts,hourly,flags";
               break;
            default:
               dataUrl = URL + "&extend=hourly&exclude=minutely,alerts";
         }

         OkHttpClient client = new OkHttpClient();
         Request request = new Request.Builder()
           .url(dataUrl).build();

         Response response = client.newCall(request).execute();

         String responseString = response.body().string();

         final Gson gson3 = new GsonBuilder().create();
         result = gson3.fromJson(responseString, WeatherForecast.class);

         if (result != null && result.getCurrently() != null) {
            App.log("Weather summary: " + result.getCurrently().getSummary() + ", temperature of " + result.getCurrently().getTemperature() + " degrees.",
              LogType.LOG_TYPE_V);
         } else {
            result = null;
         }

      } catch (EOFException e) {
         // EOFException is an IOException, so it must be caught before the IOException clause;
         // this case and a JSON syntax error are reported with the coordinates.
         String errorMsg = "Could not get weather forecast: " + e.getMessage();
         App.log(errorMsg, LogType.LOG_TYPE_E);

         Map<String, String> customParameters = new HashMap<>();
         customParameters.put("location", new LocationCoordinates(latitude, longitude).toString());
         customParameters.put("response_string", "");
         App.reportThrowableWithData(errorMsg, customParameters, e);
         result = null;
      } catch (JsonSyntaxException e) {
         String errorMsg = "Could not get weather forecast: " + e.getMessage();
         App.log(errorMsg, LogType.LOG_TYPE_E);

         Map<String, String> customParameters = new HashMap<>();
         customParameters.put("location", new LocationCoordinates(latitude, longitude).toString());
         customParameters.put("response_string", "");
         App.reportThrowableWithData(errorMsg, customParameters, e);
         result = null;
      } catch (IOException e) {
         App.log("Could not get weather forecast: " + e.getMessage(), LogType.LOG_TYPE_E);
         if (e != null) {
            App.logThrowable(e.getMessage(), e, false);
         }
         result = null;
      } catch (OutOfMemoryError e) {
         App.log("Could not get weather forecast: " + e.getMessage(), LogType.LOG_TYPE_E);
         if (e != null) {
            App.logThrowable(e.getMessage(), e, false);
         }
         result = null;
      }
      return result;
   }


   /**
    * A Set has no order, so the infos are copied into a list and sorted by date before delivery;
    * without a callback nothing happens.
    */
   final void notifyCallback() {
      if (callback != null) {
         List<WeatherInfo> infLst = new ArrayList(loadedInfos);
         Collections.sort(infLst, WeatherInfo.getWeatherInfoComparatorByDate());
         callback.onResult(infLst);
      }
   }

   /**
    * Every infoByTime key passes through here, so stores and lookups for the same day agree. The
    * key is the next full hour: the hourly lookup takes it inclusively, the daily one strictly.
    */
   DateTime startOfDay(DateTime time) {
      return time.hourOfDay().roundCeilingCopy();
   }

}
