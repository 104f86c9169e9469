/*
 * Background task that stores a switch toggle. It builds a rule factory and passes the rule, the
 * flag and its negation to setRuleActive. It keeps the returned rule on the item, then posts the
 * UI update to the activity's thread.
 */
package com.bradero.ui.listviewitems;

import com.bradero.model.RuleFactory2;

class ListViewItemQuickRule$6 implements Runnable {
    final ListViewItemQuickRule item;
    final boolean enabled;

    ListViewItemQuickRule$6(ListViewItemQuickRule item, boolean enabled) {
        this.item = item;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        RuleFactory2 ruleFactory = new RuleFactory2(item.getContext());
        item.setRule(ruleFactory.setRuleActive(item.getRule(), enabled, !enabled));
        item.activity.runOnUiThread(new ListViewItemQuickRule$6$1(this));
    }
}
