/*
 * Builds a header row in code, with no layout file: a block colored by the theme holding a
 * centered white title and description. Both texts are resolved from resource ids each time the
 * view is built. createView2 creates a fresh view tree on every call. getTitle resolves titleResId
 * again on each call instead of caching the string.
 */
package com.bradero.ui.listviewitems;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alralio.commons.ui.widget.MaterialTextView;
import com.alralio.commons.ui.widget.TextStyle;
import com.bradero.main.App;
import com.bradero.main.ColorResources;
import com.bradero.main.DimenIds;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.ViewFactory;

public class ListViewItemHeader extends ListItem {
    private final int titleResId;
    private final int descriptionResId;

    public ListViewItemHeader(Context context, long id, int titleResId, int descriptionResId) {
        super(context, id);
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
    }

    @Override
    protected View createView2(final LayoutInflater inflater, final ViewGroup parent) {
        final ViewGroup outerLayout = ViewFactory.createVerticalLayout(inflater, null);
        // Remove all sublayouts.
        outerLayout.removeAllViews();
        // The dark theme uses the primary_dark color, any other theme uses primary.
        outerLayout.setBackgroundColor(context.getResources().getColor(App.isDarkTheme() ? ColorResources.primary_dark : ColorResources.primary));
        final int paddingPx = (int) context.getResources().getDimension(DimenIds.MaterialPaddingLeftRight);

        final ViewGroup layout = ViewFactory.createVerticalLayout(inflater, outerLayout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // The top margin is 1.7 times the padding, rounded, and the bottom margin is twice the
        // padding; a padding of 16 px gives margins of 16, 27, 16 and 32 px.
        params.setMargins(paddingPx, (int) Math.round(paddingPx * 1.7), paddingPx, paddingPx * 2);
        layout.setLayoutParams(params);
        outerLayout.addView(layout);

        final MaterialTextView titleView = new MaterialTextView(context);
        titleView.setTextStyle(TextStyle.TITLE);
        titleView.setText(getTitle());
        titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        titleView.setTextColor(Color.WHITE);
        layout.addView(titleView);

        final MaterialTextView description = new MaterialTextView(context);
        description.setTextStyle(TextStyle.BODY_1);
        // The description is looked up directly from descriptionResId, so setting a description
        // elsewhere has no effect on this row.
        description.setText(AndroidUtils.getAppString(context, descriptionResId));
        // Adds 4 dp of top padding to separate the description from the title.
        ViewFactory.setPaddingDp(context, description, 0, 4, 0, 0);
        description.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        description.setTextColor(Color.WHITE);
        layout.addView(description);

        return outerLayout;
    }

    @Override
    public String getTitle() {
        return AndroidUtils.getAppString(context, titleResId);
    }
}
