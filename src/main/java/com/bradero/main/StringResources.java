/*
 * Holds int identifiers for strings as public static final fields, one field per name, so other
 * code can name a string by a constant instead of a bare number. A field gets its value in one of
 * two ways. An initializer on the declaration makes it a compile-time constant, which the compiler
 * copies into every class that reads it. No initializer makes it a blank final, filled in by the
 * static block at the end when this class is first initialized. The class holds no instance state
 * and declares no methods. Many names come in sets: an unsuffixed field plus variants ending in
 * two-letter suffixes such as _de or _zh, each a separate field with its own number.
 */
package com.bradero.main;

/**
 * String resource identifiers.
 */
public final class StringResources {
    /**
     * This is a blank final: it has no initializer and gets its number from one assignment in the
     * static block below. Java requires a blank static final to be definitely assigned exactly
     * once in static initialization, so deleting its line there, or adding a second one, is a
     * compile error. It is not a constant variable. Other classes therefore read its value at run
     * time, and it cannot be used as a case label in a switch.
     */
    public static final int abbrev_wday_month_day_no_year;
    /**
     * A field with an initializer like this one is a compile-time constant. The compiler copies
     * the number into every class that reads it. If this value changes, classes compiled against
     * the old value keep the old number until they are recompiled. Reading such a field also does
     * not by itself trigger initialization of this class.
     */
    public static final int abc_action_bar_home_description = 2131361792;
    /**
     * The fields sharing this prefix carry values that rise by one per field, down to the collapse
     * description. For example, the home description is 2131361792 and the collapse description is
     * 2131361810: eighteen apart across nineteen fields with no gaps.
     */
    public static final int abc_action_bar_home_description_format = 2131361793;
    public static final int abc_action_bar_home_subtitle_description_format = 2131361794;
    public static final int abc_action_bar_up_description = 2131361795;
    public static final int abc_action_menu_overflow_description = 2131361796;
    public static final int abc_action_mode_done = 2131361797;
    public static final int abc_activity_chooser_view_see_all = 2131361798;
    public static final int abc_activitychooserview_choose_application = 2131361799;
    public static final int abc_capital_off = 2131361800;
    public static final int abc_capital_on = 2131361801;
    public static final int abc_search_hint = 2131361802;
    public static final int abc_searchview_description_clear = 2131361803;
    public static final int abc_searchview_description_query = 2131361804;
    public static final int abc_searchview_description_search = 2131361805;
    public static final int abc_searchview_description_submit = 2131361806;
    public static final int abc_searchview_description_voice = 2131361807;
    public static final int abc_shareactionprovider_share_with = 2131361808;
    public static final int abc_shareactionprovider_share_with_application = 2131361809;
    public static final int abc_toolbar_collapse_description = 2131361810;
    /**
     * Every field with this prefix is a blank final, filled in by the static block. Their numbers
     * run from 2131361877 to 2131361883 in declaration order, except the version-info field, which
     * gets 2131362622. A numeric range therefore cannot stand in for the name prefix when grouping
     * these fields.
     */
    public static final int about_contact_description;
    public static final int about_contact_title;
    public static final int about_privacy_description;
    public static final int about_privacy_title;
    public static final int about_terms_use_description;
    public static final int about_terms_use_title;
    public static final int about_version_info;
    public static final int about_version_title;
    /**
     * 2131362623 is one more than the version-info value 2131362622 assigned in the static block.
     * Fields with unrelated prefixes, one a constant and one a blank final, can be numeric
     * neighbours, so the numbers carry no grouping by name.
     */
    public static final int accessibility_service_description = 2131362623;
    public static final int action_buttons = 2131361884;
    /**
     * This blank final gets 2131361885 in the static block, between the constants on either side
     * (2131361884 and 2131361886). Both declaration forms take numbers from one shared sequence,
     * and which form a field uses says nothing about its value.
     */
    public static final int action_calendar_entries;
    /**
     * This unsuffixed field is followed by nineteen suffixed variants, from _de to _zh. The
     * unsuffixed field is 2131361886, while the variants run 2131362624 to 2131362642, one apart
     * each. The offset from the unsuffixed value to the _de value differs from set to set (see the
     * weather sets further down), so a variant's number cannot be computed from the base number.
     */
    public static final int action_calendar_next_event_date_time = 2131361886;
    public static final int action_calendar_next_event_date_time_de = 2131362624;
    public static final int action_calendar_next_event_date_time_el = 2131362625;
    public static final int action_calendar_next_event_date_time_en = 2131362626;
    public static final int action_calendar_next_event_date_time_es = 2131362627;
    public static final int action_calendar_next_event_date_time_fi = 2131362628;
    public static final int action_calendar_next_event_date_time_fr = 2131362629;
    public static final int action_calendar_next_event_date_time_hr = 2131362630;
    public static final int action_calendar_next_event_date_time_hu = 2131362631;
    public static final int action_calendar_next_event_date_time_it = 2131362632;
    public static final int action_calendar_next_event_date_time_ja = 2131362633;
    public static final int action_calendar_next_event_date_time_ko = 2131362634;
    public static final int action_calendar_next_event_date_time_nl = 2131362635;
    public static final int action_calendar_next_event_date_time_pl = 2131362636;
    public static final int action_calendar_next_event_date_time_pt = 2131362637;
    public static final int action_calendar_next_event_date_time_ro = 2131362638;
    public static final int action_calendar_next_event_date_time_ru = 2131362639;
    public static final int action_calendar_next_event_date_time_sv = 2131362640;
    public static final int action_calendar_next_event_date_time_tr = 2131362641;
    public static final int action_calendar_next_event_date_time_zh = 2131362642;
    /**
     * This set mirrors the one above with the same nineteen suffixes. Its unsuffixed value,
     * 2131361887, is one past the previous set's unsuffixed value. Its _de value, 2131362643,
     * starts right after the previous set's _zh value, 2131362642.
     */
    public static final int action_calendar_next_event_in_context_date_time = 2131361887;
    public static final int action_calendar_next_event_in_context_date_time_de = 2131362643;
    public static final int action_calendar_next_event_in_context_date_time_el = 2131362644;
    public static final int action_calendar_next_event_in_context_date_time_en = 2131362645;
    public static final int action_calendar_next_event_in_context_date_time_es = 2131362646;
    public static final int action_calendar_next_event_in_context_date_time_fi = 2131362647;
    public static final int action_calendar_next_event_in_context_date_time_fr = 2131362648;
    public static final int action_calendar_next_event_in_context_date_time_hr = 2131362649;
    public static final int action_calendar_next_event_in_context_date_time_hu = 2131362650;
    public static final int action_calendar_next_event_in_context_date_time_it = 2131362651;
    public static final int action_calendar_next_event_in_context_date_time_ja = 2131362652;
    public static final int action_calendar_next_event_in_context_date_time_ko = 2131362653;
    public static final int action_calendar_next_event_in_context_date_time_nl = 2131362654;
    public static final int action_calendar_next_event_in_context_date_time_pl = 2131362655;
    public static final int action_calendar_next_event_in_context_date_time_pt = 2131362656;
    public static final int action_calendar_next_event_in_context_date_time_ro = 2131362657;
    public static final int action_calendar_next_event_in_context_date_time_ru = 2131362658;
    public static final int action_calendar_next_event_in_context_date_time_sv = 2131362659;
    public static final int action_calendar_next_event_in_context_date_time_tr = 2131362660;
    public static final int action_calendar_next_event_in_context_date_time_zh = 2131362661;
    /**
     * These three are blank finals assigned 2131361888, 2131361889 and 2131361890. They continue
     * the low sequence just after the in-context unsuffixed field (2131361887), not after the
     * suffixed variants declared between them.
     */
    public static final int action_calendar_no_events;
    public static final int action_calendar_text_future_no_events;
    public static final int action_calendar_text_future_no_other_events;
    /**
     * Unlike the two sets above, this one has no unsuffixed field: only the nineteen suffixed
     * names exist, numbered 2131362662 to 2131362680. Code that expects a base name for every set
     * finds no such field here.
     */
    public static final int action_calendar_text_zero_appointments_de = 2131362662;
    public static final int action_calendar_text_zero_appointments_el = 2131362663;
    public static final int action_calendar_text_zero_appointments_en = 2131362664;
    public static final int action_calendar_text_zero_appointments_es = 2131362665;
    public static final int action_calendar_text_zero_appointments_fi = 2131362666;
    public static final int action_calendar_text_zero_appointments_fr = 2131362667;
    public static final int action_calendar_text_zero_appointments_hr = 2131362668;
    public static final int action_calendar_text_zero_appointments_hu = 2131362669;
    public static final int action_calendar_text_zero_appointments_it = 2131362670;
    public static final int action_calendar_text_zero_appointments_ja = 2131362671;
    public static final int action_calendar_text_zero_appointments_ko = 2131362672;
    public static final int action_calendar_text_zero_appointments_nl = 2131362673;
    public static final int action_calendar_text_zero_appointments_pl = 2131362674;
    public static final int action_calendar_text_zero_appointments_pt = 2131362675;
    public static final int action_calendar_text_zero_appointments_ro = 2131362676;
    public static final int action_calendar_text_zero_appointments_ru = 2131362677;
    public static final int action_calendar_text_zero_appointments_sv = 2131362678;
    public static final int action_calendar_text_zero_appointments_tr = 2131362679;
    public static final int action_calendar_text_zero_appointments_zh = 2131362680;
    /**
     * 2131362681 follows directly after the last zero-appointments variant (2131362680). The next
     * field, a blank final, gets 2131362682 in the static block.
     */
    public static final int action_caller_info = 2131362681;
    /**
     * These blank finals are numbered far apart even though their names are adjacent.
     * current_location gets 2131362682 and current_time gets 2131361891 in the static block, so
     * name order and number order disagree.
     */
    public static final int action_current_location;
    public static final int action_current_time;
    public static final int action_custom_message;
    public static final int action_description;
    public static final int action_disable_alarms;
    /**
     * The constants in this stretch (2131361893, 2131361894, 2131361895, 2131361901, 2131361902)
     * leave gaps. Those gaps are filled by blank finals such as action_disable_alarms (2131361892)
     * and action_greetings (2131361896) that are assigned in the static block.
     */
    public static final int action_display_ad = 2131361893;
    public static final int action_edit_account = 2131361894;
    public static final int action_extension;
    public static final int action_fixed_message;
    public static final int action_forgot_password = 2131361895;
    public static final int action_greetings;
    /**
     * Three consecutive numbers are split across both forms here. The standard type is a blank
     * final set to 2131362687, the title is the constant 2131362688, and the yoda type is a blank
     * final set to 2131362689.
     */
    public static final int action_greetings_type_standard;
    public static final int action_greetings_type_title = 2131362688;
    public static final int action_greetings_type_yoda;
    public static final int action_invite;
    public static final int action_media_controler;
    public static final int action_news;
    public static final int action_note;
    public static final int action_nothing;
    public static final int action_notification_message;
    public static final int action_random;
    public static final int action_refresh;
    public static final int action_register;
    public static final int action_register_with_email = 2131361901;
    public static final int action_register_with_google = 2131361902;
    public static final int action_request_permission;
    public static final int action_request_permissions;
    /**
     * Three consecutive values are spread over non-adjacent names. action_settings is 2131362695,
     * action_sms_received (a blank final) is 2131362696, and action_title is 2131362697.
     */
    public static final int action_settings = 2131362695;
    public static final int action_sign_in;
    public static final int action_sign_out;
    public static final int action_sign_out_success;
    public static final int action_sms_received;
    public static final int action_title = 2131362697;
    public static final int action_unlock;
    public static final int action_weather_forecast;
    /**
     * The wizard title 2131362698 continues the run above. The next field, active, jumps back to
     * 2131361910, which follows action_weather_forecast (2131361909) from the static block.
     */
    public static final int action_wizard_title = 2131362698;
    public static final int active = 2131361910;
    public static final int add_alarm_button = 2131361911;
    public static final int add_another_extension = 2131361912;
    public static final int add_extension = 2131361913;
    public static final int add_places;
    /**
     * add_reminder_button is 2131362699. Its neighbours add_places, add_rule_button and
     * add_rule_subtitle sit at 2131361914 to 2131361917, so one name prefix can span both number
     * ranges.
     */
    public static final int add_reminder_button = 2131362699;
    public static final int add_rule_button = 2131361915;
    public static final int add_rule_subtitle;
    public static final int add_rule_title = 2131361917;
    public static final int add_songs_sort_by_artist = 2131361918;
    public static final int add_songs_sort_by_song = 2131361919;
    public static final int adjust_volume_summary = 2131362700;
    public static final int adjust_volume_title = 2131362701;
    public static final int after = 2131361920;
    public static final int afternoon = 2131361921;
    /**
     * All seven alarm-alert fields are blank finals. The static block gives them seven consecutive
     * values, 2131361922 through 2131361928, in declaration order.
     */
    public static final int alarm_alert_alert_silenced;
    public static final int alarm_alert_dismiss_now_text;
    public static final int alarm_alert_dismiss_text;
    public static final int alarm_alert_predismiss_title;
    public static final int alarm_alert_snooze_set;
    public static final int alarm_alert_snooze_text;
    public static final int alarm_alert_snooze_until;
    /**
     * The two forms alternate over three consecutive numbers. alarm_archived is the constant
     * 2131361929, alarm_deleted is a blank final set to 2131361930, and the next field is the
     * constant 2131361931.
     */
    public static final int alarm_archived = 2131361929;
    public static final int alarm_deleted;
    public static final int alarm_klaxon_service_desc = 2131361931;
    public static final int alarm_missed_text = 2131361932;
    public static final int alarm_missed_title = 2131361933;
    /**
     * Both profile fields are blank finals (2131361934 and 2131361935). The next four names
     * continue at 2131361936 to 2131361939, except the 12-hour format field, which sits at
     * 2131362702.
     */
    public static final int alarm_profiles;
    public static final int alarm_profiles_help;
    public static final int alarm_screen_options = 2131361936;
    public static final int alarm_set_date;
    public static final int alarm_settings;
    public static final int alarm_time_12_hours_format = 2131362702;
    public static final int alarm_volume_title = 2131361939;
    public static final int alarms_selected = 2131361940;
    public static final int alarms_synced;
    /**
     * Most alert fields are blank finals. A few constants sit between them in the numbering, such
     * as the snooze-unavailable field at 2131361947, between alarm_no_sound (2131361946) and
     * alarm_unavailable (2131361948).
     */
    public static final int alert_accounts_must_have_same_email;
    public static final int alert_add_songs_title;
    public static final int alert_alarm_add_first;
    public static final int alert_alarm_inserted;
    public static final int alert_alarm_no_sound;
    public static final int alert_alarm_snooze_unavailable = 2131361947;
    public static final int alert_alarm_unavailable;
    public static final int alert_already_played;
    public static final int alert_at_least_one_calendar;
    public static final int alert_bluetooth_list_not_available;
    public static final int alert_bluetooth_not_available = 2131361952;
    public static final int alert_buy_pro_description = 2131361953;
    public static final int alert_buy_pro_negative_button = 2131361954;
    public static final int alert_buy_pro_positive_button = 2131361955;
    public static final int alert_buy_pro_title = 2131361956;
    public static final int alert_cannot_delete_place_body;
    public static final int alert_cannot_delete_place_title;
    public static final int alert_cannot_save;
    public static final int alert_could_not_edit_place;
    public static final int alert_could_not_set_alarm = 2131361958;
    public static final int alert_could_not_start_purchase;
    public static final int alert_could_not_start_settings;
    public static final int alert_daylight_saving;
    public static final int alert_default_profile_cannot_be_deleted;
    public static final int alert_end_time_before_initial_time;
    /**
     * These two constants (2131362706, 2131362707) fall between blank finals from the static
     * block: could_not_edit_place at 2131362705 and home_location_not_set at 2131362708.
     */
    public static final int alert_english_language_set_summary = 2131362706;
    public static final int alert_english_language_set_title = 2131362707;
    public static final int alert_error_adding_playlist;
    public static final int alert_error_opening_settings;
    public static final int alert_home_location_not_set;
    public static final int alert_improve_your_location_body;
    public static final int alert_improve_your_location_title;
    public static final int alert_improve_your_location_turn_on_wifi_and;
    public static final int alert_initial_time_after_end_time;
    public static final int alert_internet_needed_to_choose_address = 2131362709;
    public static final int alert_invalid_location;
    public static final int alert_invalid_ringtone;
    public static final int alert_loading_text_to_speak = 2131362711;
    public static final int alert_location_log_error;
    public static final int alert_location_log_sent;
    public static final int alert_location_not_available;
    public static final int alert_media_player_error = 2131361973;
    public static final int alert_media_select_not_found;
    public static final int alert_no_internet_connection;
    public static final int alert_no_internet_connection_some_rules_wont_work;
    public static final int alert_no_notification;
    /**
     * 2131362714 sits next to other alert names only by number. alert_no_notification gets
     * 2131362713 and the enable-accessibility body gets 2131362715, both as blank finals.
     */
    public static final int alert_not_enough_memory = 2131362714;
    public static final int alert_nothing_to_say;
    public static final int alert_option_display_message_title;
    public static final int alert_option_remember_my_selection;
    public static final int alert_option_ring_title;
    public static final int alert_option_select_all;
    public static final int alert_option_speak_after_title;
    public static final int alert_option_speak_title;
    public static final int alert_option_vibrate_title;
    public static final int alert_phone_silent_mode;
    public static final int alert_phone_silent_mode_long;
    /**
     * Three related names are numbered far apart. The short form is a blank final set to
     * 2131361981, the long form a blank final set to 2131362596, and this summary the constant
     * 2131362597.
     */
    public static final int alert_phone_silent_mode_summary = 2131362597;
    public static final int alert_question_app_review_body;
    public static final int alert_question_app_review_no;
    public static final int alert_question_app_review_title;
    public static final int alert_question_app_review_yes;
    public static final int alert_question_enable_accessibility_body;
    public static final int alert_question_enable_accessibility_title;
    public static final int alert_question_enable_notification_listener_body;
    public static final int alert_question_enable_notification_listener_title;
    /**
     * 2131362719 and 2131362720 continue the numbering from the notification-listener body and
     * title (2131362717, 2131362718), which are blank finals assigned in the static block.
     */
    public static final int alert_question_improve_talker_tts_body = 2131362719;
    public static final int alert_question_improve_talker_tts_title = 2131362720;
    public static final int alert_question_tts_language_not_supported_body;
    public static final int alert_question_tts_language_not_supported_title;
    public static final int alert_question_tts_not_installed_body;
    public static final int alert_question_tts_not_installed_title;
    public static final int alert_reminder_inserted;
    public static final int alert_respect_silent_mode_disabled;
    public static final int alert_respect_silent_mode_disabled_alarm_summary;
    public static final int alert_respect_silent_mode_enabled_alarm_summary;
    public static final int alert_ringtone_not_available;
    public static final int alert_rule_off_on_this_device;
    public static final int alert_sync_failed;
    /**
     * These constants run 2131361996 to 2131361999, ending with the unsuffixed test-tts field. The
     * next alert name, alert_text_not_found, is a blank final set to 2131362000.
     */
    public static final int alert_tag_is_too_small = 2131361996;
    public static final int alert_tasker_date_variables_not_valid = 2131361997;
    public static final int alert_tasker_time_variables_not_valid = 2131361998;
    /**
     * The unsuffixed test field is 2131361999 and its nineteen variants run 2131362722 to
     * 2131362740. The offset from base to _de here is 723, not the same as in other sets.
     */
    public static final int alert_test_tts = 2131361999;
    public static final int alert_test_tts_de = 2131362722;
    public static final int alert_test_tts_el = 2131362723;
    public static final int alert_test_tts_en = 2131362724;
    public static final int alert_test_tts_es = 2131362725;
    public static final int alert_test_tts_fi = 2131362726;
    public static final int alert_test_tts_fr = 2131362727;
    public static final int alert_test_tts_hr = 2131362728;
    public static final int alert_test_tts_hu = 2131362729;
    public static final int alert_test_tts_it = 2131362730;
    public static final int alert_test_tts_ja = 2131362731;
    public static final int alert_test_tts_ko = 2131362732;
    public static final int alert_test_tts_nl = 2131362733;
    public static final int alert_test_tts_pl = 2131362734;
    public static final int alert_test_tts_pt = 2131362735;
    public static final int alert_test_tts_ro = 2131362736;
    public static final int alert_test_tts_ru = 2131362737;
    public static final int alert_test_tts_sv = 2131362738;
    public static final int alert_test_tts_tr = 2131362739;
    public static final int alert_test_tts_zh = 2131362740;
    public static final int alert_text_not_found;
    public static final int alert_time_not_in_interval;
    public static final int alert_timezone_inconsistent_description;
    public static final int alert_timezone_inconsistent_title;
    public static final int alert_tts_engine_list_not_detected;
    public static final int alert_tts_not_ready;
    /**
     * The ready field is the constant 2131362006, while the not-ready field just above is a blank
     * final given the number one lower, 2131362005. Adjacent names and adjacent numbers still
     * differ in form.
     */
    public static final int alert_tts_ready = 2131362006;
    public static final int alert_updating_location = 2131362741;
    public static final int alert_weather_location_invalid;
    public static final int alert_wifi_list_not_available;
    public static final int alert_work_location_not_set;
    public static final int alert_wrong_parameters_time;
    public static final int all_day;
    /**
     * 2131362745 lies far from its name neighbours all_day (2131362009) and all_translators
     * (2131362010), which are both blank finals.
     */
    public static final int all_permissions_granted = 2131362745;
    public static final int all_translators;
    /**
     * The five alpha fields are all constants but come from two ranges: 2131362747, 2131362748 and
     * 2131362749 for the set and pro-free toggle names, and 2131362617, 2131362618 for the toggle
     * message description and title.
     */
    public static final int alpha_free_set = 2131362747;
    public static final int alpha_pro_set = 2131362748;
    public static final int alpha_toggle_message_description = 2131362617;
    public static final int alpha_toggle_message_title = 2131362618;
    public static final int alpha_toggle_pro_free = 2131362749;
    public static final int always = 2131362011;
    public static final int always_play_headset_summary = 2131362012;
    public static final int always_play_headset_title = 2131362013;
    public static final int ampm_circle_radius_multiplier = 2131362750;
    public static final int analog_gadget = 2131362014;
    public static final int and = 2131362015;
    /**
     * app_name is a blank final, set to 2131362016 in the static block. It fills the gap between
     * the constants and (2131362015) and archive (2131362017).
     */
    public static final int app_name;
    /**
     * The app-of-the-day names are spread over three places in the numbering: 2131362751,
     * 2131362605, 2131362599 and 2131362606. No common offset or range links them.
     */
    public static final int app_of_the_day = 2131362751;
    public static final int app_of_the_day_message = 2131362605;
    public static final int app_of_the_day_new_version_message = 2131362599;
    public static final int app_of_the_day_title = 2131362606;
    public static final int appbar_scrolling_view_behavior = 2131362753;
    public static final int application_error = 2131362754;
    public static final int archive = 2131362017;
    public static final int arrive_at = 2131362755;
    public static final int arrive_back_at = 2131362756;
    /**
     * The short name at is 2131362598, far from at_location and at_time, which the static block
     * sets to 2131362018 and 2131362019.
     */
    public static final int at = 2131362598;
    public static final int at_location;
    public static final int at_time;
    public static final int auto_silence_title = 2131362020;
    /**
     * This family switches form partway through. every, every_day, in, never and ok are blank
     * finals numbered 2131362021 to 2131362025, while repeat and set are constants at 2131362026
     * and 2131362027, continuing the same run.
     */
    public static final int basic_words_every;
    public static final int basic_words_every_day;
    public static final int basic_words_in;
    public static final int basic_words_never;
    public static final int basic_words_ok;
    public static final int basic_words_repeat = 2131362026;
    public static final int basic_words_set = 2131362027;
    /**
     * All four battery-alert fields are blank finals, assigned 2131362028 through 2131362031 in
     * declaration order.
     */
    public static final int battery_alert_description;
    public static final int battery_alert_description_no_app_name;
    public static final int battery_alert_error;
    public static final int battery_alert_title;
    public static final int before;
    /**
     * buy is a blank final (2131362033), buy_button a constant (2131362034), the two get-free
     * fields constants (2131362035, 2131362036), and the invite and referral fields blank finals
     * (2131362037, 2131362038). Six consecutive numbers, split across both forms.
     */
    public static final int buy;
    public static final int buy_button = 2131362034;
    public static final int buy_option_get_free = 2131362035;
    public static final int buy_option_get_free_description = 2131362036;
    public static final int buy_option_get_free_invite_description;
    public static final int buy_option_get_free_referral_code;
    /**
     * These five calendar names are blank finals. The static block gives them 2131362039 through
     * 2131362043, one apart each.
     */
    public static final int calendar_include_declined_events;
    public static final int calendar_no_title;
    public static final int calendar_show_next_event;
    public static final int calendar_show_total_number_appointments;
    public static final int calendars_to_display;
    /**
     * camera_auto_focus_not_found is 2131362044. The two blank finals after it, cancel_button and
     * change_device_name, get 2131362045 and 2131362046.
     */
    public static final int camera_auto_focus_not_found = 2131362044;
    public static final int cancel_button;
    public static final int change_device_name;
    public static final int circle_radius_multiplier = 2131362770;
    public static final int circle_radius_multiplier_24HourMode = 2131362771;
    /**
     * The unsuffixed value is 2131362047 and the nineteen variants run 2131362772 to 2131362790.
     * The base-to-_de offset works out to 2131362772 minus 2131362047, which is 725.
     */
    public static final int clear_day = 2131362047;
    public static final int clear_day_de = 2131362772;
    public static final int clear_day_el = 2131362773;
    public static final int clear_day_en = 2131362774;
    public static final int clear_day_es = 2131362775;
    public static final int clear_day_fi = 2131362776;
    public static final int clear_day_fr = 2131362777;
    public static final int clear_day_hr = 2131362778;
    public static final int clear_day_hu = 2131362779;
    public static final int clear_day_it = 2131362780;
    public static final int clear_day_ja = 2131362781;
    public static final int clear_day_ko = 2131362782;
    public static final int clear_day_nl = 2131362783;
    public static final int clear_day_pl = 2131362784;
    public static final int clear_day_pt = 2131362785;
    public static final int clear_day_ro = 2131362786;
    public static final int clear_day_ru = 2131362787;
    public static final int clear_day_sv = 2131362788;
    public static final int clear_day_tr = 2131362789;
    public static final int clear_day_zh = 2131362790;
    /**
     * The unsuffixed value 2131362048 is one past the previous set's base. The variants 2131362791
     * to 2131362809 start right after the previous set's last variant, 2131362790.
     */
    public static final int clear_night = 2131362048;
    public static final int clear_night_de = 2131362791;
    public static final int clear_night_el = 2131362792;
    public static final int clear_night_en = 2131362793;
    public static final int clear_night_es = 2131362794;
    public static final int clear_night_fi = 2131362795;
    public static final int clear_night_fr = 2131362796;
    public static final int clear_night_hr = 2131362797;
    public static final int clear_night_hu = 2131362798;
    public static final int clear_night_it = 2131362799;
    public static final int clear_night_ja = 2131362800;
    public static final int clear_night_ko = 2131362801;
    public static final int clear_night_nl = 2131362802;
    public static final int clear_night_pl = 2131362803;
    public static final int clear_night_pt = 2131362804;
    public static final int clear_night_ro = 2131362805;
    public static final int clear_night_ru = 2131362806;
    public static final int clear_night_sv = 2131362807;
    public static final int clear_night_tr = 2131362808;
    public static final int clear_night_zh = 2131362809;
    /**
     * These two constants, 2131362810 and 2131362811, sit between the last clear-night variant
     * (2131362809) and the first cloudy variant (2131362812).
     */
    public static final int click_to_start = 2131362810;
    public static final int clock_24_hours_format = 2131362811;
    /**
     * Base 2131362049 and variants 2131362812 to 2131362830 give a base-to-_de offset of 763. The
     * offset was 725 for the clear-day set, which shows that no single offset maps a base number
     * to its variants.
     */
    public static final int cloudy = 2131362049;
    public static final int cloudy_de = 2131362812;
    public static final int cloudy_el = 2131362813;
    public static final int cloudy_en = 2131362814;
    public static final int cloudy_es = 2131362815;
    public static final int cloudy_fi = 2131362816;
    public static final int cloudy_fr = 2131362817;
    public static final int cloudy_hr = 2131362818;
    public static final int cloudy_hu = 2131362819;
    public static final int cloudy_it = 2131362820;
    public static final int cloudy_ja = 2131362821;
    public static final int cloudy_ko = 2131362822;
    public static final int cloudy_nl = 2131362823;
    public static final int cloudy_pl = 2131362824;
    public static final int cloudy_pt = 2131362825;
    public static final int cloudy_ro = 2131362826;
    public static final int cloudy_ru = 2131362827;
    public static final int cloudy_sv = 2131362828;
    public static final int cloudy_tr = 2131362829;
    public static final int cloudy_zh = 2131362830;
    public static final int collapse_alarm = 2131362050;
    public static final int color_picker_action_no_icon = 2131362600;
    /**
     * This blank final gets 2131361811 in the static block. That places it directly between the
     * last toolbar constant (2131361810) and color_swatch_description (2131361812).
     */
    public static final int color_picker_default_title;
    /**
     * The color names sit in three ranges: 2131362600 for the no-icon action, 2131362051 to
     * 2131362053 for the icon-related fields, and 2131361811 to 2131361813 for the default title
     * and swatch descriptions.
     */
    public static final int color_picker_default_title_icon = 2131362051;
    public static final int color_picker_select_icon_title;
    public static final int color_swatch_description = 2131361812;
    public static final int color_swatch_description_icon_selected = 2131362053;
    public static final int color_swatch_description_selected = 2131361813;
    /**
     * The thirty-one constants sharing this prefix carry 2131361814 through 2131361844, one apart
     * and with no gaps. The four constants that follow continue at 2131361845 to 2131361848.
     */
    public static final int common_google_play_services_api_unavailable_text = 2131361814;
    public static final int common_google_play_services_enable_button = 2131361815;
    public static final int common_google_play_services_enable_text = 2131361816;
    public static final int common_google_play_services_enable_title = 2131361817;
    public static final int common_google_play_services_install_button = 2131361818;
    public static final int common_google_play_services_install_text_phone = 2131361819;
    public static final int common_google_play_services_install_text_tablet = 2131361820;
    public static final int common_google_play_services_install_title = 2131361821;
    public static final int common_google_play_services_invalid_account_text = 2131361822;
    public static final int common_google_play_services_invalid_account_title = 2131361823;
    public static final int common_google_play_services_network_error_text = 2131361824;
    public static final int common_google_play_services_network_error_title = 2131361825;
    public static final int common_google_play_services_notification_ticker = 2131361826;
    public static final int common_google_play_services_resolution_required_text = 2131361827;
    public static final int common_google_play_services_resolution_required_title = 2131361828;
    public static final int common_google_play_services_restricted_profile_text = 2131361829;
    public static final int common_google_play_services_restricted_profile_title = 2131361830;
    public static final int common_google_play_services_sign_in_failed_text = 2131361831;
    public static final int common_google_play_services_sign_in_failed_title = 2131361832;
    public static final int common_google_play_services_unknown_issue = 2131361833;
    public static final int common_google_play_services_unsupported_text = 2131361834;
    public static final int common_google_play_services_unsupported_title = 2131361835;
    public static final int common_google_play_services_update_button = 2131361836;
    public static final int common_google_play_services_update_text = 2131361837;
    public static final int common_google_play_services_update_title = 2131361838;
    public static final int common_google_play_services_updating_text = 2131361839;
    public static final int common_google_play_services_updating_title = 2131361840;
    public static final int common_google_play_services_wear_update_text = 2131361841;
    public static final int common_open_on_phone = 2131361842;
    public static final int common_signin_button_text = 2131361843;
    public static final int common_signin_button_text_long = 2131361844;
    /**
     * Most condition names are blank finals numbered 2131362831 to 2131362849 in declaration
     * order. The pick-location label is the exception and gets 2131362054.
     */
    public static final int condition_alarm;
    public static final int condition_always_true;
    public static final int condition_at_location;
    public static final int condition_at_location_label_pick_location;
    public static final int condition_description;
    public static final int condition_everyhour;
    public static final int condition_from_contacts;
    public static final int condition_headseton;
    public static final int condition_no_other_condition_of_type;
    public static final int condition_phone_mode;
    public static final int condition_phone_mode_moving;
    public static final int condition_phone_mode_still;
    public static final int condition_phone_screen_state;
    public static final int condition_phone_screen_state_off;
    public static final int condition_phone_screen_state_on;
    public static final int condition_time_interval;
    public static final int condition_time_title;
    /**
     * These two constants, 2131362847 and 2131362848, fill the gap between the blank finals
     * condition_time_title (2131362846) and condition_weather (2131362849).
     */
    public static final int condition_title = 2131362847;
    public static final int condition_unknown = 2131362848;
    public static final int condition_weather;
    /**
     * configure is 2131362055 and the two confirm fields are blank finals at 2131362056 and
     * 2131362057. The control field after them is set to 2131362855.
     */
    public static final int configure = 2131362055;
    public static final int confirm_delete;
    public static final int confirm_delete_profile;
    public static final int control_set_alarm_with_existing;
    /**
     * These four constants run 2131362058 through 2131362060, then skip to 2131362063 and
     * 2131362064. The blank finals current_device (2131362061) and current_location (2131362062)
     * fill the skipped numbers.
     */
    public static final int create_alarm_from_calendar_summary = 2131362058;
    public static final int create_alarm_from_calendar_title = 2131362059;
    public static final int created = 2131362060;
    public static final int current_device;
    public static final int current_location;
    public static final int dashclock_alarm_description = 2131362063;
    public static final int dashclock_alarm_title = 2131362064;
    /**
     * day is a blank final (2131362065), day_c the constant 2131362859, day_concat a blank final
     * (2131362860), and days a blank final (2131362066). Similar names do not share a range.
     */
    public static final int day;
    public static final int day_c = 2131362859;
    public static final int day_concat;
    public static final int day_of_week_label_typeface = 2131362861;
    public static final int day_picker_description = 2131362862;
    public static final int days;
    /**
     * The four background names are blank finals set to 2131362067 through 2131362070.
     * default_category_color (2131362863) and default_clock_style (2131362864) come from another
     * range, while default_engine and default_label return to 2131362071 and 2131362072.
     */
    public static final int default_background_black;
    public static final int default_background_flickr;
    public static final int default_background_title;
    public static final int default_background_transparent;
    public static final int default_category_color;
    public static final int default_clock_style = 2131362864;
    public static final int default_engine;
    public static final int default_label;
    public static final int define_FloatingActionButton = 2131362869;
    public static final int delete_after_running = 2131362073;
    public static final int delete_current_device_message;
    public static final int delete_device_message;
    public static final int deleted_key = 2131362871;
    public static final int description = 2131362076;
    public static final int description_direction_left = 2131362077;
    public static final int description_direction_right = 2131362078;
    public static final int description_italic = 2131362079;
    /**
     * These three device fields are blank finals, assigned 2131362080 through 2131362082.
     */
    public static final int device_name_already_exists;
    public static final int device_ringtone;
    public static final int devices_to_run;
    /**
     * The four difficulty constants run 2131362895 to 2131362898. The next set's first variant,
     * dismiss_alarm_de, continues at 2131362899.
     */
    public static final int difficulty = 2131362895;
    public static final int difficulty_easy = 2131362896;
    public static final int difficulty_hard = 2131362897;
    public static final int difficulty_normal = 2131362898;
    public static final int digital_gadget = 2131362083;
    /**
     * Base 2131362084 with nineteen variants from 2131362899 to 2131362917, one apart each.
     */
    public static final int dismiss_alarm = 2131362084;
    public static final int dismiss_alarm_de = 2131362899;
    public static final int dismiss_alarm_el = 2131362900;
    public static final int dismiss_alarm_en = 2131362901;
    public static final int dismiss_alarm_es = 2131362902;
    public static final int dismiss_alarm_fi = 2131362903;
    public static final int dismiss_alarm_fr = 2131362904;
    public static final int dismiss_alarm_hr = 2131362905;
    public static final int dismiss_alarm_hu = 2131362906;
    public static final int dismiss_alarm_it = 2131362907;
    public static final int dismiss_alarm_ja = 2131362908;
    public static final int dismiss_alarm_ko = 2131362909;
    public static final int dismiss_alarm_nl = 2131362910;
    public static final int dismiss_alarm_pl = 2131362911;
    public static final int dismiss_alarm_pt = 2131362912;
    public static final int dismiss_alarm_ro = 2131362913;
    public static final int dismiss_alarm_ru = 2131362914;
    public static final int dismiss_alarm_sv = 2131362915;
    public static final int dismiss_alarm_tr = 2131362916;
    public static final int dismiss_alarm_zh = 2131362917;
    public static final int dismiss_display_summary = 2131362085;
    public static final int dismiss_display_title = 2131362086;
    /**
     * The dismiss options switch form repeatedly within one run. The first five are blank finals
     * (2131362087 to 2131362091), the next three constants (2131362092 to 2131362094), then the qr
     * field a blank final (2131362095), two constants, two more blank finals and the challenge
     * title constant (2131362100).
     */
    public static final int dismiss_option_buttons;
    public static final int dismiss_option_buttons_glowpad;
    public static final int dismiss_option_glowpad;
    public static final int dismiss_option_math_puzzle;
    public static final int dismiss_option_nfc_tag;
    public static final int dismiss_option_nfc_tag_not_available = 2131362092;
    public static final int dismiss_option_nfc_tag_not_enabled = 2131362093;
    public static final int dismiss_option_nfc_tag_to_dismiss = 2131362094;
    public static final int dismiss_option_qr_code;
    public static final int dismiss_option_settings_scan = 2131362096;
    public static final int dismiss_option_settings_scan_success = 2131362097;
    public static final int dismiss_option_tap_anywhere;
    public static final int dismiss_option_tap_anywhere_description;
    public static final int dismiss_option_title_challenge = 2131362100;
    /**
     * 2131362918 sits right between the last dismiss_alarm variant (2131362917) and the first
     * dismissing_alarm variant (2131362919).
     */
    public static final int dismiss_option_word_search = 2131362918;
    /**
     * Only fourteen suffixed variants exist here: _el, _en, _fi, _hr, _it, _ja, _ko, _nl, _pl,
     * _pt, _ro, _ru, _tr and _zh, numbered 2131362919 to 2131362932. There is no _de, _es, _fr,
     * _hu or _sv field, so a suffix list taken from the nineteen-variant sets finds nothing for
     * those five.
     */
    public static final int dismissing_alarm = 2131362101;
    public static final int dismissing_alarm_el = 2131362919;
    public static final int dismissing_alarm_en = 2131362920;
    public static final int dismissing_alarm_fi = 2131362921;
    public static final int dismissing_alarm_hr = 2131362922;
    public static final int dismissing_alarm_it = 2131362923;
    public static final int dismissing_alarm_ja = 2131362924;
    public static final int dismissing_alarm_ko = 2131362925;
    public static final int dismissing_alarm_nl = 2131362926;
    public static final int dismissing_alarm_pl = 2131362927;
    public static final int dismissing_alarm_pt = 2131362928;
    public static final int dismissing_alarm_ro = 2131362929;
    public static final int dismissing_alarm_ru = 2131362930;
    public static final int dismissing_alarm_tr = 2131362931;
    public static final int dismissing_alarm_zh = 2131362932;
    public static final int display_spoken_text_summary = 2131362102;
    public static final int display_spoken_text_title = 2131362103;
    /**
     * do_not_show (a blank final set to 2131362104) and donotshow (the constant 2131362933) are
     * separate fields with different numbers. One cannot be swapped for the other.
     */
    public static final int do_not_show;
    public static final int done_label = 2131362105;
    public static final int donotshow = 2131362933;
    /**
     * These three blank finals get 2131362106 to 2131362108. The next blank final, empty, is set
     * to 2131362934 instead.
     */
    public static final int edit_profile;
    public static final int email_not_verified;
    public static final int email_not_verified_message;
    public static final int empty;
    public static final int enter_math_answer_content_hint = 2131362109;
    /**
     * Most error fields are blank finals with 2131362110 to 2131362121. Only incorrect_password is
     * a constant (2131362117), placed in the middle of that run.
     */
    public static final int error_cannot_add_account;
    public static final int error_could_not_login;
    public static final int error_could_not_register;
    /**
     * This value is read from a field of another class rather than written as a literal. It is a
     * compile-time constant only if that field is one. Its initializer runs during this class's
     * initialization before the static block, since static initializers run in textual order.
     */
    public static final int error_could_not_retrieve_calendar_data = R.string.error_could_not_retrieve_calendar_data;
    public static final int error_could_not_save;
    public static final int error_could_signout;
    public static final int error_email_taken;
    public static final int error_field_required;
    public static final int error_incorrect_password = 2131362117;
    public static final int error_invalid_email;
    public static final int error_invalid_password;
    public static final int error_invalid_referral_code;
    public static final int error_wrong_credentials;
    public static final int evening = 2131362122;
    /**
     * The event fields run 2131362123 to 2131362126 across both forms. event_date_time and
     * event_time_today are constants, and event_hashtag and event_time_yesterday are blank finals.
     */
    public static final int event_date_time = 2131362123;
    public static final int event_hashtag;
    public static final int event_time_today = 2131362125;
    public static final int event_time_yesterday;
    public static final int every_day;
    public static final int exclusive_ringtone;
    /**
     * expand_alarm is 2131362129, while expiration_picker_seperator jumps to 2131362935. The two
     * removed templates below are blank finals at 2131362130 and 2131362131.
     */
    public static final int expand_alarm = 2131362129;
    public static final int expiration_picker_seperator = 2131362935;
    public static final int extension_removed_template;
    public static final int extensions_removed_template;
    /**
     * The two backup features are blank finals (2131362132, 2131362133), the ads pair are
     * constants (2131362134, 2131362135), and synchronize_alarms is a blank final at 2131362136.
     */
    public static final int feature_backup_alarms;
    public static final int feature_backup_unlock_features_free;
    public static final int feature_remove_ads_subtitle = 2131362134;
    public static final int feature_remove_ads_title = 2131362135;
    public static final int feature_synchronize_alarms;
    public static final int feels_like = 2131362936;
    /**
     * The three fingerprint fields are blank finals, set to 2131362137 through 2131362139.
     */
    public static final int fingerprint_not_recognized;
    public static final int fingerprint_sensor_action;
    public static final int fingerprint_sensor_options;
    /**
     * 2131362938 and 2131362939 sit directly before the first fog variant (2131362940).
     */
    public static final int finish_add_action = 2131362938;
    public static final int finish_add_condition = 2131362939;
    public static final int flickr_options;
    public static final int flickr_options_restrict_location = 2131362141;
    /**
     * Base 2131362142 with nineteen variants from 2131362940 to 2131362958.
     */
    public static final int fog = 2131362142;
    public static final int fog_de = 2131362940;
    public static final int fog_el = 2131362941;
    public static final int fog_en = 2131362942;
    public static final int fog_es = 2131362943;
    public static final int fog_fi = 2131362944;
    public static final int fog_fr = 2131362945;
    public static final int fog_hr = 2131362946;
    public static final int fog_hu = 2131362947;
    public static final int fog_it = 2131362948;
    public static final int fog_ja = 2131362949;
    public static final int fog_ko = 2131362950;
    public static final int fog_nl = 2131362951;
    public static final int fog_pl = 2131362952;
    public static final int fog_pt = 2131362953;
    public static final int fog_ro = 2131362954;
    public static final int fog_ru = 2131362955;
    public static final int fog_sv = 2131362956;
    public static final int fog_tr = 2131362957;
    public static final int fog_zh = 2131362958;
    /**
     * forgot_password is the constant 2131362143, forgot_password_email_sent a blank final at
     * 2131362144, and from the constant 2131362145.
     */
    public static final int forgot_password = 2131362143;
    public static final int forgot_password_email_sent;
    public static final int from = 2131362145;
    /**
     * This blank final is set to 2131362959, one past the last fog variant (2131362958).
     */
    public static final int full_wday_month_day_no_year;
    public static final int generate_new_qr_code = 2131362146;
    public static final int generate_new_qr_code_error = 2131362147;
    public static final int get_extension;
    /**
     * Base 2131362149 with nineteen variants from 2131362966 to 2131362984.
     */
    public static final int good_evening = 2131362149;
    public static final int good_evening_de = 2131362966;
    public static final int good_evening_el = 2131362967;
    public static final int good_evening_en = 2131362968;
    public static final int good_evening_es = 2131362969;
    public static final int good_evening_fi = 2131362970;
    public static final int good_evening_fr = 2131362971;
    public static final int good_evening_hr = 2131362972;
    public static final int good_evening_hu = 2131362973;
    public static final int good_evening_it = 2131362974;
    public static final int good_evening_ja = 2131362975;
    public static final int good_evening_ko = 2131362976;
    public static final int good_evening_nl = 2131362977;
    public static final int good_evening_pl = 2131362978;
    public static final int good_evening_pt = 2131362979;
    public static final int good_evening_ro = 2131362980;
    public static final int good_evening_ru = 2131362981;
    public static final int good_evening_sv = 2131362982;
    public static final int good_evening_tr = 2131362983;
    public static final int good_evening_zh = 2131362984;
    /**
     * Base 2131362150 with nineteen variants from 2131362985 to 2131363003. The run crosses into
     * the 2131363000s without a gap.
     */
    public static final int good_morning = 2131362150;
    public static final int good_morning_de = 2131362985;
    public static final int good_morning_el = 2131362986;
    public static final int good_morning_en = 2131362987;
    public static final int good_morning_es = 2131362988;
    public static final int good_morning_fi = 2131362989;
    public static final int good_morning_fr = 2131362990;
    public static final int good_morning_hr = 2131362991;
    public static final int good_morning_hu = 2131362992;
    public static final int good_morning_it = 2131362993;
    public static final int good_morning_ja = 2131362994;
    public static final int good_morning_ko = 2131362995;
    public static final int good_morning_nl = 2131362996;
    public static final int good_morning_pl = 2131362997;
    public static final int good_morning_pt = 2131362998;
    public static final int good_morning_ro = 2131362999;
    public static final int good_morning_ru = 2131363000;
    public static final int good_morning_sv = 2131363001;
    public static final int good_morning_tr = 2131363002;
    public static final int good_morning_zh = 2131363003;
    /**
     * Base 2131362151 with nineteen variants from 2131363004 to 2131363022, continuing directly
     * after the previous set.
     */
    public static final int good_night = 2131362151;
    public static final int good_night_de = 2131363004;
    public static final int good_night_el = 2131363005;
    public static final int good_night_en = 2131363006;
    public static final int good_night_es = 2131363007;
    public static final int good_night_fi = 2131363008;
    public static final int good_night_fr = 2131363009;
    public static final int good_night_hr = 2131363010;
    public static final int good_night_hu = 2131363011;
    public static final int good_night_it = 2131363012;
    public static final int good_night_ja = 2131363013;
    public static final int good_night_ko = 2131363014;
    public static final int good_night_nl = 2131363015;
    public static final int good_night_pl = 2131363016;
    public static final int good_night_pt = 2131363017;
    public static final int good_night_ro = 2131363018;
    public static final int good_night_ru = 2131363019;
    public static final int good_night_sv = 2131363020;
    public static final int good_night_tr = 2131363021;
    public static final int good_night_zh = 2131363022;
    /**
     * got_it is a blank final set to 2131362152. That puts it between the good-night base
     * (2131362151) and the hello-there base (2131362153).
     */
    public static final int got_it;
    /**
     * Base 2131362153 with nineteen variants from 2131363023 to 2131363041.
     */
    public static final int hello_there = 2131362153;
    public static final int hello_there_de = 2131363023;
    public static final int hello_there_el = 2131363024;
    public static final int hello_there_en = 2131363025;
    public static final int hello_there_es = 2131363026;
    public static final int hello_there_fi = 2131363027;
    public static final int hello_there_fr = 2131363028;
    public static final int hello_there_hr = 2131363029;
    public static final int hello_there_hu = 2131363030;
    public static final int hello_there_it = 2131363031;
    public static final int hello_there_ja = 2131363032;
    public static final int hello_there_ko = 2131363033;
    public static final int hello_there_nl = 2131363034;
    public static final int hello_there_pl = 2131363035;
    public static final int hello_there_pt = 2131363036;
    public static final int hello_there_ro = 2131363037;
    public static final int hello_there_ru = 2131363038;
    public static final int hello_there_sv = 2131363039;
    public static final int hello_there_tr = 2131363040;
    public static final int hello_there_zh = 2131363041;
    /**
     * help and help_only_in_english are 2131362154 and 2131362155. The two umbrella steps below
     * are blank finals set to 2131362607 and 2131362608.
     */
    public static final int help = 2131362154;
    public static final int help_only_in_english = 2131362155;
    public static final int help_umbrella_step1;
    public static final int help_umbrella_step2;
    /**
     * Base 2131362156 with nineteen variants from 2131363042 to 2131363060. higher_than, at
     * 2131363061, continues that run.
     */
    public static final int high_chance_of_rain = 2131362156;
    public static final int high_chance_of_rain_de = 2131363042;
    public static final int high_chance_of_rain_el = 2131363043;
    public static final int high_chance_of_rain_en = 2131363044;
    public static final int high_chance_of_rain_es = 2131363045;
    public static final int high_chance_of_rain_fi = 2131363046;
    public static final int high_chance_of_rain_fr = 2131363047;
    public static final int high_chance_of_rain_hr = 2131363048;
    public static final int high_chance_of_rain_hu = 2131363049;
    public static final int high_chance_of_rain_it = 2131363050;
    public static final int high_chance_of_rain_ja = 2131363051;
    public static final int high_chance_of_rain_ko = 2131363052;
    public static final int high_chance_of_rain_nl = 2131363053;
    public static final int high_chance_of_rain_pl = 2131363054;
    public static final int high_chance_of_rain_pt = 2131363055;
    public static final int high_chance_of_rain_ro = 2131363056;
    public static final int high_chance_of_rain_ru = 2131363057;
    public static final int high_chance_of_rain_sv = 2131363058;
    public static final int high_chance_of_rain_tr = 2131363059;
    public static final int high_chance_of_rain_zh = 2131363060;
    public static final int higher_than = 2131363061;
    /**
     * The hint names mix forms and ranges: custom description constant 2131362157, note and title
     * blank finals 2131362158 and 2131362159, location reminder blank final 2131363062, reminder
     * constant 2131363063, time reminder blank final 2131363064, then email and name constants
     * 2131363065 and 2131363066.
     */
    public static final int hint_alarm_custom_description = 2131362157;
    public static final int hint_alarm_custom_note;
    public static final int hint_alarm_custom_title;
    public static final int hint_location_reminder;
    public static final int hint_reminder = 2131363063;
    public static final int hint_time_reminder;
    public static final int hint_your_email = 2131363065;
    public static final int hint_your_name = 2131363066;
    /**
     * These three picker labels run 2131361852 to 2131361854. The hours label and its description
     * continue at 2131361855 and 2131361856.
     */
    public static final int hms_picker_hours_label = 2131361852;
    public static final int hms_picker_minutes_label = 2131361853;
    public static final int hms_picker_seconds_label = 2131361854;
    public static final int home_location = 2131363067;
    /**
     * The singular and plural unit names alternate forms over one run. hour (2131362160) and hours
     * (2131362162) are blank finals, and hour_ago (2131362161) and hours_ago (2131362163) are
     * constants.
     */
    public static final int hour;
    public static final int hour_ago = 2131362161;
    public static final int hour_picker_description = 2131363068;
    public static final int hours;
    public static final int hours_ago = 2131362163;
    public static final int hours_label = 2131361855;
    public static final int hours_label_description = 2131361856;
    public static final int how_it_works;
    /**
     * humidity is 2131363069, unrelated by number to weather_humidity (2131362547) further down.
     */
    public static final int humidity = 2131363069;
    /**
     * Most names with this prefix are blank finals numbered 2131362164 to 2131362181. The
     * constants among them are the ad-removal description (2131362165), the subscriber try field
     * (2131362182) and the unlock-all description (2131362183).
     */
    public static final int iab_alarmpad_ad_removal;
    public static final int iab_alarmpad_ad_removal_description = 2131362165;
    public static final int iab_alarmpad_buy_pro_description;
    public static final int iab_alarmpad_dismiss_option_nfc_tag;
    public static final int iab_alarmpad_dismiss_option_nfc_tag_description;
    public static final int iab_alarmpad_get_features_free;
    public static final int iab_alarmpad_get_features_individually;
    public static final int iab_alarmpad_invite_friends;
    public static final int iab_alarmpad_invite_friends_description;
    public static final int iab_alarmpad_ringtone_option_exclusive_pack_01;
    public static final int iab_alarmpad_ringtone_option_exclusive_pack_01_description;
    public static final int iab_alarmpad_ringtone_option_playlist;
    public static final int iab_alarmpad_ringtone_option_playlist_description;
    public static final int iab_alarmpad_server_synchronization;
    public static final int iab_alarmpad_server_synchronization_description;
    public static final int iab_alarmpad_unlock_all;
    public static final int iab_alarmpad_unlock_all_become_subscriber;
    public static final int iab_alarmpad_unlock_all_become_subscriber_description;
    public static final int iab_alarmpad_unlock_all_become_subscriber_try = 2131362182;
    public static final int iab_alarmpad_unlock_all_description = 2131362183;
    /**
     * identifiers is a blank final set to 2131363070, while label_identifiers_title is the
     * constant 2131363094.
     */
    public static final int identifiers;
    public static final int ignore_on_calendar_event_title;
    public static final int ignore_on_calendars;
    public static final int ignore_when_containing_keyword;
    public static final int in_language;
    /**
     * inactive is the constant 2131362188, one past the blank final in_language (2131362187),
     * while active sits at 2131361910.
     */
    public static final int inactive = 2131362188;
    /**
     * The three incompatible-extension fields and the invalid-app-instance field are blank finals
     * at 2131362189 to 2131362192. invalid_qr_code is the constant 2131362193.
     */
    public static final int incompatible_extension_menu_template;
    public static final int incompatible_extension_message_search_play_template;
    public static final int incompatible_extension_title;
    public static final int invalid_app_instance_error;
    public static final int invalid_qr_code = 2131362193;
    /**
     * Base 2131362194 with nineteen variants from 2131363072 to 2131363090.
     */
    public static final int it_is_now = 2131362194;
    public static final int it_is_now_de = 2131363072;
    public static final int it_is_now_el = 2131363073;
    public static final int it_is_now_en = 2131363074;
    public static final int it_is_now_es = 2131363075;
    public static final int it_is_now_fi = 2131363076;
    public static final int it_is_now_fr = 2131363077;
    public static final int it_is_now_hr = 2131363078;
    public static final int it_is_now_hu = 2131363079;
    public static final int it_is_now_it = 2131363080;
    public static final int it_is_now_ja = 2131363081;
    public static final int it_is_now_ko = 2131363082;
    public static final int it_is_now_nl = 2131363083;
    public static final int it_is_now_pl = 2131363084;
    public static final int it_is_now_pt = 2131363085;
    public static final int it_is_now_ro = 2131363086;
    public static final int it_is_now_ru = 2131363087;
    public static final int it_is_now_sv = 2131363088;
    public static final int it_is_now_tr = 2131363089;
    public static final int it_is_now_zh = 2131363090;
    /**
     * These item fields, the plural templates included, form a run from 2131362195 to 2131362201.
     * item_is_selected is the exception and takes 2131363091.
     */
    public static final int item_archived = 2131362195;
    public static final int item_cancelled_template = 2131362196;
    public static final int item_deleted = 2131362197;
    public static final int item_enabled_template = 2131362198;
    public static final int item_is_selected = 2131363091;
    public static final int item_removed_template = 2131362199;
    public static final int items_cancelled_template = 2131362200;
    public static final int items_enabled_template = 2131362201;
    /**
     * These four constants are 2131361845 to 2131361848, continuing directly after the thirty-one
     * common fields that end at 2131361844.
     */
    public static final int joda_time_android_date_time = 2131361845;
    public static final int joda_time_android_preposition_for_date = 2131361846;
    public static final int joda_time_android_preposition_for_time = 2131361847;
    public static final int joda_time_android_relative_time = 2131361848;
    public static final int just_now = 2131362202;
    /**
     * From label_add_identifier_title (2131363092) to library_name (2131363114), the numbers run
     * one apart across label_, language_ and library_ names. The one exception is
     * label_enter_playlist_title, set to 2131362203.
     */
    public static final int label_add_identifier_title;
    public static final int label_delete_after_complete = 2131363093;
    public static final int label_enter_playlist_title;
    public static final int label_identifiers_title = 2131363094;
    public static final int label_options = 2131363095;
    public static final int label_place_hint = 2131363096;
    public static final int label_place_title = 2131363097;
    public static final int label_remind_in = 2131363098;
    public static final int label_reminder = 2131363099;
    public static final int label_repeat = 2131363100;
    public static final int label_when = 2131363101;
    public static final int label_your_email = 2131363102;
    public static final int label_your_name = 2131363103;
    public static final int language_settings = 2131363104;
    /**
     * All five learn-more fields are blank finals, set to 2131362204 through 2131362208.
     */
    public static final int learn_more;
    public static final int learn_more_activity_content_description;
    public static final int learn_more_activity_content_title;
    public static final int learn_more_activity_title_discover;
    public static final int learn_more_activity_title_unlock;
    /**
     * These nine constants with this prefix are 2131363105 to 2131363113 in declaration order.
     * library_name follows at 2131363114.
     */
    public static final int library_FloatingActionButton_author = 2131363105;
    public static final int library_FloatingActionButton_authorWebsite = 2131363106;
    public static final int library_FloatingActionButton_isOpenSource = 2131363107;
    public static final int library_FloatingActionButton_libraryDescription = 2131363108;
    public static final int library_FloatingActionButton_libraryName = 2131363109;
    public static final int library_FloatingActionButton_libraryVersion = 2131363110;
    public static final int library_FloatingActionButton_libraryWebsite = 2131363111;
    public static final int library_FloatingActionButton_licenseId = 2131363112;
    public static final int library_FloatingActionButton_repositoryLink = 2131363113;
    public static final int library_name = 2131363114;
    /**
     * loading is a blank final set to 2131362209, location_not_available a blank final at
     * 2131363116, and the locked and login fields blank finals at 2131362210 to 2131362212.
     */
    public static final int loading;
    public static final int location_not_available;
    public static final int locked_product_description;
    public static final int login_progress_registering;
    public static final int login_progress_signing_in;
    public static final int long_press_anywhere_snooze = 2131362213;
    public static final int lower_than = 2131363117;
    /**
     * Three 12- or 24-hour format names sit in different places: alarm_time_12_hours_format at
     * 2131362702, clock_24_hours_format at 2131362811, and these two at 2131363118 and 2131363119.
     */
    public static final int main_clock_12_hours_format = 2131363118;
    public static final int main_widget_12_hours_format = 2131363119;
    public static final int manage_devices;
    public static final int manage_profiles;
    /**
     * max_error is 2131363120. min_error and min_max_error, further down, are 2131363129 and
     * 2131363130.
     */
    public static final int max_error = 2131363120;
    /**
     * The menu names come from two ranges: 2131362216 to 2131362238, and 2131363121 to 2131363128
     * for custom_rule, the talker fields, download_voices, new, new_place, see_locations and
     * settings. Both forms occur inside each range.
     */
    public static final int menu_about;
    public static final int menu_buy_pro;
    public static final int menu_change_radius;
    public static final int menu_custom_rule = 2131363121;
    public static final int menu_disable_talker = 2131363122;
    public static final int menu_download_voices = 2131363123;
    public static final int menu_enable_talker = 2131363124;
    public static final int menu_item_color = 2131362219;
    public static final int menu_item_edit;
    public static final int menu_item_home;
    public static final int menu_item_play = 2131362222;
    public static final int menu_item_postpone;
    public static final int menu_manage_extensions;
    public static final int menu_manage_places = 2131362225;
    public static final int menu_more_options = 2131362226;
    public static final int menu_new = 2131363125;
    public static final int menu_new_place = 2131363126;
    public static final int menu_option_background_options = 2131362227;
    public static final int menu_option_open_flickr_photo = 2131362228;
    public static final int menu_option_share_screen;
    public static final int menu_option_submit_photo = 2131362230;
    public static final int menu_playlist_add_songs;
    public static final int menu_playlist_add_songs_for;
    public static final int menu_playlist_delete = 2131362233;
    public static final int menu_playlist_rename = 2131362234;
    public static final int menu_playlist_select = 2131362235;
    public static final int menu_playlist_song_remove = 2131362236;
    public static final int menu_see_locations = 2131363127;
    public static final int menu_settings = 2131363128;
    public static final int menu_share = 2131362237;
    public static final int menu_unlock_features = 2131362238;
    /**
     * message_from_device_and_time is a blank final (2131362239), message_please_wait a constant
     * (2131362240), and message_remote_alarm_ringing a blank final (2131362241).
     */
    public static final int message_from_device_and_time;
    public static final int message_please_wait = 2131362240;
    public static final int message_remote_alarm_ringing;
    public static final int min_error = 2131363129;
    public static final int min_max_error = 2131363130;
    /**
     * This set has nineteen suffixed fields, 2131363131 to 2131363149, and no unsuffixed
     * minus_symbol field.
     */
    public static final int minus_symbol_de = 2131363131;
    public static final int minus_symbol_el = 2131363132;
    public static final int minus_symbol_en = 2131363133;
    public static final int minus_symbol_es = 2131363134;
    public static final int minus_symbol_fi = 2131363135;
    public static final int minus_symbol_fr = 2131363136;
    public static final int minus_symbol_hr = 2131363137;
    public static final int minus_symbol_hu = 2131363138;
    public static final int minus_symbol_it = 2131363139;
    public static final int minus_symbol_ja = 2131363140;
    public static final int minus_symbol_ko = 2131363141;
    public static final int minus_symbol_nl = 2131363142;
    public static final int minus_symbol_pl = 2131363143;
    public static final int minus_symbol_pt = 2131363144;
    public static final int minus_symbol_ro = 2131363145;
    public static final int minus_symbol_ru = 2131363146;
    public static final int minus_symbol_sv = 2131363147;
    public static final int minus_symbol_tr = 2131363148;
    public static final int minus_symbol_zh = 2131363149;
    /**
     * Same alternation as the hour names. minute and minutes are blank finals (2131362242,
     * 2131362244), and minute_ago and minutes_ago are constants (2131362243, 2131362245).
     */
    public static final int minute;
    public static final int minute_ago = 2131362243;
    public static final int minute_picker_description = 2131363150;
    public static final int minutes;
    public static final int minutes_ago = 2131362245;
    /**
     * minutes_label and its description are 2131361857 and 2131361858, next to the hours labels.
     * minute_picker_description, just above, is 2131363150.
     */
    public static final int minutes_label = 2131361857;
    public static final int minutes_label_description = 2131361858;
    /**
     * The three single-letter-suffix date names are spread apart: day_c 2131362859, month_c
     * 2131363151 and year_c 2131363754.
     */
    public static final int month_c = 2131363151;
    public static final int more_options;
    public static final int morning = 2131362247;
    public static final int msg_talker_disabled = 2131363153;
    public static final int msg_talker_enabled = 2131363154;
    /**
     * These blank finals, music through next_rule, get 2131362248 to 2131362255 in the static
     * block, except music, which is 2131362248.
     */
    public static final int music;
    public static final int near;
    public static final int never;
    /**
     * 2131363160 sits right before the first suffixed no_ field (2131363161).
     */
    public static final int new_notification_message = 2131363160;
    public static final int new_playlist;
    public static final int new_profile;
    public static final int next;
    public static final int next_alarm;
    public static final int next_rule;
    /**
     * The four nfc alert constants run 2131362256 to 2131362259. night and the night-mode pair
     * continue at 2131362260 to 2131362262.
     */
    public static final int nfc_alert_error = 2131362256;
    public static final int nfc_alert_not_required_tag = 2131362257;
    public static final int nfc_alert_not_writable = 2131362258;
    public static final int nfc_alert_unlock_device = 2131362259;
    public static final int night = 2131362260;
    public static final int night_mode_summary = 2131362261;
    public static final int night_mode_title = 2131362262;
    /**
     * The unsuffixed field is a blank final (2131362263), and its suffixed variants are not
     * contiguous. _de to _ko are 2131363161 to 2131363171, _nl 2131363173, _pl 2131363174, _pt
     * 2131363176 (no_places takes 2131363175), _ro and _ru 2131363177 and 2131363178, _sv and _tr
     * 2131363180 and 2131363181, and _zh 2131363204.
     */
    public static final int no;
    public static final int no_alarms_set;
    public static final int no_condition = 2131362265;
    public static final int no_de = 2131363161;
    public static final int no_el = 2131363162;
    public static final int no_en = 2131363163;
    public static final int no_es = 2131363164;
    public static final int no_fi = 2131363165;
    public static final int no_fr = 2131363166;
    public static final int no_hr = 2131363167;
    public static final int no_hu = 2131363168;
    public static final int no_inactive_rules = 2131362266;
    public static final int no_it = 2131363169;
    public static final int no_ja = 2131363170;
    public static final int no_ko = 2131363171;
    public static final int no_label;
    public static final int no_nl = 2131363173;
    public static final int no_pl = 2131363174;
    public static final int no_places = 2131363175;
    public static final int no_pt = 2131363176;
    public static final int no_qr_code_selected = 2131362268;
    public static final int no_ro = 2131363177;
    public static final int no_ru = 2131363178;
    public static final int no_rules_set;
    public static final int no_sv = 2131363180;
    public static final int no_tr = 2131363181;
    /**
     * The unsuffixed field is a blank final (2131362270), and its nineteen constant variants run
     * 2131363185 to 2131363203. Like other blank-final bases, it cannot be a switch case label,
     * while each variant can.
     */
    public static final int no_weather_available;
    public static final int no_weather_available_de = 2131363185;
    public static final int no_weather_available_el = 2131363186;
    public static final int no_weather_available_en = 2131363187;
    public static final int no_weather_available_es = 2131363188;
    public static final int no_weather_available_fi = 2131363189;
    public static final int no_weather_available_fr = 2131363190;
    public static final int no_weather_available_hr = 2131363191;
    public static final int no_weather_available_hu = 2131363192;
    public static final int no_weather_available_it = 2131363193;
    public static final int no_weather_available_ja = 2131363194;
    public static final int no_weather_available_ko = 2131363195;
    public static final int no_weather_available_nl = 2131363196;
    public static final int no_weather_available_pl = 2131363197;
    public static final int no_weather_available_pt = 2131363198;
    public static final int no_weather_available_ro = 2131363199;
    public static final int no_weather_available_ru = 2131363200;
    public static final int no_weather_available_sv = 2131363201;
    public static final int no_weather_available_tr = 2131363202;
    public static final int no_weather_available_zh = 2131363203;
    /**
     * no_zh is 2131363204, one past the last no-weather variant (2131363203), not next to the
     * other no_ variants.
     */
    public static final int no_zh = 2131363204;
    /**
     * not_at_required_location is a blank final (2131362271). notification_calendar and the
     * notification constants after it run 2131363206 to 2131363212.
     */
    public static final int not_at_required_location;
    public static final int notification_calendar = 2131363206;
    public static final int notification_facebook_from_contact = 2131363207;
    public static final int notification_facebook_n_messages = 2131363208;
    public static final int notification_gmail_multiple_messages = 2131363209;
    public static final int notification_gmail_one_message = 2131363210;
    /**
     * This blank final is set to 2131362272, outside the 2131363206 to 2131363212 run of the
     * notification constants around it.
     */
    public static final int notification_set_alarm;
    public static final int notification_whatsapp_from_contact = 2131363211;
    public static final int notification_whatsapp_n_messages = 2131363212;
    public static final int now = 2131363213;
    /**
     * These four constants are 2131361859 to 2131361862. The two picker constants further down
     * continue at 2131361863 and 2131361864.
     */
    public static final int number_delete = 2131361859;
    public static final int number_picker_minus_label = 2131361860;
    public static final int number_picker_plus_minus = 2131361861;
    public static final int number_picker_seperator = 2131361862;
    /**
     * The three radius multipliers are 2131363214 to 2131363216, directly before the first
     * partly-cloudy-day variant (2131363217).
     */
    public static final int numbers_radius_multiplier_inner = 2131363214;
    public static final int numbers_radius_multiplier_normal = 2131363215;
    public static final int numbers_radius_multiplier_outer = 2131363216;
    /**
     * only is 2131362273, and the option names continue from 2131362274 to 2131362282 across both
     * forms. option_dismiss_on_all_nfc_tags, on_specific_nfc_tag, download_on_wifi and scroll_up
     * are the constants.
     */
    public static final int only = 2131362273;
    public static final int option_associated_user;
    public static final int option_dismiss_dismiss_on_long_press;
    public static final int option_dismiss_large_snooze_button;
    public static final int option_dismiss_on_all_nfc_tags = 2131362277;
    public static final int option_dismiss_on_math_answer_touch;
    public static final int option_dismiss_on_math_answer_type;
    public static final int option_dismiss_on_specific_nfc_tag = 2131362280;
    public static final int option_download_on_wifi = 2131362281;
    public static final int option_scroll_up = 2131362282;
    public static final int or;
    public static final int original_time = 2131362284;
    /**
     * Base 2131362285 with nineteen variants from 2131363217 to 2131363235.
     */
    public static final int partly_cloudy_day = 2131362285;
    public static final int partly_cloudy_day_de = 2131363217;
    public static final int partly_cloudy_day_el = 2131363218;
    public static final int partly_cloudy_day_en = 2131363219;
    public static final int partly_cloudy_day_es = 2131363220;
    public static final int partly_cloudy_day_fi = 2131363221;
    public static final int partly_cloudy_day_fr = 2131363222;
    public static final int partly_cloudy_day_hr = 2131363223;
    public static final int partly_cloudy_day_hu = 2131363224;
    public static final int partly_cloudy_day_it = 2131363225;
    public static final int partly_cloudy_day_ja = 2131363226;
    public static final int partly_cloudy_day_ko = 2131363227;
    public static final int partly_cloudy_day_nl = 2131363228;
    public static final int partly_cloudy_day_pl = 2131363229;
    public static final int partly_cloudy_day_pt = 2131363230;
    public static final int partly_cloudy_day_ro = 2131363231;
    public static final int partly_cloudy_day_ru = 2131363232;
    public static final int partly_cloudy_day_sv = 2131363233;
    public static final int partly_cloudy_day_tr = 2131363234;
    public static final int partly_cloudy_day_zh = 2131363235;
    /**
     * Base 2131362286 with nineteen variants from 2131363236 to 2131363254, continuing the
     * previous set's numbering.
     */
    public static final int partly_cloudy_night = 2131362286;
    public static final int partly_cloudy_night_de = 2131363236;
    public static final int partly_cloudy_night_el = 2131363237;
    public static final int partly_cloudy_night_en = 2131363238;
    public static final int partly_cloudy_night_es = 2131363239;
    public static final int partly_cloudy_night_fi = 2131363240;
    public static final int partly_cloudy_night_fr = 2131363241;
    public static final int partly_cloudy_night_hr = 2131363242;
    public static final int partly_cloudy_night_hu = 2131363243;
    public static final int partly_cloudy_night_it = 2131363244;
    public static final int partly_cloudy_night_ja = 2131363245;
    public static final int partly_cloudy_night_ko = 2131363246;
    public static final int partly_cloudy_night_nl = 2131363247;
    public static final int partly_cloudy_night_pl = 2131363248;
    public static final int partly_cloudy_night_pt = 2131363249;
    public static final int partly_cloudy_night_ro = 2131363250;
    public static final int partly_cloudy_night_ru = 2131363251;
    public static final int partly_cloudy_night_sv = 2131363252;
    public static final int partly_cloudy_night_tr = 2131363253;
    public static final int partly_cloudy_night_zh = 2131363254;
    /**
     * The permission names interleave two ranges. denied, needed and the plural forms are
     * 2131362287 to 2131362292, and the extension-data description and label are 2131363255 and
     * 2131363256.
     */
    public static final int permission_denied = 2131362287;
    public static final int permission_desc_read_extension_data = 2131363255;
    public static final int permission_explanation_for_calendar;
    public static final int permission_explanation_for_location;
    public static final int permission_label_read_extension_data = 2131363256;
    public static final int permission_needed;
    public static final int permissions_denied = 2131362291;
    public static final int permissions_needed;
    /**
     * The address dialog title is a blank final (2131363258) and its hint is a constant
     * (2131363259). The calendar picker names return to 2131362293 through 2131362300.
     */
    public static final int pick_address_dialog_title;
    public static final int pick_address_edittext_hint = 2131363259;
    public static final int pick_calendar_all_calendars = 2131362293;
    public static final int pick_calendar_hashtag_help;
    public static final int pick_calendar_hashtag_invalid;
    public static final int pick_calendar_hashtag_spinner_title;
    public static final int pick_calendar_hashtag_title;
    public static final int pick_calendar_hint;
    public static final int pick_calendar_only_busy = 2131362299;
    public static final int pick_calendar_select_calendar = 2131362300;
    public static final int pick_date = 2131363260;
    /**
     * Only six suffixed fields exist here, _de, _en, _es, _fr, _it and _pt, numbered 2131363261 to
     * 2131363266. There is no unsuffixed pick_phone field.
     */
    public static final int pick_phone_de = 2131363261;
    public static final int pick_phone_en = 2131363262;
    public static final int pick_phone_es = 2131363263;
    public static final int pick_phone_fr = 2131363264;
    public static final int pick_phone_it = 2131363265;
    public static final int pick_phone_pt = 2131363266;
    /**
     * All seven place-dialog and place-hint names are blank finals, set to 2131362301 through
     * 2131362307.
     */
    public static final int pick_place_dialog_address;
    public static final int pick_place_dialog_enter;
    public static final int pick_place_dialog_place_type;
    public static final int pick_place_dialog_select_place;
    public static final int pick_place_edittext_hint_address;
    public static final int pick_place_edittext_hint_both;
    public static final int pick_place_edittext_hint_place_type;
    public static final int pick_ringtone;
    public static final int pick_time = 2131363268;
    public static final int picker_cancel = 2131361863;
    public static final int picker_set = 2131361864;
    /**
     * This blank final is set to 2131363270, one before the first place type (2131363271).
     */
    public static final int place_identifier_click_to_add;
    /**
     * The ninety-nine place_type_ fields carry 2131363271 through 2131363369 with no gaps, whether
     * the value is written on the declaration or in the static block. For example, accounting is
     * 2131363271, the blank final airport is 2131363272, and zoo is 2131363369.
     */
    public static final int place_type_accounting = 2131363271;
    public static final int place_type_airport;
    public static final int place_type_amusement_park = 2131363273;
    public static final int place_type_aquarium = 2131363274;
    public static final int place_type_art_gallery = 2131363275;
    public static final int place_type_atm;
    public static final int place_type_bakery;
    public static final int place_type_bank;
    public static final int place_type_bar;
    public static final int place_type_beauty_salon;
    public static final int place_type_bicycle_store;
    public static final int place_type_book_store;
    public static final int place_type_bowling_alley = 2131363283;
    public static final int place_type_bus_station;
    public static final int place_type_cafe;
    public static final int place_type_campground = 2131363286;
    public static final int place_type_car_dealer;
    public static final int place_type_car_rental;
    public static final int place_type_car_repair;
    public static final int place_type_car_wash;
    public static final int place_type_casino = 2131363291;
    public static final int place_type_cemetery = 2131363292;
    public static final int place_type_church = 2131363293;
    public static final int place_type_city_hall = 2131363294;
    public static final int place_type_clothing_store;
    public static final int place_type_convenience_store;
    public static final int place_type_courthouse = 2131363297;
    public static final int place_type_dentist = 2131363298;
    public static final int place_type_department_store;
    public static final int place_type_doctor;
    public static final int place_type_drug_store;
    public static final int place_type_electrician = 2131363302;
    public static final int place_type_electronics_store;
    public static final int place_type_embassy = 2131363304;
    public static final int place_type_establishment = 2131363305;
    public static final int place_type_finance = 2131363306;
    public static final int place_type_fire_station = 2131363307;
    public static final int place_type_florist;
    public static final int place_type_food;
    public static final int place_type_funeral_home = 2131363310;
    public static final int place_type_furniture_store = 2131363311;
    public static final int place_type_gas_station;
    public static final int place_type_general_contractor = 2131363313;
    public static final int place_type_grocery;
    public static final int place_type_gym;
    public static final int place_type_hair_care;
    public static final int place_type_hardware_store;
    public static final int place_type_health = 2131363318;
    public static final int place_type_hindu_temple = 2131363319;
    public static final int place_type_home_goods_store = 2131363320;
    public static final int place_type_hospital;
    public static final int place_type_hotel;
    public static final int place_type_insurance_agency = 2131363323;
    public static final int place_type_jewelry_store = 2131363324;
    public static final int place_type_laundry;
    public static final int place_type_lawyer = 2131363326;
    public static final int place_type_library;
    public static final int place_type_liquor_store = 2131363328;
    public static final int place_type_local_government_office = 2131363329;
    public static final int place_type_locksmith = 2131363330;
    public static final int place_type_lodging;
    public static final int place_type_meal_delivery;
    public static final int place_type_meal_takeaway;
    public static final int place_type_mosque = 2131363334;
    public static final int place_type_movie_rental;
    public static final int place_type_movie_theater;
    public static final int place_type_moving_company = 2131363337;
    public static final int place_type_museum;
    public static final int place_type_night_club;
    public static final int place_type_painter = 2131363340;
    public static final int place_type_park;
    public static final int place_type_parking;
    public static final int place_type_pet_store = 2131363343;
    public static final int place_type_pharmacy;
    public static final int place_type_physiotherapist = 2131363345;
    public static final int place_type_place_of_worship = 2131363346;
    public static final int place_type_plumber = 2131363347;
    public static final int place_type_police = 2131363348;
    public static final int place_type_post_office;
    public static final int place_type_real_estate_agency = 2131363350;
    public static final int place_type_restaurant;
    public static final int place_type_roofing_contractor = 2131363352;
    public static final int place_type_rv_park = 2131363353;
    public static final int place_type_school;
    public static final int place_type_shoe_store;
    public static final int place_type_shopping_mall;
    public static final int place_type_spa = 2131363357;
    public static final int place_type_stadium;
    public static final int place_type_storage = 2131363359;
    public static final int place_type_store;
    public static final int place_type_subway_station;
    public static final int place_type_supermarket;
    public static final int place_type_synagogue = 2131363363;
    public static final int place_type_taxi_stand;
    public static final int place_type_train_station;
    public static final int place_type_travel_agency;
    public static final int place_type_university;
    public static final int place_type_veterinary_care = 2131363368;
    public static final int place_type_zoo = 2131363369;
    /**
     * playlist and please_try_again are blank finals (2131362309, 2131362310), and postpone is the
     * constant 2131362311.
     */
    public static final int playlist;
    public static final int please_try_again;
    public static final int postpone = 2131362311;
    /**
     * The pref names use two ranges. Most are 2131362312 to 2131362340, while device_motion,
     * frequent_location_updates and the user pair are 2131363370 to 2131363373, 2131363395 and
     * 2131363396.
     */
    public static final int pref_acra_deviceid_summary = 2131362312;
    public static final int pref_acra_deviceid_title = 2131362313;
    public static final int pref_acra_syslog_summary = 2131362314;
    public static final int pref_acra_syslog_title = 2131362315;
    public static final int pref_acra_user_email_summary = 2131362316;
    public static final int pref_acra_user_email_title = 2131362317;
    public static final int pref_appearance = 2131362318;
    public static final int pref_audio_title = 2131362319;
    public static final int pref_autodetect_language_summary = 2131362320;
    public static final int pref_autodetect_language_title;
    public static final int pref_device_motion_summary = 2131363370;
    public static final int pref_device_motion_title = 2131363371;
    public static final int pref_display_desc = 2131362322;
    public static final int pref_display_title = 2131362323;
    public static final int pref_enable_acra_summary = 2131362324;
    public static final int pref_enable_acra_title = 2131362325;
    public static final int pref_enable_delete_after_run_option_title;
    public static final int pref_error_reporting_title = 2131362327;
    public static final int pref_frequent_location_updates_summary = 2131363372;
    public static final int pref_frequent_location_updates_title = 2131363373;
    public static final int pref_language_summary = 2131362328;
    public static final int pref_language_title = 2131362329;
    public static final int pref_location_log_summary = 2131362330;
    public static final int pref_location_log_title;
    /**
     * 2131363393 is the only location-trigger pref number. It sits far from the location-log pref
     * title (2131362331) and hint (2131362332).
     */
    public static final int pref_location_trigger_title = 2131363393;
    public static final int pref_log_user_comments_hint;
    public static final int pref_tts_audio_title = 2131362333;
    public static final int pref_tts_engine_summary = 2131362334;
    public static final int pref_tts_engine_title = 2131362335;
    public static final int pref_tts_example_summary = 2131362336;
    public static final int pref_tts_example_title = 2131362337;
    public static final int pref_tts_title = 2131362338;
    public static final int pref_use_dark_theme_summary = 2131362339;
    public static final int pref_use_dark_theme_title = 2131362340;
    public static final int pref_user_desc = 2131363395;
    public static final int pref_user_title = 2131363396;
    /**
     * prev is 2131363399. next, its blank-final counterpart, is 2131362253.
     */
    public static final int prev = 2131363399;
    /**
     * From pro_only to purchase_unlock_success, every field is either a blank final or a prompt
     * constant. Together they cover 2131362341 through 2131362353.
     */
    public static final int pro_only;
    public static final int profile;
    public static final int profile_name_already_existis;
    public static final int prompt_email = 2131362344;
    public static final int prompt_name = 2131362345;
    public static final int prompt_password = 2131362346;
    public static final int prompt_referral;
    public static final int purchase_confirm_unlock;
    public static final int purchase_confirm_unlock_description;
    public static final int purchase_not_enough_points;
    public static final int purchase_thank_you;
    public static final int purchase_unlock_failure;
    public static final int purchase_unlock_success;
    public static final int qr_code = 2131362354;
    public static final int qr_code_help = 2131362355;
    public static final int qr_code_may_not_work = 2131362356;
    /**
     * The quick-rule names run 2131363400 to 2131363408. The first three and the last are
     * constants, and the five between them are blank finals filled in by the static block.
     */
    public static final int quick_rule_alarm_description = 2131363400;
    public static final int quick_rule_current_description = 2131363401;
    public static final int quick_rule_notification_description = 2131363402;
    public static final int quick_rule_pick_phone_description;
    public static final int quick_rule_reminder_description;
    public static final int quick_rule_select_news_source;
    public static final int quick_rule_sms_description;
    public static final int quick_rule_timer_description;
    public static final int quick_rule_umbrella = 2131363408;
    public static final int quit_button = 2131362357;
    public static final int radial_numbers_typeface = 2131363409;
    /**
     * Base 2131362358 with nineteen variants from 2131363410 to 2131363428.
     */
    public static final int rain = 2131362358;
    public static final int rain_de = 2131363410;
    public static final int rain_el = 2131363411;
    public static final int rain_en = 2131363412;
    public static final int rain_es = 2131363413;
    public static final int rain_fi = 2131363414;
    public static final int rain_fr = 2131363415;
    public static final int rain_hr = 2131363416;
    public static final int rain_hu = 2131363417;
    public static final int rain_it = 2131363418;
    public static final int rain_ja = 2131363419;
    public static final int rain_ko = 2131363420;
    public static final int rain_nl = 2131363421;
    public static final int rain_pl = 2131363422;
    public static final int rain_pt = 2131363423;
    public static final int rain_ro = 2131363424;
    public static final int rain_ru = 2131363425;
    public static final int rain_sv = 2131363426;
    public static final int rain_tr = 2131363427;
    public static final int rain_zh = 2131363428;
    /**
     * These names cover 2131362359 to 2131362363 across both forms. respect_silent_mode_title is a
     * blank final and respect_silent_mode_summary a constant.
     */
    public static final int random_song_from_playlist;
    public static final int remove_extension = 2131362360;
    public static final int respect_silent_mode_summary = 2131362361;
    public static final int respect_silent_mode_title;
    public static final int retry_button = 2131362363;
    public static final int review = 2131363433;
    /**
     * All ten ring options are blank finals, set to 2131362364 through 2131362373. ringtone
     * (2131362374) and ringtone_select (2131362375) continue the run.
     */
    public static final int ring_option_ask_dismiss;
    public static final int ring_option_ask_dismiss_short;
    public static final int ring_option_continue_playing;
    public static final int ring_option_continue_playing_short;
    public static final int ring_option_gentle_ring_short_title;
    public static final int ring_option_gentle_ring_title;
    public static final int ring_option_speak_message;
    public static final int ring_option_speak_short_message;
    public static final int ring_option_vibrate_short_title;
    public static final int ring_option_vibrate_title;
    public static final int ringtone;
    public static final int ringtone_select = 2131362375;
    /**
     * The rule names run 2131362376 to 2131362384. rule_label and rules_label are the exceptions,
     * at 2131363437 and 2131363438.
     */
    public static final int rule_actionbar_delete = 2131362376;
    public static final int rule_actionbar_skip = 2131362377;
    public static final int rule_archived = 2131362378;
    public static final int rule_deleted = 2131362379;
    public static final int rule_ignored;
    public static final int rule_label;
    public static final int rules_active = 2131362381;
    public static final int rules_inactive = 2131362382;
    public static final int rules_label;
    public static final int rules_selected = 2131362383;
    public static final int rules_synced;
    /**
     * sans_serif is 2131363440, unrelated to save_button (2131362385) and save_profile_from_alarm
     * (2131362386), even though the names sort next to each other.
     */
    public static final int sans_serif = 2131363440;
    public static final int save_button = 2131362385;
    public static final int save_profile_from_alarm;
    public static final int scan_existing_qr_code = 2131362387;
    public static final int screensaver_settings = 2131363442;
    public static final int search_play;
    public static final int seconds_label = 2131361865;
    public static final int seconds_label_description = 2131361866;
    /**
     * The select names mix both forms and ranges. select_a_date, select_a_rule,
     * select_location_hint, select_playlist and select_profile are blank finals in the 2131362389
     * to 2131362395 range, while day, hours, minutes and year use 2131363443 to 2131363446.
     */
    public static final int select_a_date;
    public static final int select_a_rule;
    public static final int select_a_time = 2131362391;
    public static final int select_day = 2131363443;
    public static final int select_hours = 2131363444;
    public static final int select_location_hint;
    public static final int select_minutes = 2131363445;
    public static final int select_new_qr_code = 2131362393;
    public static final int select_playlist;
    public static final int select_profile;
    public static final int select_year = 2131363446;
    public static final int selected_location;
    public static final int selected_photo = 2131362396;
    public static final int selection_radius_multiplier = 2131363448;
    public static final int send_feedback_title;
    public static final int settings;
    public static final int settings_advanced_description = 2131362399;
    public static final int settings_advanced_title = 2131362400;
    public static final int settings_weather_autodetect_location_description = 2131362401;
    public static final int settings_weather_autodetect_location_title = 2131362402;
    public static final int settings_weather_enter_location = 2131362403;
    public static final int share_app_error = 2131362404;
    public static final int share_app_on_site = 2131362405;
    public static final int share_app_success = 2131362406;
    /**
     * The share fields run 2131362404 to 2131362410 across both forms. The two shared-user
     * constants are 2131363453 and 2131363454.
     */
    public static final int share_body;
    public static final int share_the_following = 2131362408;
    public static final int share_title;
    public static final int share_via;
    public static final int shared_user_id = 2131363453;
    public static final int shared_user_label = 2131363454;
    /**
     * show_action_button_flashlight and mute are constants (2131362411, 2131362412), and the five
     * show_ names after them are blank finals (2131362413 to 2131362417).
     */
    public static final int show_action_button_flashlight = 2131362411;
    public static final int show_action_button_mute = 2131362412;
    public static final int show_alarm_color_option_title;
    public static final int show_me_how;
    public static final int show_rule_color_option_fullscreen;
    public static final int show_rule_color_option_ontop;
    public static final int show_rule_color_option_title;
    public static final int show_weather_notification_no_chance_rain;
    /**
     * Base 2131362418 with nineteen variants from 2131363457 to 2131363475.
     */
    public static final int sleet = 2131362418;
    public static final int sleet_de = 2131363457;
    public static final int sleet_el = 2131363458;
    public static final int sleet_en = 2131363459;
    public static final int sleet_es = 2131363460;
    public static final int sleet_fi = 2131363461;
    public static final int sleet_fr = 2131363462;
    public static final int sleet_hr = 2131363463;
    public static final int sleet_hu = 2131363464;
    public static final int sleet_it = 2131363465;
    public static final int sleet_ja = 2131363466;
    public static final int sleet_ko = 2131363467;
    public static final int sleet_nl = 2131363468;
    public static final int sleet_pl = 2131363469;
    public static final int sleet_pt = 2131363470;
    public static final int sleet_ro = 2131363471;
    public static final int sleet_ru = 2131363472;
    public static final int sleet_sv = 2131363473;
    public static final int sleet_tr = 2131363474;
    public static final int sleet_zh = 2131363475;
    /**
     * The three sms constants are 2131363477 to 2131363479. 2131363476, the number between the
     * last sleet variant and these, is not assigned to any field in this class.
     */
    public static final int sms_message_from = 2131363477;
    public static final int sms_unknown_caller = 2131363478;
    public static final int sms_unknown_sender = 2131363479;
    /**
     * The eight snooze names are blank finals set to 2131362419 through 2131362426. The two
     * weather-units constants continue at 2131362427 and 2131362428.
     */
    public static final int snooze_decrease_dialog_title;
    public static final int snooze_decrease_summary;
    public static final int snooze_decrease_title;
    public static final int snooze_descrease_set_summary_plural;
    public static final int snooze_descrease_set_summary_singular;
    public static final int snooze_duration_title;
    public static final int snooze_option_flip_to_snooze;
    public static final int snooze_options_title;
    public static final int snooze_weather_units_summary = 2131362427;
    public static final int snooze_weather_units_title = 2131362428;
    /**
     * This set has thirteen variants: _el, _en, _fi, _hr, _it, _ja, _ko, _nl, _pl, _ro, _ru, _tr
     * and _zh, numbered 2131363480 to 2131363492. It lacks _pt, which the dismissing set above
     * has, as well as the five suffixes that set also lacks.
     */
    public static final int snoozing_alarm = 2131362429;
    public static final int snoozing_alarm_el = 2131363480;
    public static final int snoozing_alarm_en = 2131363481;
    public static final int snoozing_alarm_fi = 2131363482;
    public static final int snoozing_alarm_hr = 2131363483;
    public static final int snoozing_alarm_it = 2131363484;
    public static final int snoozing_alarm_ja = 2131363485;
    public static final int snoozing_alarm_ko = 2131363486;
    public static final int snoozing_alarm_nl = 2131363487;
    public static final int snoozing_alarm_pl = 2131363488;
    public static final int snoozing_alarm_ro = 2131363489;
    public static final int snoozing_alarm_ru = 2131363490;
    public static final int snoozing_alarm_tr = 2131363491;
    public static final int snoozing_alarm_zh = 2131363492;
    /**
     * Base 2131362430 with nineteen variants from 2131363493 to 2131363511.
     */
    public static final int snow = 2131362430;
    public static final int snow_de = 2131363493;
    public static final int snow_el = 2131363494;
    public static final int snow_en = 2131363495;
    public static final int snow_es = 2131363496;
    public static final int snow_fi = 2131363497;
    public static final int snow_fr = 2131363498;
    public static final int snow_hr = 2131363499;
    public static final int snow_hu = 2131363500;
    public static final int snow_it = 2131363501;
    public static final int snow_ja = 2131363502;
    public static final int snow_ko = 2131363503;
    public static final int snow_nl = 2131363504;
    public static final int snow_pl = 2131363505;
    public static final int snow_pt = 2131363506;
    public static final int snow_ro = 2131363507;
    public static final int snow_ru = 2131363508;
    public static final int snow_sv = 2131363509;
    public static final int snow_tr = 2131363510;
    public static final int snow_zh = 2131363511;
    public static final int sony_battery_alert_description;
    public static final int sony_battery_alert_title;
    public static final int status_bar_notification_info_overflow = 2131361851;
    public static final int stop_create_alarm_from_calendar_description;
    public static final int stop_create_alarm_from_calendar_title;
    public static final int submit_confirm_button = 2131363512;
    public static final int submit_confirm_message = 2131363513;
    /**
     * The five subscribe and sunrise names are blank finals at 2131362435 to 2131362439.
     * sync_alarms is a constant at 2131362440, and the two blank finals after it take 2131362441
     * and 2131362442.
     */
    public static final int subscribe;
    public static final int subscribe_option;
    public static final int subscribe_question;
    public static final int sunrise_mode;
    public static final int sunrise_mode_description;
    public static final int sync_alarms = 2131362440;
    public static final int synchronization_disabled;
    public static final int synchronzing;
    /**
     * The talk-back and talker names cover 2131363514 to 2131363517, ending right before the first
     * temperature variant (2131363518). talker_disabled is the only constant among them.
     */
    public static final int talk_back_dismiss_alarm;
    public static final int talk_back_task_send_sms;
    public static final int talker_disabled = 2131363516;
    public static final int talker_message;
    public static final int tap_anywhere_snooze = 2131362443;
    /**
     * The forty-two fields with this prefix carry 2131362444 through 2131362485 in declaration
     * order with no gaps. The fourth of them is a blank final, set to 2131362447 in the static
     * block.
     */
    public static final int tasker_alarm_disabled = 2131362444;
    public static final int tasker_alarm_dismiss = 2131362445;
    public static final int tasker_alarm_edited = 2131362446;
    public static final int tasker_alarm_set;
    public static final int tasker_alarm_snooze = 2131362448;
    public static final int tasker_alarm_trigger = 2131362449;
    public static final int tasker_alarmpad_event = 2131362450;
    public static final int tasker_alarmpad_event_beta = 2131362451;
    public static final int tasker_alarmpad_operation = 2131362452;
    public static final int tasker_alarmpad_operation_beta = 2131362453;
    public static final int tasker_alarmpad_set_variable = 2131362454;
    public static final int tasker_alarmpad_set_variable_beta = 2131362455;
    public static final int tasker_alert_invalid_id = 2131362456;
    public static final int tasker_alert_variable_not_valid = 2131362457;
    public static final int tasker_day = 2131362458;
    public static final int tasker_early_notification = 2131362459;
    public static final int tasker_enter_alarm_id = 2131362460;
    public static final int tasker_enter_variable = 2131362461;
    public static final int tasker_hour = 2131362462;
    public static final int tasker_message = 2131362463;
    public static final int tasker_minute = 2131362464;
    public static final int tasker_month = 2131362465;
    public static final int tasker_restrict_to_alarm = 2131362466;
    public static final int tasker_rule_action_title = 2131362467;
    public static final int tasker_rule_disable = 2131362468;
    public static final int tasker_rule_enable = 2131362469;
    public static final int tasker_rule_run = 2131362470;
    public static final int tasker_rule_toggle_status = 2131362471;
    public static final int tasker_run_action_for_id = 2131362472;
    public static final int tasker_set = 2131362473;
    public static final int tasker_set_alarm = 2131362474;
    public static final int tasker_set_date = 2131362475;
    public static final int tasker_set_next_alarm_id = 2131362476;
    public static final int tasker_set_time_milli = 2131362477;
    public static final int tasker_set_time_string = 2131362478;
    public static final int tasker_silent_alarm = 2131362479;
    public static final int tasker_update_alarm_variables_title = 2131362480;
    public static final int tasker_update_rule_variables_description = 2131362481;
    public static final int tasker_update_rule_variables_dialog = 2131362482;
    public static final int tasker_update_rule_variables_title = 2131362483;
    public static final int tasker_widget_clicked = 2131362484;
    public static final int tasker_year = 2131362485;
    /**
     * Base 2131362486 with nineteen variants from 2131363518 to 2131363536.
     */
    public static final int temperature_of = 2131362486;
    public static final int temperature_of_de = 2131363518;
    public static final int temperature_of_el = 2131363519;
    public static final int temperature_of_en = 2131363520;
    public static final int temperature_of_es = 2131363521;
    public static final int temperature_of_fi = 2131363522;
    public static final int temperature_of_fr = 2131363523;
    public static final int temperature_of_hr = 2131363524;
    public static final int temperature_of_hu = 2131363525;
    public static final int temperature_of_it = 2131363526;
    public static final int temperature_of_ja = 2131363527;
    public static final int temperature_of_ko = 2131363528;
    public static final int temperature_of_nl = 2131363529;
    public static final int temperature_of_pl = 2131363530;
    public static final int temperature_of_pt = 2131363531;
    public static final int temperature_of_ro = 2131363532;
    public static final int temperature_of_ru = 2131363533;
    public static final int temperature_of_sv = 2131363534;
    public static final int temperature_of_tr = 2131363535;
    public static final int temperature_of_zh = 2131363536;
    /**
     * Base 2131362487 with nineteen variants from 2131363537 to 2131363555.
     */
    public static final int temperatures_between = 2131362487;
    public static final int temperatures_between_de = 2131363537;
    public static final int temperatures_between_el = 2131363538;
    public static final int temperatures_between_en = 2131363539;
    public static final int temperatures_between_es = 2131363540;
    public static final int temperatures_between_fi = 2131363541;
    public static final int temperatures_between_fr = 2131363542;
    public static final int temperatures_between_hr = 2131363543;
    public static final int temperatures_between_hu = 2131363544;
    public static final int temperatures_between_it = 2131363545;
    public static final int temperatures_between_ja = 2131363546;
    public static final int temperatures_between_ko = 2131363547;
    public static final int temperatures_between_nl = 2131363548;
    public static final int temperatures_between_pl = 2131363549;
    public static final int temperatures_between_pt = 2131363550;
    public static final int temperatures_between_ro = 2131363551;
    public static final int temperatures_between_ru = 2131363552;
    public static final int temperatures_between_sv = 2131363553;
    public static final int temperatures_between_tr = 2131363554;
    public static final int temperatures_between_zh = 2131363555;
    /**
     * test and text_repeat are 2131362488 and 2131362489. The other text_ names jump to 2131363556
     * through 2131363560.
     */
    public static final int test = 2131362488;
    public static final int text_repeat = 2131362489;
    public static final int text_repeat_every = 2131363556;
    public static final int text_size_multiplier_inner = 2131363557;
    public static final int text_size_multiplier_normal = 2131363558;
    public static final int text_size_multiplier_outer = 2131363559;
    public static final int text_start_on = 2131363560;
    public static final int thank_you;
    /**
     * The twenty time_ names for day, hour, minute, month, week and year, singular and plural, and
     * the recurrence options are blank finals. The static block numbers them 2131362491 through
     * 2131362510.
     */
    public static final int time_day;
    public static final int time_day_singular;
    public static final int time_every_day;
    public static final int time_every_hour;
    public static final int time_every_minute;
    public static final int time_every_month;
    public static final int time_every_week;
    public static final int time_every_year;
    public static final int time_hour;
    public static final int time_hour_singular;
    /**
     * Three constants interleave with the blank-final time names: the weather-check interval
     * (2131363561), the placeholder (2131363562) and the separator (2131363563).
     */
    public static final int time_interval_check_weather = 2131363561;
    public static final int time_minute;
    public static final int time_minute_singular;
    public static final int time_month;
    public static final int time_month_singular;
    public static final int time_no_recurrence;
    public static final int time_one_time_only;
    /**
     * The four time picker constants are 2131361867 to 2131361870, and timer_delete follows at
     * 2131361871.
     */
    public static final int time_picker_00_label = 2131361867;
    public static final int time_picker_30_label = 2131361868;
    public static final int time_picker_ampm_label = 2131361869;
    public static final int time_picker_time_seperator = 2131361870;
    public static final int time_placeholder = 2131363562;
    public static final int time_separator = 2131363563;
    public static final int time_week;
    public static final int time_week_singular;
    public static final int time_year;
    public static final int time_year_singular;
    public static final int timer_delete = 2131361871;
    /**
     * The title_activity_ names draw from two ranges. The add-alarm, login and widget-alarm fields
     * use 2131362511 to 2131362515, while the rest use 2131363564 to 2131363573, including the two
     * blank finals, download_voices and edit_place.
     */
    public static final int title_activity_add_alarm = 2131362511;
    public static final int title_activity_add_edit_place = 2131363564;
    public static final int title_activity_add_reminder = 2131363565;
    public static final int title_activity_add_rule = 2131363566;
    public static final int title_activity_download_voices;
    public static final int title_activity_edit_place;
    public static final int title_activity_login = 2131362512;
    public static final int title_activity_manage_places = 2131363569;
    public static final int title_activity_new_condition = 2131363570;
    public static final int title_activity_new_simple_rule = 2131363571;
    public static final int title_activity_widget_add_reminder = 2131363572;
    public static final int title_activity_widget_add_reminder_short = 2131363573;
    public static final int title_activity_widget_alarm = 2131362513;
    public static final int title_activity_widget_alarm_large = 2131362514;
    public static final int title_activity_widget_alarm_medium = 2131362515;
    /**
     * title_features_summary_alarms is a blank final (2131362516), while
     * title_features_summary_rules is the constant 2131362619. The register pair are blank finals
     * at 2131362517 and 2131362518.
     */
    public static final int title_features_summary_alarms;
    public static final int title_features_summary_rules = 2131362619;
    public static final int title_register;
    public static final int title_register_summary;
    public static final int to = 2131362519;
    /**
     * The unsuffixed field is a blank final (2131362520), while its nineteen variants are
     * constants from 2131363574 to 2131363592.
     */
    public static final int today;
    public static final int today_de = 2131363574;
    public static final int today_el = 2131363575;
    public static final int today_en = 2131363576;
    public static final int today_es = 2131363577;
    public static final int today_fi = 2131363578;
    public static final int today_fr = 2131363579;
    public static final int today_hr = 2131363580;
    public static final int today_hu = 2131363581;
    public static final int today_it = 2131363582;
    public static final int today_ja = 2131363583;
    public static final int today_ko = 2131363584;
    public static final int today_nl = 2131363585;
    public static final int today_pl = 2131363586;
    public static final int today_pt = 2131363587;
    public static final int today_ro = 2131363588;
    public static final int today_ru = 2131363589;
    public static final int today_sv = 2131363590;
    public static final int today_tr = 2131363591;
    public static final int today_zh = 2131363592;
    /**
     * The unsuffixed field is a blank final (2131362521), one past today. Its nineteen constant
     * variants run 2131363593 to 2131363611, directly after today's.
     */
    public static final int tomorrow;
    public static final int tomorrow_de = 2131363593;
    public static final int tomorrow_el = 2131363594;
    public static final int tomorrow_en = 2131363595;
    public static final int tomorrow_es = 2131363596;
    public static final int tomorrow_fi = 2131363597;
    public static final int tomorrow_fr = 2131363598;
    public static final int tomorrow_hr = 2131363599;
    public static final int tomorrow_hu = 2131363600;
    public static final int tomorrow_it = 2131363601;
    public static final int tomorrow_ja = 2131363602;
    public static final int tomorrow_ko = 2131363603;
    public static final int tomorrow_nl = 2131363604;
    public static final int tomorrow_pl = 2131363605;
    public static final int tomorrow_pt = 2131363606;
    public static final int tomorrow_ro = 2131363607;
    public static final int tomorrow_ru = 2131363608;
    public static final int tomorrow_sv = 2131363609;
    public static final int tomorrow_tr = 2131363610;
    public static final int tomorrow_zh = 2131363611;
    public static final int transparent_background_summary = 2131362522;
    public static final int transparent_background_title = 2131362523;
    /**
     * The trigger names mix both forms over two ranges. The three calendar blank finals are
     * 2131362524 to 2131362526, and the rest run 2131363612 to 2131363620 with alternating forms.
     */
    public static final int trigger_calendar_event = 2131363612;
    public static final int trigger_calendar_ring_alarm;
    public static final int trigger_calendar_time;
    public static final int trigger_calendar_title;
    public static final int trigger_description;
    public static final int trigger_location;
    public static final int trigger_location_label_pick_location = 2131363615;
    public static final int trigger_notification_received;
    public static final int trigger_notification_received_apps_selected = 2131363617;
    public static final int trigger_phone_ringing;
    public static final int trigger_sms_received;
    public static final int trigger_time;
    /**
     * try_button, tts_language_not_available and tutorial_seekbar_fab are blank finals at
     * 2131362527 to 2131362529. umbrella is the constant 2131362610, and undo continues the run at
     * 2131362530.
     */
    public static final int try_button;
    public static final int tts_language_not_available;
    public static final int tutorial_seekbar_fab;
    public static final int umbrella = 2131362610;
    public static final int undo = 2131362530;
    /**
     * unit_meters is a blank final (2131362531), and unit_yards is the constant after it
     * (2131362532).
     */
    public static final int unit_meters;
    public static final int unit_yards = 2131362532;
    public static final int unknown_address;
    public static final int unknown_app;
    /**
     * The unlicensed, unlocked, update and referral names cover 2131362534 to 2131362539 across
     * both forms.
     */
    public static final int unlicensed_dialog_body = 2131362534;
    public static final int unlicensed_dialog_retry_body = 2131362535;
    public static final int unlicensed_dialog_title = 2131362536;
    public static final int unlocked;
    public static final int update_time = 2131362538;
    public static final int use_my_referral;
    /**
     * The six user_ names run 2131363622 to 2131363627 and alternate: the summaries are constants,
     * and the home and work address titles are blank finals.
     */
    public static final int user_display_name_summary = 2131363622;
    public static final int user_display_name_title = 2131363623;
    public static final int user_home_address_summary = 2131363624;
    public static final int user_home_address_title;
    public static final int user_work_address_summary = 2131363626;
    public static final int user_work_address_title;
    public static final int volume_button_dialog_title = 2131362620;
    public static final int volume_button_setting_title = 2131362540;
    /**
     * From the unlock warning to weather_not_available_for_this_date, the numbers run 2131362541
     * to 2131362549 without gaps. weather_chance_of_rain and weather_name are blank finals, and
     * the rest are constants.
     */
    public static final int warning_unlock_device_to_access_alarm;
    public static final int weather_chance_of_rain;
    public static final int weather_city_now = 2131362543;
    public static final int weather_cloud_cover = 2131362544;
    public static final int weather_dew_point = 2131362545;
    public static final int weather_forecast = 2131362546;
    public static final int weather_humidity = 2131362547;
    public static final int weather_name;
    public static final int weather_not_available_for_this_date = 2131362549;
    /**
     * The unsuffixed field is a blank final (2131362550), and its nineteen constant variants run
     * 2131363636 to 2131363654.
     */
    public static final int weather_now;
    public static final int weather_now_de = 2131363636;
    public static final int weather_now_el = 2131363637;
    public static final int weather_now_en = 2131363638;
    public static final int weather_now_es = 2131363639;
    public static final int weather_now_fi = 2131363640;
    public static final int weather_now_fr = 2131363641;
    public static final int weather_now_hr = 2131363642;
    public static final int weather_now_hu = 2131363643;
    public static final int weather_now_it = 2131363644;
    public static final int weather_now_ja = 2131363645;
    public static final int weather_now_ko = 2131363646;
    public static final int weather_now_nl = 2131363647;
    public static final int weather_now_pl = 2131363648;
    public static final int weather_now_pt = 2131363649;
    public static final int weather_now_ro = 2131363650;
    public static final int weather_now_ru = 2131363651;
    public static final int weather_now_sv = 2131363652;
    public static final int weather_now_tr = 2131363653;
    public static final int weather_now_zh = 2131363654;
    public static final int weather_sunrise = 2131362551;
    public static final int weather_sunset = 2131362552;
    /**
     * Base 2131362553 with nineteen variants from 2131363655 to 2131363673.
     */
    public static final int weather_today = 2131362553;
    public static final int weather_today_de = 2131363655;
    public static final int weather_today_el = 2131363656;
    public static final int weather_today_en = 2131363657;
    public static final int weather_today_es = 2131363658;
    public static final int weather_today_fi = 2131363659;
    public static final int weather_today_fr = 2131363660;
    public static final int weather_today_hr = 2131363661;
    public static final int weather_today_hu = 2131363662;
    public static final int weather_today_it = 2131363663;
    public static final int weather_today_ja = 2131363664;
    public static final int weather_today_ko = 2131363665;
    public static final int weather_today_nl = 2131363666;
    public static final int weather_today_pl = 2131363667;
    public static final int weather_today_pt = 2131363668;
    public static final int weather_today_ro = 2131363669;
    public static final int weather_today_ru = 2131363670;
    public static final int weather_today_sv = 2131363671;
    public static final int weather_today_tr = 2131363672;
    public static final int weather_today_zh = 2131363673;
    /**
     * Base 2131362554 with nineteen variants from 2131363674 to 2131363692.
     */
    public static final int weather_tomorrow = 2131362554;
    public static final int weather_tomorrow_de = 2131363674;
    public static final int weather_tomorrow_el = 2131363675;
    public static final int weather_tomorrow_en = 2131363676;
    public static final int weather_tomorrow_es = 2131363677;
    public static final int weather_tomorrow_fi = 2131363678;
    public static final int weather_tomorrow_fr = 2131363679;
    public static final int weather_tomorrow_hr = 2131363680;
    public static final int weather_tomorrow_hu = 2131363681;
    public static final int weather_tomorrow_it = 2131363682;
    public static final int weather_tomorrow_ja = 2131363683;
    public static final int weather_tomorrow_ko = 2131363684;
    public static final int weather_tomorrow_nl = 2131363685;
    public static final int weather_tomorrow_pl = 2131363686;
    public static final int weather_tomorrow_pt = 2131363687;
    public static final int weather_tomorrow_ro = 2131363688;
    public static final int weather_tomorrow_ru = 2131363689;
    public static final int weather_tomorrow_sv = 2131363690;
    public static final int weather_tomorrow_tr = 2131363691;
    public static final int weather_tomorrow_zh = 2131363692;
    /**
     * These six weather constants run 2131362555 to 2131362560, one apart.
     */
    public static final int weather_visibility = 2131362555;
    public static final int weather_wind_direction = 2131362556;
    public static final int weather_wind_direction_short = 2131362557;
    public static final int weather_wind_name = 2131362558;
    public static final int weather_wind_speed = 2131362559;
    public static final int weather_wind_speed_short = 2131362560;
    /**
     * The two welcome-extension names are blank finals (2131362561, 2131362562), the welcome
     * subtitle and title constants (2131362563, 2131362564), and when is 2131362565.
     */
    public static final int welcome_extension_description;
    public static final int welcome_extension_title;
    public static final int welcome_subtitle = 2131362563;
    public static final int welcome_title = 2131362564;
    public static final int when = 2131362565;
    /**
     * The widget names run 2131362566 to 2131362576 across both forms. The toggle-status
     * description is the exception and gets 2131363693.
     */
    public static final int widget_background_color_description;
    public static final int widget_background_color_title;
    public static final int widget_click_action_description_open_app = 2131362568;
    public static final int widget_click_action_description_show_alarm_view = 2131362569;
    public static final int widget_click_action_description_show_rule_view = 2131362570;
    public static final int widget_click_action_description_speak_alarm_message = 2131362571;
    public static final int widget_click_action_description_speak_rule_message = 2131362572;
    public static final int widget_click_action_description_toggle_status;
    public static final int widget_click_action_description_trigger_tasker = 2131362573;
    public static final int widget_click_action_title;
    public static final int widget_disabled_font_color_title;
    public static final int widget_enabled_font_color_title;
    /**
     * Base 2131362577 with nineteen variants from 2131363694 to 2131363712.
     */
    public static final int wind = 2131362577;
    public static final int wind_de = 2131363694;
    public static final int wind_el = 2131363695;
    public static final int wind_en = 2131363696;
    public static final int wind_es = 2131363697;
    public static final int wind_fi = 2131363698;
    public static final int wind_fr = 2131363699;
    public static final int wind_hr = 2131363700;
    public static final int wind_hu = 2131363701;
    public static final int wind_it = 2131363702;
    public static final int wind_ja = 2131363703;
    public static final int wind_ko = 2131363704;
    public static final int wind_nl = 2131363705;
    public static final int wind_pl = 2131363706;
    public static final int wind_pt = 2131363707;
    public static final int wind_ro = 2131363708;
    public static final int wind_ru = 2131363709;
    public static final int wind_sv = 2131363710;
    public static final int wind_tr = 2131363711;
    public static final int wind_zh = 2131363712;
    /**
     * Most wizard names are blank finals. The alarm and item options use 2131362578 to 2131362592,
     * and the call-answer through weather names use 2131363713 to 2131363752.
     */
    public static final int wizard_alarm_activity_title;
    public static final int wizard_alarm_item_description;
    public static final int wizard_alarm_item_title;
    public static final int wizard_alarm_title;
    public static final int wizard_alarm_what_to_say = 2131362582;
    public static final int wizard_alert_options_edit_title;
    public static final int wizard_alert_options_title;
    public static final int wizard_call_answer_item_description;
    public static final int wizard_call_answer_item_title;
    public static final int wizard_call_answer_title;
    public static final int wizard_current_updates_item_description;
    public static final int wizard_current_updates_item_title;
    public static final int wizard_current_updates_new_title;
    public static final int wizard_current_updates_title;
    public static final int wizard_item_custom_message;
    public static final int wizard_item_description;
    public static final int wizard_item_location_options;
    public static final int wizard_item_restrict_alarm_location;
    public static final int wizard_item_select_dismiss_options;
    public static final int wizard_item_select_ring_options;
    public static final int wizard_item_select_ringtone;
    public static final int wizard_item_talk_back_options;
    public static final int wizard_item_talk_extras;
    public static final int wizard_item_talk_if_options;
    public static final int wizard_item_talk_if_options_always;
    public static final int wizard_item_time_interval_options;
    public static final int wizard_location_reminder_activity_title;
    public static final int wizard_location_reminder_item_description;
    public static final int wizard_location_reminder_item_title;
    public static final int wizard_location_reminder_title;
    /**
     * Two constants sit among the wizard blank finals: this trigger title at 2131363724 and the
     * app-select title at 2131363726.
     */
    public static final int wizard_location_reminder_trigger_title = 2131363724;
    public static final int wizard_notification_description;
    public static final int wizard_notification_item_app_select_title = 2131363726;
    public static final int wizard_notification_item_title;
    public static final int wizard_notification_title;
    public static final int wizard_pick_phone_item_description;
    public static final int wizard_pick_phone_item_title;
    public static final int wizard_pick_phone_title;
    public static final int wizard_quick_rule_title;
    public static final int wizard_random_phrase_item_description;
    public static final int wizard_random_phrase_item_title;
    public static final int wizard_random_phrase_title;
    public static final int wizard_reminder_item_description;
    public static final int wizard_reminder_item_title;
    public static final int wizard_reminder_title;
    public static final int wizard_reminder_trigger_title;
    public static final int wizard_sms_additional_conditions;
    public static final int wizard_sms_item_description;
    public static final int wizard_sms_item_title;
    public static final int wizard_sms_title;
    public static final int wizard_timer_item_description;
    public static final int wizard_timer_item_title;
    public static final int wizard_timer_title;
    public static final int wizard_umbrella_item_description;
    public static final int wizard_umbrella_item_title;
    public static final int wizard_umbrella_title;
    public static final int wizard_weather_item_description;
    public static final int wizard_weather_item_title;
    public static final int wizard_weather_location_title;
    public static final int wizard_weather_time_title;
    public static final int wizard_weather_title;
    /**
     * work_location, year_c and year_picker_description are 2131363753 to 2131363755, directly
     * before the first yes variant (2131363756).
     */
    public static final int work_location = 2131363753;
    public static final int year_c = 2131363754;
    public static final int year_picker_description = 2131363755;
    /**
     * The unsuffixed field is a blank final (2131362593), and its nineteen constant variants run
     * 2131363756 to 2131363774.
     */
    public static final int yes;
    public static final int yes_de = 2131363756;
    public static final int yes_el = 2131363757;
    public static final int yes_en = 2131363758;
    public static final int yes_es = 2131363759;
    public static final int yes_fi = 2131363760;
    public static final int yes_fr = 2131363761;
    public static final int yes_hr = 2131363762;
    public static final int yes_hu = 2131363763;
    public static final int yes_it = 2131363764;
    public static final int yes_ja = 2131363765;
    public static final int yes_ko = 2131363766;
    public static final int yes_nl = 2131363767;
    public static final int yes_pl = 2131363768;
    public static final int yes_pt = 2131363769;
    public static final int yes_ro = 2131363770;
    public static final int yes_ru = 2131363771;
    public static final int yes_sv = 2131363772;
    public static final int yes_tr = 2131363773;
    public static final int yes_zh = 2131363774;
    /**
     * your_points and your_referral_code are blank finals, set to 2131362594 and 2131362595 in the
     * static block.
     */
    public static final int your_points;
    public static final int your_referral_code;

