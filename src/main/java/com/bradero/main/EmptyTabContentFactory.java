package com.bradero.main;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * An "empty" content factory for tabs -- we use ViewPager for the content, so
 * we need to just give TabHost something for the content.
 */
class EmptyTabContentFactory implements TabHost.TabContentFactory {
	private final Context context;

	final MessageTabsAdapter adapter;

	public EmptyTabContentFactory(MessageTabsAdapter adapter, Context context) {
		super();
		this.adapter = adapter;
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		// Each tab gets a fresh empty view of zero minimum size, because the pager shows the real
		// content.
		View v = new View(context);
		v.setMinimumWidth(0);
		v.setMinimumHeight(0);
		return v;
	}
}
