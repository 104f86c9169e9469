/*
 * Opens the overflow popup menu for a quick-rule row, anchored at the clicked view. The item
 * itself handles menu clicks.
 */
package com.bradero.ui.listviewitems;

import android.view.View;
import android.widget.PopupMenu;

import com.bradero.main.MenuIds;
import com.bradero.main.ResourceIds;

class ListViewItemQuickRule$3 implements View.OnClickListener {
    final ListViewItemQuickRule item;

    ListViewItemQuickRule$3(ListViewItemQuickRule item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(item.getContext(), v);
        popupMenu.inflate(MenuIds.edit_rule);
        popupMenu.setOnMenuItemClickListener(item);
        // Skip is enabled only when a rule is bound and that rule has a time. Otherwise the entry
        // is shown disabled.
        popupMenu.getMenu().findItem(ResourceIds.menu_skip).setEnabled(item.rule != null && item.rule.hasTime());
        popupMenu.show();
    }
}
