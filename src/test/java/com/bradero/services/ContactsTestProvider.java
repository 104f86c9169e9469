/*
 * Answers every query with a cursor holding a single DISPLAY_NAME column, adding one row only when
 * the URI's first path segment is phone_lookup and its last segment is a key in NAMES. Tests fill
 * the static NAMES map with number-to-name entries before the lookup runs. Writes change nothing
 * and return null or 0.
 */
package com.bradero.services;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's contacts provider for the tests (authority com.android.contacts): the saved
 * contacts by phone number, answering phone_lookup/NUMBER queries with the contact's name.
 */
public class ContactsTestProvider extends ContentProvider {

    /**
     * Static, so it is shared by all tests in the process, and entries stay until a test removes
     * them.
     */
    public static final Map<String, String> NAMES = new HashMap<String, String>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME});
        String name = NAMES.get(uri.getLastPathSegment());
        // Any other URI, or a number not in the map, yields an empty cursor rather than null.
        if ("phone_lookup".equals(uri.getPathSegments().get(0)) && name != null) {
            cursor.addRow(new Object[]{name});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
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
