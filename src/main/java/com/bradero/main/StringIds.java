/*
 * Names fixed integer ids as public compile-time constants, grouped into blocks by name. Values
 * are inlined into callers, so an edit here reaches them only on recompilation. Within a block the
 * declaration order does not match numeric order, so no code should rely on a field's position or
 * on a range of values.
 */
package com.bradero.main;

public final class StringIds {

	/**
	 * The unit names take 2131296306 to 2131296311 in alphabetical order: days, hours, minutes,
	 * months, weeks, years. snooze_duration and snooze_picker_label sit apart at 2131296285 and
	 * 2131296286.
	 */
	public static final int weeks = 2131296310;
	public static final int minutes = 2131296308;
	public static final int snooze_picker_label = 2131296286;
	public static final int days = 2131296306;
	public static final int snooze_duration = 2131296285;
	public static final int years = 2131296311;
	public static final int hours = 2131296307;
	public static final int months = 2131296309;

	public static final int alarms_without_permission_disabled = 2131296279;
	public static final int num_songs = 2131296282;
	public static final int permission_needed_explanation = 2131296283;
	public static final int alarms_set_for = 2131296278;
	public static final int alarms_set = 2131296277;
	public static final int confirm_delete_profile_warning = 2131296281;
	public static final int permission_quantity = 2131296284;
	public static final int alert_add_songs_body = 2131296280;

	/**
	 * The nineteen suffixed variants take the contiguous values 2131296287 (_de) to 2131296305
	 * (_zh) in alphabetical suffix order, which differs from their order here. The unsuffixed and
	 * _future fields are separate ids at 2131296275 and 2131296276, so no variant is derived from
	 * the base by an offset.
	 */
	public static final int action_calendar_text = 2131296275;
	public static final int action_calendar_text_en = 2131296289;
	public static final int action_calendar_text_zh = 2131296305;
	public static final int action_calendar_text_hr = 2131296293;
	public static final int action_calendar_text_nl = 2131296298;
	public static final int action_calendar_text_fi = 2131296291;
	public static final int action_calendar_text_fr = 2131296292;
	public static final int action_calendar_text_de = 2131296287;
	public static final int action_calendar_text_el = 2131296288;
	public static final int action_calendar_text_hu = 2131296294;
	public static final int action_calendar_text_it = 2131296295;
	public static final int action_calendar_text_ja = 2131296296;
	public static final int action_calendar_text_ko = 2131296297;
	public static final int action_calendar_text_pl = 2131296299;
	public static final int action_calendar_text_pt = 2131296300;
	public static final int action_calendar_text_ro = 2131296301;
	public static final int action_calendar_text_ru = 2131296302;
	public static final int action_calendar_text_sv = 2131296303;
	public static final int action_calendar_text_tr = 2131296304;
	public static final int action_calendar_text_es = 2131296290;
	public static final int action_calendar_text_future = 2131296276;

    /**
     * Abbreviated and full forms are separate runs. The abbreviated in_num ids are 2131296256 to
     * 2131296259 and the full ones 2131296267 to 2131296270, so switching form means picking the
     * other field, not adding a fixed distance.
     */
    public static final int joda_time_android_abbrev_in_num_days = 2131296256;
    public static final int joda_time_android_abbrev_in_num_hours = 2131296257;
    public static final int joda_time_android_abbrev_in_num_minutes = 2131296258;
    public static final int joda_time_android_abbrev_in_num_seconds = 2131296259;
    public static final int joda_time_android_in_num_days = 2131296267;
    public static final int joda_time_android_in_num_hours = 2131296268;
    public static final int joda_time_android_in_num_minutes = 2131296269;
    public static final int joda_time_android_in_num_seconds = 2131296270;

    public static final int joda_time_android_abbrev_num_days_ago = 2131296260;
    public static final int joda_time_android_abbrev_num_hours_ago = 2131296261;
    public static final int joda_time_android_abbrev_num_minutes_ago = 2131296262;
    public static final int joda_time_android_abbrev_num_seconds_ago = 2131296263;
    public static final int joda_time_android_num_days_ago = 2131296271;
    public static final int joda_time_android_num_hours_ago = 2131296272;
    public static final int joda_time_android_num_minutes_ago = 2131296273;
    public static final int joda_time_android_num_seconds_ago = 2131296274;

    /**
     * The three duration ids, 2131296264 to 2131296266, sit between the abbreviated ago run and
     * the full in_num run.
     */
    public static final int joda_time_android_duration_hours = 2131296264;
    public static final int joda_time_android_duration_minutes = 2131296265;
    public static final int joda_time_android_duration_seconds = 2131296266;
}
