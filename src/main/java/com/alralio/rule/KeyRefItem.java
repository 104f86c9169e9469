/*
 * KeyedItem subtype that adds nothing beyond the key it is given.
 */
package com.alralio.rule;

public class KeyRefItem extends KeyedItem {

    public KeyRefItem(long key) {
        super(key);
    }
}
