package com.bradero.ui;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.mobeta.android.dslv.DragSortListView;

/**
 * Starts a drag of a DragSortListView row when the touch goes down on the row's drag handle, and
 * makes the float view: a fresh view of the dragged row. Drags start on touch down
 * (dragInitMode 0) and rows are never removed (removeMode 0), the only modes the app uses.
 */
public class DragSortController implements DragSortListView.FloatViewManager, View.OnTouchListener {

    private final DragSortListView listView;
    private final int dragHandleId;

    public DragSortController(DragSortListView listView, int dragHandleId, int dragInitMode, int removeMode) {
        this.listView = listView;
        this.dragHandleId = dragHandleId;
    }

    /**
     * Rows are only moved, never removed by a fling, so there is nothing to turn on.
     */
    public void setRemoveEnabled(boolean enabled) {
    }

    /**
     * The position to drag for this touch, -1 for none.
     */
    public int startDragPosition(MotionEvent ev) {
        return dragHandleHitPosition(ev);
    }

    /**
     * The position of the row whose drag handle is under the touch, -1 when the touch misses every
     * handle.
     */
    public int dragHandleHitPosition(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int touchPos = listView.pointToPosition(x, y);
        if (touchPos == DragSortListView.INVALID_POSITION) {
            return -1;
        }
        View row = listView.getChildAt(touchPos - listView.getFirstVisiblePosition());
        View handle = dragHandleId == 0 ? row : row.findViewById(dragHandleId);
        if (handle == null) {
            return -1;
        }
        int[] handleLoc = new int[2];
        int[] listLoc = new int[2];
        handle.getLocationOnScreen(handleLoc);
        listView.getLocationOnScreen(listLoc);
        int left = handleLoc[0] - listLoc[0];
        int top = handleLoc[1] - listLoc[1];
        if (x >= left && x < left + handle.getWidth() && y >= top && y < top + handle.getHeight()) {
            return touchPos - listView.getHeaderViewsCount();
        }
        return -1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int position = startDragPosition(ev);
            if (position != -1) {
                View row = listView.getChildAt(position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
                listView.startDrag(position, 0, (int) ev.getX() - row.getLeft(), (int) ev.getY() - row.getTop());
            }
        }
        return false;
    }

    @Override
    public View onCreateFloatView(int position) {
        return listView.getAdapter().getView(position, null, listView);
    }

    @Override
    public void onDragFloatView(View floatView, Point floatPoint, Point touchPoint) {
    }

    @Override
    public void onDestroyFloatView(View floatView) {
    }
}
