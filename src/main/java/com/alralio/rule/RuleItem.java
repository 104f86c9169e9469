/*
 * Keyed item that wraps a Rule and takes its key from rule.getId(), so passing a null rule throws.
 */
package com.alralio.rule;

import com.bradero.model.Rule;

public class RuleItem extends KeyedItem {
    private final Rule rule;

    public RuleItem(Rule rule) {
        super(rule.getId());
        this.rule = rule;
    }

    public Rule getRule() {
        return rule;
    }
}
