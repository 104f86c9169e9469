/*
 * Defines a flat table of named int constants and nothing else, with no methods, no mutable state
 * and no required call order; other code reads the values by field name. Each field is public,
 * static and final and is set from an int literal, so Java treats it as a compile-time constant.
 * Any class that uses a field has the number copied into its own compiled form, and the field may
 * serve as a case label in a switch statement.
 */
package com.alralio.ids;

/**
 * Declared final so it cannot be subclassed; every member is static, so callers write ViewIds.name
 * and never need an instance.
 */
public final class ViewIds {
	/**
	 * Because these fields are compile-time constants, changing a number here has no effect on
	 * callers that were already compiled until they are rebuilt. Renaming or removing a field
	 * breaks every source reference to it at compile time instead.
	 */
	public static final int ClearButton = 2131820866;
	/**
	 * Declaration order carries no meaning and does not follow numeric order. For example,
	 * ClearButton above holds 2131820866, which is larger than DatePicker's 2131820864 here, so no
	 * code may assume that a later field has a larger value.
	 */
	public static final int DatePicker = 2131820864;
	public static final int DateTimePicker = 2131820863;
	public static final int SendButton = 2131820867;
	/**
	 * TimePicker, time_picker and time_picker_dialog are separate fields with different values
	 * (2131820865, 2131821148, 2131821142). Choosing the wrong spelling still compiles but
	 * produces a different number.
	 */
	public static final int TimePicker = 2131820865;
	/**
	 * Every literal fits in a signed int without an L suffix because each is below
	 * Integer.MAX_VALUE, 2147483647. For example, action0's 2131821109 leaves a margin of about
	 * 15.6 million.
	 */
	public static final int action0 = 2131821109;
	public static final int action_bar = 2131820662;
	public static final int action_bar_activity_content = 2131820544;
	public static final int action_bar_container = 2131820661;
	public static final int action_bar_root = 2131820657;
	public static final int action_bar_spinner = 2131820545;
	public static final int action_bar_subtitle = 2131820631;
	public static final int action_bar_title = 2131820630;
	public static final int action_buttons = 2131820925;
	public static final int action_context_bar = 2131820663;
	public static final int action_divider = 2131821117;
	public static final int action_icon = 2131820817;
	public static final int action_items = 2131820983;
	public static final int action_menu_divider = 2131820546;
	public static final int action_menu_presenter = 2131820547;
	public static final int action_mode_bar = 2131820659;
	public static final int action_mode_bar_stub = 2131820658;
	public static final int action_mode_close_button = 2131820632;
	public static final int action_remove = 2131821221;
	public static final int action_settings = 2131821222;
	public static final int action_title = 2131820818;
	public static final int activity_chooser_view_content = 2131820633;
	public static final int addItemButtom = 2131820687;
	public static final int add_address = 2131821058;
	public static final int add_bluetooth = 2131821060;
	public static final int add_extension_label = 2131821054;
	public static final int add_reminder = 2131821194;
	public static final int add_wifi = 2131821059;
	public static final int address_autocomplete = 2131820903;
	public static final int adjust_height = 2131820610;
	public static final int adjust_width = 2131820611;
	public static final int album_art = 2131821084;
	public static final int alertTitle = 2131820645;
	public static final int always = 2131820615;
	public static final int ampm_hitspace = 2131821159;
	public static final int ampm_label = 2131821160;
	public static final int analog_appwidget = 2131821189;
	public static final int animator = 2131820785;
	public static final int answer = 2131820919;
	/**
	 * answer_1 through answer_4 hold consecutive values 2131820914 to 2131820917, and answer_edit
	 * follows at 2131820918. Nothing in the class enforces that run, so code that finds one answer
	 * field by adding an offset to another depends on these exact literals.
	 */
	public static final int answer_1 = 2131820914;
	public static final int answer_2 = 2131820915;
	public static final int answer_3 = 2131820916;
	public static final int answer_4 = 2131820917;
	public static final int answer_edit = 2131820918;
	public static final int arrive_at = 2131820834;
	public static final int arrive_back_at = 2131820835;
	public static final int arrow_left = 2131821196;
	public static final int auto = 2131820623;
	public static final int automatically_delete_checkbox = 2131820770;
	public static final int background = 2131820712;
	public static final int background_content = 2131821214;
	public static final int background_options = 2131821229;
	public static final int beginning = 2131820608;
	public static final int block_touch = 2131820967;
	public static final int blurred_image = 2131820700;
	public static final int bottom = 2131820566;
	public static final int button = 2131820797;
	public static final int buttonPanel = 2131820640;
	public static final int button_as_spinner = 2131820795;
	public static final int button_confirm_alert_spoken = 2131821169;
	public static final int button_done = 2131821175;
	public static final int button_language_settings = 2131820690;
	public static final int button_link = 2131821170;
	public static final int button_more_options = 2131820796;
	public static final int button_overflow = 2131821078;
	public static final int button_pick_date = 2131820837;
	public static final int button_pick_end_time = 2131820813;
	public static final int button_pick_initial_time = 2131820812;
	public static final int button_pick_start_time = 2131820836;
	public static final int button_pick_time = 2131820838;
	public static final int button_pick_time_from = 2131821034;
	public static final int button_pick_time_to = 2131821035;
	public static final int button_test = 2131820771;
	public static final int buttons = 2131820964;
	public static final int buy = 2131820959;
	public static final int buy_message = 2131820957;
	public static final int calendar = 2131821107;
	public static final int calendar_icon = 2131821091;
	public static final int calendar_items = 2131820970;
	public static final int calendars_to_display = 2131821168;
	public static final int cancel_action = 2131821110;
	public static final int cancel_button = 2131820684;
	public static final int card = 2131820920;
	public static final int card_features = 2131820960;
	public static final int carousel_tab_alpha_overlay = 2131820984;
	public static final int category = 2131821076;
	public static final int category_container = 2131820768;
	public static final int center = 2131820567;
	public static final int center_view = 2131821153;
	public static final int center_horizontal = 2131820568;
	public static final int center_vertical = 2131820569;
	public static final int chance_of_rain = 2131820996;
	public static final int chance_of_rain_title = 2131820995;
	public static final int check_alarm_id = 2131820751;
	public static final int checkbox = 2131820654;
	public static final int checked_textview = 2131820798;
	public static final int chronometer = 2131821119;
	public static final int clickRemove = 2131820602;
	public static final int clip_horizontal = 2131820570;
	public static final int clip_vertical = 2131820571;
	public static final int clock_view = 2131820975;
	public static final int cloud_cover = 2131821002;
	public static final int cloud_cover_title = 2131821001;
	public static final int collapseActionView = 2131820616;
	public static final int color = 2131821106;
	public static final int color_picker = 2131820787;
	public static final int color_picker_checkmark = 2131820791;
	public static final int color_picker_swatch = 2131820790;
	public static final int container = 2131820691;
	public static final int content = 2131820722;
	public static final int contentPanel = 2131820646;
	public static final int content_container = 2131820689;
	public static final int content_layout = 2131821171;
	public static final int custom = 2131820652;
	public static final int customPanel = 2131820651;
	public static final int custom_fragment = 2131820944;
	public static final int dark = 2131820624;
	public static final int date = 2131820858;
	public static final int date_container = 2131821144;
	public static final int date_keyboard = 2131820548;
	public static final int date_month_int = 2131820549;
	/**
	 * date_picker (2131820852) differs from DatePicker (2131820864) and DateTimePicker
	 * (2131820863); the names differ only in case and separator, so they are easy to confuse.
	 */
	public static final int date_picker = 2131820852;
	public static final int date_picker_day = 2131820783;
	public static final int date_picker_header = 2131820779;
	public static final int date_picker_month = 2131820782;
	public static final int date_picker_month_and_day = 2131820781;
	public static final int date_picker_year = 2131820784;
	public static final int date_text = 2131820856;
	public static final int day_picker_selected_date_layout = 2131820780;
	public static final int day_title = 2131820819;
	public static final int decimal = 2131821130;
	public static final int decimal_separator = 2131821129;
	public static final int decor_content_parent = 2131820660;
	public static final int default_activity_button = 2131820636;
	public static final int default_background = 2131820930;
	public static final int delete = 2131820860;
	public static final int deleteAfterComplete = 2131821026;
	public static final int delete_after_running = 2131820843;
	public static final int description = 2131820800;
	public static final int dew_point = 2131821008;
	public static final int dew_point_title = 2131821007;
	public static final int digital_appwidget = 2131821190;
	public static final int digital_clock = 2131820871;
	public static final int disableHome = 2131820581;
	public static final int dismiss_button = 2131820909;
	public static final int divider = 2131820682;
	/**
	 * divider_1 and divider_2 are adjacent numbers, 2131820853 and 2131820854, while plain divider
	 * is 2131820682. The numeric suffix in a name implies no arithmetic link to the unsuffixed
	 * field.
	 */
	public static final int divider_1 = 2131820853;
	public static final int divider_2 = 2131820854;
	public static final int divider_top = 2131821069;
	public static final int done = 2131820778;
	public static final int done_button = 2131821151;
	public static final int done_container = 2131821150;
	public static final int download = 2131821064;
	public static final int drag_handle = 2131821062;
	public static final int drawer_placeholder = 2131820732;
	public static final int editTextInput = 2131820680;
	public static final int editTextNumRepeat = 2131820830;
	public static final int edit_account_button = 2131820951;
	public static final int edit_query = 2131820664;
	public static final int email = 2131820694;
	public static final int email_not_verified = 2131820953;
	public static final int email_not_verified_message = 2131820954;
	public static final int empty_add_extension_button = 2131820939;
	public static final int end = 2131820595;
	public static final int end_padder = 2131821123;
	public static final int enterAlways = 2131820588;
	public static final int enterAlwaysCollapsed = 2131820589;
	public static final int error = 2131821132;
	public static final int event_time_location = 2131820822;
	public static final int event_title = 2131820821;
	public static final int exitUntilCollapsed = 2131820590;
	public static final int expand_activities_button = 2131820634;
	public static final int expandable = 2131820686;
	public static final int expandable_toggle_button = 2131821061;
	public static final int expanded_menu = 2131820653;
	public static final int expiration_picker = 2131820921;
	public static final int expiration_seperator = 2131820922;
	public static final int extra_info_repeat = 2131820832;
	public static final int fab_actions = 2131820726;
	public static final int fab_background = 2131820723;
	public static final int fab_calendar_alarm = 2131820727;
	public static final int fab_container = 2131821176;
	public static final int fab_expand_menu_button = 2131820550;
	public static final int fab_seekbar = 2131820551;
	public static final int fab_time_alarm = 2131820728;
	public static final int fabbutton_circle = 2131821192;
	public static final int fabbutton_ring = 2131821193;
	public static final int fill = 2131820572;
	public static final int fill_horizontal = 2131820573;
	public static final int fill_vertical = 2131820574;
	/**
	 * first, second, third and fourth run 2131821047 to 2131821050 in that order, so in this group
	 * name order and numeric order agree, unlike the file as a whole.
	 */
	public static final int first = 2131821047;
	public static final int fixed = 2131820626;
	public static final int flashlight_button = 2131821178;
	public static final int flickr_copyright = 2131820701;
	public static final int flickr_options = 2131820932;
	public static final int flickr_photo = 2131821066;
	public static final int flingRemove = 2131820603;
	public static final int footer = 2131820683;
	public static final int forgot_password_button = 2131820965;
	public static final int fourth = 2131821050;
	public static final int fragment_container = 2131820705;
	public static final int fragment_features_container = 2131820706;
	public static final int generic_imageview = 2131820809;
	public static final int generic_spinner = 2131820810;
	public static final int glow_pad_view = 2131820910;
	public static final int gotit_button = 2131820725;
	public static final int hack_drawer_fitsystemwindows_view = 2131820552;
	public static final int hashtag_autocomplete = 2131820904;
	public static final int header = 2131821053;
	public static final int header_title = 2131821068;
	public static final int helper_items = 2131820707;
	/**
	 * hms_picker and hms_text are 2131821037 and 2131821038. The digit fields that follow fill a
	 * continuous run: hours_ones 2131821039, hours_label 040, minutes_tens 041, minutes_ones 042,
	 * minutes_label 043, seconds_tens 044, seconds_ones 045, seconds_label 046. Because they are
	 * declared by name, this run is scattered through the file.
	 */
	public static final int hms_picker = 2131821037;
	public static final int hms_text = 2131821038;
	public static final int home = 2131820553;
	public static final int homeAsUp = 2131820582;
	public static final int horizontal_scroll_view = 2131821126;
	public static final int hour_space = 2131821154;
	public static final int hours = 2131821156;
	public static final int hours_label = 2131821040;
	public static final int hours_ones = 2131821039;
	public static final int hours_seperator = 2131821186;
	/**
	 * hours_tens (2131821185) and hours_seperator (2131821186) sit far from hours_ones
	 * (2131821039), so the hours digits do not form one numeric block with the minutes and seconds
	 * digits.
	 */
	public static final int hours_tens = 2131821185;
	public static final int humidity = 2131820999;
	public static final int humidity_title = 2131820998;
	public static final int icon = 2131820638;
	public static final int icon_calendar = 2131820981;
	public static final int icon_only = 2131820620;
	public static final int icon_picker = 2131820788;
	public static final int icon_picker_drawable = 2131821052;
	public static final int icon_picker_selected_swatch = 2131821051;
	public static final int icon_weather = 2131820978;
	public static final int ifRoom = 2131820617;
	public static final int image = 2131820635;
	public static final int image_alarm = 2131821195;
	public static final int image_button = 2131820799;
	public static final int image_repeat = 2131820842;
	public static final int image_weather = 2131821208;
	public static final int indicator = 2131820714;
	public static final int info = 2131821122;
	public static final int info_start_inactive = 2131820710;
	public static final int initialViewInactive = 2131820709;
	public static final int item = 2131821055;
	public static final int item_calendar = 2131821090;
	public static final int item_day = 2131821094;
	public static final int item_hour = 2131821099;
	public static final int key_left = 2131821181;
	public static final int key_middle = 2131821182;
	public static final int key_right = 2131821183;
	public static final int keyboard_indicator = 2131820861;
	public static final int keyboard_pager = 2131820862;
	public static final int label = 2131820761;
	public static final int label_from = 2131821032;
	public static final int label_profile = 2131820767;
	public static final int label_to = 2131821033;
	public static final int landscape_imageview = 2131821180;
	public static final int large_clock = 2131820774;
	public static final int layout_ads = 2131821173;
	public static final int layout_alarm = 2131820772;
	public static final int layout_calendar = 2131820980;
	public static final int layout_calendar_title = 2131820968;
	public static final int layout_chance_of_rain_item = 2131820994;
	public static final int layout_cloud_cover_item = 2131821000;
	public static final int layout_custom_message_with_actions = 2131820974;
	public static final int layout_dew_point_item = 2131821006;
	public static final int layout_horizontal = 2131820801;
	public static final int layout_humidity_item = 2131820997;
	public static final int layout_main = 2131820698;
	public static final int layout_repeat = 2131820829;
	public static final int layout_sunrise_item = 2131821019;
	public static final int layout_sunset_item = 2131821021;
	public static final int layout_visibility_item = 2131821003;
	public static final int layout_weather = 2131820977;
	public static final int layout_weather_info = 2131820987;
	public static final int layout_wind_direction_item = 2131821012;
	public static final int learn_more = 2131820958;
	public static final int left = 2131820575;
	public static final int light = 2131820625;
	public static final int line = 2131821149;
	/**
	 * line1 and line3 are separate constants with no line2 between them; they hold 2131821112 and
	 * 2131821120.
	 */
	public static final int line1 = 2131821112;
	public static final int line3 = 2131821120;
	public static final int linear_layout = 2131820773;
	public static final int list = 2131820708;
	public static final int listMode = 2131820578;
	/**
	 * listView1, listview, list, list_item and select_dialog_listview are all distinct values.
	 * Each must be matched to its own spelling because the compiler cannot tell them apart by
	 * meaning.
	 */
	public static final int listView1 = 2131820688;
	public static final int listViewActions = 2131820923;
	public static final int listViewConditions = 2131820924;
	public static final int list_item = 2131820637;
	public static final int list_root = 2131821167;
	public static final int listview = 2131820679;
	public static final int location = 2131820945;
	public static final int location_text_v10 = 2131820826;
	public static final int location_text_v14 = 2131820827;
	public static final int location_trigger_view1 = 2131820814;
	public static final int logged_user_fragment = 2131820731;
	public static final int login = 2131820963;
	public static final int login_form = 2131820961;
	public static final int login_status = 2131820702;
	public static final int login_status_message = 2131820703;
	public static final int logo_with_text = 2131820704;
	public static final int main_clock = 2131820870;
	public static final int main_temperature = 2131820990;
	public static final int map_fragment = 2131820733;
	public static final int map_wrapper = 2131820971;
	public static final int math_question = 2131820913;
	public static final int max = 2131821088;
	public static final int media_actions = 2131821116;
	public static final int menu = 2131821174;
	public static final int menu_about = 2131821244;
	public static final int menu_add_place = 2131821251;
	public static final int menu_buy_pro = 2131821242;
	public static final int menu_custom_rule = 2131821248;
	public static final int menu_debug_see_locations = 2131821250;
	public static final int menu_debug_set_alarm = 2131821249;
	public static final int menu_delete = 2131821235;
	public static final int menu_discover_features = 2131821241;
	public static final int menu_download_voices = 2131821247;
	public static final int menu_edit = 2131821232;
	public static final int menu_enable_talker = 2131821237;
	public static final int menu_item = 2131821070;
	public static final int menu_manage_extensions = 2131821239;
	public static final int menu_manage_places = 2131821238;
	public static final int menu_more = 2131821217;
	public static final int menu_new = 2131821215;
	public static final int menu_new_calendar_alarm = 2131821246;
	public static final int menu_notifications = 2131821236;
	public static final int menu_open_photo = 2131821254;
	public static final int menu_play = 2131821234;
	public static final int menu_progress = 2131821255;
	public static final int menu_save = 2131821216;
	public static final int menu_select_all = 2131821218;
	public static final int menu_set_radius = 2131821256;
	public static final int menu_settings = 2131821240;
	public static final int menu_share_app = 2131821243;
	public static final int menu_skip = 2131821233;
	public static final int menu_sort_artist = 2131821219;
	public static final int menu_sort_song = 2131821220;
	public static final int menu_sync_alarms = 2131821253;
	public static final int message_body = 2131820973;
	public static final int message_label = 2131820985;
	public static final int message_near_place = 2131820972;
	public static final int middle = 2131820609;
	public static final int min = 2131821087;
	public static final int min_max_container = 2131821086;
	public static final int mini = 2131820607;
	public static final int minus_day = 2131821145;
	public static final int minus_label = 2131821131;
	public static final int minutes = 2131821158;
	public static final int minutes_label = 2131821043;
	public static final int minutes_ones = 2131821042;
	public static final int minutes_picker = 2131820906;
	public static final int minutes_space = 2131821157;
	public static final int minutes_tens = 2131821041;
	public static final int month = 2131820857;
	public static final int month_text_view = 2131820786;
	public static final int more_info_layout = 2131821023;
	public static final int more_options = 2131820934;
	public static final int multiply = 2131820597;
	public static final int mute_button = 2131821177;
	public static final int name = 2131820693;
	public static final int never = 2131820618;
	public static final int nextAlarm = 2131820872;
	public static final int nfc_image = 2131820912;
	public static final int none = 2131820583;
	public static final int normal = 2131820579;
	public static final int normal_image = 2131820699;
	public static final int notification_player = 2131821111;
	/**
	 * Names with a double underscore, such as np__decrement here and sb__text further down, are
	 * ordinary Java identifiers. The double underscore has no special effect on the constant.
	 */
	public static final int np__decrement = 2131820554;
	public static final int np__increment = 2131820555;
	public static final int np__numberpicker_input = 2131821133;
	public static final int number = 2131821128;
	public static final int number_picker = 2131821124;
	public static final int number_text = 2131821127;
	public static final int number_view_container = 2131821125;
	public static final int numbers_key = 2131820556;
	public static final int ok_button = 2131820716;
	public static final int onDown = 2131820604;
	public static final int onLongPress = 2131820605;
	public static final int onMove = 2131820606;
	public static final int onoff = 2131820695;
	public static final int open_flickr_photo = 2131821230;
	public static final int option_download_on_wifi = 2131820935;
	public static final int option_restrict_to_location = 2131820933;
	public static final int option_scroll_up = 2131820936;
	public static final int option_show_flashlight = 2131820926;
	public static final int option_show_mute_alarm = 2131820927;
	public static final int overflow_button = 2131821063;
	public static final int pager = 2131820715;
	public static final int pager_widget_preview = 2131820713;
	public static final int parallax = 2131820593;
	public static final int parentPanel = 2131820642;
	public static final int password = 2131820962;
	public static final int photo = 2131820692;
	public static final int pick_place = 2131820804;
	public static final int pick_rule_fragment = 2131820746;
	public static final int pick_rule_title = 2131820735;
	public static final int pin = 2131820594;
	public static final int place_identifiers = 2131820681;
	public static final int placeholder = 2131820717;
	public static final int placeholder_default_background = 2131820931;
	public static final int placeholder_rule_color = 2131820929;
	public static final int places_autocomplete = 2131820905;
	public static final int places_edittext = 2131820805;
	public static final int places_listview = 2131820806;
	public static final int playlist_add_songs = 2131821224;
	public static final int playlist_delete = 2131821226;
	public static final int playlist_rename = 2131821225;
	public static final int playlist_select = 2131821223;
	public static final int playlist_song_remove = 2131821227;
	public static final int plus_day = 2131821146;
	public static final int plus_one_button = 2131820678;
	public static final int progress = 2131820807;
	public static final int progress_circular = 2131820557;
	public static final int progress_horizontal = 2131820558;
	public static final int progress_status = 2131820950;
	public static final int quick_alarm_time = 2131820730;
	public static final int quick_alarm_time_group = 2131820729;
	public static final int radio = 2131820656;
	/**
	 * The radio fields from radioAction to radioEarly hold consecutive values 2131820736 to
	 * 2131820744 in the order Action, Trigger, Snooze, Dismiss, Set, Disabled, Edited, Widget,
	 * Early, not in the alphabetical order in which they are declared.
	 */
	public static final int radioAction = 2131820736;
	public static final int radioDelete = 2131820758;
	public static final int radioDisable = 2131820755;
	public static final int radioDisabled = 2131820741;
	public static final int radioDismiss = 2131820739;
	public static final int radioEarly = 2131820744;
	public static final int radioEdited = 2131820742;
	public static final int radioEnable = 2131820754;
	/**
	 * radioTimeMilli (2131820748), radioTimeString (749), radioRuleId (750) form one short run.
	 * radioToggle (753), radioEnable (754), radioDisable (755), radioRun (756), radioSkip (757)
	 * and radioDelete (758) form another. check_alarm_id (751) and rule_id (752) fill the gap
	 * between the two runs.
	 */
	public static final int radioRuleId = 2131820750;
	public static final int radioRun = 2131820756;
	public static final int radioSet = 2131820740;
	public static final int radioSkip = 2131820757;
	public static final int radioSnooze = 2131820738;
	public static final int radioTimeMilli = 2131820748;
	public static final int radioTimeString = 2131820749;
	public static final int radioToggle = 2131820753;
	public static final int radioTrigger = 2131820737;
	public static final int radioWidget = 2131820743;
	public static final int referral_code = 2131821028;
	public static final int referral_code_info = 2131821029;
	public static final int referral_layout = 2131821027;
	public static final int register_button = 2131821030;
	public static final int register_with_email_button = 2131820966;
	public static final int register_with_google_button = 2131820697;
	public static final int relative_layout = 2131820802;
	public static final int reminder = 2131820794;
	public static final int remove_identifier = 2131821075;
	public static final int remove_place = 2131821071;
	public static final int repeat_days = 2131820833;
	public static final int repeat_onoff = 2131820841;
	public static final int repeat_options = 2131820840;
	public static final int repeat_weekdays = 2131821200;
	public static final int restrict_alarm = 2131820745;
	public static final int right = 2131820576;
	public static final int right_icon = 2131821114;
	public static final int right_layout = 2131820803;
	public static final int root_view = 2131820559;
	public static final int rule_color = 2131820928;
	public static final int rule_details = 2131820721;
	public static final int rule_id = 2131820752;
	public static final int save_button = 2131820685;
	public static final int sb__action = 2131821164;
	public static final int sb__divider = 2131821161;
	public static final int sb__inner = 2131821162;
	public static final int sb__text = 2131821163;
	public static final int screen = 2131820598;
	public static final int scroll = 2131820591;
	public static final int scrollIndicatorDown = 2131820650;
	public static final int scrollIndicatorUp = 2131820647;
	/**
	 * scrollView, scroll_view and scrollview differ only in case and underscores yet hold
	 * 2131820648, 2131820873 and 2131820823. A lookup using the wrong one compiles and returns a
	 * different number.
	 */
	public static final int scrollView = 2131820648;
	public static final int scroll_container = 2131821065;
	public static final int scroll_view = 2131820873;
	public static final int scrollable = 2131820627;
	public static final int scrollview = 2131820823;
	public static final int scrollview_content = 2131820824;
	public static final int search_badge = 2131820666;
	public static final int search_bar = 2131820665;
	public static final int search_button = 2131820667;
	public static final int search_close_btn = 2131820672;
	public static final int search_edit_frame = 2131820668;
	public static final int search_go_btn = 2131820674;
	public static final int search_mag_icon = 2131820669;
	public static final int search_plate = 2131820670;
	public static final int search_src_text = 2131820671;
	public static final int search_voice_btn = 2131820675;
	public static final int second = 2131821048;
	public static final int seconds_label = 2131821046;
	public static final int seconds_ones = 2131821045;
	public static final int seconds_tens = 2131821044;
	/**
	 * If several of these constants are used as case labels in one switch, two of them with the
	 * same value would make that switch fail to compile. Keep this in mind before copying a number
	 * from one field to another.
	 */
	public static final int select_dialog_listview = 2131820676;
	public static final int separator = 2131821155;
	public static final int set_address = 2131820734;
	public static final int set_button = 2131820855;
	public static final int set_date_checkbox = 2131820759;
	public static final int set_date_layout = 2131820760;
	public static final int set_title = 2131820747;
	public static final int settings = 2131821172;
	public static final int share_screen = 2131821228;
	public static final int shortcut = 2131820655;
	public static final int showCustom = 2131820584;
	public static final int showHome = 2131820585;
	public static final int showTitle = 2131820586;
	public static final int sign_in_button = 2131820952;
	public static final int small_clock = 2131820976;
	public static final int snackbar_action = 2131820869;
	public static final int snackbar_text = 2131820868;
	public static final int snooze_button = 2131820908;
	public static final int snooze_dismiss_options = 2131820775;
	public static final int snooze_not_available = 2131820776;
	public static final int spacer = 2131820641;
	public static final int spinner = 2131820808;
	public static final int spinnerTypeRepeat = 2131820828;
	public static final int spinner_pick_date = 2131820845;
	public static final int spinner_pick_time = 2131820846;
	public static final int split_action_bar = 2131820560;
	public static final int src_atop = 2131820599;
	public static final int src_in = 2131820600;
	public static final int src_over = 2131820601;
	public static final int standard = 2131820621;
	public static final int start = 2131820596;
	public static final int status_bar_latest_event_content = 2131821115;
	public static final int strut = 2131820777;
	public static final int sub_temp_max = 2131820850;
	public static final int sub_temp_min = 2131820851;
	public static final int subitem = 2131821056;
	public static final int subitem_calendar = 2131821089;
	public static final int subitem_weather = 2131821093;
	public static final int submit_area = 2131820673;
	public static final int submit_photo = 2131821231;
	public static final int subscribe = 2131820696;
	public static final int subtitle = 2131821103;
	public static final int summary = 2131820993;
	public static final int sun_image = 2131821179;
	public static final int sunrise = 2131821015;
	public static final int sunrise_title = 2131821020;
	public static final int sunset = 2131821016;
	public static final int sunset_title = 2131821022;
	public static final int sync_status_layout = 2131820947;
	public static final int synced = 2131820948;
	public static final int synchronization_disabled = 2131820956;
	public static final int syncing = 2131820949;
	public static final int tabMode = 2131820580;
	public static final int tabhost = 2131820789;
	public static final int temp_max = 2131820991;
	public static final int temp_min = 2131820992;
	public static final int temperature = 2131821085;
	/**
	 * text (2131821121) and text2 (2131821113) are unrelated values despite the shared stem, and
	 * the numeric suffix does not mean text2 is text plus one.
	 */
	public static final int text = 2131821121;
	public static final int text2 = 2131821113;
	public static final int textSpacerNoButtons = 2131820649;
	public static final int textViewRepeat = 2131821024;
	public static final int text_action = 2131821067;
	public static final int text_calendar = 2131820982;
	public static final int text_calendar_description = 2131821092;
	public static final int text_calendar_title = 2131820969;
	public static final int text_city = 2131820988;
	public static final int text_date = 2131821198;
	public static final int text_day = 2131820764;
	public static final int text_event_description = 2131821212;
	public static final int text_event_none = 2131821213;
	public static final int text_event_time = 2131821211;
	public static final int text_hour = 2131820765;
	public static final int text_like = 2131820677;
	public static final int text_message = 2131820769;
	public static final int text_minute = 2131820766;
	public static final int text_month = 2131820763;
	public static final int text_nfc_not_enabled = 2131820911;
	public static final int text_no_weather = 2131820986;
	public static final int text_repeat = 2131821199;
	public static final int text_subtitle = 2131821083;
	public static final int text_subtitle_address = 2131821072;
	public static final int text_subtitle_bluetooth = 2131821074;
	public static final int text_subtitle_wifi = 2131821073;
	public static final int text_temp_max = 2131821209;
	public static final int text_temp_min = 2131821210;
	public static final int text_time = 2131821077;
	public static final int text_time_left = 2131821081;
	public static final int text_title = 2131821057;
	public static final int text_view_repeat_type = 2131820831;
	public static final int text_weather = 2131820979;
	public static final int text_weather_date = 2131821100;
	public static final int text_weather_day_date = 2131821096;
	public static final int text_weather_day_description = 2131821097;
	public static final int text_weather_day_temperature = 2131821098;
	public static final int text_weather_description = 2131821101;
	public static final int text_weather_temperature = 2131821102;
	public static final int text_weather_time = 2131821018;
	/**
	 * The weekday fields are declared alphabetically but numbered from Sunday: sun 2131821201, mon
	 * 202, tue 203, wed 204, thu 205, fri 206, sat 207. Code that indexes them as text_weekday_sun
	 * plus a zero-based day offset relies on that order staying intact.
	 */
	public static final int text_weekday_fri = 2131821206;
	public static final int text_weekday_mon = 2131821202;
	public static final int text_weekday_sat = 2131821207;
	public static final int text_weekday_sun = 2131821201;
	public static final int text_weekday_thu = 2131821205;
	public static final int text_weekday_tue = 2131821203;
	public static final int text_weekday_wed = 2131821204;
	public static final int text_year = 2131820762;
	public static final int textview = 2131820907;
	public static final int the_clock = 2131821191;
	public static final int third = 2131821049;
	public static final int time = 2131821118;
	public static final int time_picker = 2131821148;
	/**
	 * time_display is declared after time_picker but holds a smaller value (2131821152 versus
	 * 2131821148 is larger, so time_picker is the smaller). Their placement here is not
	 * alphabetical either, which again shows that declaration position has no meaning.
	 */
	public static final int time_display = 2131821152;
	public static final int time_display_background = 2131821147;
	public static final int time_interval_container = 2131820844;
	public static final int time_picker_dialog = 2131821142;
	public static final int time_selection_container = 2131820847;
	public static final int time_trigger_view1 = 2131820815;
	public static final int timer_time_text = 2131821184;
	public static final int title = 2131820639;
	public static final int title_edit = 2131820943;
	public static final int title_group = 2131820816;
	public static final int title_options = 2131821025;
	public static final int title_template = 2131820644;
	public static final int toolbar = 2131820719;
	public static final int top = 2131820577;
	public static final int topPanel = 2131820643;
	public static final int top_margin = 2131821143;
	public static final int top_view = 2131821031;
	public static final int triangle = 2131820628;
	public static final int trigger_icon = 2131820825;
	public static final int trigger_text = 2131821079;
	public static final int trigger_text_if_large_label = 2131821080;
	public static final int tutorial_title = 2131820724;
	/**
	 * The three twofortyfouram_locale_menu fields are consecutive, with dontsave 2131820561, help
	 * 2131820562 and save 2131820563. Their prefix is part of the identifier and is used as it
	 * stands.
	 */
	public static final int twofortyfouram_locale_menu_dontsave = 2131820561;
	public static final int twofortyfouram_locale_menu_help = 2131820562;
	public static final int twofortyfouram_locale_menu_save = 2131820563;
	public static final int underline = 2131820629;
	public static final int undo_row_texttv = 2131821187;
	public static final int undo_row_undobutton = 2131821188;
	public static final int undobar = 2131820940;
	public static final int undobar_button = 2131820942;
	public static final int undobar_message = 2131820941;
	public static final int up = 2131820564;
	public static final int update = 2131820955;
	public static final int update_time = 2131820839;
	public static final int useLogo = 2131820587;
	public static final int username = 2131820946;
	public static final int view_offset_helper = 2131820565;
	public static final int visibility = 2131821005;
	public static final int visibility_title = 2131821004;
	public static final int visible_check_box = 2131821108;
	public static final int warning_messages = 2131821082;
	public static final int weather_day_icon = 2131821095;
	public static final int weather_icon = 2131820849;
	public static final int weather_next_days = 2131821017;
	public static final int webViewIcon = 2131820989;
	public static final int weekday = 2131820848;
	public static final int weekday_title = 2131820820;
	public static final int welcome_extension_description = 2131820938;
	public static final int welcome_extension_title = 2131820937;
	public static final int wide = 2131820622;
	public static final int widget_background = 2131821197;
	public static final int widget_container = 2131821036;
	public static final int widget_preview = 2131820711;
	public static final int wind_direction = 2131821014;
	public static final int wind_direction_title = 2131821013;
	public static final int wind_speed = 2131821011;
	public static final int wind_speed_title = 2131821010;
	public static final int wind_title = 2131821009;
	public static final int withText = 2131820619;
	public static final int wizard_title = 2131820811;
	public static final int wrap_content = 2131820592;
	/**
	 * year_label is the last field; adding a new constant anywhere in the class does not change
	 * any existing value, because each field stands alone with its own literal.
	 */
	public static final int year_label = 2131820859;

	/**
	 * The public no-argument constructor lets code create instances even though the class holds no
	 * instance fields. Such an object carries no state, and every constant reads the same through
	 * an instance as through the class name.
	 */
	public ViewIds() {}
}
