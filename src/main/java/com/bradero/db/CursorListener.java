/*
 * Callback interface: one method takes a Cursor, another an int index.
 */
package com.bradero.db;

import android.database.Cursor;

public interface CursorListener {

    void onCursor(Cursor c);
    void onSelected(int idx);
}
