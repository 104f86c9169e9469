/*
 * Runs a weather lookup for an ActionWeatherForecast on a background thread and fills that
 * forecast's text fields. doInBackground hands the location array to updateWeatherInfo. That
 * method picks the forecast day and prefers a live reading from WeatherLoader, falling back to
 * rows cached in WeatherForecastDb. It then writes summary, voice, subtitle, title and
 * content-description strings into the shared forecast object. onPostExecute then calls
 * finishUpdate on the UI thread, so the forecast is enabled and visited only after those fields
 * are written.
 */
package com.bradero.model.actions;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.bradero.db.WeatherForecastDb;
import com.bradero.langdetect.util.LanguageUtils;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.weather.Currently;
import com.bradero.model.weather.Data;
import com.bradero.model.weather.TempMaxMinWeatherInfo;
import com.bradero.model.weather.WeatherInfo;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.GeneralUtils;
import com.bradero.utils.ServiceLauncher;
import com.bradero.utils.weather.WeatherLoader;

import org.joda.time.DateTime;

import java.text.DateFormat;
import java.util.List;

class UpdateWeatherInfoTask extends AsyncTask {

	/**
	 * The action this task writes into; it also supplies referenceDate and the visitor that
	 * finishUpdate calls.
	 */
	final ActionWeatherForecast forecast;
	
	UpdateWeatherInfoTask (ActionWeatherForecast ap) {
		forecast = ap;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Only the first Location in params is used, so at least one must be passed.
		return updateWeatherInfo ((Location[]) params);
	}
	
	@Override
	protected void onPostExecute (Object result) {
		finishUpdate ((String)result); 
	}
	
	/**
	 * Replaces a leading minus with the localized "minus_symbol" word for spoken output, e.g. "-3"
	 * becomes that word, a space, then "3". Every "-" is stripped, and strings without one come
	 * back unchanged.
	 */
	private String formatTemperature (Context context, String temp, String language) {
		String result = temp;
		
		if (temp.contains("-")) {
			result = LanguageUtils.getStringLocale(context, "minus_symbol", language) + " " + temp.replace("-", "");
		}
		
		return result;
	}
	
