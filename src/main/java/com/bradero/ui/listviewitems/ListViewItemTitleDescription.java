/*
 * Base row that shows a title and a description in two text views from an inflated layout. When no
 * text has been set, each text falls back to its resource id. setTitle, setDescription and
 * setDescriptionVisibility store their value so the next build uses it. If the views already
 * exist, these setters also update them directly.
 */
package com.bradero.ui.listviewitems;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alralio.commons.ui.widget.MaterialTextView;
import com.alralio.commons.ui.widget.TextStyle;
import com.bradero.main.LayoutIds;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;

import java.util.List;

public class ListViewItemTitleDescription extends ListViewItemMaterialBase {
    protected String description;
    private MaterialTextView titleView;
    private MaterialTextView descriptionView;
    protected int titleResId;
    protected int descriptionResId;
    private int descriptionVisibility = View.VISIBLE;

    public ListViewItemTitleDescription(Context context, long id, int titleResId, int descriptionResId, List<ActionButton> actionButtons) {
        super(context, id, actionButtons);
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
    }

    /**
     * Creates the rootView. Overridable for subclasses.
     * @param inflater The inflater to use.
     * @return The rootView.
     */
    protected View createRootView(LayoutInflater inflater) {
        // The layout must contain text views with ids text1 and text2, which buildContent looks up
        // and casts to MaterialTextView.
        return inflater.inflate(LayoutIds.custom_view_title_description, null);
    }

    @Override
    public View buildContent(LayoutInflater inflater, View v, View parent) {
        // A new root view is inflated on every build; the view passed in is not reused.
        v = createRootView(inflater);

        titleView = (MaterialTextView) v.findViewById(android.R.id.text1);
        // Loads titleResId only when no title is set, so a title set earlier through setTitle
        // survives rebuilds.
        if (TextUtils.isEmpty(title)) {
            title = context.getString(titleResId);
        }
        titleView.setText(getTitle());
        titleView.setTextStyle(TextStyle.SUBHEAD);

        descriptionView = (MaterialTextView) v.findViewById(android.R.id.text2);
        // Like the title, the description falls back to descriptionResId only when empty, so text
        // from setDescription survives rebuilds.
        if (TextUtils.isEmpty(description)) {
            description = context.getString(descriptionResId);
        }
        descriptionView.setText(description);

        // Applies the stored visibility, so a call to setDescriptionVisibility before the first
        // build still takes effect.
        descriptionView.setVisibility(descriptionVisibility);
        descriptionView.setTextStyle(TextStyle.BODY_1);
        return v;
    }

    protected void setTitle(CharSequence s) {
        // A null argument throws a NullPointerException here, before any view is touched.
        this.title = s.toString();
        if (titleView != null) {
            titleView.setText(s);
        }
    }

    protected void setDescription(CharSequence s) {
        this.description = s.toString();
        if (descriptionView != null) {
            descriptionView.setText(description);
        }
    }

    /**
     * Stores the visibility for later builds and applies it at once if the view exists.
     */
    public void setDescriptionVisibility(final int uiVisibility) {
        this.descriptionVisibility = uiVisibility;
        if (descriptionView != null) {
            descriptionView.setVisibility(uiVisibility);
        }
    }
}
