/*
 * Deletes the given rules in the background. It then refreshes the system next-alarm setting when
 * no alarm action is active any more and the configuration allows it. notifyChange is forwarded to
 * each deletion and also decides whether a sticky Divider event is posted on the main thread
 * afterwards.
 */
package com.bradero.db;

import android.os.AsyncTask;

import com.alralio.rule.Divider;
import com.bradero.main.App;
import com.bradero.model.ActionType;
import com.bradero.utils.AndroidUtils;

import de.greenrobot.event.EventBus;

class RefreshRulesTask extends AsyncTask<Long, Void, Void> {

    private final boolean notifyChange;
    final DatabaseHandler handler;

    @Override
    protected Void doInBackground(Long[] params) {
        return refreshRules(params);
    }

    @Override
    public void onPostExecute(Void aVoid) {
        postRefreshEvent(aVoid);
    }

    RefreshRulesTask(DatabaseHandler handler, boolean notifyChange) {
        this.handler = handler;
        this.notifyChange = notifyChange;
    }

    protected Void refreshRules(Long... params) {

        // With no IDs nothing is deleted, but the alarm check below still runs.
        for(Long ruleId : params)
            handler.deleteRuleById(ruleId, false, notifyChange);

        // No alarm rule left: refresh the system's next-alarm setting
        if (!App.getDatabase().isActionActive(ActionType.ALARM)) {
            if (App.getConfig().isNextAlarmUpdateEnabled()) {
                AndroidUtils.updateNextAlarmSetting(App.getContext(), false);
            }
        }
        return null;
    }

    public void postRefreshEvent(Void aVoid) {
        if (notifyChange) {
            EventBus.getDefault().postSticky(new Divider());
        }
    }

}
