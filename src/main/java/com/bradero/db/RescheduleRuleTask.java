/*
 * Builds a fresh copy of a stored rule and schedules it through BootReceiver on a background
 * thread, with nothing done afterwards on the main thread. An ID with no stored rule is skipped
 * silently.
 */
package com.bradero.db;

import android.os.AsyncTask;

import com.bradero.main.App;
import com.bradero.model.Rule;
import com.bradero.model.RuleFactory2;
import com.bradero.model.alert.AlertOption;
import com.bradero.receivers.BootReceiver;

import java.util.EnumSet;

class RescheduleRuleTask extends AsyncTask<Long, Void, Void> {

    final DatabaseHandler handler;

    RescheduleRuleTask(DatabaseHandler handler) {
        this.handler = handler;
    }

    @Override
    protected Void doInBackground(Long[] params) {
        return rescheduleRule(params);
    }

    protected Void rescheduleRule(Long... params) {

        long ruleId = params[0];

        Rule rule = handler.getRule(ruleId);

        if(rule!=null) {

            Rule newRule =
                    RuleFactory2.createRuleNow(rule.getActions(), rule.getConditions(), EnumSet.of(AlertOption.ALERT_OPTION_DISPLAY, rule.getAlertOptions().toArray(new AlertOption[0])));
            newRule.setDirty(true);
            newRule.setPendingRun(true);

            BootReceiver.scheduleRuleDeprecated(App.getContext(), newRule);
        }

        return null;
    }
}
