package com.bradero.ui.listviewitems;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bradero.ui.listviewitems.actionbuttons.ActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Base item that shows action buttons and forwards each click to the listener with that button's
 * action id.
 */
public abstract class ListViewItemWithActionButtons extends ListItem {
    protected ListViewItemActionListener listener;
    protected List<ActionButton> actionButtons;

    /**
     * Creates a ListViewItemWithActionButtons instance
     *
     * @param id      The id of the listViewItem.
     * @param actionButtons The action buttons to show together with this ListViewItem.
     */
    public ListViewItemWithActionButtons(Context context, long id, List<ActionButton> actionButtons) {
        super(context, id);
        // A null list becomes an empty one, so addActionButtons can iterate without a check.
        this.actionButtons = actionButtons == null ? new ArrayList<ActionButton>() : actionButtons;
    }

    /**
     * Sets the desired action buttons.
     * @param actionButtons The action buttons.
     */
    public void setActionButtons(List<ActionButton> actionButtons) {
        this.actionButtons = actionButtons;
    }

    /**
     * Sets the listener to receive events from this list view item.
     *
     * @param listener The listener.
     */
    public void setListener(ListViewItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the defined action buttons.
     * @param actionButtonsLayout The actionButtonsLayout to add items to.
     */
    protected void addActionButtons(ViewGroup actionButtonsLayout) {
        for (ActionButton actionButton : actionButtons) {
            // Copied into a final local for each button, so every click listener reports its own
            // id.
            final int actionId = actionButton.actionId;
            final View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the views were built
                    // still gets clicks. With no listener, clicks are ignored.
                    if(listener != null) {
                        listener.onActionClick(ListViewItemWithActionButtons.this, v, actionId);
                    }
                }
            };
            actionButtonsLayout.addView(actionButton.createView(getContext(), onClickListener));
        }
    }
}
