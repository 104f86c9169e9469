package com.bradero.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.bradero.main.App;

/**
 * The app's provider for its authority (TalkerConfig.getAuthority): it names the rules
 * (content://AUTHORITY/rules/ID, Rule.toUri), the alarm instances (instances/ID) and the alarm
 * (alarm, alarm/ID) that intents carry as their data, and it is the authority the sync adapter
 * synchronizes. Rules can be read from it; nothing is written through it.
 */
public class AlarmContentProvider extends ContentProvider {

    private UriMatcher matcher;

    /** The system creates providers before the Application's onCreate sets the config. */
    @Override
    public boolean onCreate() {
        return true;
    }

    private synchronized UriMatcher matcher() {
        if (matcher == null) {
            String authority = App.getConfig().getAuthority();
            matcher = new UriMatcher(UriMatcher.NO_MATCH);
            matcher.addURI(authority, "rules", 1);
            matcher.addURI(authority, "rules/#", 2);
            matcher.addURI(authority, "instances/#", 3);
            matcher.addURI(authority, "alarm", 4);
            matcher.addURI(authority, "alarm/#", 5);
        }
        return matcher;
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher().match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd." + App.getConfig().getAuthority() + ".rules";
            case 2:
                return "vnd.android.cursor.item/vnd." + App.getConfig().getAuthority() + ".rules";
            case 3:
                return "vnd.android.cursor.item/vnd." + App.getConfig().getAuthority() + ".instances";
            case 4:
                return "vnd.android.cursor.dir/vnd." + App.getConfig().getAuthority() + ".alarm";
            case 5:
                return "vnd.android.cursor.item/vnd." + App.getConfig().getAuthority() + ".alarm";
            default:
                return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (matcher().match(uri)) {
            case 1:
                return App.getDatabase().getReadableDatabase().query("rules", projection, selection, selectionArgs, null, null, sortOrder);
            case 2:
                return App.getDatabase().getReadableDatabase().query("rules", projection, "id_rule = ?",
                        new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Read only: " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read only: " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read only: " + uri);
    }
}
