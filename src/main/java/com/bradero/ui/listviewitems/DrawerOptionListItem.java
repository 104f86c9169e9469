/*
 * Navigation drawer row built from a DrawerOption: a button with text, an optional tinted icon,
 * optional top padding and top divider, and a click listener with ripple for selectable options
 * only. The constructor copies the option's values into fields, and createView2 applies them to a
 * freshly inflated layout.
 */
package com.bradero.ui.listviewitems;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bradero.main.AttrResources;
import com.bradero.main.ColorResources;
import com.bradero.main.DimenIds;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.model.DrawerOption;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.UiUtils;
import com.bradero.utils.ViewFactory;

import dreamers.graphics.RippleDrawable;

public class DrawerOptionListItem extends ListItem {

    int iconResId;
    int iconTint;
    String text;
    View.OnClickListener clickListener;
    boolean dividerTop;
    int topPadding;

    public DrawerOptionListItem(Context context, DrawerOption drawerOption, View.OnClickListener listener) {
        super(context, drawerOption.getId());
        // The option's type is used as the icon resource id and its order as the icon tint; a type
        // of 0 selects the icon-less branch below.
        this.iconResId = drawerOption.getType();
        this.iconTint = drawerOption.getOrder();
        this.text = drawerOption.getName();
        // Non-selectable options keep a null listener, which skips both the click handler and the
        // ripple.
        this.clickListener = drawerOption.isSelectable() ? listener : null;

        this.dividerTop = drawerOption.isVisible();
        // The badge count is used as top padding in dp; 0 or less adds none.
        this.topPadding = drawerOption.getBadgeCount();
    }

    @Override
    protected View createView2(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(LayoutIds.list_item_menu_option, null);

        if (topPadding > 0) {
            view.setPadding(0, Math.round(AndroidUtils.dpToPx2(topPadding, getContext())), 0, 0);
        }

        Button menuItem = (Button) view.findViewById(ResourceIds.menu_item);
        // The button's view id is the option id narrowed to int, so a shared click listener can
        // tell options apart by the clicked view.
        menuItem.setId((int) getId());

        // Without an icon the button gets vertical padding from the dimension resource, and the
        // row and button both get the themed item background.
        if (iconResId == 0) {
            int padding = Math.round(getContext().getResources().getDimension(DimenIds.MaterialPaddingTopBottom));
            menuItem.setPadding(menuItem.getPaddingLeft(), padding, menuItem.getPaddingRight(), padding);

            int bgColor = ViewFactory.resolveThemeAttr(getContext(),AttrResources.text_color_item_background);
            view.setBackgroundColor(bgColor);
            menuItem.setBackgroundColor(bgColor);

        }
        else {
            UiUtils.setTextDrawableRes(menuItem, iconResId, true, iconTint);

            // With an icon, the themed background is applied only when a non-zero tint is set.
            if (iconTint != 0) {
                int bgColor = ViewFactory.resolveThemeAttr(getContext(),AttrResources.text_color_item_background);
                view.setBackgroundColor(bgColor);
                menuItem.setBackgroundColor(bgColor);
            }
        }

        menuItem.setText(text);
        if (clickListener != null) {
            menuItem.setOnClickListener(clickListener);

            ColorStateList colorStateList = context.getResources().getColorStateList(ColorResources.ripple_colors_state);
            RippleDrawable.makeFor(menuItem, colorStateList, true);
        }

        if (dividerTop) {
            view.findViewById(ResourceIds.divider_top).setVisibility(View.VISIBLE);
        }

        return view;
    }
}
