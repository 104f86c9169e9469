/*
 * Stores one reminder text in the reminders table, together with its lower-cased copy, inside a
 * transaction on a background thread. onInserted then runs on the main thread; it does nothing
 * here, so subclasses can override it as a hook.
 */
package com.bradero.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.bradero.main.App;
import com.bradero.main.LogType;

class InsertReminderTask extends AsyncTask<String, Void, Void> {

    final DatabaseHandler handler;

    InsertReminderTask(DatabaseHandler handler) {
        this.handler = handler;
    }

    @Override
    protected Void doInBackground(String[] params) {
        return insertReminder(params);
    }

    @Override
    public void onPostExecute(Void aVoid) {
        onInserted(aVoid);
    }

    public void onInserted(Void result) {
    }

    protected Void insertReminder(String... params) {

        String reminder = params[0];

        ContentValues cv = new ContentValues();
        cv.put("desc_reminder", reminder);
        // Example: "Buy Milk" is also stored as "buy milk".
        cv.put("desc_reminder_lowercase", reminder.toLowerCase());

        SQLiteDatabase db = App.getDatabase().getWritableDatabase();

        db.beginTransaction();
        try {
            // insert returns -1 on failure instead of throwing, so a rejected row is only logged
            // and the transaction still commits.
            if (db.insert("reminders", null, cv) < 0) {
                App.log("An error occurred inserting reminder. Probably record already exists. Ignoring...", LogType.LOG_TYPE_V);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return null;
    }
}
