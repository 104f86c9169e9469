// Stand-in for ListViewAnimations' util.Swappable (com.nhaarman.listviewanimations, not served as a jar):
// an adapter whose items can change places.
package com.nhaarman.listviewanimations.util;

public interface Swappable {
    void swapItems(int positionOne, int positionTwo);
}
