/*
 * Base fragment that inflates a scroll-view layout, optionally loads its items while the view is
 * created, and reports vertical scroll offsets to subclasses. A ViewTreeObserver listener
 * registered in onViewCreated forwards each scroll change to the overridable onScrollChanged hook
 * and is removed again in onDestroyView.
 */
package com.bradero.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.LogType;
import com.bradero.main.ResourceIds;

public abstract class ScrollItemsFragment extends ListItemsFragment {

    ScrollView scrollView;
    private LinearLayout scrollContent;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        App.log(getLogTag() + " - onCreateView()", LogType.LOG_TYPE_D);
        // The layout must contain views with the ids scrollview and scrollview_content, because
        // both lookups below are used without null checks.
        final View view = inflater.inflate(getLayoutId(), container, false);
        scrollView = (ScrollView) view.findViewById(ResourceIds.scrollview);
        scrollContent = (LinearLayout) scrollView.findViewById(ResourceIds.scrollview_content);
        // When loadOnCreate is false, nothing is loaded here.
        if (loadOnCreate) {
            loadItems(savedInstanceState);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                ScrollItemsFragment.this.onScrollChanged(scrollView, scrollView.getScrollY());
            }
        };
        // Stays registered until onDestroyView removes it.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    public void onDestroyView() {
        if (scrollView != null && scrollListener != null) {
            ViewTreeObserver observer = scrollView.getViewTreeObserver();
            // Removing a listener from a ViewTreeObserver that is no longer alive throws, so a
            // dead observer is skipped; the field is cleared either way.
            if (observer.isAlive()) {
                observer.removeOnScrollChangedListener(scrollListener);
            }
        }
        scrollListener = null;
        super.onDestroyView();
    }

    protected int getLayoutId() {
        // actionBarMargin selects the layout variant with a top margin for the action bar.
        return actionBarMargin ?
                LayoutIds.custom_view_scrollview_actionbar_margin_top
                : LayoutIds.custom_view_scrollview;
    }

    /**
     * Empty by default; y is the scroll view's current getScrollY().
     */
    protected void onScrollChanged(ScrollView scrollView, int y) {
    }
}
