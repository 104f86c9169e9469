/*
 * Keyed item built from a raw key or from a Rule, of which only the id is kept.
 */
package com.alralio.rule;

import com.bradero.model.Rule;

public class RuleRefItem extends KeyedItem {

    public RuleRefItem(Rule rule) {
        super(rule.getId());
    }

    public RuleRefItem(long key) {
        super(key);
    }
}
