package com.bradero.db;

import android.os.AsyncTask;

import com.bradero.main.App;

/**
 * Removal request for one place id. The listener's onSelected gets 10 when the place is still used
 * by a location rule and was kept, 0 when it was deleted.
 */
class PlaceCursorTask extends AsyncTask {

    final PlacesDb placesDb;
    private CursorListener callback;

    PlaceCursorTask(final PlacesDb placesDb, final CursorListener callback) {
        this.placesDb = placesDb;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(final Object[] params) {
        return removePlace((Long[]) params);
    }

    protected Integer removePlace(final Long... placeId) {
        return placesDb.deletePlace(placeId[0], App.getDatabaseHelper().getWritableDatabase()) ? 0 : 10;
    }

    @Override
    protected void onPostExecute(final Object result) {
        callback.onSelected((Integer) result);
    }
}
