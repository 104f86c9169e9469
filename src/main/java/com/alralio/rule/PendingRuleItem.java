/*
 * KeyedItem subtype that adds nothing beyond its constructor's key.
 */
package com.alralio.rule;

public class PendingRuleItem extends KeyedItem {

    public PendingRuleItem(long key) {
        super(key);
    }
}
