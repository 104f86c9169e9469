/*
 * Serves media-store uris from an in-memory SQLite database. target maps each uri's path to a
 * table, a where clause and its values. Each query, update and delete then joins that clause with
 * the caller's selection. Member queries read a view joined with the songs, so title and artist
 * come back with each entry. Inserts fill the volume or playlist id from the uri.
 */
package com.alralio.musicplayer;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

/**
 * The device's media store for the tests (authority media): the songs of each volume
 * ({volume}/audio/media[/id]), the playlists of external storage (external/audio/playlists[/id])
 * and their members (external/audio/playlists/{id}/members), holding what the tests insert.
 */
public class MediaTestProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so its contents last only as long as this
        // provider instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("create table audio (_id integer primary key autoincrement, volume text, title text,"
                + " _display_name text, artist text, artist_id integer, album text, album_id integer)");
        db.execSQL("create table playlists (_id integer primary key autoincrement, name text)");
        db.execSQL("create table members (_id integer primary key autoincrement, playlist_id integer,"
                + " audio_id integer, play_order integer)");
        db.execSQL("create view members_view as select m._id, m.playlist_id, m.audio_id, m.play_order,"
                + " a.title, a.artist, a.artist_id, a.album, a.album_id from members m join audio a on a._id = m.audio_id");
        return true;
    }

    /** The table, and the where clause and its values that pick the uri's rows in it; null for none. */
    private String[] target(Uri uri) {
        List<String> path = uri.getPathSegments();
        String volume = path.get(0);
        // For example, external/audio/media/5 gives the audio table with "volume = ? and _id = ?"
        // bound to external and 5.
        if ("media".equals(path.get(2))) {
            return path.size() > 3 ? new String[]{"audio", "volume = ? and _id = ?", volume, path.get(3)}
                    : new String[]{"audio", "volume = ?", volume};
        }
        if (!"external".equals(volume)) {
            return null;
        }
        // Five or more segments, as in external/audio/playlists/{id}/members, select that
        // playlist's members by the id in segment 3.
        if (path.size() > 4) {
            return new String[]{"members", "playlist_id = ?", path.get(3)};
        }
        // A playlists uri without an id yields a two-element array with a null clause, so args
        // gives no values of its own.
        return path.size() > 3 ? new String[]{"playlists", "_id = ?", path.get(3)} : new String[]{"playlists", null};
    }

    private static String[] args(String[] target, String[] selectionArgs) {
        // Own values are all entries after the table and clause: two for "volume = ? and _id = ?",
        // none for a null clause. The caller's values follow, in the same order concatenateWhere
        // puts the clauses.
        String[] own = new String[target.length - 2];
        System.arraycopy(target, 2, own, 0, own.length);
        return selectionArgs == null ? own : DatabaseUtils.appendSelectionArgs(own, selectionArgs);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] t = target(uri);
        if (t == null) {
            return null;
        }
        // Member queries go to the view, so rows carry song title, artist and album.
        String table = "members".equals(t[0]) ? "members_view" : t[0];
        return db.query(table, projection, DatabaseUtils.concatenateWhere(t[1], selection),
                args(t, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String[] t = target(uri);
        // Copies the values, so the column added below does not change the caller's ContentValues.
        values = new ContentValues(values);
        if ("audio".equals(t[0])) {
            values.put("volume", t[2]);
        } else if ("members".equals(t[0])) {
            values.put("playlist_id", t[2]);
        }
        // The new row id is appended to the insert uri; for example, id 4 on
        // external/audio/playlists gives external/audio/playlists/4.
        return ContentUris.withAppendedId(uri, db.insert(t[0], null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] t = target(uri);
        return db.update(t[0], values, DatabaseUtils.concatenateWhere(t[1], selection), args(t, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] t = target(uri);
        return db.delete(t[0], DatabaseUtils.concatenateWhere(t[1], selection), args(t, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
