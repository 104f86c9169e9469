/*
 * Saves one WeatherForecast through WeatherForecastDb.saveForecast on a background thread, then
 * calls the listener on the main thread.
 */
package com.bradero.db;

import android.os.AsyncTask;

import com.bradero.model.weather.WeatherForecast;

class WeatherForecastSaveTask extends AsyncTask<WeatherForecast, Void, Void> {

    private OnDoneListener listener;
    final WeatherForecastDb db;

    public WeatherForecastSaveTask(WeatherForecastDb db, OnDoneListener listener) {

        this.db = db;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(WeatherForecast... params) {

        return saveInBackground(params);
    }

    protected Void saveInBackground(WeatherForecast... params) {

        // Only the first argument is saved.
        db.saveForecast(params[0]);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

        notifyDone(result);
    }

    protected void notifyDone(Void result) {

        // Always reports true, because saveForecast catches its own errors; the listener must be
        // non-null.
        listener.onDone(true);
    }
}
