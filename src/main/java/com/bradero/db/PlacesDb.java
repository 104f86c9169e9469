/*
 * Keeps places and their identifiers in two SQLite tables and offers both synchronous and
 * background access to them. A row in place holds the group, type and title, and the place's
 * address, Wi-Fi or Bluetooth identifiers live in place_identifier rows linked by id_place. Most
 * reads first collect ids and then build each Place through getPlace, which runs one more query
 * for that place's identifiers. Writes go through savePlace, which inserts the place and then each
 * identifier inside one transaction. The async methods wrap these calls in one-shot AsyncTask
 * subclasses handed to App.executeTask.
 */
package com.bradero.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alralio.maphandler.ResultCallback;
import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.Address;
import com.bradero.model.PlaceType;
import com.bradero.model.places.IdentifierType;
import com.bradero.model.places.PlaceIdentifier;
import com.bradero.model.triggers.TriggerType;
import com.bradero.services.location.Place;
import com.bradero.services.location.PlaceGroup;

import java.util.ArrayList;
import java.util.List;

public class PlacesDb {
 /**
  * Returns the DDL for the place table, and its column names must match those read and written
  * below. The param_int and param_str columns are not touched by this class.
  */
 public static String createPlaceTable () {

        String t = "CREATE TABLE place (";
        t += "id_place INTEGER PRIMARY KEY AUTOINCREMENT";
        t += ", place_type INTEGER";
        t += ", place_group INTEGER";
        t += ", title STRING";
        t += ", title_lowercase STRING";
        t += ", param_int_1 INTEGER NULL";
        t += ", param_int_2 INTEGER NULL";
        t += ", param_int_3 INTEGER NULL";
        t += ", param_int_4 INTEGER NULL";
        t += ", param_int_5 INTEGER NULL";
        t += ", param_str_1 TEXT NULL";
        t += ", param_str_2 TEXT NULL";
        t += ", param_str_3 TEXT NULL";
        t += ", param_str_4 TEXT NULL";
        t += ", param_str_5 TEXT NULL";
        t += ");";

        return t;
    }

        /**
         * Inserts Home and Work, with no identifiers, into the user-saved group through the given
         * database. getHomePlace and getWorkPlace later find them by place_type.
         */
        public void addDefaultPlaces (final SQLiteDatabase db) {

            // Home
            Place places = new Place(App.getContext().getString(StringResources.user_home_address_title), PlaceType.PLACE_TYPE_HOME_ADDRESS, PlaceGroup.PLACE_USER_SAVED_ADDRESS, new ArrayList<PlaceIdentifier>());
            savePlace(places, db);

            // Work
            places = new Place(App.getContext().getString(StringResources.user_work_address_title), PlaceType.PLACE_TYPE_WORK_ADDRESS, PlaceGroup.PLACE_USER_SAVED_ADDRESS, new ArrayList<PlaceIdentifier>());
            savePlace(places, db);
    }

    /*
 *==========================================================
 * Table - PLACE IDENTIFIER
 *==========================================================
 */
    public static String createPlaceIdentifierTable () {

        // Each row is one identifier of a place. lat, lon and address_title are set only for
        // address identifiers, and id_place references place, so deletePlace removes these rows
        // before the place row.
        String t = "CREATE TABLE place_identifier (";
        t += "_id INTEGER PRIMARY KEY AUTOINCREMENT";
        t += ", id_place INTEGER";
        t += ", identifier_type INTEGER";
        t += ", identifier_key STRING";
        t += ", identifier_value STRING NULL";
        t += ", lat REAL NULL";
        t += ", lon REAL NULL";
        t += ", address_title STRING NULL";
        t += ",param_int_1 INTEGER NULL";
        t += ", param_int_2 INTEGER NULL";
        t += ", param_int_3 INTEGER NULL";
        t += ", param_int_4 INTEGER NULL";
        t += ", param_int_5 INTEGER NULL";
        t += ", param_str_1 TEXT NULL";
        t += ", param_str_2 TEXT NULL";
        t += ", param_str_3 TEXT NULL";
        t += ", param_str_4 TEXT NULL";
        t += ", param_str_5 TEXT NULL";

        t += ",  FOREIGN KEY (id_place) REFERENCES place (id_place)";
        t += ");";

        return t;
    }

