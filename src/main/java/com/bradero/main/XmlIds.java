/*
 * Names fixed integer ids as public compile-time constants. Each value is copied into the classes
 * that read it, so changing one takes effect only where those classes are recompiled.
 */
package com.bradero.main;

public final class XmlIds {

	/**
	 * Fields are not in numeric order. dream_info is 2131165191 while the later alarmpad_tracker
	 * is 2131165186, so code must not iterate over a value range.
	 */
	public static final int dream_info = 2131165191;

	public static final int dream_settings = 2131165192;

	public static final int global_tracker = 2131165193;

	public static final int pref_one_screen = 2131165195;

	public static final int alarmpad_tracker = 2131165186;

	public static final int alarmpad_pro_tracker = 2131165185;

	public static final int widget_provider_alarm = 2131165199;

	public static final int accessibility_service_config = 2131165184;

	public static final int pref_display = 2131165194;

	public static final int syncadapter = 2131165197;

	public static final int pref_user = 2131165196;

	public static final int digital_appwidget = 2131165190;

	public static final int widget_provider_alarm_medium = 2131165201;

	public static final int widget_provider_alarm_large = 2131165200;

	public static final int analog_appwidget = 2131165187;

	public static final int widget_provider_add_reminder = 2131165198;
}
