/*
 * Re-exports drawable resource IDs from R.drawable under identical names, for alarm, widget, menu
 * and edit icons. Each field is set from the R.drawable entry of the same name. The holo_dark,
 * black and white 24dp entries are separate resources, so each gets its own field. Renaming a
 * drawable means renaming the field that reads it.
 */
package com.bradero.main;

public final class IconRes
{
	public static final int ic_action_cancel_holo_dark = R.drawable.ic_action_cancel_holo_dark;

	public static final int ic_action_edit = R.drawable.ic_action_edit;

	public static final int ic_action_tick_holo_dark = R.drawable.ic_action_tick_holo_dark;

	public static final int ic_alarm_alert_dismiss = R.drawable.ic_alarm_alert_dismiss;

	public static final int ic_alarm_alert_snooze = R.drawable.ic_alarm_alert_snooze;

	public static final int ic_alarm_off_white_24dp = R.drawable.ic_alarm_off_white_24dp;

	public static final int ic_alarm_white_24dp = R.drawable.ic_alarm_white_24dp;

	public static final int ic_clear_black_24dp = R.drawable.ic_clear_black_24dp;

	public static final int ic_menu_cancel = R.drawable.ic_menu_cancel;

	public static final int ic_snooze_white_24dp = R.drawable.ic_snooze_white_24dp;

	public static final int ic_widget_alarm = R.drawable.ic_widget_alarm;

	public static final int ic_widget_alarm_disabled = R.drawable.ic_widget_alarm_disabled;
}
