/*
 * Notifies a listener when a ListItemsFragment starts loading items and when the loaded list is
 * ready.
 */
package com.bradero.ui.fragments;

import com.bradero.ui.listviewitems.ListItem;

import java.util.List;

public interface ListItemsCallbacks {
    void onItemsLoading(ListItemsFragment fragment);
    void onItemsLoaded(ListItemsFragment fragment, List<ListItem> listItems);
}
