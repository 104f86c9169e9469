/*
 * Fetches the rules matching every quick type passed to execute and sorts them with RuleComparator
 * in the background. The sorted list then goes to the callback, if there is one, on the main
 * thread.
 */
package com.bradero.db;

import android.os.AsyncTask;

import com.bradero.model.Rule;
import com.bradero.model.comparators.RuleComparator;

import java.util.Collections;
import java.util.List;

class LoadSortedRulesTask extends AsyncTask<Integer, Void, List<Rule>> {

    final DatabaseHandler handler;
    private RulesListCallback callback;

    @Override
    protected List<Rule> doInBackground(Integer[] params) {
        return loadSortedRules(params);
    }

    @Override
    public void onPostExecute(List<Rule> ruleList) {
        deliverRules(ruleList);
    }

    LoadSortedRulesTask(DatabaseHandler handler, RulesListCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    protected List<Rule> loadSortedRules(Integer... params) {
        List<Rule> list = handler.getRulesByQuickType(params);

        // Sorts in place, so the handler must return a modifiable list; an unmodifiable one makes
        // Collections.sort throw.
        Collections.sort(list, new RuleComparator());

        return list;
    }

    public void deliverRules(List<Rule> ruleList) {
        if(callback!=null)
            callback.onRulesLoaded(ruleList);
    }

}
