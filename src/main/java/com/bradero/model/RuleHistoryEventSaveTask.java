/*
 * Runs a history event's database write on an AsyncTask background thread and returns no result.
 */
package com.bradero.model;

import android.os.AsyncTask;

class RuleHistoryEventSaveTask extends AsyncTask<Void, Void, Void> {

    final RuleHistoryEvent event;

    RuleHistoryEventSaveTask(RuleHistoryEvent event) {
        this.event = event;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        event.writeToDatabase();
        return null;
    }

}
