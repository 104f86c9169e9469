package com.elvodex.dismiss;

import android.view.View;

/**
 * The callback interface used by {@link com.elvodex.dismiss.SwipeDismissTouchListener} to inform its client
 * about a successful dismissal of the background.
 */
public interface DismissCallbacks {

    /**
     * Called to determine whether the given token can be dismissed.
     */
    boolean canDismiss(Object token);

	/**
	 * Called with {@code true} when a touch on a dismissable view starts and
	 * with {@code false} when it is lifted.
	 */
	void requestDisallowIntercept(boolean disallowIntercept);

    /**
     * Called once the view and background have been animated out after a swipe.
     *
     * @param view  The view that was dismissed.
     * @param token The associated token.
     */
    void onDismiss(View view, Object token);
}
