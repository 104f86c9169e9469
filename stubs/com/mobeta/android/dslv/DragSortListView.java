// Stand-in for DragSortListView (com.mobeta.android.dslv, not served): a ListView that drags one row as a
// float view made by its FloatViewManager, drawn over the list while the finger moves, and reports the
// move to its DropListener when the finger lifts. A controller starts the drag with startDrag.
package com.mobeta.android.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class DragSortListView extends ListView {

    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDragFloatView(View floatView, Point location, Point touch);

        void onDestroyFloatView(View floatView);
    }

    public interface DropListener {
        void drop(int from, int to);
    }

    private FloatViewManager floatViewManager;
    private DropListener dropListener;
    private View floatView;
    private int srcPos;
    private int deltaX, deltaY;
    private final Point floatLoc = new Point();
    private final Point touchLoc = new Point();

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatViewManager(FloatViewManager manager) {
        floatViewManager = manager;
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    /**
     * Starts dragging the row at position (an adapter position without headers); deltaX/deltaY are the
     * touch point's offset inside the row.
     */
    public boolean startDrag(int position, int dragFlags, int deltaX, int deltaY) {
        // dragFlags is ignored: the float view follows the finger on both axes, where the library
        // limits it to the directions the flags allow.
        if (floatView != null || floatViewManager == null) {
            return false;
        }
        View v = floatViewManager.onCreateFloatView(position);
        if (v == null) {
            return false;
        }
        floatView = v;
        srcPos = position;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        if (row != null) {
            floatLoc.set(row.getLeft(), row.getTop());
        }
        measureFloatView();
        invalidate();
        return true;
    }

    /**
     * remove is ignored, so nothing is removed; the library's stopDrag(true) removes the dragged
     * item through its RemoveListener.
     */
    public boolean stopDrag(boolean remove) {
        if (floatView == null) {
            return false;
        }
        floatViewManager.onDestroyFloatView(floatView);
        floatView = null;
        invalidate();
        return true;
    }

    private void measureFloatView() {
        ViewGroup.LayoutParams lp = floatView.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        floatView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), heightSpec);
        floatView.layout(0, 0, floatView.getMeasuredWidth(), floatView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return floatView != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (floatView == null) {
            return super.onTouchEvent(ev);
        }
        touchLoc.set((int) ev.getX(), (int) ev.getY());
        floatLoc.set(touchLoc.x - deltaX, touchLoc.y - deltaY);
        if (ev.getActionMasked() != MotionEvent.ACTION_CANCEL) {
            floatViewManager.onDragFloatView(floatView, floatLoc, touchLoc);
        }
        switch (ev.getActionMasked()) {
            // Other rows do not shift to make room and the list does not scroll near its edges, as
            // they do in the library.
            case MotionEvent.ACTION_MOVE:
                measureFloatView();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                int y = floatLoc.y + floatView.getHeight() / 2;
                int to = pointToPosition(getWidth() / 2, y);
                if (to == INVALID_POSITION) {
                    to = y < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
                }
                to = Math.max(0, Math.min(to - getHeaderViewsCount(), getCount() - getHeaderViewsCount() - getFooterViewsCount() - 1));
                int from = srcPos;
                stopDrag(false);
                if (dropListener != null) {
                    dropListener.drop(from, to);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag(false);
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (floatView != null) {
            canvas.save();
            canvas.translate(floatLoc.x, floatLoc.y);
            floatView.draw(canvas);
            canvas.restore();
        }
    }
}
