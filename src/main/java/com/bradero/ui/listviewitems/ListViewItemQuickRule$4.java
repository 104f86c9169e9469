/*
 * Click handler for a missing-permissions warning. It asks the item's activity for the given
 * permissions, using 11 as the request code.
 */
package com.bradero.ui.listviewitems;

import android.view.View;

class ListViewItemQuickRule$4 implements View.OnClickListener {
    final ListViewItemQuickRule item;
    final String[] permissions;

    ListViewItemQuickRule$4(ListViewItemQuickRule item, String[] permissions) {
        this.item = item;
        this.permissions = permissions;
    }

    @Override
    public void onClick(View v) {
        android.support.v4.app.ActivityCompat.requestPermissions(item.activity, permissions, 11);
    }
}
