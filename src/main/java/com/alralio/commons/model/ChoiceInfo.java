package com.alralio.commons.model;

import android.support.v4.app.DialogFragment;

/**
 * Representation of a choice that the user can interact with.
 */
public interface ChoiceInfo {

	/**
	 * Ordering value copied by Choice.fromInfo. Choice uses -1 when it is unset.
	 */
	public int getPosition();

	/**
	 * Returns an integer ID that can be used to identify the choice.
	 * 
	 * @return
	 * 		The ID of the choice.
	 */
	public int getId();

	/**
	 * Returns the text that is going to be shown to the user.
	 * 
	 * @return
	 * The choice's title.
	 */
	public String getTitle();

	/**
	 * May be null when the choice opens no dialog.
	 */
	public Class<? extends DialogFragment> getDialogClass();

	public boolean hasStrings();

	public String[] getStrings();
}
