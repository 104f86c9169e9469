/*
 * Drag-sort control that keeps the last bottomFixedCount rows of a DragSortListView fixed. Drags
 * that start on those rows are refused, and while a row is dragged the float view is held above
 * the first fixed row. Moving the touch into the right half of the list also stretches the float
 * view's height.
 */
package com.bradero.ui;

import android.content.Context;
import android.graphics.Point;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bradero.ui.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

/**
 * Drag controller that keeps the last {@code bottomFixedCount} items of the list
 * in place: they cannot be dragged and the dragged item cannot pass them.
 */
public class BottomLockedDragSortController extends DragSortController {
    DragSortListView listView;

    private int itemHeight = -1;

    private int pickedPosition;

    private int bottomFixedCount;

    public BottomLockedDragSortController(DragSortListView listView,
                              int dragHandleId, int bottomFixedCount) {
        super(listView, dragHandleId, 0, 0);
        setRemoveEnabled(false);
        this.listView = listView;
        this.bottomFixedCount = bottomFixedCount;
    }

    @Override
    public int startDragPosition(MotionEvent ev) {
        int pos = super.dragHandleHitPosition(ev);
        // With 10 items and bottomFixedCount 2, positions 8 and 9 yield -1 instead of their own
        // position.
        if (pos >= listView.getAdapter().getCount() - bottomFixedCount) {
            return -1;
        }
        return pos;
    }

    @Override
    public View onCreateFloatView(int position) {
        ((Vibrator) listView.getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
        // Recorded so that onDragFloatView knows which side of the fixed rows the drag began on.
        pickedPosition = position;
        return listView.getAdapter().getView(position, null, listView);
    }

    @Override
    public void onDragFloatView(View floatView, Point floatPoint, Point touchPoint) {
        int pos = listView.getAdapter().getCount() - bottomFixedCount;
        int first = listView.getFirstVisiblePosition();
        int divHeight = listView.getDividerHeight();
        // Cached on the first callback, so stretching stays relative to the row's own height
        // rather than an already stretched one.
        if (itemHeight == -1) itemHeight = floatView.getHeight();
        // Null when the first fixed row is scrolled out of view, and then no clamping is done.
        View item = listView.getChildAt(pos - first);
        if (touchPoint.x > listView.getWidth() / 2) {
            // For example, width 1000 and touch x 700 give (700-500)/200 = 1.0. The height never
            // drops below itemHeight.
            float scale = (float)(touchPoint.x - (listView.getWidth() / 2)) / (float)(listView.getWidth() / 5);
            ViewGroup.LayoutParams lp = floatView.getLayoutParams();
            lp.height = Math.max(itemHeight, (int) (scale * itemHeight));
            floatView.setLayoutParams(lp);
        }
        if (item != null) {
            if (pickedPosition > pos) {
                if (floatPoint.y < (item.getBottom() + divHeight)) {
                    floatPoint.y = item.getBottom() + divHeight;
                }
            } else {
                // Keeps the float view's bottom one divider above the first fixed row.
                if (floatPoint.y > (item.getTop() - divHeight - floatView.getHeight())) {
                    floatPoint.y = item.getTop() - divHeight - floatView.getHeight();
                }
            }
        }
    }

    @Override
    public void onDestroyFloatView(View floatView) {

    }
}
