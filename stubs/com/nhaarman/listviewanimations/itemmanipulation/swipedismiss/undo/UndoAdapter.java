// Stand-in for ListViewAnimations' itemmanipulation.swipedismiss.undo.UndoAdapter (com.nhaarman.listviewanimations,
// not served as a jar): the adapter that supplies the undo row shown after a swipe.
package com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo;

import android.view.View;
import android.view.ViewGroup;

public interface UndoAdapter {
    View getUndoView(int position, View convertView, ViewGroup parent);

    View getUndoClickView(View view);
}
