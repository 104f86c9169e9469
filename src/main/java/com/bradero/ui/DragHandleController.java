package com.bradero.ui;

import com.mobeta.android.dslv.DragSortListView;

/**
 * A DragSortController whose rows are dragged by their handle and never removed.
 */
public class DragHandleController extends DragSortController {

    public DragHandleController(DragSortListView listView, int dragHandleId, int dragInitMode) {
        super(listView, dragHandleId, dragInitMode, 0);
        setRemoveEnabled(false);
    }
}
