/*
 * Handles clicks on a quick-rule row. A click on the time view reports the rule as selected, and a
 * click on any other view reports it as edited. Nothing happens while the item has no callback.
 */
package com.bradero.ui.listviewitems;

import android.view.View;

import com.bradero.main.ResourceIds;

class ListViewItemQuickRule$1 implements View.OnClickListener {
    final ListViewItemQuickRule item;

    ListViewItemQuickRule$1(ListViewItemQuickRule item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.callback != null) {
            if (v.getId() == ResourceIds.text_time) {
                item.callback.onRuleSelected(item);
            } else {
                item.callback.onRuleEdited(item);
            }
        }
    }
}
