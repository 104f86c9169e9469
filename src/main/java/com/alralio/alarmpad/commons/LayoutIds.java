/*
 * Re-exports one layout resource id from the com.alralio.alarmpadpro R class.
 */
package com.alralio.alarmpad.commons;

public final class LayoutIds
{
	public static final int custom_item_progress = com.alralio.alarmpadpro.R.layout.custom_item_progress;
}
