/*
 * Turns a widget filter's text into a reminder search on the DatabaseHandler; a null constraint is
 * passed on as null.
 */
package com.bradero.db;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class ReminderSearchProvider implements FilterQueryProvider {

    final DatabaseHandler db;

    ReminderSearchProvider(DatabaseHandler db) {

        this.db = db;
    }

    @Override
    public Cursor runQuery(CharSequence constraint) {
        return (db.searchReminders(constraint != null ? constraint.toString() : null));
    }
}
