package com.elvodex.dismiss;

/**
 * Interface definition for any sort of "action" that can be done.
 */
public interface Action2 {

	/**
	 * Perform the action.
	 */
	void perform();
}