	/**
	 * Builds all forecast texts as side effects on the forecast and always returns an empty
	 * string.
	 */
	protected String updateWeatherInfo (Location... params) {
		App.log("ActionWeatherForecast - UpdateWeatherInfoTask", LogType.LOG_TYPE_V);

		String language = App.getSupportedLocale().getLanguage();
		Location mCurrentLocation = params [0];

		DateTime referenceTime = forecast.referenceDate;
	    
	    DateFormat mSystemDateFormat = AndroidUtils.getSystemDateFormat (App.getContext());
	    String forecastDay = mSystemDateFormat.format(referenceTime.toDate());
    
	    // A reference time up to 17:59 today is labelled "weather_today". At 18:00 or later today
	    // the label becomes "weather_tomorrow" and the cache lookup moves one day ahead. Any other
	    // day keeps the system-formatted date.
	    if (DateUtils.isToday(referenceTime.getMillis()) && (referenceTime.getHourOfDay() <= 17)) { 
	    	forecastDay = LanguageUtils.getStringLocale(App.getContext(), "weather_today", language);
	    } else if (DateUtils.isToday(referenceTime.getMillis()) && (referenceTime.getHourOfDay() > 17)) {
	    	forecastDay = LanguageUtils.getStringLocale(App.getContext(), "weather_tomorrow", language);
	    	referenceTime = referenceTime.plusDays(1);        
	    }
	   
	    Currently weatherCurrent	= null;
    	Data weatherData			= null;
    	Long weatherId				= null;
    	long pubTimestamp			= 0l;
    	
    	WeatherLoader mWeatherLoader = null;  
	    	    
	    // The loader is created only when App.shouldUseWeather(true) allows it; otherwise the
	    // cached data alone is used.
	    if (App.shouldUseWeather (true)) {
	    	mWeatherLoader = WeatherLoader.forCurrentLocation (App.getContext());
	    }
	    
	    if (mWeatherLoader != null) {
	    	Pair<Currently, Data> weather = mWeatherLoader.getWeather (true);
    	
	    	if (weather != null) {
	    		weatherCurrent	= weather.first;
	    		weatherData 	= weather.second;
	    		// getTime is in seconds, so it is multiplied to get milliseconds, e.g.
	    		// 1,500,000,000 s becomes 1,500,000,000,000 ms.
	    		pubTimestamp	= (weatherCurrent.getTime().longValue() * 1000);
    	
	    		// includeDetails is set only when a live reading was returned.
	    		forecast.includeDetails = true;
	    	}
	    } 
	    
	    WeatherForecastDb db = new WeatherForecastDb ();
	    
	    // The cache lookup runs even when live data was loaded, because its row id is needed later
	    // for the hourly, max/min and delete calls.
	    Pair<Long, Data> updatedForecast = db.getCachedForecast (mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(), referenceTime);
	    
	    weatherId = updatedForecast.first;
	    
	    // Live daily data wins; the cached data is used only when the loader gave none.
	    if (weatherData == null) {
	    	weatherData = updatedForecast.second;
	    }
	    
	    // Both a minimum and a maximum temperature are required to build the texts; otherwise the
	    // else branch reports no weather.
	    if ((weatherData != null) && (weatherData.getTemperatureMin() != null) && (weatherData.getTemperatureMax() != null)) {
	    	String weatherSummary = weatherData.getSummary (language); 
	    	if (!TextUtils.isEmpty(weatherSummary)) {
	    		// En dashes become ASCII hyphens. A null or empty summary becomes "" so the later
	    		// toLowerCase call cannot fail.
	    		weatherSummary = weatherSummary.replace('\u2013', '-');
	    	} else {
	    		weatherSummary = "";
	    	}
	    	
	    	// Temperatures are rounded to whole degrees, e.g. -2.6 becomes "-3" and 4.5 becomes
	    	// "5".
	    	String minTemp = Long.toString (Math.round(weatherData.getTemperatureMin().doubleValue()));
	    	String maxTemp = Long.toString (Math.round(weatherData.getTemperatureMax().doubleValue()));
	    	
	    	String weatherCurSummary = "";
	    	
	    	// Without a live reading, the current conditions and publish time come from the cached
	    	// rows for DateTime.now().
	    	if (weatherCurrent == null) {
	    		weatherCurrent = db.getHourlyForecastAt (weatherId, DateTime.now());
	    		
	    		Pair aux = db.getLastUpdateAndTimezone (weatherId);
	    		
	    		pubTimestamp = (Long) aux.first;	    		
	    	}
	    	
	    	String currentText = "";
	    	String currentVoice = "";
	    	
	    	// The WeatherInfo and the current-conditions text are built only when a current
	    	// reading exists, live or cached. Otherwise currentText and currentVoice stay empty
	    	// and weatherLoaded is not set here.
	    	if (weatherCurrent != null) {
	    		forecast.weatherInfo = new WeatherInfo (weatherId, pubTimestamp, weatherCurrent, weatherData, mCurrentLocation);
	    		forecast.weatherLoaded = true;
		    	
		    	List<TempMaxMinWeatherInfo> aux = db.getTempMaxMinList (weatherId, DateTime.now());
		    	forecast.weatherInfo.setTempMaxMinWeatherInfo (aux);
		    	
		    	weatherCurSummary = LanguageUtils.getStringLocale(App.getContext(), "weather_now", language) + " " + weatherCurrent.getSummary(language) + ". ";    		
		    	forecast.forecastSummary = weatherCurSummary;
	    		// currentText uses the plain number and currentVoice the spoken form from
	    		// formatTemperature. forecastSummary ends up holding currentText, replacing the
	    		// shorter value set just before.
	    		currentText = weatherCurSummary + 
	    				LanguageUtils.getStringLocale(App.getContext(), "temperature_of", language, Long.toString(Math.round(weatherCurrent.getTemperature().doubleValue())));
	    		forecast.forecastSummary = currentText;
	    		currentVoice = weatherCurSummary + 
	    			LanguageUtils.getStringLocale(App.getContext(), "temperature_of", language, 
	    					formatTemperature (App.getContext(), Long.toString(Math.round(weatherCurrent.getTemperature().doubleValue())), language));
	    	}
	    	
	    	// forecastDetails and the start of weatherText share one string: the day label, the
	    	// lowercased summary ending in a period, then a space.
	    	String	weatherText = forecast.forecastDetails = forecastDay + ": " + GeneralUtils.appendPeriod(weatherSummary.toLowerCase(App.getSupportedLocale())) + " ";
	    	    		
	    	// The content description uses the raw min and max numbers, while weatherText below
	    	// uses their spoken forms.
	    	forecast.setContentDescription (LanguageUtils.getStringLocale(App.getContext(), "temperatures_between", language, minTemp, maxTemp));
			
	    	weatherText += LanguageUtils.getStringLocale(App.getContext(), "temperatures_between", language, 
					formatTemperature (App.getContext(), minTemp, language), formatTemperature (App.getContext(), maxTemp, language));
			
			// weatherText carries the spoken version, subtitleText the displayed one, and
			// titleText the icon from the daily data.
			forecast.weatherText 		= currentVoice + " " + weatherText;
			
			forecast.subtitleText		= currentText + " " + forecast.forecastDetails;
			forecast.titleText			= weatherData.getIcon();
		} else {
			App.log ("No updated weather information available in the database", LogType.LOG_TYPE_W);

			forecast.weatherText = LanguageUtils.getStringLocale(App.getContext(), "no_weather_available", language);
			
			// Cached data missing a minimum or maximum is deleted by its id so it is not reused; a
			// failed delete is only logged.
			if ((weatherData != null) && ((weatherData.getTemperatureMin() == null) || (weatherData.getTemperatureMax() == null))) {
				try {
					db.deleteWeather (weatherId);
				} catch (Exception e) {
					App.log("ActionWeatherForecast - Could not delete weather info: " + e.getMessage(), LogType.LOG_TYPE_E);
				}
			}
			
			// A fresh data fetch is scheduled whenever no usable temperatures were found.
			ServiceLauncher.scheduleDataFetcher(true);
		}
	    	    
	    return "";
	}
	
	
	/**
	 * Runs on the UI thread after the background step, so the visitor sees every field written by
	 * updateWeatherInfo.
	 */
	protected void finishUpdate (String result) {
		App.log ("ActionWeatherForecast - done with UpdateWeatherInfoTask", LogType.LOG_TYPE_V);
		
		forecast.setEnabled(true);
		forecast.visitor.visit (forecast);		
	}
	
}
