/*
 * Sets a rule active or inactive in the background. Afterwards, on the main thread, it calls
 * onSelected(0) on each listener if a list was given.
 */
package com.bradero.db;

import android.os.AsyncTask;

import java.util.List;

class ToggleRulesTask extends AsyncTask<Long, Void, Void> {

    private List<CursorListener> listeners;
    final DatabaseHandler handler;
    private boolean flag = true;

    @Override
    protected Void doInBackground(Long[] params) {
        return toggleRule(params);
    }

    @Override
    public void onPostExecute(Void aVoid) {
        notifyListeners(aVoid);
    }

    ToggleRulesTask(DatabaseHandler handler, List listeners, boolean flag) {
        this.handler = handler;
        this.listeners = listeners;
        this.flag = flag;
    }

    protected Void toggleRule(Long... params) {
        long ruleToToggleId = params[0];

        // The second argument is the new state: 1 activates, and any other value deactivates;
        // execute needs both the ID and this value.
        long isActive = params[1];

        handler.setRuleActive(ruleToToggleId, isActive == 1, flag);

        return null;
    }

    public void notifyListeners(Void aVoid) {
        if (listeners != null) {
            for (CursorListener listener : listeners)
                listener.onSelected(0);
        }
    }
}
