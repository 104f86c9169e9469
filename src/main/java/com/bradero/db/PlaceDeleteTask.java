/*
 * Runs a place deletion off the main thread. The Place passed to execute supplies its getTime
 * value as the id for PlacesDb.deletePlace on the writable database, and onPostExecute hands the
 * Boolean result to the listener only when one was given.
 */
package com.bradero.db;

import android.os.AsyncTask;

import com.bradero.main.App;
import com.bradero.services.location.Place;

/**
 * Deletes the first place given; onDone reports whether it was deleted.
 */
class PlaceDeleteTask extends AsyncTask {

    final PlacesDb placesDb;
    private OnDoneListener callback;

    PlaceDeleteTask(final PlacesDb placesDb, final OnDoneListener callback) {
        this.placesDb = placesDb;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(final Object[] params) {
        return deletePlace((Place[]) params);
    }

    protected Boolean deletePlace(final Place... place) {
        return placesDb.deletePlace(place[0].getTime(), App.getDatabaseHelper().getWritableDatabase());
    }

    @Override
    protected void onPostExecute(final Object result) {
        if (callback != null) {
            callback.onDone((Boolean) result);
        }
    }
}
