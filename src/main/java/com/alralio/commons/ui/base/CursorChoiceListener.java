/*
 * Callback for cursor-backed choice steps that receives filter registrations and each choice
 * picked from a cursor.
 */
package com.alralio.commons.ui.base;

import android.database.Cursor;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui2.FilterAware;

public interface CursorChoiceListener {
	void registerFilter(FilterAware filterAware);
	void onCursorChoice(Cursor cursor, Choice choice);
}
