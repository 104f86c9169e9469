/*
 * A calendar ContentProvider over an in-memory SQLite database. Inserts go to an events table, and
 * queries read either that table or an instances view with one row per event. delete and update
 * change nothing and return 0, and getType returns null.
 */
package com.bradero.receivers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The device's calendar provider for the tests (authority com.android.calendar): one events table,
 * and the instances of each event (one per event, begin/end from its start/end) for the
 * instances/when/... queries.
 */
public class CalendarTestProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, which starts empty each time the provider is
        // created.
        db = SQLiteDatabase.create(null);
        // Columns left out of an insert take these defaults, for example calendar 1 and not
        // deleted.
        db.execSQL("create table events (_id integer primary key autoincrement, calendar_id integer default 1,"
                + " title text, description text, eventLocation text, eventTimezone text, rrule text,"
                + " dtstart integer, dtend integer, dirty integer default 1, deleted integer default 0,"
                + " selfAttendeeStatus integer default 1)");
        // No recurrence is expanded: begin and end are the event's dtstart and dtend, and event_id
        // is its _id.
        db.execSQL("create view instances as select *, dtstart as begin, dtend as end, _id as event_id from events");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the first path segment matters, so every instances/... query reads the view and any
        // other path reads events.
        String table = "instances".equals(uri.getPathSegments().get(0)) ? "instances" : "events";
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Every insert goes to events, whatever the URI.
        long id = db.insert("events", null, values);
        // notifyChange lets observers of this URI see the new row.
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
