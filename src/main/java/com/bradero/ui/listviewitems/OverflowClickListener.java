/*
 * Receives the id of the clicked action button and the item it belongs to.
 */
package com.bradero.ui.listviewitems;

import com.bradero.model.NamedItem;

public interface OverflowClickListener {
    void onOverflowClick(int buttonId, NamedItem overflowItem);
}
