/*
 * Loads one rule by the first ID passed to execute on a background thread, then passes the result
 * to the callback on the main thread.
 */
package com.bradero.db;

import android.os.AsyncTask;

import com.bradero.model.Rule;

class LoadRuleTask extends AsyncTask<Long, Void, Rule> {

    final DatabaseHandler handler;
    private RuleCallback callback;

    @Override
    protected Rule doInBackground(Long[] params) {
        return loadRule(params);
    }

    @Override
    public void onPostExecute(Rule rule) {
        deliverRule(rule);
    }

    LoadRuleTask(DatabaseHandler handler, RuleCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    protected Rule loadRule(Long... params) {
        return handler.getRule(params[0]);
    }

    public void deliverRule(Rule rule) {
        // There is no null check here, so a callback must be supplied.
        callback.onRuleLoaded(rule);
    }
}