    /**
     * Prefix search on the lowercase title that returns at most 10 places, each loaded in full
     * through getPlace. A null or empty query applies no filter and returns the first 10 rows in
     * no set order.
     */
    public List<Place> searchPlaces(String s) {
        if (!TextUtils.isEmpty(s)) s = s.toLowerCase(App.getLocale());

        String whereArgs [] = new String[2];
        String whereClause;

        whereArgs [0] = s;
        // BETWEEN s AND s{ acts as a prefix match because { sorts right after z. For s = "ho",
        // "home" and "hospital" match since m and s sort below {, while "hp" does not. A title
        // whose character after the prefix sorts above {, such as a non-ASCII letter, falls
        // outside the range.
        whereArgs [1] = s + "{"; // Char value that includes lowercase

        SQLiteDatabase db = App.getDatabaseHelper().getReadableDatabase();
        Cursor c;
        if (!TextUtils.isEmpty(s)) {
            whereClause = "title_lowercase BETWEEN ? AND ? ";
            c= db.rawQuery("select id_place from place" +
                    " WHERE " + whereClause + " LIMIT 10", whereArgs);

        } else {
            c= db.rawQuery("select id_place from place" + " LIMIT 10", null);
        }
        List<Place> places = new ArrayList<>();
        while (c.moveToNext()) {
            places.add(getPlace(c.getLong(0)));
        }
        c.close();
        return places;

    }

    /**
     * Same prefix match as searchPlaces, as a cursor of _id and title for list adapters.
     */
    public Cursor searchPlacesCursor(String s) {
        if (!TextUtils.isEmpty(s)) s = s.toLowerCase(App.getLocale());

        // The caller owns the returned cursor and must close it.
        SQLiteDatabase db = App.getDatabaseHelper().getReadableDatabase();
        if (TextUtils.isEmpty(s)) {
            return db.rawQuery("select id_place as _id, title from place LIMIT 10", null);
        }
        return db.rawQuery("select id_place as _id, title from place WHERE title_lowercase BETWEEN ? AND ? LIMIT 10",
                new String[]{s, s + "{"});
    }

    public Places loadUserPlaces(final SQLiteDatabase db) {
        return loadPlaces(PlaceGroup.PLACE_USER_SAVED_ADDRESS, db);
    }

    public Places loadPublicPlaces(final SQLiteDatabase db) {
        return loadPlaces(PlaceGroup.PLACE_PUBLIC_ADDRESS, db);
    }

    /**
     * Reads the ids of one group ordered by title, then builds each Place on the same database
     * handle the caller passed.
     */
    private Places loadPlaces(final PlaceGroup placeGroup, final SQLiteDatabase db) {
        Cursor c = db.rawQuery("select id_place from place where place_group = ? order by title",
                new String[]{String.valueOf(placeGroup.getId())});
        List<Place> places = new ArrayList<>();
        while (c.moveToNext()) {
            places.add(getPlace(c.getLong(0), db));
        }
        c.close();
        return new Places(places);
    }

    /**
     * The places of one group.
     */
    public static class Places {
        /**
         * Holds the list it was built with, and getPlaces returns that same list instance.
         */
        private final List<Place> places;

        Places(List<Place> places) {
            this.places = places;
        }

        public List<Place> getPlaces() {
            return places;
        }
    }

    /**
     * Uses the helper's readable database, while the two-argument form lets a caller supply its
     * own handle.
     */
    public Place getPlace(final long placeId) {
        return getPlace(placeId, App.getDatabaseHelper().getReadableDatabase());
    }

