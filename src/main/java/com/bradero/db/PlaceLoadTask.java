/*
 * Loads one place by id off the main thread and hands it to a ResultCallback on the main thread.
 * doInBackground reads it through PlacesDb.getPlace, and onPostExecute passes the result to the
 * callback even when it is null.
 */
package com.bradero.db;

import android.os.AsyncTask;

import com.alralio.maphandler.ResultCallback;
import com.bradero.services.location.Place;

class PlaceLoadTask extends AsyncTask {

    final PlacesDb placesDb;
    private ResultCallback callback;

    PlaceLoadTask(final PlacesDb placesDb, final ResultCallback callback) {
        this.placesDb = placesDb;
        this.callback = callback;
    }

    @Override
    protected Place doInBackground(Object[] params) {
        // The cast expects a Long array; loadPlaceAsync supplies a one-element array, and only
        // index 0 is read.
        return loadPlace((Long[]) params);
    }

    protected Place loadPlace(final Long... params) {
        return placesDb.getPlace(params[0]);
    }

    @Override
    public void onPostExecute(final Object result) {
        deliverPlace((Place) result);
    }

    public void deliverPlace(final Place place) {
        callback.onResult(place);
    }
}
