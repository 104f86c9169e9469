/*
 * Section header row with a styled grey title and an optional compound icon; ListItem.isPinned
 * treats every header as pinned. The icon id can be set before or after the view exists:
 * setIconResId applies it directly when the title view is present, and createView2 reapplies the
 * stored id once it has created the title view.
 */
package com.bradero.ui.listviewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alralio.commons.compat.DeviceUtils;
import com.alralio.commons.ui.widget.MaterialTextView;
import com.alralio.commons.ui.widget.TextStyle;
import com.bradero.main.ColorResources;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.utils.UiUtils;

public class HeaderListItem extends ListItem {

    TextStyle titleStyle;
    MaterialTextView titleView;

    private int iconResId;

    public HeaderListItem(Context context, long id, String title) {
        this(context, id, title, TextStyle.TITLE);
    }

    public HeaderListItem(Context context, long id, String title, TextStyle titleStyle) {
        super(context, id);
        this.title = title;
        this.titleStyle = titleStyle;
    }

    @Override
    protected View createView2(LayoutInflater inflater, ViewGroup parent) {
        ViewGroup view = (ViewGroup) inflater.inflate(LayoutIds.list_item_material_header, null);

        titleView = (MaterialTextView) view.findViewById(ResourceIds.header_title);
        titleView.setTextStyle(titleStyle);
        titleView.setText(getTitle());
        titleView.setTextColor(context.getResources().getColor(ColorResources.grey_500));


        if (iconResId != 0) {
            setIconResId(iconResId);
        }

        // A hidden header keeps its view but drops its padding and title.
        if (hidden){
            view.setPadding(0, 0, 0, 0);
            titleView.setVisibility(View.GONE);
        }
        return view;
    }

    public void setIconResId(int resId) {
        this.iconResId = resId;
        if (titleView != null) {
            // The icon sits 8 dp from the text and is tinted with the title's current text colour.
            titleView.setCompoundDrawablePadding(DeviceUtils.dpToPx(8.0F, getContext()));
            UiUtils.setTextDrawableRes(titleView, this.iconResId, true, titleView.getCurrentTextColor());
        }
    }
}