    static {
        // The static block runs once, when the class is first initialized, for example on the
        // first read of any blank final above. It runs after field initializers that appear
        // earlier in the text. Each line assigns a literal, so nothing here can throw, and no
        // assignment depends on another's value.
        abbrev_wday_month_day_no_year = 2131362621;
        about_contact_description = 2131361877;
        about_contact_title = 2131361878;
        about_privacy_description = 2131361879;
        about_privacy_title = 2131361880;
        about_terms_use_description = 2131361881;
        about_terms_use_title = 2131361882;
        about_version_info = 2131362622;
        about_version_title = 2131361883;
        // To turn one of these into a constant, move its number onto the declaration and delete
        // its line here. Assigning a final field that already has an initializer is a compile
        // error, so keeping both does not compile.
        action_calendar_entries = 2131361885;
        action_calendar_no_events = 2131361888;
        action_calendar_text_future_no_events = 2131361889;
        action_calendar_text_future_no_other_events = 2131361890;
        action_current_location = 2131362682;
        action_current_time = 2131361891;
        action_custom_message = 2131362683;
        action_description = 2131362684;
        action_disable_alarms = 2131361892;
        action_extension = 2131362685;
        action_fixed_message = 2131362686;
        action_greetings = 2131361896;
        action_greetings_type_standard = 2131362687;
        action_greetings_type_yoda = 2131362689;
        action_invite = 2131361897;
        action_media_controler = 2131361898;
        action_news = 2131362690;
        action_note = 2131362691;
        action_nothing = 2131362692;
        action_notification_message = 2131362693;
        action_random = 2131362694;
        action_refresh = 2131361899;
        action_register = 2131361900;
        action_request_permission = 2131361903;
        action_request_permissions = 2131361904;
        action_sign_in = 2131361905;
        action_sign_out = 2131361906;
        action_sign_out_success = 2131361907;
        action_sms_received = 2131362696;
        action_unlock = 2131361908;
        action_weather_forecast = 2131361909;
        add_places = 2131361914;
        add_rule_subtitle = 2131361916;
        alarm_alert_alert_silenced = 2131361922;
        alarm_alert_dismiss_now_text = 2131361923;
        alarm_alert_dismiss_text = 2131361924;
        alarm_alert_predismiss_title = 2131361925;
        alarm_alert_snooze_set = 2131361926;
        alarm_alert_snooze_text = 2131361927;
        alarm_alert_snooze_until = 2131361928;
        alarm_deleted = 2131361930;
        alarm_profiles = 2131361934;
        alarm_profiles_help = 2131361935;
        alarm_set_date = 2131361937;
        alarm_settings = 2131361938;
        alarms_synced = 2131361941;
        alert_accounts_must_have_same_email = 2131361942;
        alert_add_songs_title = 2131361943;
        alert_alarm_add_first = 2131361944;
        alert_alarm_inserted = 2131361945;
        alert_alarm_no_sound = 2131361946;
        alert_alarm_unavailable = 2131361948;
        alert_already_played = 2131361949;
        alert_at_least_one_calendar = 2131361950;
        alert_bluetooth_list_not_available = 2131361951;
        alert_cannot_delete_place_body = 2131362703;
        alert_cannot_delete_place_title = 2131362704;
        alert_cannot_save = 2131361957;
        alert_could_not_edit_place = 2131362705;
        alert_could_not_start_purchase = 2131361959;
        alert_could_not_start_settings = 2131361960;
        alert_daylight_saving = 2131361961;
        alert_default_profile_cannot_be_deleted = 2131361962;
        alert_end_time_before_initial_time = 2131361963;
        alert_error_adding_playlist = 2131361964;
        alert_error_opening_settings = 2131361965;
        alert_home_location_not_set = 2131362708;
        alert_improve_your_location_body = 2131361966;
        alert_improve_your_location_title = 2131361967;
        alert_improve_your_location_turn_on_wifi_and = 2131361968;
        alert_initial_time_after_end_time = 2131361969;
        alert_invalid_location = 2131362710;
        alert_invalid_ringtone = 2131361970;
        alert_location_log_error = 2131361971;
        alert_location_log_sent = 2131361972;
        alert_location_not_available = 2131362712;
        alert_media_select_not_found = 2131361974;
        alert_no_internet_connection = 2131361975;
        alert_no_internet_connection_some_rules_wont_work = 2131361976;
        alert_no_notification = 2131362713;
        alert_nothing_to_say = 2131361977;
        // The alert-option names are interleaved across two ranges. display_message_title,
        // ring_title, speak_title and vibrate_title are 2131362601 to 2131362604, while
        // remember_my_selection, select_all and speak_after_title are 2131361978 to 2131361980.
        alert_option_display_message_title = 2131362601;
        alert_option_remember_my_selection = 2131361978;
        alert_option_ring_title = 2131362602;
        alert_option_select_all = 2131361979;
        alert_option_speak_after_title = 2131361980;
        alert_option_speak_title = 2131362603;
        alert_option_vibrate_title = 2131362604;
        alert_phone_silent_mode = 2131361981;
        alert_phone_silent_mode_long = 2131362596;
        alert_question_app_review_body = 2131361982;
        alert_question_app_review_no = 2131361983;
        alert_question_app_review_title = 2131361984;
        alert_question_app_review_yes = 2131361985;
        alert_question_enable_accessibility_body = 2131362715;
        alert_question_enable_accessibility_title = 2131362716;
        alert_question_enable_notification_listener_body = 2131362717;
        alert_question_enable_notification_listener_title = 2131362718;
        alert_question_tts_language_not_supported_body = 2131361986;
        alert_question_tts_language_not_supported_title = 2131361987;
        alert_question_tts_not_installed_body = 2131361988;
        alert_question_tts_not_installed_title = 2131361989;
        alert_reminder_inserted = 2131362721;
        alert_respect_silent_mode_disabled = 2131361990;
        alert_respect_silent_mode_disabled_alarm_summary = 2131361991;
        alert_respect_silent_mode_enabled_alarm_summary = 2131361992;
        alert_ringtone_not_available = 2131361993;
        alert_rule_off_on_this_device = 2131361994;
        alert_sync_failed = 2131361995;
        alert_text_not_found = 2131362000;
        alert_time_not_in_interval = 2131362001;
        alert_timezone_inconsistent_description = 2131362002;
        alert_timezone_inconsistent_title = 2131362003;
        alert_tts_engine_list_not_detected = 2131362004;
        alert_tts_not_ready = 2131362005;
        alert_weather_location_invalid = 2131362007;
        alert_wifi_list_not_available = 2131362742;
        alert_work_location_not_set = 2131362743;
        alert_wrong_parameters_time = 2131362008;
        all_day = 2131362009;
        all_translators = 2131362010;
        // app_name (2131362016) is one of the few blank finals here whose number falls between two
        // declaration constants, and (2131362015) and archive (2131362017).
        app_name = 2131362016;
        at_location = 2131362018;
        at_time = 2131362019;
        basic_words_every = 2131362021;
        basic_words_every_day = 2131362022;
        basic_words_in = 2131362023;
        basic_words_never = 2131362024;
        basic_words_ok = 2131362025;
        battery_alert_description = 2131362028;
        battery_alert_description_no_app_name = 2131362029;
        battery_alert_error = 2131362030;
        battery_alert_title = 2131362031;
        before = 2131362032;
        buy = 2131362033;
        buy_option_get_free_invite_description = 2131362037;
        buy_option_get_free_referral_code = 2131362038;
        calendar_include_declined_events = 2131362039;
        calendar_no_title = 2131362040;
        calendar_show_next_event = 2131362041;
        calendar_show_total_number_appointments = 2131362042;
        calendars_to_display = 2131362043;
        cancel_button = 2131362045;
        change_device_name = 2131362046;
        color_picker_default_title = 2131361811;
        color_picker_select_icon_title = 2131362052;
        condition_alarm = 2131362831;
        condition_always_true = 2131362832;
        condition_at_location = 2131362833;
        condition_at_location_label_pick_location = 2131362054;
        condition_description = 2131362834;
        condition_everyhour = 2131362835;
        condition_from_contacts = 2131362836;
        condition_headseton = 2131362837;
        condition_no_other_condition_of_type = 2131362838;
        condition_phone_mode = 2131362839;
        condition_phone_mode_moving = 2131362840;
        condition_phone_mode_still = 2131362841;
        condition_phone_screen_state = 2131362842;
        condition_phone_screen_state_off = 2131362843;
        condition_phone_screen_state_on = 2131362844;
        condition_time_interval = 2131362845;
        condition_time_title = 2131362846;
        condition_weather = 2131362849;
        confirm_delete = 2131362056;
        confirm_delete_profile = 2131362057;
        control_set_alarm_with_existing = 2131362855;
        current_device = 2131362061;
        current_location = 2131362062;
        day = 2131362065;
        day_concat = 2131362860;
        days = 2131362066;
        default_background_black = 2131362067;
        default_background_flickr = 2131362068;
        default_background_title = 2131362069;
        default_background_transparent = 2131362070;
        default_category_color = 2131362863;
        default_engine = 2131362071;
        default_label = 2131362072;
        delete_current_device_message = 2131362074;
        delete_device_message = 2131362075;
        device_name_already_exists = 2131362080;
        device_ringtone = 2131362081;
        devices_to_run = 2131362082;
        dismiss_option_buttons = 2131362087;
        dismiss_option_buttons_glowpad = 2131362088;
        dismiss_option_glowpad = 2131362089;
        dismiss_option_math_puzzle = 2131362090;
        dismiss_option_nfc_tag = 2131362091;
        dismiss_option_qr_code = 2131362095;
        dismiss_option_tap_anywhere = 2131362098;
        dismiss_option_tap_anywhere_description = 2131362099;
        do_not_show = 2131362104;
        edit_profile = 2131362106;
        email_not_verified = 2131362107;
        email_not_verified_message = 2131362108;
        // empty gets 2131362934, one past the last dismissing variant (2131362932), with donotshow
        // (2131362933) between them.
        empty = 2131362934;
        error_cannot_add_account = 2131362110;
        error_could_not_login = 2131362111;
        error_could_not_register = 2131362112;
        error_could_not_save = 2131362113;
        error_could_signout = 2131362114;
        error_email_taken = 2131362115;
        error_field_required = 2131362116;
        error_invalid_email = 2131362118;
        error_invalid_password = 2131362119;
        error_invalid_referral_code = 2131362120;
        error_wrong_credentials = 2131362121;
        event_hashtag = 2131362124;
        event_time_yesterday = 2131362126;
        every_day = 2131362127;
        exclusive_ringtone = 2131362128;
        extension_removed_template = 2131362130;
        extensions_removed_template = 2131362131;
        feature_backup_alarms = 2131362132;
        feature_backup_unlock_features_free = 2131362133;
        feature_synchronize_alarms = 2131362136;
        fingerprint_not_recognized = 2131362137;
        fingerprint_sensor_action = 2131362138;
        fingerprint_sensor_options = 2131362139;
        flickr_options = 2131362140;
        forgot_password_email_sent = 2131362144;
        full_wday_month_day_no_year = 2131362959;
        get_extension = 2131362148;
        got_it = 2131362152;
        // These values begin a cross-name run. help_umbrella_step1 and step2 (2131362607,
        // 2131362608), how_it_works (2131362609), umbrella (2131362610), the wizard alert and
        // talk-if names (2131362611 to 2131362614) and the umbrella wizard names (2131362615,
        // 2131362616) follow one another without gaps.
        help_umbrella_step1 = 2131362607;
        help_umbrella_step2 = 2131362608;
        hint_alarm_custom_note = 2131362158;
        hint_alarm_custom_title = 2131362159;
        hint_location_reminder = 2131363062;
        hint_time_reminder = 2131363064;
        hour = 2131362160;
        hours = 2131362162;
        how_it_works = 2131362609;
        iab_alarmpad_ad_removal = 2131362164;
        iab_alarmpad_buy_pro_description = 2131362166;
        iab_alarmpad_dismiss_option_nfc_tag = 2131362167;
        iab_alarmpad_dismiss_option_nfc_tag_description = 2131362168;
        iab_alarmpad_get_features_free = 2131362169;
        iab_alarmpad_get_features_individually = 2131362170;
        iab_alarmpad_invite_friends = 2131362171;
        iab_alarmpad_invite_friends_description = 2131362172;
        iab_alarmpad_ringtone_option_exclusive_pack_01 = 2131362173;
        iab_alarmpad_ringtone_option_exclusive_pack_01_description = 2131362174;
        iab_alarmpad_ringtone_option_playlist = 2131362175;
        iab_alarmpad_ringtone_option_playlist_description = 2131362176;
        iab_alarmpad_server_synchronization = 2131362177;
        iab_alarmpad_server_synchronization_description = 2131362178;
        iab_alarmpad_unlock_all = 2131362179;
        iab_alarmpad_unlock_all_become_subscriber = 2131362180;
        iab_alarmpad_unlock_all_become_subscriber_description = 2131362181;
        identifiers = 2131363070;
        ignore_on_calendar_event_title = 2131362184;
        ignore_on_calendars = 2131362185;
        ignore_when_containing_keyword = 2131362186;
        in_language = 2131362187;
        incompatible_extension_menu_template = 2131362189;
        incompatible_extension_message_search_play_template = 2131362190;
        incompatible_extension_title = 2131362191;
        invalid_app_instance_error = 2131362192;
        label_add_identifier_title = 2131363092;
        label_enter_playlist_title = 2131362203;
        learn_more = 2131362204;
        learn_more_activity_content_description = 2131362205;
        learn_more_activity_content_title = 2131362206;
        learn_more_activity_title_discover = 2131362207;
        learn_more_activity_title_unlock = 2131362208;
        loading = 2131362209;
        location_not_available = 2131363116;
        locked_product_description = 2131362210;
        login_progress_registering = 2131362211;
        login_progress_signing_in = 2131362212;
        manage_devices = 2131362214;
        manage_profiles = 2131362215;
        menu_about = 2131362216;
        menu_buy_pro = 2131362217;
        menu_change_radius = 2131362218;
        menu_item_edit = 2131362220;
        menu_item_home = 2131362221;
        menu_item_postpone = 2131362223;
        menu_manage_extensions = 2131362224;
        menu_option_share_screen = 2131362229;
        menu_playlist_add_songs = 2131362231;
        menu_playlist_add_songs_for = 2131362232;
        message_from_device_and_time = 2131362239;
        message_remote_alarm_ringing = 2131362241;
        minute = 2131362242;
        minutes = 2131362244;
        more_options = 2131362246;
        music = 2131362248;
        near = 2131362249;
        never = 2131362250;
        new_playlist = 2131362251;
        new_profile = 2131362252;
        next = 2131362253;
        next_alarm = 2131362254;
        next_rule = 2131362255;
        no = 2131362263;
        no_alarms_set = 2131362264;
        no_label = 2131362267;
        no_rules_set = 2131362269;
        no_weather_available = 2131362270;
        not_at_required_location = 2131362271;
        notification_set_alarm = 2131362272;
        option_associated_user = 2131362274;
        option_dismiss_dismiss_on_long_press = 2131362275;
        option_dismiss_large_snooze_button = 2131362276;
        option_dismiss_on_math_answer_touch = 2131362278;
        option_dismiss_on_math_answer_type = 2131362279;
        or = 2131362283;
        permission_explanation_for_calendar = 2131362288;
        permission_explanation_for_location = 2131362289;
        permission_needed = 2131362290;
        permissions_needed = 2131362292;
        pick_address_dialog_title = 2131363258;
        pick_calendar_hashtag_help = 2131362294;
        pick_calendar_hashtag_invalid = 2131362295;
        pick_calendar_hashtag_spinner_title = 2131362296;
        pick_calendar_hashtag_title = 2131362297;
        pick_calendar_hint = 2131362298;
        pick_place_dialog_address = 2131362301;
        pick_place_dialog_enter = 2131362302;
        pick_place_dialog_place_type = 2131362303;
        pick_place_dialog_select_place = 2131362304;
        pick_place_edittext_hint_address = 2131362305;
        pick_place_edittext_hint_both = 2131362306;
        pick_place_edittext_hint_place_type = 2131362307;
        pick_ringtone = 2131362308;
        place_identifier_click_to_add = 2131363270;
        place_type_airport = 2131363272;
        place_type_atm = 2131363276;
        place_type_bakery = 2131363277;
        place_type_bank = 2131363278;
        place_type_bar = 2131363279;
        place_type_beauty_salon = 2131363280;
        place_type_bicycle_store = 2131363281;
        place_type_book_store = 2131363282;
        place_type_bus_station = 2131363284;
        place_type_cafe = 2131363285;
        place_type_car_dealer = 2131363287;
        place_type_car_rental = 2131363288;
        place_type_car_repair = 2131363289;
        place_type_car_wash = 2131363290;
        place_type_clothing_store = 2131363295;
        place_type_convenience_store = 2131363296;
        place_type_department_store = 2131363299;
        place_type_doctor = 2131363300;
        place_type_drug_store = 2131363301;
        place_type_electronics_store = 2131363303;
        place_type_florist = 2131363308;
        place_type_food = 2131363309;
        place_type_gas_station = 2131363312;
        place_type_grocery = 2131363314;
        place_type_gym = 2131363315;
        place_type_hair_care = 2131363316;
        place_type_hardware_store = 2131363317;
        place_type_hospital = 2131363321;
        place_type_hotel = 2131363322;
        place_type_laundry = 2131363325;
        place_type_library = 2131363327;
        place_type_lodging = 2131363331;
        place_type_meal_delivery = 2131363332;
        place_type_meal_takeaway = 2131363333;
        place_type_movie_rental = 2131363335;
        place_type_movie_theater = 2131363336;
        place_type_museum = 2131363338;
        place_type_night_club = 2131363339;
        place_type_park = 2131363341;
        place_type_parking = 2131363342;
        place_type_pharmacy = 2131363344;
        place_type_post_office = 2131363349;
        place_type_restaurant = 2131363351;
        place_type_school = 2131363354;
        place_type_shoe_store = 2131363355;
        place_type_shopping_mall = 2131363356;
        place_type_stadium = 2131363358;
        place_type_store = 2131363360;
        place_type_subway_station = 2131363361;
        place_type_supermarket = 2131363362;
        place_type_taxi_stand = 2131363364;
        place_type_train_station = 2131363365;
        place_type_travel_agency = 2131363366;
        place_type_university = 2131363367;
        playlist = 2131362309;
        please_try_again = 2131362310;
        pref_autodetect_language_title = 2131362321;
        pref_enable_delete_after_run_option_title = 2131362326;
        pref_location_log_title = 2131362331;
        pref_log_user_comments_hint = 2131362332;
        pro_only = 2131362341;
        profile = 2131362342;
        profile_name_already_existis = 2131362343;
        prompt_referral = 2131362347;
        purchase_confirm_unlock = 2131362348;
        purchase_confirm_unlock_description = 2131362349;
        purchase_not_enough_points = 2131362350;
        purchase_thank_you = 2131362351;
        purchase_unlock_failure = 2131362352;
        purchase_unlock_success = 2131362353;
        quick_rule_pick_phone_description = 2131363403;
        quick_rule_reminder_description = 2131363404;
        quick_rule_select_news_source = 2131363405;
        quick_rule_sms_description = 2131363406;
        quick_rule_timer_description = 2131363407;
        random_song_from_playlist = 2131362359;
        respect_silent_mode_title = 2131362362;
        ring_option_ask_dismiss = 2131362364;
        ring_option_ask_dismiss_short = 2131362365;
        ring_option_continue_playing = 2131362366;
        ring_option_continue_playing_short = 2131362367;
        ring_option_gentle_ring_short_title = 2131362368;
        ring_option_gentle_ring_title = 2131362369;
        ring_option_speak_message = 2131362370;
        ring_option_speak_short_message = 2131362371;
        ring_option_vibrate_short_title = 2131362372;
        ring_option_vibrate_title = 2131362373;
        ringtone = 2131362374;
        rule_ignored = 2131362380;
        rule_label = 2131363437;
        rules_label = 2131363438;
        rules_synced = 2131362384;
        save_profile_from_alarm = 2131362386;
        search_play = 2131362388;
        select_a_date = 2131362389;
        select_a_rule = 2131362390;
        select_location_hint = 2131362392;
        select_playlist = 2131362394;
        select_profile = 2131362395;
        selected_location = 2131363447;
        send_feedback_title = 2131362397;
        settings = 2131362398;
        share_body = 2131362407;
        share_title = 2131362409;
        share_via = 2131362410;
        show_alarm_color_option_title = 2131362413;
        show_me_how = 2131362414;
        show_rule_color_option_fullscreen = 2131362415;
        show_rule_color_option_ontop = 2131362416;
        show_rule_color_option_title = 2131362417;
        show_weather_notification_no_chance_rain = 2131363456;
        snooze_decrease_dialog_title = 2131362419;
        snooze_decrease_summary = 2131362420;
        snooze_decrease_title = 2131362421;
        snooze_descrease_set_summary_plural = 2131362422;
        snooze_descrease_set_summary_singular = 2131362423;
        snooze_duration_title = 2131362424;
        snooze_option_flip_to_snooze = 2131362425;
        snooze_options_title = 2131362426;
        sony_battery_alert_description = 2131362431;
        sony_battery_alert_title = 2131362432;
        stop_create_alarm_from_calendar_description = 2131362433;
        stop_create_alarm_from_calendar_title = 2131362434;
        subscribe = 2131362435;
        subscribe_option = 2131362436;
        subscribe_question = 2131362437;
        sunrise_mode = 2131362438;
        sunrise_mode_description = 2131362439;
        synchronization_disabled = 2131362441;
        synchronzing = 2131362442;
        talk_back_dismiss_alarm = 2131363514;
        talk_back_task_send_sms = 2131363515;
        talker_message = 2131363517;
        tasker_alarm_set = 2131362447;
        thank_you = 2131362490;
        // The twenty assignments from time_day to time_year_singular give 2131362491 through
        // 2131362510, one apart, in the order the fields are declared.
        time_day = 2131362491;
        time_day_singular = 2131362492;
        time_every_day = 2131362493;
        time_every_hour = 2131362494;
        time_every_minute = 2131362495;
        time_every_month = 2131362496;
        time_every_week = 2131362497;
        time_every_year = 2131362498;
        time_hour = 2131362499;
        time_hour_singular = 2131362500;
        time_minute = 2131362501;
        time_minute_singular = 2131362502;
        time_month = 2131362503;
        time_month_singular = 2131362504;
        time_no_recurrence = 2131362505;
        time_one_time_only = 2131362506;
        time_week = 2131362507;
        time_week_singular = 2131362508;
        time_year = 2131362509;
        time_year_singular = 2131362510;
        title_activity_download_voices = 2131363567;
        title_activity_edit_place = 2131363568;
        title_features_summary_alarms = 2131362516;
        title_register = 2131362517;
        title_register_summary = 2131362518;
        today = 2131362520;
        tomorrow = 2131362521;
        trigger_calendar_ring_alarm = 2131362524;
        trigger_calendar_time = 2131362525;
        trigger_calendar_title = 2131362526;
        trigger_description = 2131363613;
        trigger_location = 2131363614;
        trigger_notification_received = 2131363616;
        trigger_phone_ringing = 2131363618;
        trigger_sms_received = 2131363619;
        trigger_time = 2131363620;
        try_button = 2131362527;
        tts_language_not_available = 2131362528;
        tutorial_seekbar_fab = 2131362529;
        unit_meters = 2131362531;
        unknown_address = 2131363621;
        unknown_app = 2131362533;
        unlocked = 2131362537;
        use_my_referral = 2131362539;
        user_home_address_title = 2131363625;
        user_work_address_title = 2131363627;
        warning_unlock_device_to_access_alarm = 2131362541;
        weather_chance_of_rain = 2131362542;
        weather_name = 2131362548;
        weather_now = 2131362550;
        welcome_extension_description = 2131362561;
        welcome_extension_title = 2131362562;
        widget_background_color_description = 2131362566;
        widget_background_color_title = 2131362567;
        widget_click_action_description_toggle_status = 2131363693;
        widget_click_action_title = 2131362574;
        widget_disabled_font_color_title = 2131362575;
        widget_enabled_font_color_title = 2131362576;
        wizard_alarm_activity_title = 2131362578;
        wizard_alarm_item_description = 2131362579;
        wizard_alarm_item_title = 2131362580;
        wizard_alarm_title = 2131362581;
        wizard_alert_options_edit_title = 2131362611;
        wizard_alert_options_title = 2131362612;
        // The wizard assignments from call_answer to weather run 2131363713 to 2131363752. The two
        // constants declared among them fill 2131363724 and 2131363726.
        wizard_call_answer_item_description = 2131363713;
        wizard_call_answer_item_title = 2131363714;
        wizard_call_answer_title = 2131363715;
        wizard_current_updates_item_description = 2131363716;
        wizard_current_updates_item_title = 2131363717;
        wizard_current_updates_new_title = 2131363718;
        wizard_current_updates_title = 2131363719;
        wizard_item_custom_message = 2131362583;
        wizard_item_description = 2131362584;
        wizard_item_location_options = 2131362585;
        wizard_item_restrict_alarm_location = 2131362586;
        wizard_item_select_dismiss_options = 2131362587;
        wizard_item_select_ring_options = 2131362588;
        wizard_item_select_ringtone = 2131362589;
        wizard_item_talk_back_options = 2131362590;
        wizard_item_talk_extras = 2131362591;
        wizard_item_talk_if_options = 2131362613;
        wizard_item_talk_if_options_always = 2131362614;
        wizard_item_time_interval_options = 2131362592;
        wizard_location_reminder_activity_title = 2131363720;
        wizard_location_reminder_item_description = 2131363721;
        wizard_location_reminder_item_title = 2131363722;
        wizard_location_reminder_title = 2131363723;
        wizard_notification_description = 2131363725;
        wizard_notification_item_title = 2131363727;
        wizard_notification_title = 2131363728;
        wizard_pick_phone_item_description = 2131363729;
        wizard_pick_phone_item_title = 2131363730;
        wizard_pick_phone_title = 2131363731;
        wizard_quick_rule_title = 2131363732;
        wizard_random_phrase_item_description = 2131363733;
        wizard_random_phrase_item_title = 2131363734;
        wizard_random_phrase_title = 2131363735;
        wizard_reminder_item_description = 2131363736;
        wizard_reminder_item_title = 2131363737;
        wizard_reminder_title = 2131363738;
        wizard_reminder_trigger_title = 2131363739;
        wizard_sms_additional_conditions = 2131363740;
        wizard_sms_item_description = 2131363741;
        wizard_sms_item_title = 2131363742;
        wizard_sms_title = 2131363743;
        wizard_timer_item_description = 2131363744;
        wizard_timer_item_title = 2131363745;
        wizard_timer_title = 2131363746;
        // The three umbrella wizard names are split: the item description is 2131362615, the item
        // title 2131363747, and the title 2131362616.
        wizard_umbrella_item_description = 2131362615;
        wizard_umbrella_item_title = 2131363747;
        wizard_umbrella_title = 2131362616;
        wizard_weather_item_description = 2131363748;
        wizard_weather_item_title = 2131363749;
        wizard_weather_location_title = 2131363750;
        wizard_weather_time_title = 2131363751;
        wizard_weather_title = 2131363752;
        // yes, your_points and your_referral_code (2131362593 to 2131362595) continue into the
        // long and summary silent-mode fields (2131362596, 2131362597) and at (2131362598). Blank
        // finals and constants share one run here too.
        yes = 2131362593;
        your_points = 2131362594;
        // This is the last assignment of the block. Each blank final gets its own separate
        // literal, so the order of these lines does not change any value, and a new one can go
        // anywhere inside the block.
        your_referral_code = 2131362595;
    }
}
