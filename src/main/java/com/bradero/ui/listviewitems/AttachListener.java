/*
 * Callback that receives a list item together with its root view.
 */
package com.bradero.ui.listviewitems;

import android.view.View;

public interface AttachListener {
    void onAttach(ListItem sender, View rootView);
}
