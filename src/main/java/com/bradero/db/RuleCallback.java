package com.bradero.db;

import com.bradero.model.Rule;

/**
 * Used to deliver results in Async mode
 */
@Deprecated
public interface RuleCallback {

    /**
     * Receives one rule from LoadRuleTask, possibly null.
     */
    void onRuleLoaded(Rule rule);

}