    /**
     * Builds one Place from its place row plus all of its place_identifier rows. When no row has
     * this id, it returns null and logs at WTF level.
     */
    public Place getPlace(final long placeId, final SQLiteDatabase db) {

        Cursor c = db.rawQuery("select id_place, place_group, place_type, title from place where id_place = " + placeId
                , null);
        Place place = null;

        if (c.moveToNext()) {

            Cursor c2 = db.rawQuery("select identifier_type, identifier_key, identifier_value, address_title, lat, lon from place_identifier where id_place = " + placeId
                    , null);

            List<PlaceIdentifier> identifiers = new ArrayList<>();
            while (c2.moveToNext()) {

                // The identifier key and value become the name and note. A non-null address_title
                // decides that an address exists, so lat and lon are read only in that case.
                PlaceIdentifier pi = new PlaceIdentifier(IdentifierType.fromId(c2.getInt(0)));
                pi.setName(c2.getString(1));
                pi.setNote(c2.getString(2));
                if (!c2.isNull(3)) {
                    pi.setAddress(new Address(c2.getString(3), new LocationCoordinates(c2.getDouble(4), c2.getDouble(5))));
                }
                identifiers.add(pi);
            }
            c2.close();
            // Columns are read by position in the first select: 1 is the group, 2 the type and 3
            // the title.
            place = new Place(c.getString(3), PlaceType.fromId(c.getInt(2)), PlaceGroup.fromId(c.getInt(1)), identifiers);
            place.setTime(placeId);
        }
        c.close();
        if (place == null) {
            App.log("PlacesDb - Place with id " + placeId + " not found.", LogType.LOG_TYPE_WTF);
        }
        return place;
    }

    /**
     * Returns the first place whose place_type is home, or null with a WTF log when there is none.
     * If several rows match, the first one the cursor returns is used, since no order is given.
     */
    public Place getHomePlace(final SQLiteDatabase db) {

        Place place = null;

        Cursor c= db.rawQuery("select id_place from place where " +
                "place_type = " + PlaceType.PLACE_TYPE_HOME_ADDRESS.getId(), null);

        if (c.moveToNext()) {
            place = getPlace(c.getLong(0), db);
        }
        c.close();

        if (place == null) {
            App.log("PlacesDb - Home place not found.", LogType.LOG_TYPE_WTF);
        }


        return place;

    }

    /**
     * Same lookup as getHomePlace, for the work type.
     */
    public Place getWorkPlace (final SQLiteDatabase db) {

        Place place = null;

        Cursor c= db.rawQuery("select id_place from place where place_type = " + PlaceType.PLACE_TYPE_WORK_ADDRESS.getId(), null);

        if (c.moveToNext()) {
            place = getPlace(c.getLong(0), db);
        }
        c.close();

        if (place == null) {
            App.log("PlacesDb - Work place not found.", LogType.LOG_TYPE_WTF);
        }

        return place;

    }

    /**
     * Every place ordered by title, each built through getPlace on the helper's readable database.
     */
    public List<Place> getAllPlaces() {

        SQLiteDatabase db = App.getDatabaseHelper().getReadableDatabase();
        Cursor c= db.rawQuery("select id_place from place order by title", null);
        List<Place> places = new ArrayList<>();
        while (c.moveToNext()) {
            places.add(getPlace(c.getLong(0)));
        }
        c.close();
        return places;
    }

    /**
     * Checks whether any location trigger in rules_triggers points at this place, where
     * param_int_3 must equal its id and param_int_2 the user-saved group id. select exists(...)
     * yields a single row holding 0 or 1, so the loop reads one value. The query runs on the
     * helper's readable database, not on a handle passed in.
     */
    private boolean isPlaceUsedInLocationRule(Long placeId) {
        boolean used = false;
        SQLiteDatabase db = App.getDatabaseHelper().getReadableDatabase();

        Cursor c = db.rawQuery("select exists( " +
                " select 1 " +
                " from rules_triggers as T " +
                " inner join place as P " +
                " on T.param_int_3 = P.id_place" +
                " where T.id_trigger = " + TriggerType.LOCATION.getId() + " and" +
                " T.param_int_3 IS NOT NULL " + " and" +
                " T.param_int_2 = " + PlaceGroup.PLACE_USER_SAVED_ADDRESS.getId() + " and" +
                " P.id_place = " + placeId +
        ")"
                , null);
        while (c.moveToNext()) {
            if (c.getInt(0) == 1) {
                used = true;
            }
        }
        c.close();

        return used;
    }


