/*
 * Re-exports the generated R.array ids as named int constants so callers can reach these array
 * resources through this class. Each field only copies an id. To get the array contents, pass the
 * id to a Resources getter such as getStringArray, getIntArray or obtainTypedArray, together with
 * a Context.
 */
package com.alralio.commons;

public final class ArrayResources {
    
	/**
	 * Each value is the id itself, not the array, and it is read from R when this class
	 * initializes. The contents it resolves to can differ by device configuration, for example by
	 * locale.
	 */
	public final static int alarm_set = R.array.alarm_set;
	public final static int auto_silence_entries = R.array.auto_silence_entries;
	public final static int auto_silence_values = R.array.auto_silence_values;
	public final static int decrease_snooze_entries = R.array.decrease_snooze_entries;
	public final static int decrease_snooze_values = R.array.decrease_snooze_values;
	public final static int contributors = R.array.contributors;
	public final static int default_color_choice_values = R.array.default_color_choice_values;
	public final static int gentle_volume_entries = R.array.gentle_volume_entries;
	public final static int gentle_volume_values = R.array.gentle_volume_values;
	/**
	 * These three are also only ids. To get the colors, read the arrays through Resources, for
	 * example with getIntArray or obtainTypedArray.
	 */
	public final static int material_100_color_values = R.array.material_100_color_values;
	public final static int material_300_color_values = R.array.material_300_color_values;
	public final static int material_700_color_values = R.array.material_700_color_values;
	public final static int time_recurrence = R.array.time_recurrence;
	public final static int time_recurrence_short = R.array.time_recurrence_short;
	public final static int time_values_plural = R.array.time_values_plural;
	public final static int time_values_plural_short = R.array.time_values_plural_short;
	public final static int time_values_singular = R.array.time_values_singular;
	public final static int volume_button_setting_entries = R.array.volume_button_setting_entries;
	public final static int volume_button_setting_values = R.array.volume_button_setting_values;
	/**
	 * The arrays behind this and the next id are separate resources. Nothing in this class checks
	 * that their lengths match.
	 */
	public final static int pref_language_entries = R.array.pref_language_entries;
	public final static int pref_language_values = R.array.pref_language_values;
	public final static int pref_tts_audio_stream = R.array.pref_tts_audio_stream;
	public final static int pref_tts_audio_stream_values = R.array.pref_tts_audio_stream_values;
	public final static int pref_weather_units_entries = R.array.pref_weather_units_entries;
	public final static int pref_weather_units_values = R.array.pref_weather_units_values;
	public final static int radius_set = R.array.radius_set;
	public final static int radius_values = R.array.radius_values;
	public final static int reminder_predefined = R.array.reminder_predefined;
	public final static int rssfeed_predefined = R.array.rssfeed_predefined;
	public final static int widget_click_action_option_values = R.array.widget_click_action_option_values;
	public final static int widget_click_action_options_alarm = R.array.widget_click_action_options_alarm;
	public final static int widget_click_action_options_rule = R.array.widget_click_action_options_rule;
	public final static int widget_click_action_options_alarm_tasker = R.array.widget_click_action_options_alarm_tasker;
	public final static int widget_click_action_options_rule_tasker = R.array.widget_click_action_options_rule_tasker;

}
