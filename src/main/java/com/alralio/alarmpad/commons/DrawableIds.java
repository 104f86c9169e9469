/*
 * Re-exports two drawable resource ids from the com.alralio.alarmpadpro R class as constants.
 */
package com.alralio.alarmpad.commons;

public final class DrawableIds
{
	public static final int ic_alarm_white_24dp = com.alralio.alarmpadpro.R.drawable.ic_alarm_white_24dp;

	public static final int ic_done_black_36dp = com.alralio.alarmpadpro.R.drawable.ic_done_black_36dp;
}
