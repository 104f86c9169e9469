/*
 * Title-and-description row with a leading icon, drawn either from a tinted drawable resource or
 * from a custom drawable. Icon settings are stored in fields and applied when buildContent runs.
 * setIconDrawable and setIconRes also update an icon view that is already built, while setIconTint
 * and hideIcon take effect only on the next build.
 */
package com.bradero.ui.listviewitems;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.utils.UiUtils;
import com.bradero.utils.ViewFactory;

import java.util.ArrayList;

public class IconListItem extends ListViewItemTitleDescription {

    protected int iconRes;
    private int iconTint;

    private boolean iconHidden = false;
    private ImageView iconView;
    private Drawable customIcon;
    private Drawable overlay;

    public IconListItem(Context context, int iconDrawbleRes, long id, int title, int description) {
        super(context, id, title, description, new ArrayList<>());
        this.iconRes = iconDrawbleRes;
        // The default tint follows the theme: white on dark, black otherwise.
        this.iconTint = App.isDarkTheme() ? Color.WHITE : Color.BLACK;
    }

    @Override
    protected View createRootView(LayoutInflater inflater) {
        View view = inflater.inflate(LayoutIds.list_item_icon_title_description, null);
        return view;
    }

    @Override
    public View buildContent(LayoutInflater inflater, View template, View parent) {
        View view = super.buildContent(inflater, template, parent);
        iconView = (ImageView) view.findViewById(ResourceIds.icon);

        if (iconHidden) {
            // INVISIBLE keeps the icon's layout space, unlike GONE.
            iconView.setVisibility(View.INVISIBLE);
        }
        else {
            iconView.setVisibility(View.VISIBLE);
            // A custom drawable takes priority over the resource and is shown untinted.
            if (customIcon == null) {
                iconView.setImageResource(iconRes);
                // mutate() lets the tint change this drawable alone, not other users of the same
                // resource drawable.
                iconView.getDrawable().mutate().setColorFilter(iconTint, PorterDuff.Mode.SRC_IN);
            }
            else {
                iconView.setImageDrawable(customIcon);
            }

            if (overlay != null) {
                UiUtils.setViewBackground(iconView, overlay);
            }
        }

        return view;
    }

    public Drawable getIconDrawable() {
        // Null until buildContent has run.
        return iconView == null ? null : iconView.getDrawable();
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconDrawable(Drawable drawable) {
        this.customIcon = drawable;
        if (iconView != null) {
            iconView.setImageDrawable(drawable);
        }
    }

    public void setIconTint(int iconTint) {
        this.iconTint = iconTint;
    }

    protected void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        if (iconView != null) {
            iconView.setImageResource(this.iconRes);
            // The tint is applied to the drawable returned by ViewFactory.mutableCopy, which then
            // replaces the image.
            Drawable d = ViewFactory.mutableCopy(iconView.getDrawable());
            d.setColorFilter(iconTint, PorterDuff.Mode.SRC_IN);
            iconView.setImageDrawable(d);
        }
    }

    public void hideIcon() {
        iconHidden = true;
    }
}
