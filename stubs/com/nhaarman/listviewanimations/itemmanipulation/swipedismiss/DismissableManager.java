// Stand-in for ListViewAnimations' itemmanipulation.swipedismiss.DismissableManager (com.nhaarman.listviewanimations,
// not served as a jar): decides whether a row may be swiped away.
package com.nhaarman.listviewanimations.itemmanipulation.swipedismiss;

public interface DismissableManager {
    boolean isDismissable(long id, int position);
}
