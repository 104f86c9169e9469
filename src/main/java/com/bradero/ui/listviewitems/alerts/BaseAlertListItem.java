/*
 * Gives alert rows a shared look: they are marked sticky on construction, and their icon is drawn
 * partly transparent each time the content is built, on top of IconListItem's normal layout.
 */
package com.bradero.ui.listviewitems.alerts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bradero.ui.listviewitems.IconListItem;

/**
 * Base class for Alert List Items.
 */
public abstract class BaseAlertListItem extends IconListItem {
    
    public BaseAlertListItem(Context context, int iconResId, long id,
            int title, int description) {
        super(context, iconResId, id, title, description);

        this.setSticky(true);
    }
    
    @Override
    public View buildContent(LayoutInflater inflater, View convertView, View parent) {
        View view = super.buildContent(inflater, convertView, parent);
        
        // Set after the parent builds the view so the alpha applies to the icon actually in use;
        // 180 of the full 255 is roughly 70% opacity.
        this.getIconDrawable().setAlpha(180);
        
        return view;
    }
}
