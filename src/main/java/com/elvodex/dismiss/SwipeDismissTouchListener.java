/*
 * Turns a horizontal drag on a view into swipe-to-dismiss. On down, the listener records the start
 * point and, if the callbacks allow it, creates a velocity tracker. Every later step needs that
 * tracker and is ignored without it. Moves past the touch slop start a swipe, which translates and
 * fades the view and fades a separate backdrop view. Lift either dismisses, after a long enough
 * drag or a fast fling in the drag direction, or animates back. The callbacks are told once the
 * backdrop fade ends. Cancel restores both views and resets all gesture state.
 */
package com.elvodex.dismiss;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A {@link View.OnTouchListener} for swipe-to-dismiss gestures. The touched view
 * follows the finger and fades, the background view fades along, and the
 * {@link DismissCallbacks} are told once the view has been swiped away.
 *
 * @see android.view.View#setOnTouchListener(android.view.View.OnTouchListener)
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

	/**
	 * Set to plus or minus touchSlop when swiping starts, so the view moves from the point where
	 * the slop was crossed instead of jumping by the slop distance.
	 */
	private int swipeOffset;
	private int viewWidth = 1; // 1 and not 0 to prevent dividing by zero

	private float downX;
	private float downY;

	private long animationDuration;
	private DismissCallbacks callbacks;
	private int touchSlop;
	private int minFlingVelocity;
	private int maxFlingVelocity;

	private boolean swiping;
	private VelocityTracker velocityTracker;
	/**
	 * The last drag distance; it is added to each event's x so local coordinates stay steady while
	 * the view itself is translated.
	 */
	private float translationX;
	private Object token;
	private View backdropView;

	/**
	 * Constructs a new swipe-to-dismiss touch listener for the given background.
	 * 
	 * @param event
	 *            The background view
	 * @param token
	 *            The token passed to the callbacks
	 * @param callbacks
	 *            The callback to trigger when the user has indicated that she
	 *            would like to dismiss this view.
	 */
	public SwipeDismissTouchListener(View event, Object token,
			DismissCallbacks callbacks) {
		ViewConfiguration vc = ViewConfiguration.get(event.getContext());
		this.touchSlop = vc.getScaledTouchSlop();
		// The system minimum fling speed is scaled by 16, so only a quick fling dismisses; a
		// system value of 50 px/s becomes 800 px/s.
		this.minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
		this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		this.animationDuration = event.getContext().getResources()
				.getInteger(android.R.integer.config_shortAnimTime);
		// The constructor's view is the backdrop only; the view that moves is the one passed to
		// onTouch.
		this.backdropView = event;
		this.token = token;
		this.callbacks = callbacks;

	}

	/**
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View,
	 *      android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(final View view, MotionEvent event) {
		boolean dismiss = false;
		boolean dismissRight = false;
		
		// offset because the view is translated during swipe
		event.offsetLocation(translationX, 0);

		// The width is read from the touched view on each event until it is at least 2, because
		// the view may not be laid out when the listener is built.
		if (viewWidth < 2) {
			viewWidth = view.getWidth();
		}
		
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			downX = event.getRawX();
			downY = event.getRawY();
			// The tracker exists only for dismissable tokens, and the other cases break out early
			// when it is null.
			if (this.callbacks.canDismiss(token)) {
				this.callbacks.requestDisallowIntercept(true);
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}

			// Returning false leaves the down event to the view's own handling, such as clicks.
			return false;
		}

		case MotionEvent.ACTION_CANCEL: {
			if (velocityTracker == null) {
				break;
			}

			callbacks.requestDisallowIntercept(false);

			velocityTracker.recycle();
			velocityTracker = null;
			translationX = 0;
			downX = 0;
			downY = 0;
			swiping = false;

			view.animate()
					.translationX(0)
					.alpha(1)
					.setDuration(animationDuration)
					.setListener(null);

			backdropView.animate()
					.alpha(1)
					.setDuration(animationDuration)
					.setListener(null);
			break;
		}

		case MotionEvent.ACTION_UP: {
			if (velocityTracker == null) {
				break;
			}

			callbacks.requestDisallowIntercept(false);
			
			// Raw coordinates are used, so the view's translation does not affect the distance.
			float deltaX = event.getRawX() - downX;
			velocityTracker.addMovement(event);
			// Velocity is computed in pixels per second to match the fling thresholds.
			velocityTracker.computeCurrentVelocity(1000);
			float velocityX = velocityTracker.getXVelocity();
			float absVelocityX = Math.abs(velocityX);
			float absVelocityY = Math.abs(velocityTracker.getYVelocity());
			
			// Integer division halves the width; for a 400 px view, a swiped drag beyond 200 px
			// dismisses whatever the speed.
			if (Math.abs(deltaX) > viewWidth / 2 && swiping) {
				dismiss = true;
				dismissRight = deltaX > 0 ? true : false;
			} else if (minFlingVelocity <= absVelocityX
					&& absVelocityX <= maxFlingVelocity
					&& absVelocityY < absVelocityX
					&& absVelocityY < absVelocityX
					&& swiping) {
				// dismiss only if flinging in the same direction as dragging
				dismiss = (velocityX < 0) == (deltaX < 0);
				// The side comes from the fling velocity; because dismiss requires the same sign
				// as deltaX, it matches the drag direction.
				dismissRight = velocityTracker.getXVelocity() > 0;
			}
			
			// The view slides a full width off and fades, but only the end of the backdrop fade
			// calls dismiss, so onDismiss runs once both fades have started and the backdrop's has
			// finished.
			if (dismiss) {
				// dismiss
				view.animate()
						.translationX(
								dismissRight ? viewWidth : -viewWidth)
						.alpha(0)
						.setDuration(animationDuration)
						.setListener(null);
				backdropView.animate()
							.alpha(0)
							.setDuration(animationDuration)
							.setListener(new AnimatorListenerAdapter() {
								@Override
								public void onAnimationEnd(Animator animator) {
									dismiss(view);
								}
							});
			} else if (swiping) {
				// cancel
				view.animate()
						.translationX(0)
						.alpha(1)
						.setDuration(animationDuration)
						.setListener(null);
				backdropView.animate().alpha(1)
							.setDuration(animationDuration)
							.setListener(null);
			}
			// Every up that had a tracker resets the gesture here, whatever the outcome.
			velocityTracker.recycle();
			velocityTracker = null;
			translationX = 0;
			downX = 0;
			downY = 0;
			swiping = false;
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			if (velocityTracker == null) {
				break;
			}

			velocityTracker.addMovement(event);
			float deltaX = event.getRawX() - downX;
			float deltaY = event.getRawY() - downY;
			// A swipe needs horizontal travel past the slop with vertical travel under half of it;
			// with a slop of 16, dx 30 and dy 10 starts a swipe, but dy 20 does not.
			if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
				swiping = true;
				swipeOffset = deltaX > 0 ? touchSlop : -touchSlop;
				if (view.getParent() != null) view.getParent().requestDisallowInterceptTouchEvent(true);
				
				// cancel container view long clicks
				final MotionEvent cancelEvent = MotionEvent.obtain(event);
				// A cancel copy of the event is sent to the view so a pending long press or press
				// state in it is dropped.
				cancelEvent.setAction(MotionEvent.ACTION_CANCEL
						| (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
				view.onTouchEvent(cancelEvent);
				cancelEvent.recycle();
			}

			if (swiping) {
				translationX = deltaX;
				view.setTranslationX(deltaX - swipeOffset);
				// The view is fully faded at half the width and the backdrop never drops below
				// 0.2; at width 400 and dx 100, the view is at 0.5 and the backdrop at 0.75.
				view.setAlpha(Math.max(0f, Math.min(1f,
						1f - 2f * Math.abs(deltaX) / viewWidth)));
				backdropView.setAlpha(Math.max(0.2f, Math.min(1f,
						1f - Math.abs(deltaX) / viewWidth)));
				// Consuming the move keeps other handlers from reacting while the view is dragged.
				return true;
			}
			break;
		}
		}
		return false;
	}


    /**
     * Called from the backdrop animator's end callback; it only forwards the view and token to the
     * callbacks.
     */
    final void dismiss(View view) {
        callbacks.onDismiss(view, token);
    }
}
