/*
 * Section divider row whose title is shown upper-cased in the default locale, in grey.
 */
package com.bradero.ui.listviewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradero.main.ColorResources;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;

import java.util.Locale;

public class DividerListItem extends ListItem {

    public DividerListItem(Context context, long id, String title) {
        super(context, id);
        this.title = title;
    }

    @Override
    protected View createView2(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(LayoutIds.list_item_divider, null);
        TextView titleView = (TextView) view.findViewById(ResourceIds.title);
        // The title must be non-null because it is upper-cased here; an empty title leaves the
        // divider text blank.
        titleView.setText(getTitle().toUpperCase(Locale.getDefault()));

        titleView.setTextColor(context.getResources().getColor(ColorResources.grey_500));

        return view;
    }
}
