package com.bradero.services;

import android.content.Context;
import android.os.AsyncTask;

import com.bradero.model.weather.WeatherForecast;
import com.bradero.utils.weather.ForecastType;
import com.bradero.utils.weather.WeatherLoader;

/**
 * Fetches the full forecast (current, hourly and daily) for a latitude and longitude off the main
 * thread and hands it, or null on failure, to DataFetcherService.onWeatherForecastFetched.
 */
class WeatherFetchTask extends AsyncTask<Double, Void, WeatherForecast> {

    final DataFetcherService service;

    WeatherFetchTask(DataFetcherService service, Context context) {
        this.service = service;
    }

    @Override
    protected WeatherForecast doInBackground(Double... params) {
        return WeatherLoader.fetchForecast(params[0], params[1], ForecastType.ALL);
    }

    @Override
    protected void onPostExecute(WeatherForecast result) {
        service.onWeatherForecastFetched(result);
    }
}
