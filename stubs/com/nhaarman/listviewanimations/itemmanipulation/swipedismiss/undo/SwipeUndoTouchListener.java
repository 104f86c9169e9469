// Stand-in for ListViewAnimations' itemmanipulation.swipedismiss.undo.SwipeUndoTouchListener
// (com.nhaarman.listviewanimations, not served as a jar): follows a sideways swipe on a dismissable row; a swipe
// over a third of the width shows the row's undo row (or dismisses a row already showing it).
package com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.DismissableManager;

public class SwipeUndoTouchListener implements View.OnTouchListener {

    private final AbsListView listView;
    private final SimpleSwipeUndoAdapter adapter;
    private final int slop;
    private float downX;
    private int downPosition;
    private View downView;
    private boolean swiping;

    SwipeUndoTouchListener(AbsListView listView, SimpleSwipeUndoAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
        slop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
    }

    public void dismiss(int position) {
        adapter.dismiss(position);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                swiping = false;
                downView = null;
                int listPosition = listView.pointToPosition((int) ev.getX(), (int) ev.getY());
                downPosition = listPosition - (listView instanceof ListView ? ((ListView) listView).getHeaderViewsCount() : 0);
                DismissableManager manager = adapter.getDismissableManager();
                if (listPosition != AdapterView.INVALID_POSITION && downPosition >= 0 && downPosition < adapter.getCount()
                        && (manager == null || manager.isDismissable(adapter.getItemId(downPosition), downPosition))) {
                    downView = listView.getChildAt(listPosition - listView.getFirstVisiblePosition());
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (downView == null) {
                    return false;
                }
                float dx = ev.getX() - downX;
                if (!swiping && Math.abs(dx) > slop) {
                    swiping = true;
                    listView.requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    downView.setTranslationX(dx);
                    downView.setAlpha(1f - Math.min(1f, Math.abs(dx) / listView.getWidth()));
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                View view = downView;
                boolean wasSwiping = swiping;
                downView = null;
                swiping = false;
                if (view == null || !wasSwiping) {
                    return false;
                }
                // Only the distance swiped decides here: more than a third of the list width
                // completes the swipe, and the row snaps back at once. In ListViewAnimations a
                // fast fling can also complete a swipe, and the row is animated off the side
                // first.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) > listView.getWidth() / 3) {
                    view.setTranslationX(0);
                    view.setAlpha(1f);
                    if (adapter.getUndoPositions().contains(downPosition)) {
                        adapter.dismiss(downPosition);
                    } else {
                        adapter.onUndoShown(view, downPosition);
                    }
                } else {
                    view.animate().translationX(0).alpha(1f);
                }
                return true;
            }
        }
        return false;
    }
}
