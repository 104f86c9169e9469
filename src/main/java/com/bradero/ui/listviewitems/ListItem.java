/*
 * Base class for list rows: subclasses build their view in createView2, and inflateView stores
 * that view, applies the hidden flag and passes the view to the view listener. The hidden state is
 * kept in a field, so hide and show work both before and after the view exists.
 */
package com.bradero.ui.listviewitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alralio.commons.Callback;

public abstract class ListItem {

    /**
     * Starts empty, so getTitle returns a string even when a subclass sets no title.
     */
    protected String title = "";

    protected Context context;
    protected final long id;
    protected ListItem parent;
    AttachListener attachListener;
    Callback<View> viewListener;
    private boolean sticky = false;

    protected boolean hidden = false;
    private View view;

    public ListItem(Context context, long id) {
        this.context = context;
        this.id = id;
    }

    public View inflateView(LayoutInflater inflater, ViewGroup parent) {
        // Each call builds a new view and replaces the stored one, so getView, hide and show act
        // only on the latest view.
        view = createView2(inflater, parent);

        if (hidden) {
            view.setVisibility(View.GONE);
        }

        // The listener sees the view after the hidden flag has been applied.
        if (viewListener != null) {
            viewListener.onResult(view);
        }

        return view;
    }

    protected abstract View createView2(LayoutInflater inflater, ViewGroup parent);

    public boolean isPinned() {
        // Headers are always pinned; other rows only after setSticky(true).
        return sticky || this instanceof HeaderListItem;
    }

    protected void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public boolean hasParent() {
        return parent != null;
    }

    public void setParent(ListItem parent) {
        this.parent = parent;
    }

    public void setAttachListener(AttachListener attachListener) {
        this.attachListener = attachListener;
    }

    public void setViewListener(Callback<View> callback2) {
        this.viewListener = callback2;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    protected Context getContext(){
        return this.context;
    }

    protected String getString2(int stringResId){
        return getContext().getString(stringResId);
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ListItem getParent() {
        return parent;
    }

    public View getView() {
        // Null until inflateView has been called.
        return view;
    }

    public void hide() {
        this.hidden = true;
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        }
    }

    public void show() {
        this.hidden = false;
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
    }
}
