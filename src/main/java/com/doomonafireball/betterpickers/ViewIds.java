/*
 * Holds 171 named int constants and nothing else: it declares no methods, keeps no instance state,
 * and nothing in the class reads the values. Every value is a distinct literal between 2131820544
 * and 2131821186, so no two fields share a number and any of them can sit together as case labels
 * in one switch. As static final fields set from literals, their values are copied into each
 * reading class at compile time, so editing a number here reaches only code that is recompiled
 * with it.
 */
package com.doomonafireball.betterpickers;

/** View resource IDs. */
public final class ViewIds {

    /**
     * The first two are declared high before low, 2131820662 then 2131820661, so a field's
     * position in this list gives no hint of its value or of its neighbour's.
     */
    public static final int action_bar = 2131820662;
    public static final int action_bar_container = 2131820661;
    public static final int action_bar_subtitle = 2131820631;
    public static final int action_bar_title = 2131820630;
    public static final int up = 2131820564;
    public static final int action_context_bar = 2131820663;
    public static final int action_menu_divider = 2131820546;
    public static final int action_menu_presenter = 2131820547;
    public static final int home = 2131820553;
    public static final int homeAsUp = 2131820582;
    public static final int progress_circular = 2131820557;
    public static final int progress_horizontal = 2131820558;
    public static final int split_action_bar = 2131820560;

    /**
     * The down indicator, 2131820650, holds a higher number than the up indicator, 2131820647, and
     * other fields fall between them, so the pair cannot be treated as adjacent slots.
     */
    public static final int scrollIndicatorDown = 2131820650;
    public static final int scrollIndicatorUp = 2131820647;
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
    public static final int submit_area = 2131820673;
    public static final int textSpacerNoButtons = 2131820649;
    /**
     * These five leave the 2131820647 to 2131820675 band of the lines above and jump to 2131821142
     * and beyond, a gap of 467 inside one blank-line group.
     */
    public static final int time_display_background = 2131821147;
    public static final int time_display = 2131821152;
    public static final int time_picker_dialog = 2131821142;
    public static final int time_picker = 2131821148;
    public static final int timer_time_text = 2131821184;

    /**
     * tabMode, 2131820580, sits next in value to listMode, 2131820578, and normal, 2131820579,
     * both declared near the end of the class, so closely numbered fields may be far apart in the
     * file.
     */
    public static final int tabMode = 2131820580;
    public static final int action_mode_bar_stub = 2131820658;
    public static final int action_mode_bar = 2131820659;

    /**
     * The class reaches its lowest value, 2131820544, on this first field, with the next field one
     * higher.
     */
    public static final int action_bar_activity_content = 2131820544;
    public static final int action_bar_spinner = 2131820545;
    public static final int action_divider = 2131821117;
    public static final int action_bar_root = 2131820657;
    public static final int action_mode_close_button = 2131820632;
    public static final int activity_chooser_view_content = 2131820633;

    public static final int default_activity_button = 2131820636;
    public static final int expand_activities_button = 2131820634;
    public static final int image = 2131820635;
    public static final int list_item = 2131820637;

    public static final int decor_content_parent = 2131820660;

    public static final int spacer = 2131820641;
    public static final int title_template = 2131820644;
    public static final int icon = 2131820638;
    public static final int title = 2131820639;
    public static final int alertTitle = 2131820645;
    public static final int buttonPanel = 2131820640;

    public static final int topPanel = 2131820643;
    public static final int contentPanel = 2131820646;
    public static final int scrollView = 2131820648;
    public static final int parentPanel = 2131820642;
    public static final int custom = 2131820652;
    public static final int customPanel = 2131820651;

    public static final int expanded_menu = 2131820653;
    public static final int radio = 2131820656;
    public static final int shortcut = 2131820655;
    public static final int checkbox = 2131820654;

