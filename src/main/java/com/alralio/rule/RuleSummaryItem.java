/*
 * RuleItem subtype with no extra state, keyed by its Rule's id.
 */
package com.alralio.rule;

import com.bradero.model.Rule;

public class RuleSummaryItem extends RuleItem {

    public RuleSummaryItem(Rule rule) {
        super(rule);
    }
}
