// Stand-in for the StickyListHeadersListView of the app's StickyListHeaders copy under ListViewAnimations
// (com.nhaarman.listviewanimations...stickylistheaders, not served; its wrapped list is a DynamicListView):
// a FrameLayout holding the list and, pinned over its top, the header of the first visible row, refreshed
// when the scroll reaches a row with another header id.
package com.nhaarman.listviewanimations.itemmanipulation.stickylistheaders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

public class StickyListHeadersListView extends FrameLayout {

    private final DynamicListView list;
    private StickyListHeadersAdapter adapter;
    private AbsListView.OnScrollListener onScrollListener;
    private View header;
    private long headerId;
    private boolean areHeadersSticky = true;
    private int stickyHeaderTopOffset;

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        list = new DynamicListView(context);
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateHeader(firstVisibleItem);
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    public ListView getWrappedList() {
        return list;
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        this.adapter = adapter;
        // The adapter goes to the list unwrapped, so rows here carry no inline section headers;
        // StickyListHeaders wraps the adapter so that the first row of each section also shows its
        // header.
        list.setAdapter(adapter);
        updateHeader(list.getFirstVisiblePosition());
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void addHeaderView(View v) {
        list.addHeaderView(v);
    }

    public void addFooterView(View v) {
        list.addFooterView(v);
    }

    public void setDivider(Drawable divider) {
        list.setDivider(divider);
    }

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        this.areHeadersSticky = areHeadersSticky;
        updateHeader(list.getFirstVisiblePosition());
    }

    public void setStickyHeaderTopOffset(int stickyHeaderTopOffset) {
        this.stickyHeaderTopOffset = stickyHeaderTopOffset;
        if (header != null) {
            header.setTranslationY(stickyHeaderTopOffset);
        }
    }

    private void updateHeader(int firstVisibleItem) {
        int position = firstVisibleItem - list.getHeaderViewsCount();
        if (!areHeadersSticky || adapter == null || position < 0 || position >= adapter.getCount()) {
            if (header != null) {
                removeView(header);
                header = null;
            }
            return;
        }
        long id = adapter.getHeaderId(position);
        // The pinned header only changes when the first visible row's header id changes, and it is
        // never pushed up by the next section's header as it is in StickyListHeaders.
        if (header == null || id != headerId) {
            View v = adapter.getHeaderView(position, header, this);
            if (v != header) {
                if (header != null) {
                    removeView(header);
                }
                if (v.getParent() instanceof ViewGroup) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                header = v;
                addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
                header.setTranslationY(stickyHeaderTopOffset);
            }
            headerId = id;
        }
    }
}
