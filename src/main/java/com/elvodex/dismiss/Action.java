package com.elvodex.dismiss;

/**
 * Interface definition for any sort of "action" that can be done.
 */
public interface Action {

	/**
	 * Perform the action.
	 */
	void perform();
}
