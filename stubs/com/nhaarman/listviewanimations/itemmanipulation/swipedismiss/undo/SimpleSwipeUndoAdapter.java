// Stand-in for ListViewAnimations' itemmanipulation.swipedismiss.undo.SimpleSwipeUndoAdapter
// (com.nhaarman.listviewanimations, not served as a jar; getUndoPositions and getSwipeUndoTouchListener as in
// the app's copy): each row holds the decorated row and its undo row. A swipe (SwipeUndoTouchListener) shows
// the undo row, its undo button brings the row back, and dismiss reports the row to the OnDismissCallback.
package com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.DismissableManager;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.OnDismissCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SimpleSwipeUndoAdapter extends BaseAdapterDecorator {

    private final Context context;
    private final OnDismissCallback dismissCallback;
    private final List<Integer> undoPositions = new ArrayList<Integer>();
    private DismissableManager dismissableManager;
    private SwipeUndoTouchListener swipeUndoTouchListener;

    public SimpleSwipeUndoAdapter(BaseAdapter adapter, Context context, OnDismissCallback dismissCallback) {
        super(adapter);
        this.context = context;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void setAbsListView(AbsListView listView) {
        super.setAbsListView(listView);
        swipeUndoTouchListener = new SwipeUndoTouchListener(listView, this);
        listView.setOnTouchListener(swipeUndoTouchListener);
    }

    public void setDismissableManager(DismissableManager dismissableManager) {
        this.dismissableManager = dismissableManager;
    }

    DismissableManager getDismissableManager() {
        return dismissableManager;
    }

    public SwipeUndoTouchListener getSwipeUndoTouchListener() {
        return swipeUndoTouchListener;
    }

    public Collection<Integer> getUndoPositions() {
        return undoPositions;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FrameLayout container;
        View primaryConvert = null;
        View undoConvert = null;
        if (convertView instanceof FrameLayout && ((FrameLayout) convertView).getChildCount() == 2) {
            container = (FrameLayout) convertView;
            primaryConvert = container.getChildAt(0);
            undoConvert = container.getChildAt(1);
            container.removeAllViews();
        } else {
            container = new FrameLayout(context);
        }
        UndoAdapter undoAdapter = (UndoAdapter) getDecoratedBaseAdapter();
        View primary = super.getView(position, primaryConvert, container);
        View undo = undoAdapter.getUndoView(position, undoConvert, container);
        for (View child : new View[]{primary, undo}) {
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            container.addView(child);
        }
        container.setTranslationX(0);
        container.setAlpha(1f);
        showUndo(container, undoPositions.contains(position));
        undoAdapter.getUndoClickView(undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUndo(container, position);
            }
        });
        return container;
    }

    private static void showUndo(View view, boolean undoShown) {
        if (view instanceof FrameLayout && ((FrameLayout) view).getChildCount() == 2) {
            ((FrameLayout) view).getChildAt(0).setVisibility(undoShown ? View.GONE : View.VISIBLE);
            ((FrameLayout) view).getChildAt(1).setVisibility(undoShown ? View.VISIBLE : View.GONE);
        }
    }

    public void onUndoShown(View view, int position) {
        undoPositions.add(position);
        showUndo(view, true);
    }

    public void onUndo(View view, int position) {
        undoPositions.remove(Integer.valueOf(position));
        showUndo(view, false);
    }

    /**
     * The callback is told at once, with no animation of the row. In ListViewAnimations the
     * dismissed row is first animated away and collapsed before OnDismissCallback is called.
     */
    public void dismiss(int position) {
        undoPositions.remove(Integer.valueOf(position));
        dismissCallback.onDismiss(getAbsListView(), new int[]{position});
        for (int i = 0; i < undoPositions.size(); i++) {
            if (undoPositions.get(i) > position) {
                undoPositions.set(i, undoPositions.get(i) - 1);
            }
        }
    }
}
