/*
 * Saves one place off the main thread through the helper's writable database, then tells an
 * optional listener on the main thread.
 */
package com.bradero.db;

import android.os.AsyncTask;

import com.bradero.main.App;
import com.bradero.services.location.Place;

class PlaceSaveTask extends AsyncTask {

    final PlacesDb placesDb;
    private OnDoneListener callback;

    public PlaceSaveTask(final PlacesDb placesDb, final OnDoneListener callback) {
        this.placesDb = placesDb;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(final Object[] params) {
        return savePlace((Place[]) params);
    }

    protected Void savePlace(final Place... place) {
        placesDb.savePlace(place[0], App.getDatabaseHelper().getWritableDatabase());
        return null;
    }

    @Override
    protected void onPostExecute(final Object result) {
        notifySaved((Void) result);
    }

    protected void notifySaved(final Void result) {
        if (callback != null) {
            // Reports true whenever savePlace returns, since savePlace gives back no result to
            // check; with a null listener nothing is called.
            callback.onDone(true);
        }
    }


}
