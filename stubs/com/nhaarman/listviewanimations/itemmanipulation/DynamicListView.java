// Stand-in for ListViewAnimations' itemmanipulation.DynamicListView (com.nhaarman.listviewanimations, not served
// as a jar): a ListView that inserts items through the Insertable adapter under its adapter decorators.
// Drag and drop is only switched on here: as in the library, a drag starts only through startDragging,
// which the app never calls.
package com.nhaarman.listviewanimations.itemmanipulation;

import android.content.Context;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.util.Insertable;

public class DynamicListView extends ListView {

    private boolean dragAndDropEnabled;

    public DynamicListView(Context context) {
        super(context);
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
