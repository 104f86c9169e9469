// Stand-in for ListViewAnimations' itemmanipulation.swipedismiss.OnDismissCallback (com.nhaarman.listviewanimations,
// not served as a jar): told which rows were finally dismissed.
package com.nhaarman.listviewanimations.itemmanipulation.swipedismiss;

import android.view.ViewGroup;

public interface OnDismissCallback {
    void onDismiss(ViewGroup listView, int[] reverseSortedPositions);
}
