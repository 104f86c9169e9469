/*
 * Item subtype that carries an immutable long key, read through getKey.
 */
package com.alralio.rule;

public class KeyedItem extends Item {
    private final long key;

    public KeyedItem(long key) {
        this.key = key;
    }

    public long getKey() {
        return key;
    }
}
