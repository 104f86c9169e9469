package com.bradero.ui.listviewitems;

import android.view.View;

/**
 * ListViewItem listener.
 */
public interface ListViewItemActionListener extends AttachListener {
    /**
     * Called when an action button is pressed.
     *
     * @param listItem   The ListViewItem.
     * @param actionButtonsLayout The View that was clicked.
     * @param actionButton The id of the pressed action button.
     */
    void onActionClick(ListItem listItem, View actionButtonsLayout, int actionButton);
}
