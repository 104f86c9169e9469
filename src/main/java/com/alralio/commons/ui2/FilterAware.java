package com.alralio.commons.ui2;

/**
 * Filter aware is the interface to classes related to forming filters.
 * They should allow client to change the Cursor adapter query filter depending on a situation.
 */
public interface FilterAware {
	/**
	 * Called when the query listener for a filter should be handed on.
	 */
	public void onFilterChanged(FilterQueryListener queryListener);
}
