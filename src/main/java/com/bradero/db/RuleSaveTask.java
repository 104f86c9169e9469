/*
 * Saves a single Rule through DatabaseHandler.addRule on a background thread. Then, on the main
 * thread, it posts sticky EventBus events for the rule and passes it as a one-element list to an
 * optional ListCallback.
 */
package com.bradero.db;

import android.os.AsyncTask;

import com.alralio.rule.RuleEditItem;
import com.alralio.rule.RuleRefItem;
import com.bradero.model.Rule;

import java.util.Arrays;

class RuleSaveTask extends AsyncTask<Rule, Void, Rule> {

    final DatabaseHandler db;
    private ListCallback<Rule> callback;

    /**
     * The callback may be null. It arrives as a raw ListCallback and is stored in the typed field,
     * so its element type is not checked.
     */
    public RuleSaveTask(DatabaseHandler db, ListCallback callback) {

        this.db = db;
        this.callback = callback;
    }

    @Override
    protected Rule doInBackground(Rule... params) {

        return saveRule(params);
    }

    protected Rule saveRule(Rule... params) {

        // Only the first argument is saved; the same object is returned so that onPostExecute can
        // announce it.
        Rule rule = params[0];
        db.addRule(rule, false);

        return rule;
    }

    @Override
    public void onPostExecute(Rule rule) {

        notifyRuleSaved(rule);
    }

    public void notifyRuleSaved(Rule rule) {

        // Sticky, so that a list stopped under the wizard still finds it when it comes back.
        de.greenrobot.event.EventBus.getDefault().postSticky(new RuleEditItem(rule));
        // RuleRefItem is sent only for composite rules.
        if (rule.isComposite())
            de.greenrobot.event.EventBus.getDefault().postSticky(new RuleRefItem(rule));

        if (callback != null)
            callback.onListLoaded(Arrays.asList(rule));
    }
}
