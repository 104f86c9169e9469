/*
 * Builds the intent that opens the rule details screen, with the given rule attached as an extra;
 * the caller is responsible for starting it.
 */
package com.alralio.ruledetails;

import android.content.Context;
import android.content.Intent;

import com.alralio.commons.intent.IntentLauncher;
import com.bradero.main.RuleDetailsActivity;
import com.bradero.model.Rule;

public class RuleDetailsIntents extends IntentLauncher {

    public static Intent createIntent(Context context,Rule rule){
        Intent intent = new Intent(context,RuleDetailsActivity.class);
        // Whatever reads the rule back must use the same "rule_key" name.
        intent.putExtra("rule_key", rule);
        return intent;
    }

}
