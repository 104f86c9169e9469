package com.bradero.ui.widgets;

public interface OnAddressSelectedListener {
	/**
	 * Called when the user picks one of the suggested addresses.
	 */
	void onAddressSelected();
}
