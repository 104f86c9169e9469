/*
 * Row with a title, an optional description and action buttons, all taken from a NamedItem. Button
 * clicks reach a private listener that forwards the button id and the item to the
 * OverflowClickListener set through setClickListener. setListener is overridden to do nothing, so
 * that private listener stays in place.
 */
package com.bradero.ui.listviewitems;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.model.NamedItem;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;

import java.util.List;

public class OverflowButtonListItem extends ListViewItemWithActionButtons {
    final NamedItem overflowItem;
    protected OverflowClickListener clickListener;

    private ListViewItemActionListener buttonListener = new ListViewItemActionListener() {
        @Override
        public void onActionClick(ListItem sender, View actionButton, int buttonId) {
            // Clicks that arrive before a click listener is set are dropped.
            if (clickListener != null){
                clickListener.onOverflowClick(buttonId, overflowItem);
            }
        }

        @Override
        public void onAttach(ListItem sender, View rootView) {

        }
    };

    public OverflowButtonListItem(Context context, List<ActionButton> buttons, NamedItem overflowItem) {
        // The row's id and title both come from the named item.
        super(context, overflowItem.getId(), buttons);
        this.overflowItem = overflowItem;
        this.title = overflowItem.getName();
        this.listener = buttonListener;

    }

    @Override
    public void setListener(ListViewItemActionListener listener) {

    }

    public void setClickListener(OverflowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected View createView2(LayoutInflater inflater, ViewGroup parent) {
        ViewGroup view = (ViewGroup) inflater.inflate(LayoutIds.list_item_overflow_button, null);

        TextView titleView = (TextView) view.findViewById(android.R.id.text1);
        titleView.setText(getTitle());
        TextView descView = (TextView) view.findViewById(android.R.id.text2);
        // A null or empty description hides the second line entirely.
        if (TextUtils.isEmpty(overflowItem.getDescription())){
            descView.setVisibility(View.GONE);
        }
        else{
            descView.setVisibility(View.VISIBLE);
            descView.setText(overflowItem.getDescription());
        }

        ViewGroup buttonContainer = (ViewGroup) view.findViewById(ResourceIds.buttons);
        // Clearing first leaves only the buttons added by addActionButtons in the container.
        buttonContainer.removeAllViews();
        addActionButtons(buttonContainer);

        return view;
    }


}
