/*
 * RuleItem subtype that adds no state to the wrapped Rule.
 */
package com.alralio.rule;

import com.bradero.model.Rule;

public class RuleEditItem extends RuleItem {

    public RuleEditItem(Rule rule) {
        super(rule);
    }
}
