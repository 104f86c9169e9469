// Stand-in for ListViewAnimations' util.Insertable (com.nhaarman.listviewanimations, not served as a jar):
// an adapter that DynamicListView.insert can add items to.
package com.nhaarman.listviewanimations.util;

public interface Insertable<T> {
    void add(int index, T item);
}
