package com.alralio.commons;

public final class StringIds
{
	public static final int days = R.string.days;
	public static final int hours = R.string.hours;
	public static final int minutes = R.string.minutes;
	public static final int months = R.string.months;
	public static final int weeks = R.string.weeks;
	public static final int years = R.string.years;

    public static final int action_calendar_text = R.string.action_calendar_text;
    public static final int action_calendar_text_future = R.string.action_calendar_text_future;
    public static final int alarms_set = R.string.alarms_set;
    public static final int alarms_set_for = R.string.alarms_set_for;
    public static final int alarms_without_permission_disabled = R.string.alarms_without_permission_disabled;
    public static final int alert_add_songs_body = R.string.alert_add_songs_body;
    public static final int confirm_delete_profile_warning = R.string.confirm_delete_profile_warning;
    public static final int num_songs = R.string.num_songs;
    public static final int permission_needed_explanation = R.string.permission_needed_explanation;
    public static final int permission_quantity = R.string.permission_quantity;
    public static final int snooze_duration = R.string.snooze_duration;
    public static final int snooze_picker_label = R.string.snooze_picker_label;

    public static final int joda_time_android_abbrev_in_num_days = net.danlew.android.joda.R.string.joda_time_android_abbrev_in_num_days;
    public static final int joda_time_android_abbrev_in_num_hours = net.danlew.android.joda.R.string.joda_time_android_abbrev_in_num_hours;
    public static final int joda_time_android_abbrev_in_num_minutes = net.danlew.android.joda.R.string.joda_time_android_abbrev_in_num_minutes;
    public static final int joda_time_android_abbrev_in_num_seconds = net.danlew.android.joda.R.string.joda_time_android_abbrev_in_num_seconds;
    public static final int joda_time_android_abbrev_num_days_ago = net.danlew.android.joda.R.string.joda_time_android_abbrev_num_days_ago;
    public static final int joda_time_android_abbrev_num_hours_ago = net.danlew.android.joda.R.string.joda_time_android_abbrev_num_hours_ago;
    public static final int joda_time_android_abbrev_num_minutes_ago = net.danlew.android.joda.R.string.joda_time_android_abbrev_num_minutes_ago;
    public static final int joda_time_android_abbrev_num_seconds_ago = net.danlew.android.joda.R.string.joda_time_android_abbrev_num_seconds_ago;
    public static final int joda_time_android_duration_hours = net.danlew.android.joda.R.string.joda_time_android_duration_hours;
    public static final int joda_time_android_duration_minutes = net.danlew.android.joda.R.string.joda_time_android_duration_minutes;
    public static final int joda_time_android_duration_seconds = net.danlew.android.joda.R.string.joda_time_android_duration_seconds;
    public static final int joda_time_android_in_num_days = net.danlew.android.joda.R.string.joda_time_android_in_num_days;
    public static final int joda_time_android_in_num_hours = net.danlew.android.joda.R.string.joda_time_android_in_num_hours;
    public static final int joda_time_android_in_num_minutes = net.danlew.android.joda.R.string.joda_time_android_in_num_minutes;
    public static final int joda_time_android_in_num_seconds = net.danlew.android.joda.R.string.joda_time_android_in_num_seconds;
    public static final int joda_time_android_num_days_ago = net.danlew.android.joda.R.string.joda_time_android_num_days_ago;
    public static final int joda_time_android_num_hours_ago = net.danlew.android.joda.R.string.joda_time_android_num_hours_ago;
    public static final int joda_time_android_num_minutes_ago = net.danlew.android.joda.R.string.joda_time_android_num_minutes_ago;
    public static final int joda_time_android_num_seconds_ago = net.danlew.android.joda.R.string.joda_time_android_num_seconds_ago;
}
