/*
 * Holds the int identifiers of the array resources as constants for lookup by name. The fields are
 * listed alphabetically, but their numbers are not in that order. Values 0x7f0b0000 to 0x7f0b0006
 * go to alarm_set, pref_tts_audio_stream and five *_entries arrays. The rest run upward in name
 * order from 0x7f0b0007, skipping 0x7f0b0024 through 0x7f0b002b.
 */
package com.bradero.main;

/**
 * Arrays resource identification.
 */
public final class ArrayRes {

    public static final int alarm_set = 0x7f0b0000;
	/**
	 * An entries array and its values array are not a fixed distance apart. Here the gap is
	 * 0x7f0b0001 to 0x7f0b0007, decrease_snooze differs by 8 and gentle_volume by 0x1d, so never
	 * compute one id from the other.
	 */
	public static final int auto_silence_entries = 0x7f0b0001;
	public static final int auto_silence_values = 0x7f0b0007;
	public static final int basic_search_words = 0x7f0b0008;
	public static final int contributors = 0x7f0b0009;
	public static final int decrease_snooze_entries = 0x7f0b0002;
	public static final int decrease_snooze_values = 0x7f0b000a;
	public static final int default_color_choice_values = 0x7f0b000b;
	/**
	 * The dismiss a to h arrays come in adjacent pairs, descriptions then drawables, such as
	 * 0x7f0b000c and 0x7f0b000d.
	 */
	public static final int dismiss_a_descriptions = 0x7f0b000c;
	public static final int dismiss_a_drawables = 0x7f0b000d;
	public static final int dismiss_b_descriptions = 0x7f0b000e;
	public static final int dismiss_b_drawables = 0x7f0b000f;
	public static final int dismiss_c_descriptions = 0x7f0b0010;
	public static final int dismiss_c_drawables = 0x7f0b0011;
	public static final int dismiss_d_descriptions = 0x7f0b0012;
	public static final int dismiss_d_drawables = 0x7f0b0013;
	public static final int dismiss_descriptions = 0x7f0b0014;
	public static final int dismiss_direction_descriptions = 0x7f0b0015;
	public static final int dismiss_direction_empty_descriptions = 0x7f0b0016;
	public static final int dismiss_drawables = 0x7f0b0017;
	public static final int dismiss_e_descriptions = 0x7f0b0018;
	public static final int dismiss_e_drawables = 0x7f0b0019;
	public static final int dismiss_f_descriptions = 0x7f0b001a;
	public static final int dismiss_f_drawables = 0x7f0b001b;
	public static final int dismiss_g_descriptions = 0x7f0b001c;
	public static final int dismiss_g_drawables = 0x7f0b001d;
	public static final int dismiss_h_descriptions = 0x7f0b001e;
	public static final int dismiss_h_drawables = 0x7f0b001f;
	public static final int gentle_volume_entries = 0x7f0b0003;
	public static final int gentle_volume_values = 0x7f0b0020;
	public static final int material_100_color_values = 0x7f0b0021;
	public static final int material_300_color_values = 0x7f0b0022;
	public static final int material_700_color_values = 0x7f0b0023;
	public static final int pref_language_entries = 0x7f0b0004;
	/**
	 * Jumps from material_700_color_values at 0x7f0b0023 to 0x7f0b002c; no field here uses the
	 * eight values between.
	 */
	public static final int pref_language_values = 0x7f0b002c;
	public static final int pref_tts_audio_stream = 0x7f0b0005;
	public static final int pref_tts_audio_stream_values = 0x7f0b002d;
	public static final int pref_weather_units_entries = 0x7f0b002e;
	public static final int pref_weather_units_values = 0x7f0b002f;
	public static final int radius_set = 0x7f0b0030;
	public static final int radius_values = 0x7f0b0031;
	public static final int reminder_predefined = 0x7f0b0032;
	public static final int rssfeed_predefined = 0x7f0b0033;
	public static final int snooze_dismiss_descriptions = 0x7f0b0034;
	public static final int snooze_dismiss_direction_descriptions = 0x7f0b0035;
	public static final int snooze_dismiss_drawables = 0x7f0b0036;
	public static final int time_recurrence = 0x7f0b0037;
	public static final int time_recurrence_short = 0x7f0b0038;
	public static final int time_values_plural = 0x7f0b0039;
	public static final int time_values_plural_short = 0x7f0b003a;
	public static final int time_values_singular = 0x7f0b003b;
	public static final int volume_button_setting_entries = 0x7f0b0006;
	/**
	 * Resumes the ascending run at 0x7f0b003c, one past time_values_singular, after the low-block
	 * value on the line above.
	 */
	public static final int volume_button_setting_values = 0x7f0b003c;
	public static final int widget_click_action_option_values = 0x7f0b003d;
	public static final int widget_click_action_options_alarm = 0x7f0b003e;
	public static final int widget_click_action_options_alarm_tasker = 0x7f0b003f;
	public static final int widget_click_action_options_rule = 0x7f0b0040;
	public static final int widget_click_action_options_rule_tasker = 0x7f0b0041;

}
