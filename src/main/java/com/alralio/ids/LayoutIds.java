/*
 * Re-exports layout resource ids from the generated R class of the alarmpadpro package. Code in
 * com.alralio can then refer to the Tasker plugin screens' layouts as LayoutIds constants.
 */
package com.alralio.ids;

public final class LayoutIds
{
	public static final int activity_tasker_event_plugin = com.alralio.alarmpadpro.R.layout.activity_tasker_event_plugin;

	public static final int activity_tasker_next_alarm = com.alralio.alarmpadpro.R.layout.activity_tasker_next_alarm;

	public static final int activity_tasker_pick_alarm = com.alralio.alarmpadpro.R.layout.activity_tasker_pick_alarm;

	public static final int activity_tasker_set_alarm = com.alralio.alarmpadpro.R.layout.activity_tasker_set_alarm;

	public static final int activity_tasker_update_variables = com.alralio.alarmpadpro.R.layout.activity_tasker_update_variables;
}
