/*
 * Copies a rule's category name, ID and color key into its row of the rules table, records the
 * rule as dirty through the handler, and then requests a sync, all on a background thread. Both
 * writes run inside one transaction on the same database handle.
 */
package com.bradero.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.bradero.main.App;
import com.bradero.model.Rule;
import com.bradero.utils.SyncHelper;

class UpdateCategoryTask extends AsyncTask<Rule, Void, Void> {

    final DatabaseHandler handler;

    @Override
    protected Void doInBackground(Rule[] params) {
        return updateCategory(params);
    }

    UpdateCategoryTask(DatabaseHandler handler) {
        this.handler = handler;
    }

    protected Void updateCategory(Rule... params) {
        Rule rule = params[0];

        SQLiteDatabase db = App.getDatabase().getWritableDatabase();

        db.beginTransaction();

        try {

            ContentValues cv = new ContentValues();

            cv.put("category_title", rule.getCategory().getName());
            cv.put("category_color_id", Integer.valueOf(rule.getCategory().getId()));
            cv.put("category_icon_id", Integer.valueOf(rule.getCategory().getColorKey()));

            db.update("rules", cv, "id_rule = " + rule.getId(), null);

            handler.upsertDirtyRule(rule.getId(), "", rule.getQuickRuleType(), 2, null, db);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // Runs only after the transaction ends without an exception; a thrown error skips the sync
        // request.
        SyncHelper.requestSync(SyncHelper.syncExtras(true));

        return null;
    }
}
