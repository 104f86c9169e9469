/*
 * Holds a flat table of named int constants, one public static final field per name, with no
 * methods and no state that changes. Callers read the fields directly, and because each is a
 * constant variable, javac copies its value into every class that uses it, so a changed value
 * reaches a caller only after that caller is recompiled. Every value here shares the upper 16 bits
 * 0x7f0a and differs only in the lower 16 bits. Many names come in families: a base name, copies
 * of it ending in one of the two-letter suffixes de, el, en, es, fi, fr, hr, hu, it, ja, ko, nl,
 * pl, pt, ro, ru, sv, tr, zh, or both. Fields are listed by name, while their values form separate
 * rising runs, so neighbouring lines often hold unrelated numbers.
 */
package com.alralio.ids;

/**
 * Being final, the class can't be subclassed; it declares no constructor, so Java supplies a
 * public no-argument one, and an instance carries nothing because every member is static. Reading
 * one of these constant fields from another class does not trigger initialization of this class.
 * Since the values are constant expressions they can serve as case labels or annotation values,
 * but two fields with equal values can't both label cases in the same switch.
 */
public final class StringResources {
    /**
     * This name sorts first, yet its value 0x7f0a033d is far above the 0x7f0a0000 on the next
     * field, so the position of a field in the listing says nothing about its number; finding the
     * field for a given value means searching the whole list. In decimal this value is 2131361792
     * + 829 = 2131362621.
     */
    public static final int abbrev_wday_month_day_no_year = 0x7f0a033d;
    /**
     * 0x7f0a0000 is the lowest value here, 2131361792 in decimal. The high byte 0x7f has its top
     * bit clear, so each value in this class is a positive int and signed comparison orders them
     * the same way as their hex digits. Narrowing to short keeps only the lower half: (short)
     * 0x7f0a033d is 829, and the shared 0x7f0a prefix is lost.
     */
    public static final int abc_action_bar_home_description = 0x7f0a0000;
    /**
     * From abc_action_bar_home_description through abc_toolbar_collapse_description the values
     * step by one in the listed order, 0x0000 up to 0x0012, so 19 fields fill 19 consecutive
     * numbers. The next number, 0x0013, already belongs to color_picker_default_title, so a new
     * field squeezed into this run by name can't take the following number without a clash.
     */
    public static final int abc_action_bar_home_description_format = 0x7f0a0001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f0a0002;
    public static final int abc_action_bar_up_description = 0x7f0a0003;
    public static final int abc_action_menu_overflow_description = 0x7f0a0004;
    public static final int abc_action_mode_done = 0x7f0a0005;
    public static final int abc_activity_chooser_view_see_all = 0x7f0a0006;
    public static final int abc_activitychooserview_choose_application = 0x7f0a0007;
    public static final int abc_capital_off = 0x7f0a0008;
    public static final int abc_capital_on = 0x7f0a0009;
    public static final int abc_search_hint = 0x7f0a000a;
    public static final int abc_searchview_description_clear = 0x7f0a000b;
    public static final int abc_searchview_description_query = 0x7f0a000c;
    public static final int abc_searchview_description_search = 0x7f0a000d;
    public static final int abc_searchview_description_submit = 0x7f0a000e;
    public static final int abc_searchview_description_voice = 0x7f0a000f;
    public static final int abc_shareactionprovider_share_with = 0x7f0a0010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0a0011;
    public static final int abc_toolbar_collapse_description = 0x7f0a0012;
    /**
     * The about_ fields run from 0x0055 to 0x005b in name order, with about_version_info breaking
     * the run. 0x0055 comes straight after twofortyfouram_locale_menu_save at 0x0054, so this run
     * continues the numbering of the lowest-valued fields, which sit scattered through the rest of
     * the listing.
     */
    public static final int about_contact_description = 0x7f0a0055;
    public static final int about_contact_title = 0x7f0a0056;
    public static final int about_privacy_description = 0x7f0a0057;
    public static final int about_privacy_title = 0x7f0a0058;
    public static final int about_terms_use_description = 0x7f0a0059;
    public static final int about_terms_use_title = 0x7f0a005a;
    /**
     * This value, 0x7f0a033e, lies between the abbrev_wday_month_day_no_year value 0x033d and the
     * accessibility_service_description value 0x033f, not near its about_ neighbours at 0x005a and
     * 0x005b.
     */
    public static final int about_version_info = 0x7f0a033e;
    public static final int about_version_title = 0x7f0a005b;
    /**
     * From 0x033d on, the values rise with name order across prefix boundaries: 0x033d, 0x033e,
     * 0x033f here, then 0x0340 on the first language-suffixed field below. Fields in the 0x0055
     * run are interleaved between them by name.
     */
    public static final int accessibility_service_description = 0x7f0a033f;
    public static final int action_buttons = 0x7f0a005c;
    public static final int action_calendar_entries = 0x7f0a005d;
    /**
     * The unsuffixed base of this family holds 0x005e in the lower run, while its nineteen
     * suffixed copies sit in the 0x0340 range, so no fixed offset leads from the base value to any
     * of the suffixed values.
     */
    public static final int action_calendar_next_event_date_time = 0x7f0a005e;
    /**
     * The nineteen suffixes appear in alphabetical order, and their values step by one in that
     * same order: _de is 0x0340, _el 0x0341, _en 0x0342, and so on to _zh at 0x0340 + 18 = 0x0352.
     * The next family shows that this stepping holds only when no other name sorts between the
     * suffixed copies.
     */
    public static final int action_calendar_next_event_date_time_de = 0x7f0a0340;
    public static final int action_calendar_next_event_date_time_el = 0x7f0a0341;
    public static final int action_calendar_next_event_date_time_en = 0x7f0a0342;
    public static final int action_calendar_next_event_date_time_es = 0x7f0a0343;
    public static final int action_calendar_next_event_date_time_fi = 0x7f0a0344;
    public static final int action_calendar_next_event_date_time_fr = 0x7f0a0345;
    public static final int action_calendar_next_event_date_time_hr = 0x7f0a0346;
    public static final int action_calendar_next_event_date_time_hu = 0x7f0a0347;
    public static final int action_calendar_next_event_date_time_it = 0x7f0a0348;
    public static final int action_calendar_next_event_date_time_ja = 0x7f0a0349;
    public static final int action_calendar_next_event_date_time_ko = 0x7f0a034a;
    public static final int action_calendar_next_event_date_time_nl = 0x7f0a034b;
    public static final int action_calendar_next_event_date_time_pl = 0x7f0a034c;
    public static final int action_calendar_next_event_date_time_pt = 0x7f0a034d;
    public static final int action_calendar_next_event_date_time_ro = 0x7f0a034e;
    public static final int action_calendar_next_event_date_time_ru = 0x7f0a034f;
    public static final int action_calendar_next_event_date_time_sv = 0x7f0a0350;
    public static final int action_calendar_next_event_date_time_tr = 0x7f0a0351;
    public static final int action_calendar_next_event_date_time_zh = 0x7f0a0352;
    /**
     * The base of this family takes 0x005f, one above the previous base, and its suffixed copies
     * continue at 0x0353, straight after the previous family's _zh at 0x0352. The two families
     * together fill 0x0340 through 0x0365 without a break.
     */
    public static final int action_calendar_next_event_in_context_date_time = 0x7f0a005f;
    public static final int action_calendar_next_event_in_context_date_time_de = 0x7f0a0353;
    public static final int action_calendar_next_event_in_context_date_time_el = 0x7f0a0354;
    public static final int action_calendar_next_event_in_context_date_time_en = 0x7f0a0355;
    public static final int action_calendar_next_event_in_context_date_time_es = 0x7f0a0356;
    public static final int action_calendar_next_event_in_context_date_time_fi = 0x7f0a0357;
    public static final int action_calendar_next_event_in_context_date_time_fr = 0x7f0a0358;
    public static final int action_calendar_next_event_in_context_date_time_hr = 0x7f0a0359;
    public static final int action_calendar_next_event_in_context_date_time_hu = 0x7f0a035a;
    public static final int action_calendar_next_event_in_context_date_time_it = 0x7f0a035b;
    public static final int action_calendar_next_event_in_context_date_time_ja = 0x7f0a035c;
    public static final int action_calendar_next_event_in_context_date_time_ko = 0x7f0a035d;
    public static final int action_calendar_next_event_in_context_date_time_nl = 0x7f0a035e;
    public static final int action_calendar_next_event_in_context_date_time_pl = 0x7f0a035f;
    public static final int action_calendar_next_event_in_context_date_time_pt = 0x7f0a0360;
    public static final int action_calendar_next_event_in_context_date_time_ro = 0x7f0a0361;
    public static final int action_calendar_next_event_in_context_date_time_ru = 0x7f0a0362;
    public static final int action_calendar_next_event_in_context_date_time_sv = 0x7f0a0363;
    public static final int action_calendar_next_event_in_context_date_time_tr = 0x7f0a0364;
    public static final int action_calendar_next_event_in_context_date_time_zh = 0x7f0a0365;
    /**
     * These three fields, with values 0x0060, 0x0061 and 0x0062, have no suffixed copies; they
     * stay in the lower run that action_calendar_next_event_in_context_date_time left at 0x005f.
     */
    public static final int action_calendar_no_events = 0x7f0a0060;
    public static final int action_calendar_text_future_no_events = 0x7f0a0061;
    public static final int action_calendar_text_future_no_other_events = 0x7f0a0062;
    /**
     * This family has suffixed fields only: no unsuffixed action_calendar_text_zero_appointments
     * field exists in this class. Its nineteen values are 0x0366 through 0x0378, continuing
     * directly from the previous family's 0x0365.
     */
    public static final int action_calendar_text_zero_appointments_de = 0x7f0a0366;
    public static final int action_calendar_text_zero_appointments_el = 0x7f0a0367;
    public static final int action_calendar_text_zero_appointments_en = 0x7f0a0368;
    public static final int action_calendar_text_zero_appointments_es = 0x7f0a0369;
    public static final int action_calendar_text_zero_appointments_fi = 0x7f0a036a;
    public static final int action_calendar_text_zero_appointments_fr = 0x7f0a036b;
    public static final int action_calendar_text_zero_appointments_hr = 0x7f0a036c;
    public static final int action_calendar_text_zero_appointments_hu = 0x7f0a036d;
    public static final int action_calendar_text_zero_appointments_it = 0x7f0a036e;
    public static final int action_calendar_text_zero_appointments_ja = 0x7f0a036f;
    public static final int action_calendar_text_zero_appointments_ko = 0x7f0a0370;
    public static final int action_calendar_text_zero_appointments_nl = 0x7f0a0371;
    public static final int action_calendar_text_zero_appointments_pl = 0x7f0a0372;
    public static final int action_calendar_text_zero_appointments_pt = 0x7f0a0373;
    public static final int action_calendar_text_zero_appointments_ro = 0x7f0a0374;
    public static final int action_calendar_text_zero_appointments_ru = 0x7f0a0375;
    public static final int action_calendar_text_zero_appointments_sv = 0x7f0a0376;
    public static final int action_calendar_text_zero_appointments_tr = 0x7f0a0377;
    public static final int action_calendar_text_zero_appointments_zh = 0x7f0a0378;
    /**
     * Here the listing switches runs line by line: this field takes 0x0379, right after the
     * zero_appointments _zh value 0x0378, while action_current_time two lines down drops back to
     * 0x0063.
     */
    public static final int action_caller_info = 0x7f0a0379;
    public static final int action_current_location = 0x7f0a037a;
    public static final int action_current_time = 0x7f0a0063;
    public static final int action_custom_message = 0x7f0a037b;
    public static final int action_description = 0x7f0a037c;
    public static final int action_disable_alarms = 0x7f0a0064;
    public static final int action_display_ad = 0x7f0a0065;
    public static final int action_edit_account = 0x7f0a0066;
    public static final int action_extension = 0x7f0a037d;
    public static final int action_fixed_message = 0x7f0a037e;
    public static final int action_forgot_password = 0x7f0a0067;
    public static final int action_greetings = 0x7f0a0068;
    /**
     * The three greetings type fields hold 0x037f, 0x0380 and 0x0381 in name order, while
     * action_greetings just above holds 0x0068 in the lower run.
     */
    public static final int action_greetings_type_standard = 0x7f0a037f;
    public static final int action_greetings_type_title = 0x7f0a0380;
    public static final int action_greetings_type_yoda = 0x7f0a0381;
    public static final int action_invite = 0x7f0a0069;
    public static final int action_media_controler = 0x7f0a006a;
    public static final int action_news = 0x7f0a0382;
    public static final int action_note = 0x7f0a0383;
    public static final int action_nothing = 0x7f0a0384;
    public static final int action_notification_message = 0x7f0a0385;
    public static final int action_random = 0x7f0a0386;
    public static final int action_refresh = 0x7f0a006b;
    public static final int action_register = 0x7f0a006c;
    public static final int action_register_with_email = 0x7f0a006d;
    public static final int action_register_with_google = 0x7f0a006e;
    public static final int action_request_permission = 0x7f0a006f;
    public static final int action_request_permissions = 0x7f0a0070;
    /**
     * At 0x0387 this field belongs to the upper run, whereas the action_sign_ fields after it,
     * 0x0071 to 0x0073, belong to the lower one.
     */
    public static final int action_settings = 0x7f0a0387;
    public static final int action_sign_in = 0x7f0a0071;
    public static final int action_sign_out = 0x7f0a0072;
    public static final int action_sign_out_success = 0x7f0a0073;
    public static final int action_sms_received = 0x7f0a0388;
    public static final int action_title = 0x7f0a0389;
    public static final int action_unlock = 0x7f0a0074;
    public static final int action_weather_forecast = 0x7f0a0075;
    public static final int action_wizard_title = 0x7f0a038a;
    /**
     * The value 0x0076 follows the action_weather_forecast value 0x0075, so the lower run does not
     * restart with each prefix; it keeps rising from the action_ names into the add_ names.
     */
    public static final int active = 0x7f0a0076;
    public static final int add_alarm_button = 0x7f0a0077;
    public static final int add_another_extension = 0x7f0a0078;
    public static final int add_extension = 0x7f0a0079;
    public static final int add_places = 0x7f0a007a;
    public static final int add_reminder_button = 0x7f0a038b;
    public static final int add_rule_button = 0x7f0a007b;
    public static final int add_rule_subtitle = 0x7f0a007c;
    public static final int add_rule_title = 0x7f0a007d;
    /**
     * Within one prefix the numbers follow the characters after it: artist sorts before song,
     * giving 0x007e and then 0x007f.
     */
    public static final int add_songs_sort_by_artist = 0x7f0a007e;
    public static final int add_songs_sort_by_song = 0x7f0a007f;
    public static final int adjust_volume_summary = 0x7f0a038c;
    public static final int adjust_volume_title = 0x7f0a038d;
    public static final int after = 0x7f0a0080;
    public static final int afternoon = 0x7f0a0081;
    public static final int alarm_alert_alert_silenced = 0x7f0a0082;
    public static final int alarm_alert_dismiss_now_text = 0x7f0a0083;
    public static final int alarm_alert_dismiss_text = 0x7f0a0084;
    public static final int alarm_alert_predismiss_title = 0x7f0a0085;
    public static final int alarm_alert_snooze_set = 0x7f0a0086;
    public static final int alarm_alert_snooze_text = 0x7f0a0087;
    public static final int alarm_alert_snooze_until = 0x7f0a0088;
    public static final int alarm_archived = 0x7f0a0089;
    public static final int alarm_deleted = 0x7f0a008a;
    public static final int alarm_klaxon_service_desc = 0x7f0a008b;
    public static final int alarm_missed_text = 0x7f0a008c;
    public static final int alarm_missed_title = 0x7f0a008d;
    public static final int alarm_profiles = 0x7f0a008e;
    public static final int alarm_profiles_help = 0x7f0a008f;
    public static final int alarm_screen_options = 0x7f0a0090;
    public static final int alarm_set_date = 0x7f0a0091;
    public static final int alarm_settings = 0x7f0a0092;
    /**
     * The value 0x038e places this field among the 0x0340-and-up values, between alarm_settings at
     * 0x0092 and alarm_volume_title at 0x0093.
     */
    public static final int alarm_time_12_hours_format = 0x7f0a038e;
    public static final int alarm_volume_title = 0x7f0a0093;
    /**
     * alarms_selected is listed after every alarm_ name because '_' (0x5f) has a lower character
     * code than 's' (0x73); its value 0x0094 follows alarm_volume_title at 0x0093, so the lower
     * run uses the same character ordering as the listing.
     */
    public static final int alarms_selected = 0x7f0a0094;
    public static final int alarms_synced = 0x7f0a0095;
    public static final int alert_accounts_must_have_same_email = 0x7f0a0096;
    public static final int alert_add_songs_title = 0x7f0a0097;
    public static final int alert_alarm_add_first = 0x7f0a0098;
    public static final int alert_alarm_inserted = 0x7f0a0099;
    public static final int alert_alarm_no_sound = 0x7f0a009a;
    public static final int alert_alarm_snooze_unavailable = 0x7f0a009b;
    public static final int alert_alarm_unavailable = 0x7f0a009c;
    public static final int alert_already_played = 0x7f0a009d;
    public static final int alert_at_least_one_calendar = 0x7f0a009e;
    public static final int alert_bluetooth_list_not_available = 0x7f0a009f;
    public static final int alert_bluetooth_not_available = 0x7f0a00a0;
    public static final int alert_buy_pro_description = 0x7f0a00a1;
    public static final int alert_buy_pro_negative_button = 0x7f0a00a2;
    public static final int alert_buy_pro_positive_button = 0x7f0a00a3;
    public static final int alert_buy_pro_title = 0x7f0a00a4;
    /**
     * The two cannot_delete_place fields take 0x038f and 0x0390, continuing the upper run from
     * alarm_time_12_hours_format at 0x038e.
     */
    public static final int alert_cannot_delete_place_body = 0x7f0a038f;
    public static final int alert_cannot_delete_place_title = 0x7f0a0390;
    public static final int alert_cannot_save = 0x7f0a00a5;
    public static final int alert_could_not_edit_place = 0x7f0a0391;
    public static final int alert_could_not_set_alarm = 0x7f0a00a6;
    public static final int alert_could_not_start_purchase = 0x7f0a00a7;
    public static final int alert_could_not_start_settings = 0x7f0a00a8;
    public static final int alert_daylight_saving = 0x7f0a00a9;
    public static final int alert_default_profile_cannot_be_deleted = 0x7f0a00aa;
    public static final int alert_end_time_before_initial_time = 0x7f0a00ab;
    public static final int alert_english_language_set_summary = 0x7f0a0392;
    public static final int alert_english_language_set_title = 0x7f0a0393;
    public static final int alert_error_adding_playlist = 0x7f0a00ac;
    public static final int alert_error_opening_settings = 0x7f0a00ad;
    public static final int alert_home_location_not_set = 0x7f0a0394;
    public static final int alert_improve_your_location_body = 0x7f0a00ae;
    public static final int alert_improve_your_location_title = 0x7f0a00af;
    public static final int alert_improve_your_location_turn_on_wifi_and = 0x7f0a00b0;
    public static final int alert_initial_time_after_end_time = 0x7f0a00b1;
    public static final int alert_internet_needed_to_choose_address = 0x7f0a0395;
    public static final int alert_invalid_location = 0x7f0a0396;
    public static final int alert_invalid_ringtone = 0x7f0a00b2;
    public static final int alert_loading_text_to_speak = 0x7f0a0397;
    public static final int alert_location_log_error = 0x7f0a00b3;
    public static final int alert_location_log_sent = 0x7f0a00b4;
    public static final int alert_location_not_available = 0x7f0a0398;
    public static final int alert_media_player_error = 0x7f0a00b5;
    public static final int alert_media_select_not_found = 0x7f0a00b6;
    public static final int alert_no_internet_connection = 0x7f0a00b7;
    public static final int alert_no_internet_connection_some_rules_wont_work = 0x7f0a00b8;
    public static final int alert_no_notification = 0x7f0a0399;
    public static final int alert_not_enough_memory = 0x7f0a039a;
    public static final int alert_nothing_to_say = 0x7f0a00b9;
    /**
     * The alert_option_ fields mix two runs: display_message_title 0x0329, remember_my_selection
     * 0x00ba, ring_title 0x032a, select_all 0x00bb, speak_after_title 0x00bc, speak_title 0x032b
     * and vibrate_title 0x032c. The 0x0329 to 0x032c values form their own short run of four.
     */
    public static final int alert_option_display_message_title = 0x7f0a0329;
    public static final int alert_option_remember_my_selection = 0x7f0a00ba;
    public static final int alert_option_ring_title = 0x7f0a032a;
    public static final int alert_option_select_all = 0x7f0a00bb;
    public static final int alert_option_speak_after_title = 0x7f0a00bc;
    public static final int alert_option_speak_title = 0x7f0a032b;
    public static final int alert_option_vibrate_title = 0x7f0a032c;
    public static final int alert_phone_silent_mode = 0x7f0a00bd;
    /**
     * The _long and _summary fields take 0x0324 and 0x0325, the start of a block running to 0x033c
     * whose values do not follow name order: app_of_the_day_new_version_message holds 0x0327 and
     * color_picker_action_no_icon holds 0x0328, yet app_of_the_day_message, which sorts before
     * both, holds the higher 0x032d.
     */
    public static final int alert_phone_silent_mode_long = 0x7f0a0324;
    public static final int alert_phone_silent_mode_summary = 0x7f0a0325;
    public static final int alert_question_app_review_body = 0x7f0a00be;
    public static final int alert_question_app_review_no = 0x7f0a00bf;
    public static final int alert_question_app_review_title = 0x7f0a00c0;
    public static final int alert_question_app_review_yes = 0x7f0a00c1;
    public static final int alert_question_enable_accessibility_body = 0x7f0a039b;
    public static final int alert_question_enable_accessibility_title = 0x7f0a039c;
    public static final int alert_question_enable_notification_listener_body = 0x7f0a039d;
    public static final int alert_question_enable_notification_listener_title = 0x7f0a039e;
    public static final int alert_question_improve_talker_tts_body = 0x7f0a039f;
    public static final int alert_question_improve_talker_tts_title = 0x7f0a03a0;
    public static final int alert_question_tts_language_not_supported_body = 0x7f0a00c2;
    public static final int alert_question_tts_language_not_supported_title = 0x7f0a00c3;
    public static final int alert_question_tts_not_installed_body = 0x7f0a00c4;
    public static final int alert_question_tts_not_installed_title = 0x7f0a00c5;
    public static final int alert_reminder_inserted = 0x7f0a03a1;
    public static final int alert_respect_silent_mode_disabled = 0x7f0a00c6;
    public static final int alert_respect_silent_mode_disabled_alarm_summary = 0x7f0a00c7;
    public static final int alert_respect_silent_mode_enabled_alarm_summary = 0x7f0a00c8;
    public static final int alert_ringtone_not_available = 0x7f0a00c9;
    public static final int alert_rule_off_on_this_device = 0x7f0a00ca;
    public static final int alert_sync_failed = 0x7f0a00cb;
    public static final int alert_tag_is_too_small = 0x7f0a00cc;
    public static final int alert_tasker_date_variables_not_valid = 0x7f0a00cd;
    public static final int alert_tasker_time_variables_not_valid = 0x7f0a00ce;
    /**
     * The base alert_test_tts holds 0x00cf, while its nineteen suffixed copies run from 0x03a2 to
     * 0x03b4, framed by alert_reminder_inserted at 0x03a1 and alert_updating_location at 0x03b5.
     */
    public static final int alert_test_tts = 0x7f0a00cf;
    public static final int alert_test_tts_de = 0x7f0a03a2;
    public static final int alert_test_tts_el = 0x7f0a03a3;
    public static final int alert_test_tts_en = 0x7f0a03a4;
    public static final int alert_test_tts_es = 0x7f0a03a5;
    public static final int alert_test_tts_fi = 0x7f0a03a6;
    public static final int alert_test_tts_fr = 0x7f0a03a7;
    public static final int alert_test_tts_hr = 0x7f0a03a8;
    public static final int alert_test_tts_hu = 0x7f0a03a9;
    public static final int alert_test_tts_it = 0x7f0a03aa;
    public static final int alert_test_tts_ja = 0x7f0a03ab;
    public static final int alert_test_tts_ko = 0x7f0a03ac;
    public static final int alert_test_tts_nl = 0x7f0a03ad;
    public static final int alert_test_tts_pl = 0x7f0a03ae;
    public static final int alert_test_tts_pt = 0x7f0a03af;
    public static final int alert_test_tts_ro = 0x7f0a03b0;
    public static final int alert_test_tts_ru = 0x7f0a03b1;
    public static final int alert_test_tts_sv = 0x7f0a03b2;
    public static final int alert_test_tts_tr = 0x7f0a03b3;
    public static final int alert_test_tts_zh = 0x7f0a03b4;
    public static final int alert_text_not_found = 0x7f0a00d0;
    public static final int alert_time_not_in_interval = 0x7f0a00d1;
    public static final int alert_timezone_inconsistent_description = 0x7f0a00d2;
    public static final int alert_timezone_inconsistent_title = 0x7f0a00d3;
    public static final int alert_tts_engine_list_not_detected = 0x7f0a00d4;
    public static final int alert_tts_not_ready = 0x7f0a00d5;
    public static final int alert_tts_ready = 0x7f0a00d6;
    public static final int alert_updating_location = 0x7f0a03b5;
    public static final int alert_weather_location_invalid = 0x7f0a00d7;
    public static final int alert_wifi_list_not_available = 0x7f0a03b6;
    public static final int alert_work_location_not_set = 0x7f0a03b7;
    public static final int alert_wrong_parameters_time = 0x7f0a00d8;
    public static final int all_day = 0x7f0a00d9;
    /**
     * This field takes 0x03b9, after alert_work_location_not_set at 0x03b7. Because the upper run
     * rises with name order, a holder of 0x03b8 would have to sort between those two names, and
     * the only field there, all_day, holds 0x00d9; so no field in this class holds 0x7f0a03b8, and
     * values can't be read as positions in the list.
     */
    public static final int all_permissions_granted = 0x7f0a03b9;
    public static final int all_translators = 0x7f0a00da;
    /**
     * Of the four alpha_ fields, alpha_free_set 0x03bb, alpha_pro_set 0x03bc and
     * alpha_toggle_pro_free 0x03bd lie in the upper run, while the two alpha_toggle_message fields
     * hold 0x0339 and 0x033a in the 0x0324 to 0x033c block.
     */
    public static final int alpha_free_set = 0x7f0a03bb;
    public static final int alpha_pro_set = 0x7f0a03bc;
    public static final int alpha_toggle_message_description = 0x7f0a0339;
    public static final int alpha_toggle_message_title = 0x7f0a033a;
    public static final int alpha_toggle_pro_free = 0x7f0a03bd;
    public static final int always = 0x7f0a00db;
    public static final int always_play_headset_summary = 0x7f0a00dc;
    public static final int always_play_headset_title = 0x7f0a00dd;
    public static final int ampm_circle_radius_multiplier = 0x7f0a03be;
    public static final int analog_gadget = 0x7f0a00de;
    public static final int and = 0x7f0a00df;
    public static final int app_name = 0x7f0a00e0;
    /**
     * Four adjacent app_of_the_day names draw on three ranges: the plain name holds 0x03bf,
     * _message 0x032d, _new_version_message 0x0327 and _title 0x032e.
     */
    public static final int app_of_the_day = 0x7f0a03bf;
    public static final int app_of_the_day_message = 0x7f0a032d;
    public static final int app_of_the_day_new_version_message = 0x7f0a0327;
    public static final int app_of_the_day_title = 0x7f0a032e;
    /**
     * 0x03c1 follows app_of_the_day at 0x03bf; the only names sorting between them, the
     * app_of_the_day variants, hold values from the 0x0324 block, so 0x03c0 is held by no field
     * here.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f0a03c1;
    public static final int application_error = 0x7f0a03c2;
    public static final int archive = 0x7f0a00e1;
    public static final int arrive_at = 0x7f0a03c3;
    public static final int arrive_back_at = 0x7f0a03c4;
    public static final int at = 0x7f0a0326;
    public static final int at_location = 0x7f0a00e2;
    public static final int at_time = 0x7f0a00e3;
    public static final int auto_silence_title = 0x7f0a00e4;
    /**
     * The seven basic_words_ fields hold 0x00e5 through 0x00eb, one step each in name order.
     */
    public static final int basic_words_every = 0x7f0a00e5;
    public static final int basic_words_every_day = 0x7f0a00e6;
    public static final int basic_words_in = 0x7f0a00e7;
    public static final int basic_words_never = 0x7f0a00e8;
    public static final int basic_words_ok = 0x7f0a00e9;
    public static final int basic_words_repeat = 0x7f0a00ea;
    public static final int basic_words_set = 0x7f0a00eb;
    /**
     * The battery_alert_ fields hold 0x00ec to 0x00ef; the sony_battery_alert_ pair with similar
     * endings sits much later in the listing at 0x027f and 0x0280.
     */
    public static final int battery_alert_description = 0x7f0a00ec;
    public static final int battery_alert_description_no_app_name = 0x7f0a00ed;
    public static final int battery_alert_error = 0x7f0a00ee;
    public static final int battery_alert_title = 0x7f0a00ef;
    public static final int before = 0x7f0a00f0;
    public static final int buy = 0x7f0a00f1;
    public static final int buy_button = 0x7f0a00f2;
    public static final int buy_option_get_free = 0x7f0a00f3;
    public static final int buy_option_get_free_description = 0x7f0a00f4;
    public static final int buy_option_get_free_invite_description = 0x7f0a00f5;
    public static final int buy_option_get_free_referral_code = 0x7f0a00f6;
    /**
     * The calendar_ fields hold 0x00f7 through 0x00fb, while calendars_to_display takes 0x00fb as
     * the last of them because '_' sorts before 's'.
     */
    public static final int calendar_include_declined_events = 0x7f0a00f7;
    public static final int calendar_no_title = 0x7f0a00f8;
    public static final int calendar_show_next_event = 0x7f0a00f9;
    public static final int calendar_show_total_number_appointments = 0x7f0a00fa;
    public static final int calendars_to_display = 0x7f0a00fb;
    public static final int camera_auto_focus_not_found = 0x7f0a00fc;
    public static final int cancel_button = 0x7f0a00fd;
    public static final int change_device_name = 0x7f0a00fe;
    /**
     * The upper run resumes here at 0x03d2 after arrive_back_at at 0x03c4; every name sorting
     * between them holds a lower-run value, so 0x03c5 to 0x03d1, thirteen numbers, are held by no
     * field in this class. The _24HourMode suffix, with its digits and capitals, still sorts after
     * the bare name because the bare name is its prefix.
     */
    public static final int circle_radius_multiplier = 0x7f0a03d2;
    public static final int circle_radius_multiplier_24HourMode = 0x7f0a03d3;
    /**
     * The base clear_day holds 0x00ff and its suffixed copies 0x03d4 to 0x03e6; clear_night's base
     * follows at 0x0100 and its copies at 0x03e7 to 0x03f9, so the two families fill 38
     * consecutive upper values.
     */
    public static final int clear_day = 0x7f0a00ff;
    public static final int clear_day_de = 0x7f0a03d4;
    public static final int clear_day_el = 0x7f0a03d5;
    public static final int clear_day_en = 0x7f0a03d6;
    public static final int clear_day_es = 0x7f0a03d7;
    public static final int clear_day_fi = 0x7f0a03d8;
    public static final int clear_day_fr = 0x7f0a03d9;
    public static final int clear_day_hr = 0x7f0a03da;
    public static final int clear_day_hu = 0x7f0a03db;
    public static final int clear_day_it = 0x7f0a03dc;
    public static final int clear_day_ja = 0x7f0a03dd;
    public static final int clear_day_ko = 0x7f0a03de;
    public static final int clear_day_nl = 0x7f0a03df;
    public static final int clear_day_pl = 0x7f0a03e0;
    public static final int clear_day_pt = 0x7f0a03e1;
    public static final int clear_day_ro = 0x7f0a03e2;
    public static final int clear_day_ru = 0x7f0a03e3;
    public static final int clear_day_sv = 0x7f0a03e4;
    public static final int clear_day_tr = 0x7f0a03e5;
    public static final int clear_day_zh = 0x7f0a03e6;
    public static final int clear_night = 0x7f0a0100;
    public static final int clear_night_de = 0x7f0a03e7;
    public static final int clear_night_el = 0x7f0a03e8;
    public static final int clear_night_en = 0x7f0a03e9;
    public static final int clear_night_es = 0x7f0a03ea;
    public static final int clear_night_fi = 0x7f0a03eb;
    public static final int clear_night_fr = 0x7f0a03ec;
    public static final int clear_night_hr = 0x7f0a03ed;
    public static final int clear_night_hu = 0x7f0a03ee;
    public static final int clear_night_it = 0x7f0a03ef;
    public static final int clear_night_ja = 0x7f0a03f0;
    public static final int clear_night_ko = 0x7f0a03f1;
    public static final int clear_night_nl = 0x7f0a03f2;
    public static final int clear_night_pl = 0x7f0a03f3;
    public static final int clear_night_pt = 0x7f0a03f4;
    public static final int clear_night_ro = 0x7f0a03f5;
    public static final int clear_night_ru = 0x7f0a03f6;
    public static final int clear_night_sv = 0x7f0a03f7;
    public static final int clear_night_tr = 0x7f0a03f8;
    public static final int clear_night_zh = 0x7f0a03f9;
    /**
     * These two fields, 0x03fa and 0x03fb, sit between the clear_night copies ending at 0x03f9 and
     * the cloudy copies starting at 0x03fc, keeping the upper run unbroken.
     */
    public static final int click_to_start = 0x7f0a03fa;
    public static final int clock_24_hours_format = 0x7f0a03fb;
    /**
     * The cloudy copies run from 0x03fc to 0x040e; the step from _es at 0x03ff to _fi at 0x0400 is
     * an ordinary carry in the hex digits and needs no special handling.
     */
    public static final int cloudy = 0x7f0a0101;
    public static final int cloudy_de = 0x7f0a03fc;
    public static final int cloudy_el = 0x7f0a03fd;
    public static final int cloudy_en = 0x7f0a03fe;
    public static final int cloudy_es = 0x7f0a03ff;
    public static final int cloudy_fi = 0x7f0a0400;
    public static final int cloudy_fr = 0x7f0a0401;
    public static final int cloudy_hr = 0x7f0a0402;
    public static final int cloudy_hu = 0x7f0a0403;
    public static final int cloudy_it = 0x7f0a0404;
    public static final int cloudy_ja = 0x7f0a0405;
    public static final int cloudy_ko = 0x7f0a0406;
    public static final int cloudy_nl = 0x7f0a0407;
    public static final int cloudy_pl = 0x7f0a0408;
    public static final int cloudy_pt = 0x7f0a0409;
    public static final int cloudy_ro = 0x7f0a040a;
    public static final int cloudy_ru = 0x7f0a040b;
    public static final int cloudy_sv = 0x7f0a040c;
    public static final int cloudy_tr = 0x7f0a040d;
    public static final int cloudy_zh = 0x7f0a040e;
    public static final int collapse_alarm = 0x7f0a0102;
    /**
     * Names that share the color_ prefix span all three ranges: color_picker_action_no_icon
     * 0x0328, color_picker_default_title 0x0013, its _icon variant 0x0103,
     * color_picker_select_icon_title 0x0104, color_swatch_description 0x0014, _icon_selected
     * 0x0105 and _selected 0x0015.
     */
    public static final int color_picker_action_no_icon = 0x7f0a0328;
    public static final int color_picker_default_title = 0x7f0a0013;
    public static final int color_picker_default_title_icon = 0x7f0a0103;
    public static final int color_picker_select_icon_title = 0x7f0a0104;
    public static final int color_swatch_description = 0x7f0a0014;
    public static final int color_swatch_description_icon_selected = 0x7f0a0105;
    public static final int color_swatch_description_selected = 0x7f0a0015;
    /**
     * The common_ fields, thirty-one of them from this one to common_signin_button_text_long, hold
     * 0x0016 through 0x0034 one step at a time, continuing the lowest run from the color_swatch
     * value 0x0015.
     */
    public static final int common_google_play_services_api_unavailable_text = 0x7f0a0016;
    public static final int common_google_play_services_enable_button = 0x7f0a0017;
    public static final int common_google_play_services_enable_text = 0x7f0a0018;
    public static final int common_google_play_services_enable_title = 0x7f0a0019;
    public static final int common_google_play_services_install_button = 0x7f0a001a;
    public static final int common_google_play_services_install_text_phone = 0x7f0a001b;
    public static final int common_google_play_services_install_text_tablet = 0x7f0a001c;
    public static final int common_google_play_services_install_title = 0x7f0a001d;
    public static final int common_google_play_services_invalid_account_text = 0x7f0a001e;
    public static final int common_google_play_services_invalid_account_title = 0x7f0a001f;
    public static final int common_google_play_services_network_error_text = 0x7f0a0020;
    public static final int common_google_play_services_network_error_title = 0x7f0a0021;
    public static final int common_google_play_services_notification_ticker = 0x7f0a0022;
    public static final int common_google_play_services_resolution_required_text = 0x7f0a0023;
    public static final int common_google_play_services_resolution_required_title = 0x7f0a0024;
    public static final int common_google_play_services_restricted_profile_text = 0x7f0a0025;
    public static final int common_google_play_services_restricted_profile_title = 0x7f0a0026;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f0a0027;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f0a0028;
    public static final int common_google_play_services_unknown_issue = 0x7f0a0029;
    public static final int common_google_play_services_unsupported_text = 0x7f0a002a;
    public static final int common_google_play_services_unsupported_title = 0x7f0a002b;
    public static final int common_google_play_services_update_button = 0x7f0a002c;
    public static final int common_google_play_services_update_text = 0x7f0a002d;
    public static final int common_google_play_services_update_title = 0x7f0a002e;
    public static final int common_google_play_services_updating_text = 0x7f0a002f;
    public static final int common_google_play_services_updating_title = 0x7f0a0030;
    public static final int common_google_play_services_wear_update_text = 0x7f0a0031;
    public static final int common_open_on_phone = 0x7f0a0032;
    public static final int common_signin_button_text = 0x7f0a0033;
    public static final int common_signin_button_text_long = 0x7f0a0034;
    /**
     * The condition_ fields hold 0x040f to 0x0421, continuing from the cloudy _zh value 0x040e,
     * except condition_at_location_label_pick_location, which holds 0x0106 in the lower run.
     */
    public static final int condition_alarm = 0x7f0a040f;
    public static final int condition_always_true = 0x7f0a0410;
    public static final int condition_at_location = 0x7f0a0411;
    public static final int condition_at_location_label_pick_location = 0x7f0a0106;
    public static final int condition_description = 0x7f0a0412;
    public static final int condition_everyhour = 0x7f0a0413;
    public static final int condition_from_contacts = 0x7f0a0414;
    public static final int condition_headseton = 0x7f0a0415;
    public static final int condition_no_other_condition_of_type = 0x7f0a0416;
    public static final int condition_phone_mode = 0x7f0a0417;
    public static final int condition_phone_mode_moving = 0x7f0a0418;
    public static final int condition_phone_mode_still = 0x7f0a0419;
    public static final int condition_phone_screen_state = 0x7f0a041a;
    public static final int condition_phone_screen_state_off = 0x7f0a041b;
    public static final int condition_phone_screen_state_on = 0x7f0a041c;
    public static final int condition_time_interval = 0x7f0a041d;
    public static final int condition_time_title = 0x7f0a041e;
    public static final int condition_title = 0x7f0a041f;
    public static final int condition_unknown = 0x7f0a0420;
    public static final int condition_weather = 0x7f0a0421;
    public static final int configure = 0x7f0a0107;
    public static final int confirm_delete = 0x7f0a0108;
    public static final int confirm_delete_profile = 0x7f0a0109;
    /**
     * This field takes 0x0427 after condition_weather at 0x0421; the names sorting between them,
     * the configure and confirm_delete fields, hold 0x0107 to 0x0109, so 0x0422 to 0x0426 are held
     * by no field here.
     */
    public static final int control_set_alarm_with_existing = 0x7f0a0427;
    public static final int create_alarm_from_calendar_summary = 0x7f0a010a;
    public static final int create_alarm_from_calendar_title = 0x7f0a010b;
    public static final int created = 0x7f0a010c;
    public static final int current_device = 0x7f0a010d;
    public static final int current_location = 0x7f0a010e;
    public static final int dashclock_alarm_description = 0x7f0a010f;
    public static final int dashclock_alarm_title = 0x7f0a0110;
    public static final int day = 0x7f0a0111;
    /**
     * The day_ names with suffixes, day_c 0x042b, day_concat 0x042c, day_of_week_label_typeface
     * 0x042d and day_picker_description 0x042e, are upper-run values, while the plain day at
     * 0x0111 and days at 0x0112 are lower-run values.
     */
    public static final int day_c = 0x7f0a042b;
    public static final int day_concat = 0x7f0a042c;
    public static final int day_of_week_label_typeface = 0x7f0a042d;
    public static final int day_picker_description = 0x7f0a042e;
    public static final int days = 0x7f0a0112;
    public static final int default_background_black = 0x7f0a0113;
    public static final int default_background_flickr = 0x7f0a0114;
    public static final int default_background_title = 0x7f0a0115;
    public static final int default_background_transparent = 0x7f0a0116;
    /**
     * default_category_color 0x042f and default_clock_style 0x0430 are upper-run values; the
     * default_background_ fields 0x0113 to 0x0116, default_engine 0x0117 and default_label 0x0118
     * are lower-run values.
     */
    public static final int default_category_color = 0x7f0a042f;
    public static final int default_clock_style = 0x7f0a0430;
    public static final int default_engine = 0x7f0a0117;
    public static final int default_label = 0x7f0a0118;
    /**
     * The capital F does not move this name before lowercase ones here, because the comparison is
     * decided earlier at "def" versus "del"; its value is 0x0435.
     */
    public static final int define_FloatingActionButton = 0x7f0a0435;
    public static final int delete_after_running = 0x7f0a0119;
    public static final int delete_current_device_message = 0x7f0a011a;
    public static final int delete_device_message = 0x7f0a011b;
    public static final int deleted_key = 0x7f0a0437;
    public static final int description = 0x7f0a011c;
    public static final int description_direction_left = 0x7f0a011d;
    public static final int description_direction_right = 0x7f0a011e;
    public static final int description_italic = 0x7f0a011f;
    public static final int device_name_already_exists = 0x7f0a0120;
    public static final int device_ringtone = 0x7f0a0121;
    public static final int devices_to_run = 0x7f0a0122;
    /**
     * The four difficulty fields hold 0x044f to 0x0452, and the dismiss_alarm copies that follow
     * begin at 0x0453.
     */
    public static final int difficulty = 0x7f0a044f;
    public static final int difficulty_easy = 0x7f0a0450;
    public static final int difficulty_hard = 0x7f0a0451;
    public static final int difficulty_normal = 0x7f0a0452;
    public static final int digital_gadget = 0x7f0a0123;
    /**
     * The base dismiss_alarm holds 0x0124 and its nineteen suffixed copies 0x0453 through 0x0465.
     */
    public static final int dismiss_alarm = 0x7f0a0124;
    public static final int dismiss_alarm_de = 0x7f0a0453;
    public static final int dismiss_alarm_el = 0x7f0a0454;
    public static final int dismiss_alarm_en = 0x7f0a0455;
    public static final int dismiss_alarm_es = 0x7f0a0456;
    public static final int dismiss_alarm_fi = 0x7f0a0457;
    public static final int dismiss_alarm_fr = 0x7f0a0458;
    public static final int dismiss_alarm_hr = 0x7f0a0459;
    public static final int dismiss_alarm_hu = 0x7f0a045a;
    public static final int dismiss_alarm_it = 0x7f0a045b;
    public static final int dismiss_alarm_ja = 0x7f0a045c;
    public static final int dismiss_alarm_ko = 0x7f0a045d;
    public static final int dismiss_alarm_nl = 0x7f0a045e;
    public static final int dismiss_alarm_pl = 0x7f0a045f;
    public static final int dismiss_alarm_pt = 0x7f0a0460;
    public static final int dismiss_alarm_ro = 0x7f0a0461;
    public static final int dismiss_alarm_ru = 0x7f0a0462;
    public static final int dismiss_alarm_sv = 0x7f0a0463;
    public static final int dismiss_alarm_tr = 0x7f0a0464;
    public static final int dismiss_alarm_zh = 0x7f0a0465;
    /**
     * The dismiss_option_ fields hold 0x0127 to 0x0134 in the lower run, except
     * dismiss_option_word_search, which takes 0x0466 right after the dismiss_alarm _zh value
     * 0x0465.
     */
    public static final int dismiss_display_summary = 0x7f0a0125;
    public static final int dismiss_display_title = 0x7f0a0126;
    public static final int dismiss_option_buttons = 0x7f0a0127;
    public static final int dismiss_option_buttons_glowpad = 0x7f0a0128;
    public static final int dismiss_option_glowpad = 0x7f0a0129;
    public static final int dismiss_option_math_puzzle = 0x7f0a012a;
    public static final int dismiss_option_nfc_tag = 0x7f0a012b;
    public static final int dismiss_option_nfc_tag_not_available = 0x7f0a012c;
    public static final int dismiss_option_nfc_tag_not_enabled = 0x7f0a012d;
    public static final int dismiss_option_nfc_tag_to_dismiss = 0x7f0a012e;
    public static final int dismiss_option_qr_code = 0x7f0a012f;
    public static final int dismiss_option_settings_scan = 0x7f0a0130;
    public static final int dismiss_option_settings_scan_success = 0x7f0a0131;
    public static final int dismiss_option_tap_anywhere = 0x7f0a0132;
    public static final int dismiss_option_tap_anywhere_description = 0x7f0a0133;
    public static final int dismiss_option_title_challenge = 0x7f0a0134;
    public static final int dismiss_option_word_search = 0x7f0a0466;
    /**
     * The base holds 0x0135 and the suffixed fields are _el, _en, _fi, _hr, _it, _ja, _ko, _nl,
     * _pl, _pt, _ro, _ru, _tr and _zh, fourteen values from 0x0467 to 0x0474; this class declares
     * no dismissing_alarm field ending in _de, _es, _fr, _hu or _sv.
     */
    public static final int dismissing_alarm = 0x7f0a0135;
    public static final int dismissing_alarm_el = 0x7f0a0467;
    public static final int dismissing_alarm_en = 0x7f0a0468;
    public static final int dismissing_alarm_fi = 0x7f0a0469;
    public static final int dismissing_alarm_hr = 0x7f0a046a;
    public static final int dismissing_alarm_it = 0x7f0a046b;
    public static final int dismissing_alarm_ja = 0x7f0a046c;
    public static final int dismissing_alarm_ko = 0x7f0a046d;
    public static final int dismissing_alarm_nl = 0x7f0a046e;
    public static final int dismissing_alarm_pl = 0x7f0a046f;
    public static final int dismissing_alarm_pt = 0x7f0a0470;
    public static final int dismissing_alarm_ro = 0x7f0a0471;
    public static final int dismissing_alarm_ru = 0x7f0a0472;
    public static final int dismissing_alarm_tr = 0x7f0a0473;
    public static final int dismissing_alarm_zh = 0x7f0a0474;
    /**
     * The two display_spoken_text fields hold 0x0136 and 0x0137, in name order with summary before
     * title.
     */
    public static final int display_spoken_text_summary = 0x7f0a0136;
    public static final int display_spoken_text_title = 0x7f0a0137;
    public static final int do_not_show = 0x7f0a0138;
    public static final int done_label = 0x7f0a0139;
    /**
     * donotshow (0x0475) and do_not_show (0x0138) are separate fields whose names differ only by
     * underscores; picking one for the other silently changes the number passed along.
     */
    public static final int donotshow = 0x7f0a0475;
    public static final int edit_profile = 0x7f0a013a;
    public static final int email_not_verified = 0x7f0a013b;
    public static final int email_not_verified_message = 0x7f0a013c;
    public static final int empty = 0x7f0a0476;
    public static final int enter_math_answer_content_hint = 0x7f0a013d;
    /**
     * The twelve error_ fields hold 0x013e through 0x0149 in name order.
     */
    public static final int error_cannot_add_account = 0x7f0a013e;
    public static final int error_could_not_login = 0x7f0a013f;
    public static final int error_could_not_register = 0x7f0a0140;
    public static final int error_could_not_save = 0x7f0a0141;
    public static final int error_could_signout = 0x7f0a0142;
    public static final int error_email_taken = 0x7f0a0143;
    public static final int error_field_required = 0x7f0a0144;
    public static final int error_incorrect_password = 0x7f0a0145;
    public static final int error_invalid_email = 0x7f0a0146;
    public static final int error_invalid_password = 0x7f0a0147;
    public static final int error_invalid_referral_code = 0x7f0a0148;
    public static final int error_wrong_credentials = 0x7f0a0149;
    public static final int evening = 0x7f0a014a;
    public static final int event_date_time = 0x7f0a014b;
    public static final int event_hashtag = 0x7f0a014c;
    public static final int event_time_today = 0x7f0a014d;
    public static final int event_time_yesterday = 0x7f0a014e;
    public static final int every_day = 0x7f0a014f;
    public static final int exclusive_ringtone = 0x7f0a0150;
    public static final int expand_alarm = 0x7f0a0151;
    public static final int expiration_picker_seperator = 0x7f0a0477;
    /**
     * The singular and plural names differ by one letter and hold 0x0152 and 0x0153; the singular
     * sorts first because '_' precedes 's'.
     */
    public static final int extension_removed_template = 0x7f0a0152;
    public static final int extensions_removed_template = 0x7f0a0153;
    public static final int feature_backup_alarms = 0x7f0a0154;
    public static final int feature_backup_unlock_features_free = 0x7f0a0155;
    public static final int feature_remove_ads_subtitle = 0x7f0a0156;
    public static final int feature_remove_ads_title = 0x7f0a0157;
    public static final int feature_synchronize_alarms = 0x7f0a0158;
    /**
     * feels_like holds 0x0478 and finish_add_action 0x047a; the fingerprint_ names sorting between
     * them hold 0x0159 to 0x015b, so 0x0479 is held by no field here.
     */
    public static final int feels_like = 0x7f0a0478;
    public static final int fingerprint_not_recognized = 0x7f0a0159;
    public static final int fingerprint_sensor_action = 0x7f0a015a;
    public static final int fingerprint_sensor_options = 0x7f0a015b;
    public static final int finish_add_action = 0x7f0a047a;
    public static final int finish_add_condition = 0x7f0a047b;
    public static final int flickr_options = 0x7f0a015c;
    public static final int flickr_options_restrict_location = 0x7f0a015d;
    /**
     * The base fog holds 0x015e and its suffixed copies 0x047c to 0x048e.
     */
    public static final int fog = 0x7f0a015e;
    public static final int fog_de = 0x7f0a047c;
    public static final int fog_el = 0x7f0a047d;
    public static final int fog_en = 0x7f0a047e;
    public static final int fog_es = 0x7f0a047f;
    public static final int fog_fi = 0x7f0a0480;
    public static final int fog_fr = 0x7f0a0481;
    public static final int fog_hr = 0x7f0a0482;
    public static final int fog_hu = 0x7f0a0483;
    public static final int fog_it = 0x7f0a0484;
    public static final int fog_ja = 0x7f0a0485;
    public static final int fog_ko = 0x7f0a0486;
    public static final int fog_nl = 0x7f0a0487;
    public static final int fog_pl = 0x7f0a0488;
    public static final int fog_pt = 0x7f0a0489;
    public static final int fog_ro = 0x7f0a048a;
    public static final int fog_ru = 0x7f0a048b;
    public static final int fog_sv = 0x7f0a048c;
    public static final int fog_tr = 0x7f0a048d;
    public static final int fog_zh = 0x7f0a048e;
    public static final int forgot_password = 0x7f0a015f;
    public static final int forgot_password_email_sent = 0x7f0a0160;
    public static final int from = 0x7f0a0161;
    /**
     * This field takes 0x048f; the next upper value in name order is good_evening_de at 0x0496,
     * and the names between them hold lower values from 0x0162 to 0x0165, leaving 0x0490 to 0x0495
     * held by no field here.
     */
    public static final int full_wday_month_day_no_year = 0x7f0a048f;
    public static final int generate_new_qr_code = 0x7f0a0162;
    public static final int generate_new_qr_code_error = 0x7f0a0163;
    public static final int get_extension = 0x7f0a0164;
    /**
     * The bases good_evening, good_morning and good_night hold 0x0165, 0x0166 and 0x0167; their
     * suffixed copies run without a break from 0x0496 to 0x04ce, 57 values, which is 3 × 19.
     */
    public static final int good_evening = 0x7f0a0165;
    public static final int good_evening_de = 0x7f0a0496;
    public static final int good_evening_el = 0x7f0a0497;
    public static final int good_evening_en = 0x7f0a0498;
    public static final int good_evening_es = 0x7f0a0499;
    public static final int good_evening_fi = 0x7f0a049a;
    public static final int good_evening_fr = 0x7f0a049b;
    public static final int good_evening_hr = 0x7f0a049c;
    public static final int good_evening_hu = 0x7f0a049d;
    public static final int good_evening_it = 0x7f0a049e;
    public static final int good_evening_ja = 0x7f0a049f;
    public static final int good_evening_ko = 0x7f0a04a0;
    public static final int good_evening_nl = 0x7f0a04a1;
    public static final int good_evening_pl = 0x7f0a04a2;
    public static final int good_evening_pt = 0x7f0a04a3;
    public static final int good_evening_ro = 0x7f0a04a4;
    public static final int good_evening_ru = 0x7f0a04a5;
    public static final int good_evening_sv = 0x7f0a04a6;
    public static final int good_evening_tr = 0x7f0a04a7;
    public static final int good_evening_zh = 0x7f0a04a8;
    public static final int good_morning = 0x7f0a0166;
    public static final int good_morning_de = 0x7f0a04a9;
    public static final int good_morning_el = 0x7f0a04aa;
    public static final int good_morning_en = 0x7f0a04ab;
    public static final int good_morning_es = 0x7f0a04ac;
    public static final int good_morning_fi = 0x7f0a04ad;
    public static final int good_morning_fr = 0x7f0a04ae;
    public static final int good_morning_hr = 0x7f0a04af;
    public static final int good_morning_hu = 0x7f0a04b0;
    public static final int good_morning_it = 0x7f0a04b1;
    public static final int good_morning_ja = 0x7f0a04b2;
    public static final int good_morning_ko = 0x7f0a04b3;
    public static final int good_morning_nl = 0x7f0a04b4;
    public static final int good_morning_pl = 0x7f0a04b5;
    public static final int good_morning_pt = 0x7f0a04b6;
    public static final int good_morning_ro = 0x7f0a04b7;
    public static final int good_morning_ru = 0x7f0a04b8;
    public static final int good_morning_sv = 0x7f0a04b9;
    public static final int good_morning_tr = 0x7f0a04ba;
    public static final int good_morning_zh = 0x7f0a04bb;
    public static final int good_night = 0x7f0a0167;
    public static final int good_night_de = 0x7f0a04bc;
    public static final int good_night_el = 0x7f0a04bd;
    public static final int good_night_en = 0x7f0a04be;
    public static final int good_night_es = 0x7f0a04bf;
    public static final int good_night_fi = 0x7f0a04c0;
    public static final int good_night_fr = 0x7f0a04c1;
    public static final int good_night_hr = 0x7f0a04c2;
    public static final int good_night_hu = 0x7f0a04c3;
    public static final int good_night_it = 0x7f0a04c4;
    public static final int good_night_ja = 0x7f0a04c5;
    public static final int good_night_ko = 0x7f0a04c6;
    public static final int good_night_nl = 0x7f0a04c7;
    public static final int good_night_pl = 0x7f0a04c8;
    public static final int good_night_pt = 0x7f0a04c9;
    public static final int good_night_ro = 0x7f0a04ca;
    public static final int good_night_ru = 0x7f0a04cb;
    public static final int good_night_sv = 0x7f0a04cc;
    public static final int good_night_tr = 0x7f0a04cd;
    public static final int good_night_zh = 0x7f0a04ce;
    public static final int got_it = 0x7f0a0168;
    /**
     * hello_there's copies hold 0x04cf to 0x04e1 and high_chance_of_rain's copies continue at
     * 0x04e2 to 0x04f4, with their bases at 0x0169 and 0x016c; the help_ fields between take
     * 0x016a, 0x016b and two values from the 0x0324 block.
     */
    public static final int hello_there = 0x7f0a0169;
    public static final int hello_there_de = 0x7f0a04cf;
    public static final int hello_there_el = 0x7f0a04d0;
    public static final int hello_there_en = 0x7f0a04d1;
    public static final int hello_there_es = 0x7f0a04d2;
    public static final int hello_there_fi = 0x7f0a04d3;
    public static final int hello_there_fr = 0x7f0a04d4;
    public static final int hello_there_hr = 0x7f0a04d5;
    public static final int hello_there_hu = 0x7f0a04d6;
    public static final int hello_there_it = 0x7f0a04d7;
    public static final int hello_there_ja = 0x7f0a04d8;
    public static final int hello_there_ko = 0x7f0a04d9;
    public static final int hello_there_nl = 0x7f0a04da;
    public static final int hello_there_pl = 0x7f0a04db;
    public static final int hello_there_pt = 0x7f0a04dc;
    public static final int hello_there_ro = 0x7f0a04dd;
    public static final int hello_there_ru = 0x7f0a04de;
    public static final int hello_there_sv = 0x7f0a04df;
    public static final int hello_there_tr = 0x7f0a04e0;
    public static final int hello_there_zh = 0x7f0a04e1;
    public static final int help = 0x7f0a016a;
    public static final int help_only_in_english = 0x7f0a016b;
    public static final int help_umbrella_step1 = 0x7f0a032f;
    public static final int help_umbrella_step2 = 0x7f0a0330;
    public static final int high_chance_of_rain = 0x7f0a016c;
    public static final int high_chance_of_rain_de = 0x7f0a04e2;
    public static final int high_chance_of_rain_el = 0x7f0a04e3;
    public static final int high_chance_of_rain_en = 0x7f0a04e4;
    public static final int high_chance_of_rain_es = 0x7f0a04e5;
    public static final int high_chance_of_rain_fi = 0x7f0a04e6;
    public static final int high_chance_of_rain_fr = 0x7f0a04e7;
    public static final int high_chance_of_rain_hr = 0x7f0a04e8;
    public static final int high_chance_of_rain_hu = 0x7f0a04e9;
    public static final int high_chance_of_rain_it = 0x7f0a04ea;
    public static final int high_chance_of_rain_ja = 0x7f0a04eb;
    public static final int high_chance_of_rain_ko = 0x7f0a04ec;
    public static final int high_chance_of_rain_nl = 0x7f0a04ed;
    public static final int high_chance_of_rain_pl = 0x7f0a04ee;
    public static final int high_chance_of_rain_pt = 0x7f0a04ef;
    public static final int high_chance_of_rain_ro = 0x7f0a04f0;
    public static final int high_chance_of_rain_ru = 0x7f0a04f1;
    public static final int high_chance_of_rain_sv = 0x7f0a04f2;
    public static final int high_chance_of_rain_tr = 0x7f0a04f3;
    public static final int high_chance_of_rain_zh = 0x7f0a04f4;
    /**
     * higher_than holds 0x04f5, while lower_than, which sorts much later, holds 0x052d.
     */
    public static final int higher_than = 0x7f0a04f5;
    /**
     * The three hint_alarm_custom_ fields hold 0x016d to 0x016f in the lower run, while the later
     * hint_ fields hold 0x04f6 through 0x04fa in the upper run.
     */
    public static final int hint_alarm_custom_description = 0x7f0a016d;
    public static final int hint_alarm_custom_note = 0x7f0a016e;
    public static final int hint_alarm_custom_title = 0x7f0a016f;
    public static final int hint_location_reminder = 0x7f0a04f6;
    public static final int hint_reminder = 0x7f0a04f7;
    public static final int hint_time_reminder = 0x7f0a04f8;
    public static final int hint_your_email = 0x7f0a04f9;
    public static final int hint_your_name = 0x7f0a04fa;
    /**
     * The hms_picker_ labels hold 0x003c to 0x003e; together with hours_label 0x003f and 0x0040,
     * minutes_label 0x0041 and 0x0042, number_ 0x0043 to 0x0046, picker_ 0x0047 and 0x0048,
     * seconds_label 0x0049 and 0x004a, time_picker_ 0x004b to 0x004e, timer_delete 0x004f and
     * twofortyfouram_ 0x0050 to 0x0054, they form one rising run spread across the whole listing.
     */
    public static final int hms_picker_hours_label = 0x7f0a003c;
    public static final int hms_picker_minutes_label = 0x7f0a003d;
    public static final int hms_picker_seconds_label = 0x7f0a003e;
    public static final int home_location = 0x7f0a04fb;
    /**
     * hour 0x0170, hour_ago 0x0171, hours 0x0172 and hours_ago 0x0173 show the '_' before 's'
     * order again: both hour_ names come before hours.
     */
    public static final int hour = 0x7f0a0170;
    public static final int hour_ago = 0x7f0a0171;
    public static final int hour_picker_description = 0x7f0a04fc;
    public static final int hours = 0x7f0a0172;
    public static final int hours_ago = 0x7f0a0173;
    public static final int hours_label = 0x7f0a003f;
    public static final int hours_label_description = 0x7f0a0040;
    public static final int how_it_works = 0x7f0a0331;
    public static final int humidity = 0x7f0a04fd;
    /**
     * The twenty iab_alarmpad_ fields hold 0x0174 through 0x0187, one step each in name order.
     */
    public static final int iab_alarmpad_ad_removal = 0x7f0a0174;
    public static final int iab_alarmpad_ad_removal_description = 0x7f0a0175;
    public static final int iab_alarmpad_buy_pro_description = 0x7f0a0176;
    public static final int iab_alarmpad_dismiss_option_nfc_tag = 0x7f0a0177;
    public static final int iab_alarmpad_dismiss_option_nfc_tag_description = 0x7f0a0178;
    public static final int iab_alarmpad_get_features_free = 0x7f0a0179;
    public static final int iab_alarmpad_get_features_individually = 0x7f0a017a;
    public static final int iab_alarmpad_invite_friends = 0x7f0a017b;
    public static final int iab_alarmpad_invite_friends_description = 0x7f0a017c;
    public static final int iab_alarmpad_ringtone_option_exclusive_pack_01 = 0x7f0a017d;
    public static final int iab_alarmpad_ringtone_option_exclusive_pack_01_description = 0x7f0a017e;
    public static final int iab_alarmpad_ringtone_option_playlist = 0x7f0a017f;
    public static final int iab_alarmpad_ringtone_option_playlist_description = 0x7f0a0180;
    public static final int iab_alarmpad_server_synchronization = 0x7f0a0181;
    public static final int iab_alarmpad_server_synchronization_description = 0x7f0a0182;
    public static final int iab_alarmpad_unlock_all = 0x7f0a0183;
    public static final int iab_alarmpad_unlock_all_become_subscriber = 0x7f0a0184;
    public static final int iab_alarmpad_unlock_all_become_subscriber_description = 0x7f0a0185;
    public static final int iab_alarmpad_unlock_all_become_subscriber_try = 0x7f0a0186;
    public static final int iab_alarmpad_unlock_all_description = 0x7f0a0187;
    public static final int identifiers = 0x7f0a04fe;
    public static final int ignore_on_calendar_event_title = 0x7f0a0188;
    public static final int ignore_on_calendars = 0x7f0a0189;
    public static final int ignore_when_containing_keyword = 0x7f0a018a;
    public static final int in_language = 0x7f0a018b;
    public static final int inactive = 0x7f0a018c;
    public static final int incompatible_extension_menu_template = 0x7f0a018d;
    public static final int incompatible_extension_message_search_play_template = 0x7f0a018e;
    public static final int incompatible_extension_title = 0x7f0a018f;
    public static final int invalid_app_instance_error = 0x7f0a0190;
    public static final int invalid_qr_code = 0x7f0a0191;
    /**
     * The base it_is_now holds 0x0192 and its copies 0x0500 to 0x0512; identifiers, the upper-run
     * name just before them by name, holds 0x04fe, so 0x04ff is held by no field here.
     */
    public static final int it_is_now = 0x7f0a0192;
    public static final int it_is_now_de = 0x7f0a0500;
    public static final int it_is_now_el = 0x7f0a0501;
    public static final int it_is_now_en = 0x7f0a0502;
    public static final int it_is_now_es = 0x7f0a0503;
    public static final int it_is_now_fi = 0x7f0a0504;
    public static final int it_is_now_fr = 0x7f0a0505;
    public static final int it_is_now_hr = 0x7f0a0506;
    public static final int it_is_now_hu = 0x7f0a0507;
    public static final int it_is_now_it = 0x7f0a0508;
    public static final int it_is_now_ja = 0x7f0a0509;
    public static final int it_is_now_ko = 0x7f0a050a;
    public static final int it_is_now_nl = 0x7f0a050b;
    public static final int it_is_now_pl = 0x7f0a050c;
    public static final int it_is_now_pt = 0x7f0a050d;
    public static final int it_is_now_ro = 0x7f0a050e;
    public static final int it_is_now_ru = 0x7f0a050f;
    public static final int it_is_now_sv = 0x7f0a0510;
    public static final int it_is_now_tr = 0x7f0a0511;
    public static final int it_is_now_zh = 0x7f0a0512;
    /**
     * The item_ fields hold 0x0193 to 0x0199 except item_is_selected, which takes 0x0513 directly
     * after it_is_now_zh at 0x0512.
     */
    public static final int item_archived = 0x7f0a0193;
    public static final int item_cancelled_template = 0x7f0a0194;
    public static final int item_deleted = 0x7f0a0195;
    public static final int item_enabled_template = 0x7f0a0196;
    public static final int item_is_selected = 0x7f0a0513;
    public static final int item_removed_template = 0x7f0a0197;
    public static final int items_cancelled_template = 0x7f0a0198;
    public static final int items_enabled_template = 0x7f0a0199;
    /**
     * The four joda_time_android_ fields hold 0x0035 through 0x0038 and end the run that began
     * with the abc_ fields at 0x0000; the hms_picker_ run starts again at 0x003c.
     */
    public static final int joda_time_android_date_time = 0x7f0a0035;
    public static final int joda_time_android_preposition_for_date = 0x7f0a0036;
    public static final int joda_time_android_preposition_for_time = 0x7f0a0037;
    public static final int joda_time_android_relative_time = 0x7f0a0038;
    public static final int just_now = 0x7f0a019a;
    /**
     * Among the label_ fields only label_enter_playlist_title sits in the lower run, at 0x019b;
     * the others hold 0x0514 through 0x051f.
     */
    public static final int label_add_identifier_title = 0x7f0a0514;
    public static final int label_delete_after_complete = 0x7f0a0515;
    public static final int label_enter_playlist_title = 0x7f0a019b;
    public static final int label_identifiers_title = 0x7f0a0516;
    public static final int label_options = 0x7f0a0517;
    public static final int label_place_hint = 0x7f0a0518;
    public static final int label_place_title = 0x7f0a0519;
    public static final int label_remind_in = 0x7f0a051a;
    public static final int label_reminder = 0x7f0a051b;
    public static final int label_repeat = 0x7f0a051c;
    public static final int label_when = 0x7f0a051d;
    public static final int label_your_email = 0x7f0a051e;
    public static final int label_your_name = 0x7f0a051f;
    public static final int language_settings = 0x7f0a0520;
    public static final int learn_more = 0x7f0a019c;
    public static final int learn_more_activity_content_description = 0x7f0a019d;
    public static final int learn_more_activity_content_title = 0x7f0a019e;
    public static final int learn_more_activity_title_discover = 0x7f0a019f;
    public static final int learn_more_activity_title_unlock = 0x7f0a01a0;
    /**
     * The library_FloatingActionButton_ fields hold 0x0521 to 0x0529 and come before library_name
     * at 0x052a because an uppercase F (0x46) has a lower character code than n (0x6e).
     */
    public static final int library_FloatingActionButton_author = 0x7f0a0521;
    public static final int library_FloatingActionButton_authorWebsite = 0x7f0a0522;
    public static final int library_FloatingActionButton_isOpenSource = 0x7f0a0523;
    public static final int library_FloatingActionButton_libraryDescription = 0x7f0a0524;
    public static final int library_FloatingActionButton_libraryName = 0x7f0a0525;
    public static final int library_FloatingActionButton_libraryVersion = 0x7f0a0526;
    public static final int library_FloatingActionButton_libraryWebsite = 0x7f0a0527;
    public static final int library_FloatingActionButton_licenseId = 0x7f0a0528;
    public static final int library_FloatingActionButton_repositoryLink = 0x7f0a0529;
    public static final int library_name = 0x7f0a052a;
    public static final int loading = 0x7f0a01a1;
    public static final int location_not_available = 0x7f0a052c;
    public static final int locked_product_description = 0x7f0a01a2;
    public static final int login_progress_registering = 0x7f0a01a3;
    public static final int login_progress_signing_in = 0x7f0a01a4;
    public static final int long_press_anywhere_snooze = 0x7f0a01a5;
    public static final int lower_than = 0x7f0a052d;
    /**
     * main_clock_12_hours_format 0x052e and main_widget_12_hours_format 0x052f are upper-run
     * values, as are alarm_time_12_hours_format at 0x038e and clock_24_hours_format at 0x03fb.
     */
    public static final int main_clock_12_hours_format = 0x7f0a052e;
    public static final int main_widget_12_hours_format = 0x7f0a052f;
    public static final int manage_devices = 0x7f0a01a6;
    public static final int manage_profiles = 0x7f0a01a7;
    /**
     * max_error (0x0530), min_error (0x0539) and min_max_error (0x053a) are not adjacent in the
     * listing; the menu_ names that sort between them fill 0x0531 to 0x0538 with their upper-run
     * members.
     */
    public static final int max_error = 0x7f0a0530;
    /**
     * The menu_ prefix alternates between runs: most menu_ fields hold 0x01a8 to 0x01be, while
     * menu_custom_rule, menu_disable_talker, menu_download_voices, menu_enable_talker, menu_new,
     * menu_new_place, menu_see_locations and menu_settings hold 0x0531 to 0x0538.
     */
    public static final int menu_about = 0x7f0a01a8;
    public static final int menu_buy_pro = 0x7f0a01a9;
    public static final int menu_change_radius = 0x7f0a01aa;
    public static final int menu_custom_rule = 0x7f0a0531;
    public static final int menu_disable_talker = 0x7f0a0532;
    public static final int menu_download_voices = 0x7f0a0533;
    public static final int menu_enable_talker = 0x7f0a0534;
    public static final int menu_item_color = 0x7f0a01ab;
    public static final int menu_item_edit = 0x7f0a01ac;
    public static final int menu_item_home = 0x7f0a01ad;
    public static final int menu_item_play = 0x7f0a01ae;
    public static final int menu_item_postpone = 0x7f0a01af;
    public static final int menu_manage_extensions = 0x7f0a01b0;
    public static final int menu_manage_places = 0x7f0a01b1;
    public static final int menu_more_options = 0x7f0a01b2;
    public static final int menu_new = 0x7f0a0535;
    public static final int menu_new_place = 0x7f0a0536;
    public static final int menu_option_background_options = 0x7f0a01b3;
    public static final int menu_option_open_flickr_photo = 0x7f0a01b4;
    public static final int menu_option_share_screen = 0x7f0a01b5;
    public static final int menu_option_submit_photo = 0x7f0a01b6;
    public static final int menu_playlist_add_songs = 0x7f0a01b7;
    public static final int menu_playlist_add_songs_for = 0x7f0a01b8;
    public static final int menu_playlist_delete = 0x7f0a01b9;
    public static final int menu_playlist_rename = 0x7f0a01ba;
    public static final int menu_playlist_select = 0x7f0a01bb;
    public static final int menu_playlist_song_remove = 0x7f0a01bc;
    public static final int menu_see_locations = 0x7f0a0537;
    public static final int menu_settings = 0x7f0a0538;
    public static final int menu_share = 0x7f0a01bd;
    public static final int menu_unlock_features = 0x7f0a01be;
    public static final int message_from_device_and_time = 0x7f0a01bf;
    public static final int message_please_wait = 0x7f0a01c0;
    public static final int message_remote_alarm_ringing = 0x7f0a01c1;
    public static final int min_error = 0x7f0a0539;
    public static final int min_max_error = 0x7f0a053a;
    /**
     * This family has no unsuffixed field; its nineteen suffixed copies hold 0x053b to 0x054d.
     */
    public static final int minus_symbol_de = 0x7f0a053b;
    public static final int minus_symbol_el = 0x7f0a053c;
    public static final int minus_symbol_en = 0x7f0a053d;
    public static final int minus_symbol_es = 0x7f0a053e;
    public static final int minus_symbol_fi = 0x7f0a053f;
    public static final int minus_symbol_fr = 0x7f0a0540;
    public static final int minus_symbol_hr = 0x7f0a0541;
    public static final int minus_symbol_hu = 0x7f0a0542;
    public static final int minus_symbol_it = 0x7f0a0543;
    public static final int minus_symbol_ja = 0x7f0a0544;
    public static final int minus_symbol_ko = 0x7f0a0545;
    public static final int minus_symbol_nl = 0x7f0a0546;
    public static final int minus_symbol_pl = 0x7f0a0547;
    public static final int minus_symbol_pt = 0x7f0a0548;
    public static final int minus_symbol_ro = 0x7f0a0549;
    public static final int minus_symbol_ru = 0x7f0a054a;
    public static final int minus_symbol_sv = 0x7f0a054b;
    public static final int minus_symbol_tr = 0x7f0a054c;
    public static final int minus_symbol_zh = 0x7f0a054d;
    /**
     * The minute names draw on three runs: minute 0x01c2 to minutes_ago 0x01c5,
     * minute_picker_description 0x054e, and minutes_label with its description at 0x0041 and
     * 0x0042.
     */
    public static final int minute = 0x7f0a01c2;
    public static final int minute_ago = 0x7f0a01c3;
    public static final int minute_picker_description = 0x7f0a054e;
    public static final int minutes = 0x7f0a01c4;
    public static final int minutes_ago = 0x7f0a01c5;
    public static final int minutes_label = 0x7f0a0041;
    public static final int minutes_label_description = 0x7f0a0042;
    public static final int month_c = 0x7f0a054f;
    public static final int more_options = 0x7f0a01c6;
    public static final int morning = 0x7f0a01c7;
    public static final int msg_talker_disabled = 0x7f0a0551;
    public static final int msg_talker_enabled = 0x7f0a0552;
    public static final int music = 0x7f0a01c8;
    public static final int near = 0x7f0a01c9;
    public static final int never = 0x7f0a01ca;
    /**
     * new_notification_message holds 0x0558, directly below the first no_ suffixed value at
     * 0x0559.
     */
    public static final int new_notification_message = 0x7f0a0558;
    public static final int new_playlist = 0x7f0a01cb;
    public static final int new_profile = 0x7f0a01cc;
    public static final int next = 0x7f0a01cd;
    public static final int next_alarm = 0x7f0a01ce;
    public static final int next_rule = 0x7f0a01cf;
    public static final int nfc_alert_error = 0x7f0a01d0;
    public static final int nfc_alert_not_required_tag = 0x7f0a01d1;
    public static final int nfc_alert_not_writable = 0x7f0a01d2;
    public static final int nfc_alert_unlock_device = 0x7f0a01d3;
    public static final int night = 0x7f0a01d4;
    public static final int night_mode_summary = 0x7f0a01d5;
    public static final int night_mode_title = 0x7f0a01d6;
    public static final int no = 0x7f0a01d7;
    public static final int no_alarms_set = 0x7f0a01d8;
    public static final int no_condition = 0x7f0a01d9;
    /**
     * The nineteen suffixed no_ fields start at 0x0559 but are not consecutive: other no_ names
     * sort between them, so no_places takes 0x0567 between no_pl at 0x0566 and no_pt at 0x0568,
     * and no_zh lands at 0x0584 after the whole no_weather_available family because 'w' sorts
     * before 'z'. Adding 18 to the _de value does not give the _zh value here.
     */
    public static final int no_de = 0x7f0a0559;
    public static final int no_el = 0x7f0a055a;
    public static final int no_en = 0x7f0a055b;
    public static final int no_es = 0x7f0a055c;
    public static final int no_fi = 0x7f0a055d;
    public static final int no_fr = 0x7f0a055e;
    public static final int no_hr = 0x7f0a055f;
    public static final int no_hu = 0x7f0a0560;
    public static final int no_inactive_rules = 0x7f0a01da;
    public static final int no_it = 0x7f0a0561;
    public static final int no_ja = 0x7f0a0562;
    public static final int no_ko = 0x7f0a0563;
    public static final int no_label = 0x7f0a01db;
    public static final int no_nl = 0x7f0a0565;
    public static final int no_pl = 0x7f0a0566;
    public static final int no_places = 0x7f0a0567;
    public static final int no_pt = 0x7f0a0568;
    public static final int no_qr_code_selected = 0x7f0a01dc;
    public static final int no_ro = 0x7f0a0569;
    public static final int no_ru = 0x7f0a056a;
    public static final int no_rules_set = 0x7f0a01dd;
    public static final int no_sv = 0x7f0a056c;
    public static final int no_tr = 0x7f0a056d;
    /**
     * The base no_weather_available holds 0x01de and its copies 0x0571 through 0x0583.
     */
    public static final int no_weather_available = 0x7f0a01de;
    public static final int no_weather_available_de = 0x7f0a0571;
    public static final int no_weather_available_el = 0x7f0a0572;
    public static final int no_weather_available_en = 0x7f0a0573;
    public static final int no_weather_available_es = 0x7f0a0574;
    public static final int no_weather_available_fi = 0x7f0a0575;
    public static final int no_weather_available_fr = 0x7f0a0576;
    public static final int no_weather_available_hr = 0x7f0a0577;
    public static final int no_weather_available_hu = 0x7f0a0578;
    public static final int no_weather_available_it = 0x7f0a0579;
    public static final int no_weather_available_ja = 0x7f0a057a;
    public static final int no_weather_available_ko = 0x7f0a057b;
    public static final int no_weather_available_nl = 0x7f0a057c;
    public static final int no_weather_available_pl = 0x7f0a057d;
    public static final int no_weather_available_pt = 0x7f0a057e;
    public static final int no_weather_available_ro = 0x7f0a057f;
    public static final int no_weather_available_ru = 0x7f0a0580;
    public static final int no_weather_available_sv = 0x7f0a0581;
    public static final int no_weather_available_tr = 0x7f0a0582;
    public static final int no_weather_available_zh = 0x7f0a0583;
    public static final int no_zh = 0x7f0a0584;
    public static final int not_at_required_location = 0x7f0a01df;
    /**
     * The notification_ fields hold 0x0586 to 0x058c except notification_set_alarm, which holds
     * 0x01e0 in the lower run.
     */
    public static final int notification_calendar = 0x7f0a0586;
    public static final int notification_facebook_from_contact = 0x7f0a0587;
    public static final int notification_facebook_n_messages = 0x7f0a0588;
    public static final int notification_gmail_multiple_messages = 0x7f0a0589;
    public static final int notification_gmail_one_message = 0x7f0a058a;
    public static final int notification_set_alarm = 0x7f0a01e0;
    public static final int notification_whatsapp_from_contact = 0x7f0a058b;
    public static final int notification_whatsapp_n_messages = 0x7f0a058c;
    public static final int now = 0x7f0a058d;
    /**
     * The number_ fields hold 0x0043 to 0x0046 in the lowest run, while numbers_radius_multiplier_
     * below holds upper-run values 0x058e to 0x0590.
     */
    public static final int number_delete = 0x7f0a0043;
    public static final int number_picker_minus_label = 0x7f0a0044;
    public static final int number_picker_plus_minus = 0x7f0a0045;
    public static final int number_picker_seperator = 0x7f0a0046;
    public static final int numbers_radius_multiplier_inner = 0x7f0a058e;
    public static final int numbers_radius_multiplier_normal = 0x7f0a058f;
    public static final int numbers_radius_multiplier_outer = 0x7f0a0590;
    /**
     * only and the option_ fields after it hold 0x01e1 through 0x01ea, one step each.
     */
    public static final int only = 0x7f0a01e1;
    public static final int option_associated_user = 0x7f0a01e2;
    public static final int option_dismiss_dismiss_on_long_press = 0x7f0a01e3;
    public static final int option_dismiss_large_snooze_button = 0x7f0a01e4;
    public static final int option_dismiss_on_all_nfc_tags = 0x7f0a01e5;
    public static final int option_dismiss_on_math_answer_touch = 0x7f0a01e6;
    public static final int option_dismiss_on_math_answer_type = 0x7f0a01e7;
    public static final int option_dismiss_on_specific_nfc_tag = 0x7f0a01e8;
    public static final int option_download_on_wifi = 0x7f0a01e9;
    public static final int option_scroll_up = 0x7f0a01ea;
    public static final int or = 0x7f0a01eb;
    public static final int original_time = 0x7f0a01ec;
    /**
     * The partly_cloudy_day copies hold 0x0591 to 0x05a3 and the partly_cloudy_night copies 0x05a4
     * to 0x05b6, with the bases at 0x01ed and 0x01ee; the chain starts right after
     * numbers_radius_multiplier_outer at 0x0590.
     */
    public static final int partly_cloudy_day = 0x7f0a01ed;
    public static final int partly_cloudy_day_de = 0x7f0a0591;
    public static final int partly_cloudy_day_el = 0x7f0a0592;
    public static final int partly_cloudy_day_en = 0x7f0a0593;
    public static final int partly_cloudy_day_es = 0x7f0a0594;
    public static final int partly_cloudy_day_fi = 0x7f0a0595;
    public static final int partly_cloudy_day_fr = 0x7f0a0596;
    public static final int partly_cloudy_day_hr = 0x7f0a0597;
    public static final int partly_cloudy_day_hu = 0x7f0a0598;
    public static final int partly_cloudy_day_it = 0x7f0a0599;
    public static final int partly_cloudy_day_ja = 0x7f0a059a;
    public static final int partly_cloudy_day_ko = 0x7f0a059b;
    public static final int partly_cloudy_day_nl = 0x7f0a059c;
    public static final int partly_cloudy_day_pl = 0x7f0a059d;
    public static final int partly_cloudy_day_pt = 0x7f0a059e;
    public static final int partly_cloudy_day_ro = 0x7f0a059f;
    public static final int partly_cloudy_day_ru = 0x7f0a05a0;
    public static final int partly_cloudy_day_sv = 0x7f0a05a1;
    public static final int partly_cloudy_day_tr = 0x7f0a05a2;
    public static final int partly_cloudy_day_zh = 0x7f0a05a3;
    public static final int partly_cloudy_night = 0x7f0a01ee;
    public static final int partly_cloudy_night_de = 0x7f0a05a4;
    public static final int partly_cloudy_night_el = 0x7f0a05a5;
    public static final int partly_cloudy_night_en = 0x7f0a05a6;
    public static final int partly_cloudy_night_es = 0x7f0a05a7;
    public static final int partly_cloudy_night_fi = 0x7f0a05a8;
    public static final int partly_cloudy_night_fr = 0x7f0a05a9;
    public static final int partly_cloudy_night_hr = 0x7f0a05aa;
    public static final int partly_cloudy_night_hu = 0x7f0a05ab;
    public static final int partly_cloudy_night_it = 0x7f0a05ac;
    public static final int partly_cloudy_night_ja = 0x7f0a05ad;
    public static final int partly_cloudy_night_ko = 0x7f0a05ae;
    public static final int partly_cloudy_night_nl = 0x7f0a05af;
    public static final int partly_cloudy_night_pl = 0x7f0a05b0;
    public static final int partly_cloudy_night_pt = 0x7f0a05b1;
    public static final int partly_cloudy_night_ro = 0x7f0a05b2;
    public static final int partly_cloudy_night_ru = 0x7f0a05b3;
    public static final int partly_cloudy_night_sv = 0x7f0a05b4;
    public static final int partly_cloudy_night_tr = 0x7f0a05b5;
    public static final int partly_cloudy_night_zh = 0x7f0a05b6;
    /**
     * The permission fields mix runs: permission_denied 0x01ef,
     * permission_desc_read_extension_data 0x05b7, the two explanation fields 0x01f0 and 0x01f1,
     * permission_label_read_extension_data 0x05b8, then permission_needed, permissions_denied and
     * permissions_needed at 0x01f2 to 0x01f4.
     */
    public static final int permission_denied = 0x7f0a01ef;
    public static final int permission_desc_read_extension_data = 0x7f0a05b7;
    public static final int permission_explanation_for_calendar = 0x7f0a01f0;
    public static final int permission_explanation_for_location = 0x7f0a01f1;
    public static final int permission_label_read_extension_data = 0x7f0a05b8;
    public static final int permission_needed = 0x7f0a01f2;
    public static final int permissions_denied = 0x7f0a01f3;
    public static final int permissions_needed = 0x7f0a01f4;
    /**
     * pick_address_ 0x05ba and 0x05bb and pick_date 0x05bc are upper-run values; the
     * pick_calendar_ fields between them hold 0x01f5 to 0x01fc.
     */
    public static final int pick_address_dialog_title = 0x7f0a05ba;
    public static final int pick_address_edittext_hint = 0x7f0a05bb;
    public static final int pick_calendar_all_calendars = 0x7f0a01f5;
    public static final int pick_calendar_hashtag_help = 0x7f0a01f6;
    public static final int pick_calendar_hashtag_invalid = 0x7f0a01f7;
    public static final int pick_calendar_hashtag_spinner_title = 0x7f0a01f8;
    public static final int pick_calendar_hashtag_title = 0x7f0a01f9;
    public static final int pick_calendar_hint = 0x7f0a01fa;
    public static final int pick_calendar_only_busy = 0x7f0a01fb;
    public static final int pick_calendar_select_calendar = 0x7f0a01fc;
    public static final int pick_date = 0x7f0a05bc;
    /**
     * The pick_phone family has six suffixed fields only, _de, _en, _es, _fr, _it and _pt, holding
     * 0x05bd to 0x05c2; there is no unsuffixed pick_phone field and no copy for the other thirteen
     * suffixes.
     */
    public static final int pick_phone_de = 0x7f0a05bd;
    public static final int pick_phone_en = 0x7f0a05be;
    public static final int pick_phone_es = 0x7f0a05bf;
    public static final int pick_phone_fr = 0x7f0a05c0;
    public static final int pick_phone_it = 0x7f0a05c1;
    public static final int pick_phone_pt = 0x7f0a05c2;
    public static final int pick_place_dialog_address = 0x7f0a01fd;
    public static final int pick_place_dialog_enter = 0x7f0a01fe;
    public static final int pick_place_dialog_place_type = 0x7f0a01ff;
    public static final int pick_place_dialog_select_place = 0x7f0a0200;
    public static final int pick_place_edittext_hint_address = 0x7f0a0201;
    public static final int pick_place_edittext_hint_both = 0x7f0a0202;
    public static final int pick_place_edittext_hint_place_type = 0x7f0a0203;
    public static final int pick_ringtone = 0x7f0a0204;
    public static final int pick_time = 0x7f0a05c4;
    public static final int picker_cancel = 0x7f0a0047;
    public static final int picker_set = 0x7f0a0048;
    /**
     * place_identifier_click_to_add holds 0x05c6, and the 99 place_type_ fields that follow hold
     * 0x05c7 through 0x0629, one step each in name order.
     */
    public static final int place_identifier_click_to_add = 0x7f0a05c6;
    public static final int place_type_accounting = 0x7f0a05c7;
    public static final int place_type_airport = 0x7f0a05c8;
    public static final int place_type_amusement_park = 0x7f0a05c9;
    public static final int place_type_aquarium = 0x7f0a05ca;
    public static final int place_type_art_gallery = 0x7f0a05cb;
    public static final int place_type_atm = 0x7f0a05cc;
    public static final int place_type_bakery = 0x7f0a05cd;
    public static final int place_type_bank = 0x7f0a05ce;
    public static final int place_type_bar = 0x7f0a05cf;
    public static final int place_type_beauty_salon = 0x7f0a05d0;
    public static final int place_type_bicycle_store = 0x7f0a05d1;
    public static final int place_type_book_store = 0x7f0a05d2;
    public static final int place_type_bowling_alley = 0x7f0a05d3;
    public static final int place_type_bus_station = 0x7f0a05d4;
    public static final int place_type_cafe = 0x7f0a05d5;
    public static final int place_type_campground = 0x7f0a05d6;
    public static final int place_type_car_dealer = 0x7f0a05d7;
    public static final int place_type_car_rental = 0x7f0a05d8;
    public static final int place_type_car_repair = 0x7f0a05d9;
    public static final int place_type_car_wash = 0x7f0a05da;
    public static final int place_type_casino = 0x7f0a05db;
    public static final int place_type_cemetery = 0x7f0a05dc;
    public static final int place_type_church = 0x7f0a05dd;
    public static final int place_type_city_hall = 0x7f0a05de;
    public static final int place_type_clothing_store = 0x7f0a05df;
    public static final int place_type_convenience_store = 0x7f0a05e0;
    public static final int place_type_courthouse = 0x7f0a05e1;
    public static final int place_type_dentist = 0x7f0a05e2;
    public static final int place_type_department_store = 0x7f0a05e3;
    public static final int place_type_doctor = 0x7f0a05e4;
    public static final int place_type_drug_store = 0x7f0a05e5;
    public static final int place_type_electrician = 0x7f0a05e6;
    public static final int place_type_electronics_store = 0x7f0a05e7;
    public static final int place_type_embassy = 0x7f0a05e8;
    public static final int place_type_establishment = 0x7f0a05e9;
    public static final int place_type_finance = 0x7f0a05ea;
    public static final int place_type_fire_station = 0x7f0a05eb;
    public static final int place_type_florist = 0x7f0a05ec;
    public static final int place_type_food = 0x7f0a05ed;
    public static final int place_type_funeral_home = 0x7f0a05ee;
    public static final int place_type_furniture_store = 0x7f0a05ef;
    public static final int place_type_gas_station = 0x7f0a05f0;
    public static final int place_type_general_contractor = 0x7f0a05f1;
    public static final int place_type_grocery = 0x7f0a05f2;
    public static final int place_type_gym = 0x7f0a05f3;
    public static final int place_type_hair_care = 0x7f0a05f4;
    public static final int place_type_hardware_store = 0x7f0a05f5;
    public static final int place_type_health = 0x7f0a05f6;
    public static final int place_type_hindu_temple = 0x7f0a05f7;
    public static final int place_type_home_goods_store = 0x7f0a05f8;
    public static final int place_type_hospital = 0x7f0a05f9;
    public static final int place_type_hotel = 0x7f0a05fa;
    public static final int place_type_insurance_agency = 0x7f0a05fb;
    public static final int place_type_jewelry_store = 0x7f0a05fc;
    public static final int place_type_laundry = 0x7f0a05fd;
    public static final int place_type_lawyer = 0x7f0a05fe;
    public static final int place_type_library = 0x7f0a05ff;
    public static final int place_type_liquor_store = 0x7f0a0600;
    public static final int place_type_local_government_office = 0x7f0a0601;
    public static final int place_type_locksmith = 0x7f0a0602;
    public static final int place_type_lodging = 0x7f0a0603;
    public static final int place_type_meal_delivery = 0x7f0a0604;
    public static final int place_type_meal_takeaway = 0x7f0a0605;
    public static final int place_type_mosque = 0x7f0a0606;
    public static final int place_type_movie_rental = 0x7f0a0607;
    public static final int place_type_movie_theater = 0x7f0a0608;
    public static final int place_type_moving_company = 0x7f0a0609;
    public static final int place_type_museum = 0x7f0a060a;
    public static final int place_type_night_club = 0x7f0a060b;
    public static final int place_type_painter = 0x7f0a060c;
    public static final int place_type_park = 0x7f0a060d;
    public static final int place_type_parking = 0x7f0a060e;
    public static final int place_type_pet_store = 0x7f0a060f;
    public static final int place_type_pharmacy = 0x7f0a0610;
    public static final int place_type_physiotherapist = 0x7f0a0611;
    public static final int place_type_place_of_worship = 0x7f0a0612;
    public static final int place_type_plumber = 0x7f0a0613;
    public static final int place_type_police = 0x7f0a0614;
    public static final int place_type_post_office = 0x7f0a0615;
    public static final int place_type_real_estate_agency = 0x7f0a0616;
    public static final int place_type_restaurant = 0x7f0a0617;
    public static final int place_type_roofing_contractor = 0x7f0a0618;
    public static final int place_type_rv_park = 0x7f0a0619;
    public static final int place_type_school = 0x7f0a061a;
    public static final int place_type_shoe_store = 0x7f0a061b;
    public static final int place_type_shopping_mall = 0x7f0a061c;
    public static final int place_type_spa = 0x7f0a061d;
    public static final int place_type_stadium = 0x7f0a061e;
    public static final int place_type_storage = 0x7f0a061f;
    public static final int place_type_store = 0x7f0a0620;
    public static final int place_type_subway_station = 0x7f0a0621;
    public static final int place_type_supermarket = 0x7f0a0622;
    public static final int place_type_synagogue = 0x7f0a0623;
    public static final int place_type_taxi_stand = 0x7f0a0624;
    public static final int place_type_train_station = 0x7f0a0625;
    public static final int place_type_travel_agency = 0x7f0a0626;
    public static final int place_type_university = 0x7f0a0627;
    public static final int place_type_veterinary_care = 0x7f0a0628;
    public static final int place_type_zoo = 0x7f0a0629;
    public static final int playlist = 0x7f0a0205;
    public static final int please_try_again = 0x7f0a0206;
    public static final int postpone = 0x7f0a0207;
    /**
     * Most pref_ fields hold lower values 0x0208 to 0x0224; the upper ones are the device_motion
     * pair 0x062a and 0x062b, the frequent_location_updates pair 0x062c and 0x062d,
     * location_trigger_title 0x0641, and the user pair 0x0643 and 0x0644. The names between
     * frequent_location_updates_title and location_trigger_title hold 0x0218 to 0x021b, so 0x062e
     * to 0x0640 are held by no field here.
     */
    public static final int pref_acra_deviceid_summary = 0x7f0a0208;
    public static final int pref_acra_deviceid_title = 0x7f0a0209;
    public static final int pref_acra_syslog_summary = 0x7f0a020a;
    public static final int pref_acra_syslog_title = 0x7f0a020b;
    public static final int pref_acra_user_email_summary = 0x7f0a020c;
    public static final int pref_acra_user_email_title = 0x7f0a020d;
    public static final int pref_appearance = 0x7f0a020e;
    public static final int pref_audio_title = 0x7f0a020f;
    public static final int pref_autodetect_language_summary = 0x7f0a0210;
    public static final int pref_autodetect_language_title = 0x7f0a0211;
    public static final int pref_device_motion_summary = 0x7f0a062a;
    public static final int pref_device_motion_title = 0x7f0a062b;
    public static final int pref_display_desc = 0x7f0a0212;
    public static final int pref_display_title = 0x7f0a0213;
    public static final int pref_enable_acra_summary = 0x7f0a0214;
    public static final int pref_enable_acra_title = 0x7f0a0215;
    public static final int pref_enable_delete_after_run_option_title = 0x7f0a0216;
    public static final int pref_error_reporting_title = 0x7f0a0217;
    public static final int pref_frequent_location_updates_summary = 0x7f0a062c;
    public static final int pref_frequent_location_updates_title = 0x7f0a062d;
    public static final int pref_language_summary = 0x7f0a0218;
    public static final int pref_language_title = 0x7f0a0219;
    public static final int pref_location_log_summary = 0x7f0a021a;
    public static final int pref_location_log_title = 0x7f0a021b;
    public static final int pref_location_trigger_title = 0x7f0a0641;
    public static final int pref_log_user_comments_hint = 0x7f0a021c;
    public static final int pref_tts_audio_title = 0x7f0a021d;
    public static final int pref_tts_engine_summary = 0x7f0a021e;
    public static final int pref_tts_engine_title = 0x7f0a021f;
    public static final int pref_tts_example_summary = 0x7f0a0220;
    public static final int pref_tts_example_title = 0x7f0a0221;
    public static final int pref_tts_title = 0x7f0a0222;
    public static final int pref_use_dark_theme_summary = 0x7f0a0223;
    public static final int pref_use_dark_theme_title = 0x7f0a0224;
    public static final int pref_user_desc = 0x7f0a0643;
    public static final int pref_user_title = 0x7f0a0644;
    public static final int prev = 0x7f0a0647;
    public static final int pro_only = 0x7f0a0225;
    public static final int profile = 0x7f0a0226;
    public static final int profile_name_already_existis = 0x7f0a0227;
    public static final int prompt_email = 0x7f0a0228;
    public static final int prompt_name = 0x7f0a0229;
    public static final int prompt_password = 0x7f0a022a;
    public static final int prompt_referral = 0x7f0a022b;
    public static final int purchase_confirm_unlock = 0x7f0a022c;
    public static final int purchase_confirm_unlock_description = 0x7f0a022d;
    public static final int purchase_not_enough_points = 0x7f0a022e;
    public static final int purchase_thank_you = 0x7f0a022f;
    public static final int purchase_unlock_failure = 0x7f0a0230;
    public static final int purchase_unlock_success = 0x7f0a0231;
    public static final int qr_code = 0x7f0a0232;
    public static final int qr_code_help = 0x7f0a0233;
    public static final int qr_code_may_not_work = 0x7f0a0234;
    /**
     * The nine quick_rule_ fields hold 0x0648 to 0x0650, with quick_rule_umbrella last.
     */
    public static final int quick_rule_alarm_description = 0x7f0a0648;
    public static final int quick_rule_current_description = 0x7f0a0649;
    public static final int quick_rule_notification_description = 0x7f0a064a;
    public static final int quick_rule_pick_phone_description = 0x7f0a064b;
    public static final int quick_rule_reminder_description = 0x7f0a064c;
    public static final int quick_rule_select_news_source = 0x7f0a064d;
    public static final int quick_rule_sms_description = 0x7f0a064e;
    public static final int quick_rule_timer_description = 0x7f0a064f;
    public static final int quick_rule_umbrella = 0x7f0a0650;
    public static final int quit_button = 0x7f0a0235;
    public static final int radial_numbers_typeface = 0x7f0a0651;
    /**
     * The base rain holds 0x0236 and its copies 0x0652 to 0x0664, directly after
     * radial_numbers_typeface at 0x0651.
     */
    public static final int rain = 0x7f0a0236;
    public static final int rain_de = 0x7f0a0652;
    public static final int rain_el = 0x7f0a0653;
    public static final int rain_en = 0x7f0a0654;
    public static final int rain_es = 0x7f0a0655;
    public static final int rain_fi = 0x7f0a0656;
    public static final int rain_fr = 0x7f0a0657;
    public static final int rain_hr = 0x7f0a0658;
    public static final int rain_hu = 0x7f0a0659;
    public static final int rain_it = 0x7f0a065a;
    public static final int rain_ja = 0x7f0a065b;
    public static final int rain_ko = 0x7f0a065c;
    public static final int rain_nl = 0x7f0a065d;
    public static final int rain_pl = 0x7f0a065e;
    public static final int rain_pt = 0x7f0a065f;
    public static final int rain_ro = 0x7f0a0660;
    public static final int rain_ru = 0x7f0a0661;
    public static final int rain_sv = 0x7f0a0662;
    public static final int rain_tr = 0x7f0a0663;
    public static final int rain_zh = 0x7f0a0664;
    public static final int random_song_from_playlist = 0x7f0a0237;
    public static final int remove_extension = 0x7f0a0238;
    public static final int respect_silent_mode_summary = 0x7f0a0239;
    public static final int respect_silent_mode_title = 0x7f0a023a;
    public static final int retry_button = 0x7f0a023b;
    /**
     * review takes 0x0669; the names between rain_zh and review hold 0x0237 to 0x023b, so 0x0665
     * to 0x0668 are held by no field here.
     */
    public static final int review = 0x7f0a0669;
    /**
     * The ring_option_ fields hold 0x023c to 0x0245, short and long forms alternating in name
     * order.
     */
    public static final int ring_option_ask_dismiss = 0x7f0a023c;
    public static final int ring_option_ask_dismiss_short = 0x7f0a023d;
    public static final int ring_option_continue_playing = 0x7f0a023e;
    public static final int ring_option_continue_playing_short = 0x7f0a023f;
    public static final int ring_option_gentle_ring_short_title = 0x7f0a0240;
    public static final int ring_option_gentle_ring_title = 0x7f0a0241;
    public static final int ring_option_speak_message = 0x7f0a0242;
    public static final int ring_option_speak_short_message = 0x7f0a0243;
    public static final int ring_option_vibrate_short_title = 0x7f0a0244;
    public static final int ring_option_vibrate_title = 0x7f0a0245;
    public static final int ringtone = 0x7f0a0246;
    public static final int ringtone_select = 0x7f0a0247;
    public static final int rule_actionbar_delete = 0x7f0a0248;
    public static final int rule_actionbar_skip = 0x7f0a0249;
    public static final int rule_archived = 0x7f0a024a;
    public static final int rule_deleted = 0x7f0a024b;
    public static final int rule_ignored = 0x7f0a024c;
    /**
     * rule_label (0x066d) and rules_label (0x066e) differ by one letter and hold adjacent numbers,
     * although other rule_ and rules_ names sit between them in the listing.
     */
    public static final int rule_label = 0x7f0a066d;
    public static final int rules_active = 0x7f0a024d;
    public static final int rules_inactive = 0x7f0a024e;
    public static final int rules_label = 0x7f0a066e;
    public static final int rules_selected = 0x7f0a024f;
    public static final int rules_synced = 0x7f0a0250;
    public static final int sans_serif = 0x7f0a0670;
    public static final int save_button = 0x7f0a0251;
    public static final int save_profile_from_alarm = 0x7f0a0252;
    public static final int scan_existing_qr_code = 0x7f0a0253;
    public static final int screensaver_settings = 0x7f0a0672;
    public static final int search_play = 0x7f0a0254;
    public static final int seconds_label = 0x7f0a0049;
    public static final int seconds_label_description = 0x7f0a004a;
    public static final int select_a_date = 0x7f0a0255;
    public static final int select_a_rule = 0x7f0a0256;
    public static final int select_a_time = 0x7f0a0257;
    /**
     * The select_ prefix mixes runs: select_day 0x0673, select_hours 0x0674, select_minutes 0x0675
     * and select_year 0x0676 are upper-run values, while select_a_date and the other select_ names
     * hold 0x0255 to 0x025b.
     */
    public static final int select_day = 0x7f0a0673;
    public static final int select_hours = 0x7f0a0674;
    public static final int select_location_hint = 0x7f0a0258;
    public static final int select_minutes = 0x7f0a0675;
    public static final int select_new_qr_code = 0x7f0a0259;
    public static final int select_playlist = 0x7f0a025a;
    public static final int select_profile = 0x7f0a025b;
    public static final int select_year = 0x7f0a0676;
    public static final int selected_location = 0x7f0a0677;
    public static final int selected_photo = 0x7f0a025c;
    public static final int selection_radius_multiplier = 0x7f0a0678;
    public static final int send_feedback_title = 0x7f0a025d;
    public static final int settings = 0x7f0a025e;
    public static final int settings_advanced_description = 0x7f0a025f;
    public static final int settings_advanced_title = 0x7f0a0260;
    public static final int settings_weather_autodetect_location_description = 0x7f0a0261;
    public static final int settings_weather_autodetect_location_title = 0x7f0a0262;
    public static final int settings_weather_enter_location = 0x7f0a0263;
    public static final int share_app_error = 0x7f0a0264;
    public static final int share_app_on_site = 0x7f0a0265;
    public static final int share_app_success = 0x7f0a0266;
    public static final int share_body = 0x7f0a0267;
    public static final int share_the_following = 0x7f0a0268;
    public static final int share_title = 0x7f0a0269;
    public static final int share_via = 0x7f0a026a;
    /**
     * The shared_user_ pair holds 0x067d and 0x067e, in the same run as sans_serif at 0x0670 and
     * screensaver_settings at 0x0672.
     */
    public static final int shared_user_id = 0x7f0a067d;
    public static final int shared_user_label = 0x7f0a067e;
    public static final int show_action_button_flashlight = 0x7f0a026b;
    public static final int show_action_button_mute = 0x7f0a026c;
    public static final int show_alarm_color_option_title = 0x7f0a026d;
    public static final int show_me_how = 0x7f0a026e;
    public static final int show_rule_color_option_fullscreen = 0x7f0a026f;
    public static final int show_rule_color_option_ontop = 0x7f0a0270;
    public static final int show_rule_color_option_title = 0x7f0a0271;
    public static final int show_weather_notification_no_chance_rain = 0x7f0a0680;
    /**
     * The base sleet holds 0x0272 and its copies 0x0681 to 0x0693, after
     * show_weather_notification_no_chance_rain at 0x0680.
     */
    public static final int sleet = 0x7f0a0272;
    public static final int sleet_de = 0x7f0a0681;
    public static final int sleet_el = 0x7f0a0682;
    public static final int sleet_en = 0x7f0a0683;
    public static final int sleet_es = 0x7f0a0684;
    public static final int sleet_fi = 0x7f0a0685;
    public static final int sleet_fr = 0x7f0a0686;
    public static final int sleet_hr = 0x7f0a0687;
    public static final int sleet_hu = 0x7f0a0688;
    public static final int sleet_it = 0x7f0a0689;
    public static final int sleet_ja = 0x7f0a068a;
    public static final int sleet_ko = 0x7f0a068b;
    public static final int sleet_nl = 0x7f0a068c;
    public static final int sleet_pl = 0x7f0a068d;
    public static final int sleet_pt = 0x7f0a068e;
    public static final int sleet_ro = 0x7f0a068f;
    public static final int sleet_ru = 0x7f0a0690;
    public static final int sleet_sv = 0x7f0a0691;
    public static final int sleet_tr = 0x7f0a0692;
    public static final int sleet_zh = 0x7f0a0693;
    /**
     * The three sms_ fields hold 0x0695 to 0x0697.
     */
    public static final int sms_message_from = 0x7f0a0695;
    public static final int sms_unknown_caller = 0x7f0a0696;
    public static final int sms_unknown_sender = 0x7f0a0697;
    public static final int snooze_decrease_dialog_title = 0x7f0a0273;
    public static final int snooze_decrease_summary = 0x7f0a0274;
    public static final int snooze_decrease_title = 0x7f0a0275;
    public static final int snooze_descrease_set_summary_plural = 0x7f0a0276;
    public static final int snooze_descrease_set_summary_singular = 0x7f0a0277;
    public static final int snooze_duration_title = 0x7f0a0278;
    public static final int snooze_option_flip_to_snooze = 0x7f0a0279;
    public static final int snooze_options_title = 0x7f0a027a;
    public static final int snooze_weather_units_summary = 0x7f0a027b;
    public static final int snooze_weather_units_title = 0x7f0a027c;
    /**
     * The base holds 0x027d and the suffixed fields are _el, _en, _fi, _hr, _it, _ja, _ko, _nl,
     * _pl, _ro, _ru, _tr and _zh, thirteen values from 0x0698 to 0x06a4; compared with the
     * dismissing_alarm family, this one also has no _pt field.
     */
    public static final int snoozing_alarm = 0x7f0a027d;
    public static final int snoozing_alarm_el = 0x7f0a0698;
    public static final int snoozing_alarm_en = 0x7f0a0699;
    public static final int snoozing_alarm_fi = 0x7f0a069a;
    public static final int snoozing_alarm_hr = 0x7f0a069b;
    public static final int snoozing_alarm_it = 0x7f0a069c;
    public static final int snoozing_alarm_ja = 0x7f0a069d;
    public static final int snoozing_alarm_ko = 0x7f0a069e;
    public static final int snoozing_alarm_nl = 0x7f0a069f;
    public static final int snoozing_alarm_pl = 0x7f0a06a0;
    public static final int snoozing_alarm_ro = 0x7f0a06a1;
    public static final int snoozing_alarm_ru = 0x7f0a06a2;
    public static final int snoozing_alarm_tr = 0x7f0a06a3;
    public static final int snoozing_alarm_zh = 0x7f0a06a4;
    /**
     * The base snow holds 0x027e and its copies 0x06a5 to 0x06b7.
     */
    public static final int snow = 0x7f0a027e;
    public static final int snow_de = 0x7f0a06a5;
    public static final int snow_el = 0x7f0a06a6;
    public static final int snow_en = 0x7f0a06a7;
    public static final int snow_es = 0x7f0a06a8;
    public static final int snow_fi = 0x7f0a06a9;
    public static final int snow_fr = 0x7f0a06aa;
    public static final int snow_hr = 0x7f0a06ab;
    public static final int snow_hu = 0x7f0a06ac;
    public static final int snow_it = 0x7f0a06ad;
    public static final int snow_ja = 0x7f0a06ae;
    public static final int snow_ko = 0x7f0a06af;
    public static final int snow_nl = 0x7f0a06b0;
    public static final int snow_pl = 0x7f0a06b1;
    public static final int snow_pt = 0x7f0a06b2;
    public static final int snow_ro = 0x7f0a06b3;
    public static final int snow_ru = 0x7f0a06b4;
    public static final int snow_sv = 0x7f0a06b5;
    public static final int snow_tr = 0x7f0a06b6;
    public static final int snow_zh = 0x7f0a06b7;
    public static final int sony_battery_alert_description = 0x7f0a027f;
    public static final int sony_battery_alert_title = 0x7f0a0280;
    /**
     * This field holds 0x003b, just below hms_picker_hours_label at 0x003c, although its name
     * sorts far after that one; it is not part of the rising hms_picker_ run.
     */
    public static final int status_bar_notification_info_overflow = 0x7f0a003b;
    public static final int stop_create_alarm_from_calendar_description = 0x7f0a0281;
    public static final int stop_create_alarm_from_calendar_title = 0x7f0a0282;
    /**
     * submit_confirm_button and submit_confirm_message hold 0x06b8 and 0x06b9, followed in the
     * upper run by the talk_back_ and talker_ fields at 0x06ba to 0x06bd.
     */
    public static final int submit_confirm_button = 0x7f0a06b8;
    public static final int submit_confirm_message = 0x7f0a06b9;
    public static final int subscribe = 0x7f0a0283;
    public static final int subscribe_option = 0x7f0a0284;
    public static final int subscribe_question = 0x7f0a0285;
    public static final int sunrise_mode = 0x7f0a0286;
    public static final int sunrise_mode_description = 0x7f0a0287;
    public static final int sync_alarms = 0x7f0a0288;
    public static final int synchronization_disabled = 0x7f0a0289;
    public static final int synchronzing = 0x7f0a028a;
    public static final int talk_back_dismiss_alarm = 0x7f0a06ba;
    public static final int talk_back_task_send_sms = 0x7f0a06bb;
    public static final int talker_disabled = 0x7f0a06bc;
    public static final int talker_message = 0x7f0a06bd;
    public static final int tap_anywhere_snooze = 0x7f0a028b;
    /**
     * The 42 tasker_ fields hold 0x028c through 0x02b5, one step each in name order.
     */
    public static final int tasker_alarm_disabled = 0x7f0a028c;
    public static final int tasker_alarm_dismiss = 0x7f0a028d;
    public static final int tasker_alarm_edited = 0x7f0a028e;
    public static final int tasker_alarm_set = 0x7f0a028f;
    public static final int tasker_alarm_snooze = 0x7f0a0290;
    public static final int tasker_alarm_trigger = 0x7f0a0291;
    public static final int tasker_alarmpad_event = 0x7f0a0292;
    public static final int tasker_alarmpad_event_beta = 0x7f0a0293;
    public static final int tasker_alarmpad_operation = 0x7f0a0294;
    public static final int tasker_alarmpad_operation_beta = 0x7f0a0295;
    public static final int tasker_alarmpad_set_variable = 0x7f0a0296;
    public static final int tasker_alarmpad_set_variable_beta = 0x7f0a0297;
    public static final int tasker_alert_invalid_id = 0x7f0a0298;
    public static final int tasker_alert_variable_not_valid = 0x7f0a0299;
    public static final int tasker_day = 0x7f0a029a;
    public static final int tasker_early_notification = 0x7f0a029b;
    public static final int tasker_enter_alarm_id = 0x7f0a029c;
    public static final int tasker_enter_variable = 0x7f0a029d;
    public static final int tasker_hour = 0x7f0a029e;
    public static final int tasker_message = 0x7f0a029f;
    public static final int tasker_minute = 0x7f0a02a0;
    public static final int tasker_month = 0x7f0a02a1;
    public static final int tasker_restrict_to_alarm = 0x7f0a02a2;
    public static final int tasker_rule_action_title = 0x7f0a02a3;
    public static final int tasker_rule_disable = 0x7f0a02a4;
    public static final int tasker_rule_enable = 0x7f0a02a5;
    public static final int tasker_rule_run = 0x7f0a02a6;
    public static final int tasker_rule_toggle_status = 0x7f0a02a7;
    public static final int tasker_run_action_for_id = 0x7f0a02a8;
    public static final int tasker_set = 0x7f0a02a9;
    public static final int tasker_set_alarm = 0x7f0a02aa;
    public static final int tasker_set_date = 0x7f0a02ab;
    public static final int tasker_set_next_alarm_id = 0x7f0a02ac;
    public static final int tasker_set_time_milli = 0x7f0a02ad;
    public static final int tasker_set_time_string = 0x7f0a02ae;
    public static final int tasker_silent_alarm = 0x7f0a02af;
    public static final int tasker_update_alarm_variables_title = 0x7f0a02b0;
    public static final int tasker_update_rule_variables_description = 0x7f0a02b1;
    public static final int tasker_update_rule_variables_dialog = 0x7f0a02b2;
    public static final int tasker_update_rule_variables_title = 0x7f0a02b3;
    public static final int tasker_widget_clicked = 0x7f0a02b4;
    public static final int tasker_year = 0x7f0a02b5;
    /**
     * temperature_of's copies hold 0x06be to 0x06d0 and temperatures_between's copies 0x06d1 to
     * 0x06e3, with bases 0x02b6 and 0x02b7; temperature_of sorts first because '_' precedes 's'.
     */
    public static final int temperature_of = 0x7f0a02b6;
    public static final int temperature_of_de = 0x7f0a06be;
    public static final int temperature_of_el = 0x7f0a06bf;
    public static final int temperature_of_en = 0x7f0a06c0;
    public static final int temperature_of_es = 0x7f0a06c1;
    public static final int temperature_of_fi = 0x7f0a06c2;
    public static final int temperature_of_fr = 0x7f0a06c3;
    public static final int temperature_of_hr = 0x7f0a06c4;
    public static final int temperature_of_hu = 0x7f0a06c5;
    public static final int temperature_of_it = 0x7f0a06c6;
    public static final int temperature_of_ja = 0x7f0a06c7;
    public static final int temperature_of_ko = 0x7f0a06c8;
    public static final int temperature_of_nl = 0x7f0a06c9;
    public static final int temperature_of_pl = 0x7f0a06ca;
    public static final int temperature_of_pt = 0x7f0a06cb;
    public static final int temperature_of_ro = 0x7f0a06cc;
    public static final int temperature_of_ru = 0x7f0a06cd;
    public static final int temperature_of_sv = 0x7f0a06ce;
    public static final int temperature_of_tr = 0x7f0a06cf;
    public static final int temperature_of_zh = 0x7f0a06d0;
    public static final int temperatures_between = 0x7f0a02b7;
    public static final int temperatures_between_de = 0x7f0a06d1;
    public static final int temperatures_between_el = 0x7f0a06d2;
    public static final int temperatures_between_en = 0x7f0a06d3;
    public static final int temperatures_between_es = 0x7f0a06d4;
    public static final int temperatures_between_fi = 0x7f0a06d5;
    public static final int temperatures_between_fr = 0x7f0a06d6;
    public static final int temperatures_between_hr = 0x7f0a06d7;
    public static final int temperatures_between_hu = 0x7f0a06d8;
    public static final int temperatures_between_it = 0x7f0a06d9;
    public static final int temperatures_between_ja = 0x7f0a06da;
    public static final int temperatures_between_ko = 0x7f0a06db;
    public static final int temperatures_between_nl = 0x7f0a06dc;
    public static final int temperatures_between_pl = 0x7f0a06dd;
    public static final int temperatures_between_pt = 0x7f0a06de;
    public static final int temperatures_between_ro = 0x7f0a06df;
    public static final int temperatures_between_ru = 0x7f0a06e0;
    public static final int temperatures_between_sv = 0x7f0a06e1;
    public static final int temperatures_between_tr = 0x7f0a06e2;
    public static final int temperatures_between_zh = 0x7f0a06e3;
    /**
     * test 0x02b8 and text_repeat 0x02b9 are lower-run values; text_repeat_every, the
     * text_size_multiplier_ fields and text_start_on hold 0x06e4 to 0x06e8.
     */
    public static final int test = 0x7f0a02b8;
    public static final int text_repeat = 0x7f0a02b9;
    public static final int text_repeat_every = 0x7f0a06e4;
    public static final int text_size_multiplier_inner = 0x7f0a06e5;
    public static final int text_size_multiplier_normal = 0x7f0a06e6;
    public static final int text_size_multiplier_outer = 0x7f0a06e7;
    public static final int text_start_on = 0x7f0a06e8;
    public static final int thank_you = 0x7f0a02ba;
    /**
     * The time_ prefix spans all three runs: most time_ fields hold 0x02bb to 0x02ce, the
     * time_picker_ fields 0x004b to 0x004e, and time_interval_check_weather, time_placeholder and
     * time_separator 0x06e9 to 0x06eb.
     */
    public static final int time_day = 0x7f0a02bb;
    public static final int time_day_singular = 0x7f0a02bc;
    public static final int time_every_day = 0x7f0a02bd;
    public static final int time_every_hour = 0x7f0a02be;
    public static final int time_every_minute = 0x7f0a02bf;
    public static final int time_every_month = 0x7f0a02c0;
    public static final int time_every_week = 0x7f0a02c1;
    public static final int time_every_year = 0x7f0a02c2;
    public static final int time_hour = 0x7f0a02c3;
    public static final int time_hour_singular = 0x7f0a02c4;
    public static final int time_interval_check_weather = 0x7f0a06e9;
    public static final int time_minute = 0x7f0a02c5;
    public static final int time_minute_singular = 0x7f0a02c6;
    public static final int time_month = 0x7f0a02c7;
    public static final int time_month_singular = 0x7f0a02c8;
    public static final int time_no_recurrence = 0x7f0a02c9;
    public static final int time_one_time_only = 0x7f0a02ca;
    public static final int time_picker_00_label = 0x7f0a004b;
    public static final int time_picker_30_label = 0x7f0a004c;
    public static final int time_picker_ampm_label = 0x7f0a004d;
    public static final int time_picker_time_seperator = 0x7f0a004e;
    public static final int time_placeholder = 0x7f0a06ea;
    public static final int time_separator = 0x7f0a06eb;
    public static final int time_week = 0x7f0a02cb;
    public static final int time_week_singular = 0x7f0a02cc;
    public static final int time_year = 0x7f0a02cd;
    public static final int time_year_singular = 0x7f0a02ce;
    public static final int timer_delete = 0x7f0a004f;
    /**
     * The title_activity_ fields alternate between runs: the add_alarm, login and widget_alarm
     * entries hold 0x02cf to 0x02d3, while the rest hold 0x06ec to 0x06f5.
     */
    public static final int title_activity_add_alarm = 0x7f0a02cf;
    public static final int title_activity_add_edit_place = 0x7f0a06ec;
    public static final int title_activity_add_reminder = 0x7f0a06ed;
    public static final int title_activity_add_rule = 0x7f0a06ee;
    public static final int title_activity_download_voices = 0x7f0a06ef;
    public static final int title_activity_edit_place = 0x7f0a06f0;
    public static final int title_activity_login = 0x7f0a02d0;
    public static final int title_activity_manage_places = 0x7f0a06f1;
    public static final int title_activity_new_condition = 0x7f0a06f2;
    public static final int title_activity_new_simple_rule = 0x7f0a06f3;
    public static final int title_activity_widget_add_reminder = 0x7f0a06f4;
    public static final int title_activity_widget_add_reminder_short = 0x7f0a06f5;
    public static final int title_activity_widget_alarm = 0x7f0a02d1;
    public static final int title_activity_widget_alarm_large = 0x7f0a02d2;
    public static final int title_activity_widget_alarm_medium = 0x7f0a02d3;
    public static final int title_features_summary_alarms = 0x7f0a02d4;
    public static final int title_features_summary_rules = 0x7f0a033b;
    public static final int title_register = 0x7f0a02d5;
    public static final int title_register_summary = 0x7f0a02d6;
    public static final int to = 0x7f0a02d7;
    /**
     * today's copies hold 0x06f6 to 0x0708 and tomorrow's copies 0x0709 to 0x071b, with bases
     * 0x02d8 and 0x02d9.
     */
    public static final int today = 0x7f0a02d8;
    public static final int today_de = 0x7f0a06f6;
    public static final int today_el = 0x7f0a06f7;
    public static final int today_en = 0x7f0a06f8;
    public static final int today_es = 0x7f0a06f9;
    public static final int today_fi = 0x7f0a06fa;
    public static final int today_fr = 0x7f0a06fb;
    public static final int today_hr = 0x7f0a06fc;
    public static final int today_hu = 0x7f0a06fd;
    public static final int today_it = 0x7f0a06fe;
    public static final int today_ja = 0x7f0a06ff;
    public static final int today_ko = 0x7f0a0700;
    public static final int today_nl = 0x7f0a0701;
    public static final int today_pl = 0x7f0a0702;
    public static final int today_pt = 0x7f0a0703;
    public static final int today_ro = 0x7f0a0704;
    public static final int today_ru = 0x7f0a0705;
    public static final int today_sv = 0x7f0a0706;
    public static final int today_tr = 0x7f0a0707;
    public static final int today_zh = 0x7f0a0708;
    public static final int tomorrow = 0x7f0a02d9;
    public static final int tomorrow_de = 0x7f0a0709;
    public static final int tomorrow_el = 0x7f0a070a;
    public static final int tomorrow_en = 0x7f0a070b;
    public static final int tomorrow_es = 0x7f0a070c;
    public static final int tomorrow_fi = 0x7f0a070d;
    public static final int tomorrow_fr = 0x7f0a070e;
    public static final int tomorrow_hr = 0x7f0a070f;
    public static final int tomorrow_hu = 0x7f0a0710;
    public static final int tomorrow_it = 0x7f0a0711;
    public static final int tomorrow_ja = 0x7f0a0712;
    public static final int tomorrow_ko = 0x7f0a0713;
    public static final int tomorrow_nl = 0x7f0a0714;
    public static final int tomorrow_pl = 0x7f0a0715;
    public static final int tomorrow_pt = 0x7f0a0716;
    public static final int tomorrow_ro = 0x7f0a0717;
    public static final int tomorrow_ru = 0x7f0a0718;
    public static final int tomorrow_sv = 0x7f0a0719;
    public static final int tomorrow_tr = 0x7f0a071a;
    public static final int tomorrow_zh = 0x7f0a071b;
    public static final int transparent_background_summary = 0x7f0a02da;
    public static final int transparent_background_title = 0x7f0a02db;
    /**
     * The trigger_ fields interleave: trigger_calendar_event 0x071c, the three other
     * trigger_calendar_ fields 0x02dc to 0x02de, then trigger_description through trigger_time at
     * 0x071d to 0x0724.
     */
    public static final int trigger_calendar_event = 0x7f0a071c;
    public static final int trigger_calendar_ring_alarm = 0x7f0a02dc;
    public static final int trigger_calendar_time = 0x7f0a02dd;
    public static final int trigger_calendar_title = 0x7f0a02de;
    public static final int trigger_description = 0x7f0a071d;
    public static final int trigger_location = 0x7f0a071e;
    public static final int trigger_location_label_pick_location = 0x7f0a071f;
    public static final int trigger_notification_received = 0x7f0a0720;
    public static final int trigger_notification_received_apps_selected = 0x7f0a0721;
    public static final int trigger_phone_ringing = 0x7f0a0722;
    public static final int trigger_sms_received = 0x7f0a0723;
    public static final int trigger_time = 0x7f0a0724;
    public static final int try_button = 0x7f0a02df;
    public static final int tts_language_not_available = 0x7f0a02e0;
    public static final int tutorial_seekbar_fab = 0x7f0a02e1;
    /**
     * The five twofortyfouram_locale_ fields hold 0x0050 to 0x0054 and close the run that began
     * with hms_picker_hours_label; 0x0055 continues with about_contact_description at the top of
     * the listing.
     */
    public static final int twofortyfouram_locale_breadcrumb_format = 0x7f0a0050;
    public static final int twofortyfouram_locale_breadcrumb_separator = 0x7f0a0051;
    public static final int twofortyfouram_locale_menu_dontsave = 0x7f0a0052;
    public static final int twofortyfouram_locale_menu_help = 0x7f0a0053;
    public static final int twofortyfouram_locale_menu_save = 0x7f0a0054;
    /**
     * The umbrella names lie in three runs: umbrella 0x0332 and help_umbrella_step1 and step2
     * 0x032f and 0x0330 in the 0x0324 block, quick_rule_umbrella 0x0650 and
     * wizard_umbrella_item_title 0x07a3 in the upper run.
     */
    public static final int umbrella = 0x7f0a0332;
    public static final int undo = 0x7f0a02e2;
    public static final int unit_meters = 0x7f0a02e3;
    public static final int unit_yards = 0x7f0a02e4;
    public static final int unknown_address = 0x7f0a0725;
    public static final int unknown_app = 0x7f0a02e5;
    public static final int unlicensed_dialog_body = 0x7f0a02e6;
    public static final int unlicensed_dialog_retry_body = 0x7f0a02e7;
    public static final int unlicensed_dialog_title = 0x7f0a02e8;
    public static final int unlocked = 0x7f0a02e9;
    public static final int update_time = 0x7f0a02ea;
    public static final int use_my_referral = 0x7f0a02eb;
    /**
     * The six user_ fields hold 0x0726 to 0x072b, after unknown_address at 0x0725.
     */
    public static final int user_display_name_summary = 0x7f0a0726;
    public static final int user_display_name_title = 0x7f0a0727;
    public static final int user_home_address_summary = 0x7f0a0728;
    public static final int user_home_address_title = 0x7f0a0729;
    public static final int user_work_address_summary = 0x7f0a072a;
    public static final int user_work_address_title = 0x7f0a072b;
    /**
     * At 0x033c this is the highest value of the block that starts at 0x0324; the next number,
     * 0x033d, belongs to abbrev_wday_month_day_no_year, the first field in the listing.
     */
    public static final int volume_button_dialog_title = 0x7f0a033c;
    public static final int volume_button_setting_title = 0x7f0a02ec;
    public static final int warning_unlock_device_to_access_alarm = 0x7f0a02ed;
    /**
     * Most weather_ fields hold 0x02ee to 0x0300, but the copies of weather_now, weather_today and
     * weather_tomorrow run unbroken from 0x0734 to 0x076c, 57 values, which is 3 × 19.
     */
    public static final int weather_chance_of_rain = 0x7f0a02ee;
    public static final int weather_city_now = 0x7f0a02ef;
    public static final int weather_cloud_cover = 0x7f0a02f0;
    public static final int weather_dew_point = 0x7f0a02f1;
    public static final int weather_forecast = 0x7f0a02f2;
    public static final int weather_humidity = 0x7f0a02f3;
    public static final int weather_name = 0x7f0a02f4;
    public static final int weather_not_available_for_this_date = 0x7f0a02f5;
    public static final int weather_now = 0x7f0a02f6;
    public static final int weather_now_de = 0x7f0a0734;
    public static final int weather_now_el = 0x7f0a0735;
    public static final int weather_now_en = 0x7f0a0736;
    public static final int weather_now_es = 0x7f0a0737;
    public static final int weather_now_fi = 0x7f0a0738;
    public static final int weather_now_fr = 0x7f0a0739;
    public static final int weather_now_hr = 0x7f0a073a;
    public static final int weather_now_hu = 0x7f0a073b;
    public static final int weather_now_it = 0x7f0a073c;
    public static final int weather_now_ja = 0x7f0a073d;
    public static final int weather_now_ko = 0x7f0a073e;
    public static final int weather_now_nl = 0x7f0a073f;
    public static final int weather_now_pl = 0x7f0a0740;
    public static final int weather_now_pt = 0x7f0a0741;
    public static final int weather_now_ro = 0x7f0a0742;
    public static final int weather_now_ru = 0x7f0a0743;
    public static final int weather_now_sv = 0x7f0a0744;
    public static final int weather_now_tr = 0x7f0a0745;
    public static final int weather_now_zh = 0x7f0a0746;
    public static final int weather_sunrise = 0x7f0a02f7;
    public static final int weather_sunset = 0x7f0a02f8;
    public static final int weather_today = 0x7f0a02f9;
    public static final int weather_today_de = 0x7f0a0747;
    public static final int weather_today_el = 0x7f0a0748;
    public static final int weather_today_en = 0x7f0a0749;
    public static final int weather_today_es = 0x7f0a074a;
    public static final int weather_today_fi = 0x7f0a074b;
    public static final int weather_today_fr = 0x7f0a074c;
    public static final int weather_today_hr = 0x7f0a074d;
    public static final int weather_today_hu = 0x7f0a074e;
    public static final int weather_today_it = 0x7f0a074f;
    public static final int weather_today_ja = 0x7f0a0750;
    public static final int weather_today_ko = 0x7f0a0751;
    public static final int weather_today_nl = 0x7f0a0752;
    public static final int weather_today_pl = 0x7f0a0753;
    public static final int weather_today_pt = 0x7f0a0754;
    public static final int weather_today_ro = 0x7f0a0755;
    public static final int weather_today_ru = 0x7f0a0756;
    public static final int weather_today_sv = 0x7f0a0757;
    public static final int weather_today_tr = 0x7f0a0758;
    public static final int weather_today_zh = 0x7f0a0759;
    public static final int weather_tomorrow = 0x7f0a02fa;
    public static final int weather_tomorrow_de = 0x7f0a075a;
    public static final int weather_tomorrow_el = 0x7f0a075b;
    public static final int weather_tomorrow_en = 0x7f0a075c;
    public static final int weather_tomorrow_es = 0x7f0a075d;
    public static final int weather_tomorrow_fi = 0x7f0a075e;
    public static final int weather_tomorrow_fr = 0x7f0a075f;
    public static final int weather_tomorrow_hr = 0x7f0a0760;
    public static final int weather_tomorrow_hu = 0x7f0a0761;
    public static final int weather_tomorrow_it = 0x7f0a0762;
    public static final int weather_tomorrow_ja = 0x7f0a0763;
    public static final int weather_tomorrow_ko = 0x7f0a0764;
    public static final int weather_tomorrow_nl = 0x7f0a0765;
    public static final int weather_tomorrow_pl = 0x7f0a0766;
    public static final int weather_tomorrow_pt = 0x7f0a0767;
    public static final int weather_tomorrow_ro = 0x7f0a0768;
    public static final int weather_tomorrow_ru = 0x7f0a0769;
    public static final int weather_tomorrow_sv = 0x7f0a076a;
    public static final int weather_tomorrow_tr = 0x7f0a076b;
    public static final int weather_tomorrow_zh = 0x7f0a076c;
    public static final int weather_visibility = 0x7f0a02fb;
    public static final int weather_wind_direction = 0x7f0a02fc;
    public static final int weather_wind_direction_short = 0x7f0a02fd;
    public static final int weather_wind_name = 0x7f0a02fe;
    public static final int weather_wind_speed = 0x7f0a02ff;
    public static final int weather_wind_speed_short = 0x7f0a0300;
    public static final int welcome_extension_description = 0x7f0a0301;
    public static final int welcome_extension_title = 0x7f0a0302;
    public static final int welcome_subtitle = 0x7f0a0303;
    public static final int welcome_title = 0x7f0a0304;
    public static final int when = 0x7f0a0305;
    /**
     * The widget_ fields hold 0x0306 to 0x0310 except
     * widget_click_action_description_toggle_status, which takes 0x076d right after
     * weather_tomorrow_zh at 0x076c.
     */
    public static final int widget_background_color_description = 0x7f0a0306;
    public static final int widget_background_color_title = 0x7f0a0307;
    public static final int widget_click_action_description_open_app = 0x7f0a0308;
    public static final int widget_click_action_description_show_alarm_view = 0x7f0a0309;
    public static final int widget_click_action_description_show_rule_view = 0x7f0a030a;
    public static final int widget_click_action_description_speak_alarm_message = 0x7f0a030b;
    public static final int widget_click_action_description_speak_rule_message = 0x7f0a030c;
    public static final int widget_click_action_description_toggle_status = 0x7f0a076d;
    public static final int widget_click_action_description_trigger_tasker = 0x7f0a030d;
    public static final int widget_click_action_title = 0x7f0a030e;
    public static final int widget_disabled_font_color_title = 0x7f0a030f;
    public static final int widget_enabled_font_color_title = 0x7f0a0310;
    /**
     * The base wind holds 0x0311 and its copies 0x076e to 0x0780.
     */
    public static final int wind = 0x7f0a0311;
    public static final int wind_de = 0x7f0a076e;
    public static final int wind_el = 0x7f0a076f;
    public static final int wind_en = 0x7f0a0770;
    public static final int wind_es = 0x7f0a0771;
    public static final int wind_fi = 0x7f0a0772;
    public static final int wind_fr = 0x7f0a0773;
    public static final int wind_hr = 0x7f0a0774;
    public static final int wind_hu = 0x7f0a0775;
    public static final int wind_it = 0x7f0a0776;
    public static final int wind_ja = 0x7f0a0777;
    public static final int wind_ko = 0x7f0a0778;
    public static final int wind_nl = 0x7f0a0779;
    public static final int wind_pl = 0x7f0a077a;
    public static final int wind_pt = 0x7f0a077b;
    public static final int wind_ro = 0x7f0a077c;
    public static final int wind_ru = 0x7f0a077d;
    public static final int wind_sv = 0x7f0a077e;
    public static final int wind_tr = 0x7f0a077f;
    public static final int wind_zh = 0x7f0a0780;
    /**
     * The wizard_ prefix spans all three runs: lower values 0x0312 to 0x0320, the 0x0324 block for
     * the alert_options, talk_if_options and umbrella entries, and upper values 0x0781 to 0x07a8
     * for the call_answer, current_updates, reminder, sms, timer, weather and other later names.
     */
    public static final int wizard_alarm_activity_title = 0x7f0a0312;
    public static final int wizard_alarm_item_description = 0x7f0a0313;
    public static final int wizard_alarm_item_title = 0x7f0a0314;
    public static final int wizard_alarm_title = 0x7f0a0315;
    public static final int wizard_alarm_what_to_say = 0x7f0a0316;
    public static final int wizard_alert_options_edit_title = 0x7f0a0333;
    public static final int wizard_alert_options_title = 0x7f0a0334;
    public static final int wizard_call_answer_item_description = 0x7f0a0781;
    public static final int wizard_call_answer_item_title = 0x7f0a0782;
    public static final int wizard_call_answer_title = 0x7f0a0783;
    public static final int wizard_current_updates_item_description = 0x7f0a0784;
    public static final int wizard_current_updates_item_title = 0x7f0a0785;
    public static final int wizard_current_updates_new_title = 0x7f0a0786;
    public static final int wizard_current_updates_title = 0x7f0a0787;
    public static final int wizard_item_custom_message = 0x7f0a0317;
    public static final int wizard_item_description = 0x7f0a0318;
    public static final int wizard_item_location_options = 0x7f0a0319;
    public static final int wizard_item_restrict_alarm_location = 0x7f0a031a;
    public static final int wizard_item_select_dismiss_options = 0x7f0a031b;
    public static final int wizard_item_select_ring_options = 0x7f0a031c;
    public static final int wizard_item_select_ringtone = 0x7f0a031d;
    public static final int wizard_item_talk_back_options = 0x7f0a031e;
    public static final int wizard_item_talk_extras = 0x7f0a031f;
    public static final int wizard_item_talk_if_options = 0x7f0a0335;
    public static final int wizard_item_talk_if_options_always = 0x7f0a0336;
    public static final int wizard_item_time_interval_options = 0x7f0a0320;
    public static final int wizard_location_reminder_activity_title = 0x7f0a0788;
    public static final int wizard_location_reminder_item_description = 0x7f0a0789;
    public static final int wizard_location_reminder_item_title = 0x7f0a078a;
    public static final int wizard_location_reminder_title = 0x7f0a078b;
    public static final int wizard_location_reminder_trigger_title = 0x7f0a078c;
    public static final int wizard_notification_description = 0x7f0a078d;
    public static final int wizard_notification_item_app_select_title = 0x7f0a078e;
    public static final int wizard_notification_item_title = 0x7f0a078f;
    public static final int wizard_notification_title = 0x7f0a0790;
    public static final int wizard_pick_phone_item_description = 0x7f0a0791;
    public static final int wizard_pick_phone_item_title = 0x7f0a0792;
    public static final int wizard_pick_phone_title = 0x7f0a0793;
    public static final int wizard_quick_rule_title = 0x7f0a0794;
    public static final int wizard_random_phrase_item_description = 0x7f0a0795;
    public static final int wizard_random_phrase_item_title = 0x7f0a0796;
    public static final int wizard_random_phrase_title = 0x7f0a0797;
    public static final int wizard_reminder_item_description = 0x7f0a0798;
    public static final int wizard_reminder_item_title = 0x7f0a0799;
    public static final int wizard_reminder_title = 0x7f0a079a;
    public static final int wizard_reminder_trigger_title = 0x7f0a079b;
    public static final int wizard_sms_additional_conditions = 0x7f0a079c;
    public static final int wizard_sms_item_description = 0x7f0a079d;
    public static final int wizard_sms_item_title = 0x7f0a079e;
    public static final int wizard_sms_title = 0x7f0a079f;
    public static final int wizard_timer_item_description = 0x7f0a07a0;
    public static final int wizard_timer_item_title = 0x7f0a07a1;
    public static final int wizard_timer_title = 0x7f0a07a2;
    /**
     * Three adjacent names, wizard_umbrella_item_description 0x0337, wizard_umbrella_item_title
     * 0x07a3 and wizard_umbrella_title 0x0338, come from two runs.
     */
    public static final int wizard_umbrella_item_description = 0x7f0a0337;
    public static final int wizard_umbrella_item_title = 0x7f0a07a3;
    public static final int wizard_umbrella_title = 0x7f0a0338;
    public static final int wizard_weather_item_description = 0x7f0a07a4;
    public static final int wizard_weather_item_title = 0x7f0a07a5;
    public static final int wizard_weather_location_title = 0x7f0a07a6;
    public static final int wizard_weather_time_title = 0x7f0a07a7;
    public static final int wizard_weather_title = 0x7f0a07a8;
    /**
     * work_location 0x07a9, year_c 0x07aa and year_picker_description 0x07ab continue the upper
     * run after the wizard_weather_ fields end at 0x07a8.
     */
    public static final int work_location = 0x7f0a07a9;
    public static final int year_c = 0x7f0a07aa;
    public static final int year_picker_description = 0x7f0a07ab;
    /**
     * The base yes holds 0x0321 and its nineteen copies 0x07ac to 0x07be. Since the upper run
     * rises with name order and yes_zh is the last upper-run name, 0x7f0a07be, 2131361792 + 1982 =
     * 2131363774 in decimal, is the highest value in this class.
     */
    public static final int yes = 0x7f0a0321;
    public static final int yes_de = 0x7f0a07ac;
    public static final int yes_el = 0x7f0a07ad;
    public static final int yes_en = 0x7f0a07ae;
    public static final int yes_es = 0x7f0a07af;
    public static final int yes_fi = 0x7f0a07b0;
    public static final int yes_fr = 0x7f0a07b1;
    public static final int yes_hr = 0x7f0a07b2;
    public static final int yes_hu = 0x7f0a07b3;
    public static final int yes_it = 0x7f0a07b4;
    public static final int yes_ja = 0x7f0a07b5;
    public static final int yes_ko = 0x7f0a07b6;
    public static final int yes_nl = 0x7f0a07b7;
    public static final int yes_pl = 0x7f0a07b8;
    public static final int yes_pt = 0x7f0a07b9;
    public static final int yes_ro = 0x7f0a07ba;
    public static final int yes_ru = 0x7f0a07bb;
    public static final int yes_sv = 0x7f0a07bc;
    public static final int yes_tr = 0x7f0a07bd;
    public static final int yes_zh = 0x7f0a07be;
    /**
     * your_points 0x0322 and your_referral_code 0x0323 end the run that began with
     * about_contact_description at 0x0055; 0x0324 continues with alert_phone_silent_mode_long.
     */
    public static final int your_points = 0x7f0a0322;
    public static final int your_referral_code = 0x7f0a0323;
}
