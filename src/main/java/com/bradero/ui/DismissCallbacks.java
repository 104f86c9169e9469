package com.bradero.ui;

import android.widget.ListView;

/**
 * The callback interface used by SwipeDismissTouchListener to inform its client
 * about a successful dismissal of one or more list item positions.
 *
 */
public interface DismissCallbacks {
    /**
     * Called to determine whether the given position can be dismissed.
     */
    boolean canDismiss(int position);

    /**
     * Called when the user has indicated they she would like to dismiss one or more list item
     * positions.
     *
     * @param listView               The originating {@link android.widget.ListView}.
     * @param reverseSortedPositions An array of positions to dismiss.
     * @param dismissible            The listener that animated the dismissal, or null.
     */
    void onDismiss(ListView listView, int[] reverseSortedPositions, Dismissible dismissible);
}
