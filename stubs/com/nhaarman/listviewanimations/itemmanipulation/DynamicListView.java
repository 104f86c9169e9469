// Stand-in for ListViewAnimations' itemmanipulation.DynamicListView (com.nhaarman.listviewanimations, not served
// as a jar): a ListView that inserts items through the Insertable adapter under its adapter decorators, and
// hands each touch to its swipe handler (the touch listener) before its rows.
// Drag and drop is only switched on here: as in the library, a drag starts only through startDragging,
// which the app never calls.
package com.nhaarman.listviewanimations.itemmanipulation;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.util.Insertable;

public class DynamicListView extends ListView {

    private boolean dragAndDropEnabled;
    private OnTouchListener touchListener;

    public DynamicListView(Context context) {
        super(context);
    }

    /** As in the library, the swipe handler sees each touch before the rows do. */
    @Override
    public void setOnTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null && touchListener.onTouch(this, event)) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public void enableDragAndDrop() {
        dragAndDropEnabled = true;
    }

    @SuppressWarnings("unchecked")
    public void insert(int index, Object item) {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        while (adapter instanceof BaseAdapterDecorator) {
            adapter = ((BaseAdapterDecorator) adapter).getDecoratedBaseAdapter();
        }
        if (!(adapter instanceof Insertable)) {
            throw new IllegalStateException("Adapter should implement Insertable!");
        }
        ((Insertable<Object>) adapter).add(index, item);
    }
}
