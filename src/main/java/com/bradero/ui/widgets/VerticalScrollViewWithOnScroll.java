/*
 * ScrollView that passes each vertical scroll change to one optional listener.
 */
package com.bradero.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class VerticalScrollViewWithOnScroll extends ScrollView {

	OnScrollChangedListener listener;

	public VerticalScrollViewWithOnScroll(Context context) {
		super(context);
	}

	public VerticalScrollViewWithOnScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalScrollViewWithOnScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setListener(OnScrollChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Changes that are only horizontal are skipped. The listener gets the new top first, so
		// scrolling from 0 to 40 calls onScrolled(this, 40, 0).
		if (t != oldt) {
			if (listener != null) {
				listener.onScrolled(this, t, oldt);
			}
		}
	}
}