    /**
     * The picker fields below are listed without any order by value; for example first, second,
     * third and fourth hold the consecutive numbers 2131821047 to 2131821050 yet are declared far
     * apart, so lookups must go by name.
     */
    public static final int delete = 2131820860;
    public static final int number = 2131821128;
    public static final int second = 2131821048;
    public static final int decimal_separator = 2131821129;
    /**
     * The two numbered dividers hold 2131820853 and 2131820854, adjacent and in name order, but
     * the plain divider field further down holds 2131820682, unrelated to either.
     */
    public static final int divider_1 = 2131820853;
    public static final int divider_2 = 2131820854;
    public static final int hour_space = 2131821154;
    public static final int seconds_label = 2131821046;
    public static final int hms_text = 2131821038;
    public static final int numbers_key = 2131820556;
    public static final int center_view = 2131821153;
    public static final int info = 2131821122;
    public static final int separator = 2131821155;
    public static final int minutes = 2131821158;
    public static final int horizontal_scroll_view = 2131821126;
    /**
     * The left, middle and right keys take 2131821181, 2131821182 and 2131821183 in that order,
     * stepping by one in name order even though the three are declared many lines apart.
     */
    public static final int key_left = 2131821181;
    /**
     * hours_ones and hours_tens, 2131821039 and 2131821185, are 146 apart, while the minutes and
     * seconds digits sit in adjacent pairs, tens first, at 2131821041 and 2131821042 and at
     * 2131821044 and 2131821045; no fixed offset links a digit's tens field to its ones field.
     */
    public static final int hours_ones = 2131821039;
    public static final int seconds_ones = 2131821045;
    public static final int done_container = 2131821150;
    public static final int animator = 2131820785;
    public static final int keyboard_indicator = 2131820861;
    public static final int day_picker_selected_date_layout = 2131820780;
    public static final int date = 2131820858;
    public static final int hours_tens = 2131821185;
    public static final int keyboard_pager = 2131820862;
    public static final int done = 2131820778;
    public static final int set_button = 2131820855;
    public static final int seconds_tens = 2131821044;
    public static final int time = 2131821118;
    public static final int error = 2131821132;
    public static final int top_margin = 2131821143;
    public static final int minutes_label = 2131821043;
    public static final int minus_label = 2131821131;
    public static final int expiration_seperator = 2131820922;
    public static final int third = 2131821049;
    public static final int status_bar_latest_event_content = 2131821115;
    public static final int date_container = 2131821144;
    public static final int date_picker_day = 2131820783;
    public static final int line1 = 2131821112;
    public static final int line3 = 2131821120;
    public static final int date_text = 2131820856;
    public static final int key_middle = 2131821182;
    public static final int divider = 2131820682;
    public static final int edit_query = 2131820664;
    public static final int text = 2131821121;
    public static final int text2 = 2131821113;
    public static final int date_picker_header = 2131820779;
    public static final int hms_picker = 2131821037;
    public static final int expiration_picker = 2131820921;
    public static final int hours = 2131821156;
    public static final int number_picker = 2131821124;
    public static final int first = 2131821047;
    public static final int end_padder = 2131821123;
    public static final int number_text = 2131821127;
    public static final int plus_day = 2131821146;
    public static final int header = 2131821053;
    public static final int pager = 2131820715;
    public static final int label = 2131820761;
    public static final int line = 2131821149;
    public static final int minutes_space = 2131821157;
    public static final int month_text_view = 2131820786;
    /**
     * hours_seperator, at 2131821186, is the highest value in the class and sits 15,662,461 below
     * Integer.MAX_VALUE of 2147483647, so adding more than that to it overflows int and wraps
     * negative.
     */
    public static final int hours_seperator = 2131821186;
    public static final int number_view_container = 2131821125;
    public static final int done_button = 2131821151;
    public static final int month = 2131820857;
    public static final int date_picker_year = 2131820784;
    public static final int year_label = 2131820859;
    public static final int date_month_int = 2131820549;
    public static final int date_picker = 2131820852;
    public static final int decimal = 2131821130;
    public static final int minutes_tens = 2131821041;
    public static final int date_picker_month = 2131820782;
    public static final int cancel_button = 2131820684;
    public static final int date_keyboard = 2131820548;
    public static final int hours_label = 2131821040;
    public static final int ampm_label = 2131821160;
    public static final int action0 = 2131821109;
    public static final int ampm_hitspace = 2131821159;
    public static final int media_actions = 2131821116;
    public static final int cancel_action = 2131821110;
    public static final int key_right = 2131821183;
    public static final int minus_day = 2131821145;
    public static final int minutes_ones = 2131821042;
    public static final int select_dialog_listview = 2131820676;
    public static final int fourth = 2131821050;
    public static final int chronometer = 2131821119;
    public static final int date_picker_month_and_day = 2131820781;

    /**
     * The last 22 fields hold values from 2131820578 to 2131820619, lower than most of the fields
     * above; within them src_atop, src_in and src_over take 2131820599 to 2131820601 in order.
     */
    public static final int always = 2131820615;
    public static final int never = 2131820618;
    public static final int ifRoom = 2131820617;
    public static final int end = 2131820595;
    public static final int normal = 2131820579;
    public static final int collapseActionView = 2131820616;
    public static final int beginning = 2131820608;
    public static final int listMode = 2131820578;
    public static final int middle = 2131820609;
    public static final int none = 2131820583;
    public static final int withText = 2131820619;
    public static final int disableHome = 2131820581;
    public static final int showCustom = 2131820584;
    public static final int showHome = 2131820585;
    public static final int showTitle = 2131820586;
    public static final int useLogo = 2131820587;
    public static final int wrap_content = 2131820592;
    public static final int multiply = 2131820597;
    public static final int screen = 2131820598;
    public static final int src_atop = 2131820599;
    public static final int src_in = 2131820600;
    public static final int src_over = 2131820601;
}