    /**
     * Inserts the place row, then one place_identifier row per identifier under the new id, all in
     * one transaction. Each savePlaceIdentifier call opens its own transaction, which Android
     * nests inside this one, so all rows commit together when the outer transaction ends.
     */
    public void savePlace (final Place place, final SQLiteDatabase db) {

        ContentValues values = new ContentValues();

        values.put("place_group", place.getLocationType().getId());
        values.put("place_type", place.getPlaceType().getId());
        values.put("title", place.getName());
        values.put("title_lowercase", place.getName().toLowerCase(App.getLocale()));

        long id;
        try {
            db.beginTransaction();

            id = db.insert("place", null, values);
            // A negative id means the insert failed. The failure is only logged, the identifiers
            // are skipped, and the method still returns normally.
            if (id < 0) {
                App.log("PlacesDb - An error occurred inserting place.", LogType.LOG_TYPE_E);
            } else {
                for (PlaceIdentifier pi : place.getIdentifiers()) {
                    savePlaceIdentifier(id, pi, db);
                }
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Writes one identifier row. Called alone it commits by itself, while inside savePlace its
     * transaction nests and commits with the outer one.
     */
    public void savePlaceIdentifier (final Long placeId, final PlaceIdentifier pi, final SQLiteDatabase db) {

        try {
            db.beginTransaction();

            ContentValues values = new ContentValues();

            values.put("id_place", placeId);
            values.put("identifier_type", pi.getType().getId());
            values.put("identifier_key", pi.getName());
            values.put("identifier_value", pi.getNote());
            // Address columns are filled only for address identifiers, so for other types they
            // stay null, which getPlace relies on to skip the address.
            if (pi.isAddress()) {
                values.put("address_title", pi.getAddress().getTitle());
                values.put("lat", pi.getAddress().getCoordinates().latitude);
                values.put("lon", pi.getAddress().getCoordinates().longitude);
            }

            db.insert("place_identifier", null, values);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the place and its identifiers. A place that a location rule still uses is kept and
     * false is returned.
     */
    public boolean deletePlace(final long placeId, final SQLiteDatabase db) {
        // The usage check runs before the delete transaction and outside it.
        if (isPlaceUsedInLocationRule(placeId)) {
            return false;
        }
        try {
            db.beginTransaction();
            // Identifier rows go first because they reference the place row through the foreign
            // key.
            db.delete("place_identifier", "id_place = ?", new String[]{String.valueOf(placeId)});
            db.delete("place", "id_place = ?", new String[]{String.valueOf(placeId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }

    /**
     * Asynchronous methods below
     */

    public void getPlaceAsync(final long placeId, final CursorListener listener) {
        // Each call builds a new task, since an AsyncTask instance can run only once. Arguments go
        // in as one-element arrays that the tasks cast and read at index 0.
        App.executeTask(new PlaceCursorTask(this, listener), new Long[]{placeId});
    }

    public void loadPlaceSummaries(final CursorListener callback) {
        App.executeTask(new PlaceSummaryTask(this, callback), new Void[]{null});
    }

    public void savePlaceAsync(final Place place, final OnDoneListener callback) {
        App.executeTask(new PlaceSaveTask(this, callback), new Place[]{place});
    }

    public void deletePlaceAsync(Place place, OnDoneListener callback) {
        App.executeTask(new PlaceDeleteTask(this, callback), new Place[]{place});
    }

    public void loadPlaceAsync(final Long placeId, final ResultCallback callback) {
        App.executeTask(new PlaceLoadTask(this, callback), new Long[]{placeId});
    }

}
