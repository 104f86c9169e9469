/*
 * Runs on the UI thread after a toggle has been saved. It rebinds the row with a null inflater,
 * then tells the callback the rule's new enabled state.
 */
package com.bradero.ui.listviewitems;

import android.view.LayoutInflater;

class ListViewItemQuickRule$6$1 implements Runnable {
    final ListViewItemQuickRule$6 task;

    ListViewItemQuickRule$6$1(ListViewItemQuickRule$6 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.item.bindView((LayoutInflater) null);
        task.item.callback.onRuleEnabledChanged(task.item, task.enabled);
    }
}
