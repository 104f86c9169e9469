package com.bradero.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bradero.main.App;
import com.bradero.main.LogType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets list items be swiped off sideways in one allowed direction. When the collapse animations of
 * all pending swipes have finished, it reports their positions together through DismissCallbacks.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener, Dismissible {
    ListView listView;
    DismissCallbacks callbacks;
    boolean resetOnDone = true;
    /**
     * Starts at 1 so that the first touch reads the real list width. Any width below 2 is read
     * again on the next touch, since the list may not have been laid out yet.
     */
    private int viewWidth = 1;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private long animationDuration;

    private int downPosition;
    private float downX;
    private View downView;
    private boolean paused;
    private boolean swiping;
    private int touchSlop;
    private VelocityTracker velocityTracker;
    /**
     * One value is shared by all pending views and holds the height of the most recently collapsed
     * view.
     */
    private int savedHeight;
    // Height of each pending view before it collapsed
    private final Map<View, Integer> savedHeights = new HashMap<>();
    //for multiple deletion
    List<PendingDismiss> pendingDismisses = new ArrayList<>();

    /**
     * Counts swipes that have started but not finished collapsing. onDismiss fires only when this
     * count returns to 0.
     */
    int pendingCount = 0;

    // Direction in which items may be swiped away: true for right, false for left
    private Boolean dismissRight = true;

    /**
     * Constructs a new swipe-to-dismiss touch listener for the given list view.
     * @param listView The list view whose items should be dismissable.
     * @param callbacks The callback to trigger when the user has indicated that she would like
     *                 to dismiss one or more list items.
     */
    public SwipeDismissTouchListener(ListView listView, DismissCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        // Paging slop is larger than the plain touch slop, so small horizontal jitter does not
        // start a swipe.
        touchSlop = vc.getScaledPagingTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);

        this.listView = listView;
        this.callbacks = callbacks;
    }

    /**
     * Enables or disables (resumes or pauses) watching for swipe-to-dismiss gestures.
     */
    public void setPaused(boolean paused) {
        this.paused = !paused;
    }

    /**
     * Returns an {@link android.widget.AbsListView.OnScrollListener} to be added to the {@link android.widget.ListView}
     * using {@link android.widget.ListView#setOnScrollListener(android.widget.AbsListView.OnScrollListener)}.
     * If a scroll listener is already assigned, the caller should still pass scroll changes through
     * to this listener. This will ensure that this listener is paused during list
     * view scrolling.
     *
     */
    public AbsListView.OnScrollListener createScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                setPaused(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (viewWidth < 2) {
            viewWidth = listView.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (paused) {
                    return false;
                }

                // Find the child view that was touched (perform a hit test)
                Rect rect = new Rect();
                int childCount = listView.getChildCount();
                int[] listViewCoordinates = new int[2];
                listView.getLocationOnScreen(listViewCoordinates);
                // Subtracting the list's screen position from the raw coordinates gives list-local
                // coordinates for the child hit test.
                int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
                int y = (int) motionEvent.getRawY() - listViewCoordinates[1];
                View child;
                for (int i = 0; i < childCount; i++) {
                    child = listView.getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        downView = child;
                        break;
                    }
                }

                if (downView != null && listView != null && listView.getParent() != null) {
                    downX = motionEvent.getRawX();
                    try {
                        // If the lookup throws, downPosition keeps its earlier value.
                        downPosition = listView.getPositionForView(downView);
                    } catch (NullPointerException ex) {
                        App.log("Error reading movements: " + ex.getMessage(), LogType.LOG_TYPE_E);
                    }

                    // Only items the callback accepts get a velocity tracker. Without a tracker,
                    // UP and MOVE ignore the gesture.
                    if (callbacks.canDismiss(downPosition)) {
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(motionEvent);
                    } else {
                        downView = null;
                    }
                }

                // The down event still reaches the view and is consumed, so the list keeps its
                // normal press handling.
                view.onTouchEvent(motionEvent);
                return true;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }

                float deltaX = motionEvent.getRawX() - downX;
                velocityTracker.addMovement(motionEvent);
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = Math.abs(velocityTracker.getXVelocity());
                float velocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // An item is dismissed when dragged over half the width, or on a fling within the
                // velocity limits that is mostly horizontal and longer than the slop. On a width
                // of 1080, a drag must exceed 540 px.
                if (Math.abs(deltaX) > viewWidth /2) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= velocityX && velocityX <= maxFlingVelocity
                        && velocityY < velocityX && Math.abs(deltaX) > touchSlop) {
                    dismiss = true;
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                // Only swipes in the configured direction dismiss. All others animate back into
                // place.
                if (dismiss && ((dismissRight && this.dismissRight) || (!dismissRight && !this.dismissRight))) {
                    final View dismissView = downView;
                    final int position  = downPosition;

                    // The count rises before the animation starts, so overlapping swipes are
                    // reported in one batch.
                    ++pendingCount;
                    downView.animate()
                            .translationX(dismissRight ? viewWidth : -viewWidth)
                            .alpha(0)
                            .setDuration(animationDuration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    collapseView(dismissView, position);
                                }
                            });
                } else if (downView != null) {
                    // cancel
                    downView.animate()
                            .translationX(0)
                            .alpha(1)
                            .setDuration(animationDuration)
                            .setListener(null);
                }

                // Clears the gesture state for the next touch, whether or not the item was
                // dismissed.
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                downView = null;
                downPosition = AdapterView.INVALID_POSITION;
                swiping = false;

                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || paused) {
                    break;
                }

                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downX;

                // Movement against the allowed direction is ignored and the view stays where it
                // is.
                if ((deltaX < 0 && dismissRight) || (deltaX > 0 && !dismissRight)) {
                    // movement against the allowed direction
                    break;
                }

                if (Math.abs(deltaX) > touchSlop) {
                    swiping = true;
                    listView.requestDisallowInterceptTouchEvent(true);

                    // Cancel ListView's touch (un-highlight the item)
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    // The cancel event clears the list's pressed state and ends its own handling
                    // of this gesture.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (motionEvent.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    listView.onTouchEvent(cancelEvent);
                }

                if (swiping) {
                    downView.setTranslationX(deltaX);
                    // Alpha reaches 0 at half the width: deltaX 270 on a width of 1080 gives 0.5.
                    downView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / viewWidth)));
                    return true;
                }

                break;
            }
        }

        return false;
    }

    /**
     * Shrinks the view's height down to 1 px and records it as pending. When the last pending
     * collapse ends, all positions are reported in the order PendingDismiss sorts.
     */
    final void collapseView(final View view, final int position) {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        final int originalHeight = view.getHeight();
        savedHeight = view.getHeight();
        savedHeights.put(view, originalHeight);

        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                --pendingCount;
                if (pendingCount == 0) {
                    // Sort the pending dismissals
                    Collections.sort(pendingDismisses);
                    int[] dismissPositions = new int[pendingDismisses.size()];
                    for (int i = pendingDismisses.size() - 1; i >= 0; i--) {
                        dismissPositions[i] = pendingDismisses.get(i).position;
                    }
                    callbacks.onDismiss(listView, dismissPositions,
                            SwipeDismissTouchListener.this);
                    // With resetOnDone false, the pending list keeps its entries until
                    // resetPendingViews is called.
                    if (resetOnDone) {
                        resetPendingViews();
                    }
                }
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                lp.height = (Integer) valueAnimator.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });

        // The entry is added before start so that it exists when the end listener runs.
        pendingDismisses.add(new PendingDismiss(this, position, view));
        animator.start();
    }

    /**
     * Gets the ListView child item at a certain adapter position.
     * @param position The adapter position.
     * @return The child, or null if it is not visible
     */
    private View getChildAtPosition(int position) {
        // Converts an adapter position to a child index, counting header views. With first visible
        // 5, one header and position 6, the index is 2.
        int index = position - (listView.getFirstVisiblePosition() - listView.getHeaderViewsCount());
        if (index >= 0 && index < listView.getChildCount()) {
            return listView.getChildAt(index);
        }
        return null;
    }

    /**
     * Dismisses the item at the given position, swiping it to the right.
     * @param position The adapter position.
     */
    public void dismissPosition(int position) {
        animateSwipe(getChildAtPosition(position), position, true);
    }

    /**
     * Swipes the given view out and then collapses it.
     * @param view The view being swiped, or null if it is not visible.
     * @param position The adapter position.
     * @param right The direction.
     */
    private void animateSwipe(final View view, final int position, boolean right) {
        ++pendingCount;
        // An item that is not visible has nothing to animate, so it is reported at once, alone,
        // with a null dismissible.
        if (view == null) {
            // No animation will finish for this item
            --pendingCount;
            callbacks.onDismiss(listView, new int[] { position }, null);
        } else {
            view.animate()
                    .translationX(right ? viewWidth : -viewWidth)
                    .alpha(0)
                    .setDuration(animationDuration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            collapseView(view, position);
                        }
                    });
        }
    }

    /**
     * Resets the alpha, translation and the created space on the
     * views that can be still seen under the cards.
     */
    public void resetPendingViews() {
        for (PendingDismiss pendingDismiss : pendingDismisses) {
            // Reset view presentation
            pendingDismiss.view.setAlpha(1f);
            pendingDismiss.view.setTranslationX(0);
            ViewGroup.LayoutParams lp = pendingDismiss.view.getLayoutParams();
            // Every view gets back the height it had before it collapsed.
            Integer height = savedHeights.get(pendingDismiss.view);
            lp.height = height != null ? height : savedHeight;
            pendingDismiss.view.setLayoutParams(lp);
        }
        pendingDismisses.clear();
        savedHeights.clear();
    }
}
