/*
 * Callback that receives a scroll view's new and previous top offsets.
 */
package com.bradero.ui.widgets;

public interface OnScrollChangedListener {
	public void onScrolled(VerticalScrollViewWithOnScroll scrollView, int newTop, int oldTop);
}
