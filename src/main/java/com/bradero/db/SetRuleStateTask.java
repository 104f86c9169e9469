/*
 * Updates a rule's trigger date in the background using values fixed at construction, so arguments
 * passed to execute are ignored.
 */
package com.bradero.db;

import android.os.AsyncTask;

public class SetRuleStateTask extends AsyncTask<Void, Void, Void> {

    final DatabaseHandler handler;

    private final boolean updateAlarm;
    private final long ruleId;
    private final long value;
    private final boolean notifyUser;

    @Override
    protected Void doInBackground(Void[] params) {
        return updateRuleSettings(params);
    }

    public SetRuleStateTask(final DatabaseHandler handler, final long ruleId, final Long value,
                            final boolean updateAlarm, final boolean notifyUser) {
        this.handler = handler;
        this.ruleId = ruleId;
        // The Long is unboxed here, so a null value throws NullPointerException when the task is
        // created, not when it runs.
        this.value = value;
        this.updateAlarm = updateAlarm;
        this.notifyUser = notifyUser;
    }

    protected Void updateRuleSettings(Void... params) {
        handler.updateTriggerDate(ruleId, Long.valueOf(value), updateAlarm, notifyUser);

        return null;
    }

}
