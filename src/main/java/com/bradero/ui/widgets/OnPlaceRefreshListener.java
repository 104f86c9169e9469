/*
 * Callback without arguments, invoked to request a place refresh.
 */
package com.bradero.ui.widgets;

public interface OnPlaceRefreshListener {
	public void onPlaceRefresh();
}
