/*
 * Deferred task that saves the item's current rule to the database with no completion callback. It
 * is scheduled after a color pick, so quick repeated picks lead to a single save.
 */
package com.bradero.ui.listviewitems;

import com.bradero.main.App;

class ListViewItemQuickRule$2$1 implements Runnable {
    final ListViewItemQuickRule$2 colorListener;

    ListViewItemQuickRule$2$1(ListViewItemQuickRule$2 colorListener) {
        this.colorListener = colorListener;
    }

    @Override
    public void run() {
        App.getDatabase().insertRuleWithCallback(colorListener.item.rule, null);
    }
}
