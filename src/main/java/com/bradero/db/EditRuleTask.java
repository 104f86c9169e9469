/*
 * Saves an edited rule off the main thread and then announces the change. doInBackground writes
 * the first rule through the handler and returns it unchanged. onPostExecute runs on the main
 * thread, posts sticky summary events and hands the rule to the optional callback.
 */
package com.bradero.db;

import android.os.AsyncTask;

import com.alralio.rule.RuleRefItem;
import com.alralio.rule.RuleSummaryItem;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.Rule;

import java.util.Arrays;

import de.greenrobot.event.EventBus;

class EditRuleTask extends AsyncTask<Rule, Void, Rule> {

    final DatabaseHandler handler;
    private ListCallback<Rule> callback;

    @Override
    protected Rule doInBackground(Rule[] params) {
        return editRule(params);
    }

    @Override
    public void onPostExecute(Rule rule) {
        postRuleEvents(rule);
    }

    public EditRuleTask(DatabaseHandler handler, ListCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    protected Rule editRule(Rule... params) {
        App.log("DatabaseHandler - EditRuleTask - Editing rule", LogType.LOG_TYPE_V);

        // Only the first argument is used, and an empty array throws here.
        handler.updateRule(params[0], false);

        return params[0];
    }

    public void postRuleEvents(Rule item) {
        RuleSummaryItem item2 = new RuleSummaryItem(item);
        EventBus.getDefault().postSticky(item2);
        // Composite rules also get a reference event, and sticky posts stay cached for subscribers
        // that register later.
        if(item.isComposite())
            EventBus.getDefault().postSticky(new RuleRefItem(item));

        if(callback!=null)
            callback.onListLoaded(Arrays.asList(item));
    }
}
