package com.bradero.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bradero.main.StyleableRes;

/**
 * A scroll listener that applies a parallax effect to a view while a ListView
 * scrolls
 *
 */
public class ParallaxScrollListener implements AbsListView.OnScrollListener {

	/**
	 * Stays null until attach, and until then scrolling has no effect.
	 */
	private ParallaxEffect effect;
	private ListView listView;
	/**
	 * The view moves 1/parallaxFactor of the scroll: offset 190 moves it 100.
	 */
	private float parallaxFactor = 1.9f;
	/**
	 * -1 turns alpha fading off.
	 */
	private float alphaFactor = -1;
	private AbsListView.OnScrollListener scrollListener = null;

	protected ParallaxScrollListener(Context context, AttributeSet attrs, ListView listView) {
		init(context, attrs, listView);
	}

	/**
	 * Initialize properties
	 */
	protected void init(Context context, AttributeSet attrs, ListView listView) {
		this.listView = listView;

		// get the custom attribute
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableRes.ParallaxScroll);
		parallaxFactor = a.getFloat(
				StyleableRes.ParallaxScroll_parallax_factor, 1.9f);
		alphaFactor = a.getFloat(StyleableRes.ParallaxScroll_alpha_factor, -1);
		// The TypedArray must be recycled once read.
		a.recycle();
	}

	/**
	 * This layer just delegates calls.
	 *
	 * @param scrollListener
	 *            the scrollListener to set
	 */
	protected void setScrollListener(AbsListView.OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * Attach the parallax effect to the given view
	 *
	 * @param mainView
	 *            the view to apply the effect to
	 */
	protected void attach(View mainView) {
		createEffect(mainView);
	}

	/**
	 * Call this to create new TranslateParallaxEffect
	 */
	protected void createEffect(View imageView) {
		effect = new TranslateParallaxEffect(this, imageView);
	}

	/**
	 * Here is where we drive the first heading to make the parallax effect
	 */
	protected void onParallax() {

		computeOffset();

	}

	/**
	 * compute offset for parallax effect
	 */
	private void computeOffset() {
		// effect is set and listView has children
		if (effect == null || listView.getChildCount() <= 0) {
			return;
		}

		// current top of first child
		int top = listView.getChildAt(0).getTop();

		// compute the offset to drive parallax
		int thisOffset = -top;

		// A positive top means the list is pulled below its start, so nothing is applied.
		if (thisOffset < 0) {
			return;
		}

		// apply Scroll
		applyScroll(thisOffset);
	}

	/**
	 * apply Scroll to effect positionY, alpha if enabled
	 */
	private void applyScroll(int offset) {

		// drive the view upwards
		effect.setOffset(offset / parallaxFactor);

		// if enabled, apply alpha circumstances
		if (alphaFactor != -1) {
			// With alphaFactor 2 and offset 100, alpha is 100 / 200 = 0.5; offset 0 keeps it fully
			// opaque.
			float alpha = offset > 0 ? 100 / (offset * alphaFactor) : 1;
			effect.setAlphaValue(alpha);
		}
		// Queued animations only take effect once committed.
		effect.commitAnimations();
	}

	/**
	 * Route call to underlying scroll listener
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Parallax is applied before the wrapped listener sees the scroll.
		this.onParallax();

		if (scrollListener != null) {
			this.scrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	/**
	 * Route call to underlying scroll listener
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			this.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

}
