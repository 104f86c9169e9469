/*
 * Builds a per-place summary cursor on a background thread and passes it to a CursorListener on
 * the main thread. The cursor is not closed here, so once it is delivered the listener owns it and
 * must close it.
 */
package com.bradero.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.bradero.main.App;
import com.bradero.model.places.IdentifierType;

class PlaceSummaryTask extends AsyncTask {

    final PlacesDb placesDb;
    private CursorListener callback;

    PlaceSummaryTask(final PlacesDb placesDb, final CursorListener callback) {
        this.placesDb = placesDb;
        this.callback = callback;
    }

    @Override
    protected Cursor doInBackground(Object[] obj) {
        // The argument array is ignored; loadPlaceSummaries passes a one-element array holding
        // null only to fill the varargs.
        return queryPlaceSummaries((Void[]) obj);

    }

    protected Cursor queryPlaceSummaries(final Void... v) {
        // One row per place: _id (the alias list adapters expect), title, then a count and one
        // sample value for each of the address, Wi-Fi and Bluetooth identifier types, then
        // place_type. Each sample subquery uses limit 1 with no order, so when a place has several
        // identifiers of a type any one of them may appear. When it has none, the sample is null
        // and the count is 0. For example, a place with two Wi-Fi identifiers gets 2 and one of
        // their identifier_value strings.
        String raw = "select p.id_place as _id, title, (select count(1) as count_address " +
                " from place_identifier as pi1 " +
                " where pi1.id_place = p.id_place and pi1.identifier_type = " + IdentifierType.ADDRESS.getId() + "), " +
                "(select address_title as title_address " +
                " from place_identifier as pi2 " +
                " where pi2.id_place = p.id_place and pi2.identifier_type = " + IdentifierType.ADDRESS.getId() + " limit 1 ), " +
                "(select count(1) as count_wifi " +
                " from place_identifier as pi3 " +
                " where pi3.id_place = p.id_place and pi3.identifier_type = " + IdentifierType.WIFI.getId() + "), " +
                "(select identifier_value as title_wifi " +
                " from place_identifier as pi4 " +
                " where pi4.id_place = p.id_place and pi4.identifier_type = " + IdentifierType.WIFI.getId() + " limit 1 ), " +
                "(select count(1) as count_bluetooth " +
                " from place_identifier as pi5 " +
                " where pi5.id_place = p.id_place and pi5.identifier_type = " + IdentifierType.BLUETOOTH.getId() + "), " +
                "(select identifier_value as title_bluetooth " +
                " from place_identifier as pi6 " +
                " where pi6.id_place = p.id_place and pi6.identifier_type = " + IdentifierType.BLUETOOTH.getId() + " limit 1 ), " +
                "place_type" +
                " from place as p";
        SQLiteDatabase db = App.getDatabaseHelper().getReadableDatabase();
        Cursor c = db.rawQuery(raw, null);
        // Runs the query here on the background thread
        c.getCount();
        // Returned still open, because closing it here would leave the listener nothing to read.
        return c;
    }

    @Override
    public void onPostExecute(final Object obj) {
        deliverCursor((Cursor) obj);
    }

    public void deliverCursor(final Cursor result) {
        callback.onCursor(result);
    }


}
