package com.alralio.commons.ui2;

import android.widget.FilterQueryProvider;

/**
 * FilterQueryListener defines the interface which object should implement in order to be notified
 * when the Cursor query filter should be adjusted.
 */
public interface FilterQueryListener {
	/**
	 * Receives the provider that should run the adjusted filter query.
	 */
	void onFilterQuery(FilterQueryProvider filterQueryProvider);
}
