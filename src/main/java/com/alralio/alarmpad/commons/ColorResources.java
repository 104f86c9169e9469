/*
 * Defines a flat table of 600 named int constants. Every value starts with 0x7f10 and differs only
 * in the low 16 bits, so each name gets its own fixed number that other code can pass around in
 * place of the name. There are no methods and no mutable state: every member is a public static
 * final field, and using the class means only reading a constant. Fields are declared in
 * character-code order of their names. Their numbers come from two separate ascending runs that
 * are interleaved by name: a long one covering 0x0000 to 0x023c and a short one covering 0x023d to
 * 0x0257.
 */
package com.alralio.alarmpad.commons;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one; instances can therefore be created, but they carry no state. Every initializer
 * is a literal, which makes each field a compile-time constant. Code that reads one of these
 * fields gets the number copied in when that code is compiled, and it keeps the old number after a
 * value here changes until it is rebuilt. The same property lets any of these names serve as a
 * case label in a switch.
 */
public final class ColorResources {
    /**
     * First field in the file, yet it starts the second, higher-numbered run: its low part 0x023d
     * is one past 0x023c, the value of yellow_A700 at the end of the class. Of the 600 fields, 27
     * take values in 0x023d..0x0257 (0x257 - 0x23d + 1 = 0x1b = 27). The other 573 fill
     * 0x0000..0x023c, so a field's position in the file says nothing about the size of its value.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f10023d;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f10023e;
    public static final int abc_color_highlight_material = 0x7f10023f;
    /**
     * Lowest value in the class. 0x7f100000 as a decimal int is 2130706432 + 1048576 = 2131755008.
     * Every value here has the sign bit clear and stays below Integer.MAX_VALUE (2147483647).
     * Comparing them as signed ints therefore orders them exactly as their hex forms do, and value
     * & 0xFFFF yields the low part, which is 0 here.
     */
    public static final int abc_input_method_navigation_guard = 0x7f100000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f100240;
    public static final int abc_primary_text_disable_only_material_light = 0x7f100241;
    public static final int abc_primary_text_material_dark = 0x7f100242;
    public static final int abc_primary_text_material_light = 0x7f100243;
    /**
     * Declared before its three suffixed siblings because a name that is a prefix of a longer name
     * sorts first. Its value, 0x244, belongs to the upper run. The next three lines continue the
     * lower run at 1, 2 and 3, which shows the two runs alternating from one line to the next.
     */
    public static final int abc_search_url_text = 0x7f100244;
    public static final int abc_search_url_text_normal = 0x7f100001;
    public static final int abc_search_url_text_pressed = 0x7f100002;
    public static final int abc_search_url_text_selected = 0x7f100003;
    public static final int abc_secondary_text_material_dark = 0x7f100245;
    public static final int abc_secondary_text_material_light = 0x7f100246;
    /**
     * The lower run resumes at 4 here. The three abc_search_url_text_* suffixed entries used 1 to
     * 3, and the abc_secondary_* fields between them (0x245, 0x246) advanced only the upper run.
     * Each run goes up by exactly one for each field it receives, so neither run skips a number
     * while the other is being used.
     */
    public static final int accent = 0x7f100004;
    public static final int accent_material_dark = 0x7f100005;
    public static final int accent_material_light = 0x7f100006;
    public static final int action_bar_button_text_color = 0x7f100007;
    /**
     * The agenda_* names take 13 consecutive lower-run values, 0x08 through 0x14, because no
     * upper-run name falls among them. action_bar_button_text_color, at 0x07, comes just before
     * them since "ac" sorts ahead of "ag".
     */
    public static final int agenda_day_bar_background_color = 0x7f100008;
    public static final int agenda_day_item_text_color = 0x7f100009;
    public static final int agenda_general_background_color = 0x7f10000a;
    public static final int agenda_item_declined_color = 0x7f10000b;
    public static final int agenda_item_not_selected = 0x7f10000c;
    public static final int agenda_item_standard_color = 0x7f10000d;
    public static final int agenda_item_where_declined_text_color = 0x7f10000e;
    public static final int agenda_item_where_text_color = 0x7f10000f;
    public static final int agenda_list_separator_color = 0x7f100010;
    public static final int agenda_past_days_bar_background_color = 0x7f100011;
    public static final int agenda_past_present_separator_color = 0x7f100012;
    public static final int agenda_selected_background_color = 0x7f100013;
    public static final int agenda_selected_text_color = 0x7f100014;
    public static final int alarm_selected_color = 0x7f100015;
    public static final int alarm_whiteish = 0x7f100016;
    public static final int alert_event_other = 0x7f100017;
    public static final int alert_event_title = 0x7f100018;
    public static final int alert_past_event = 0x7f100019;
    /**
     * Shade suffixes sort as text, not as numbers. amber_400 is 0x1d, amber_50 is 0x1e and
     * amber_500 is 0x1f, because the character '5' follows '4'. Code that walks these names or
     * values expecting shade 50 to come first will find it fifth in the family. Counting 50, the
     * nine hundreds and the four A-variants gives 14 entries, 0x1a through 0x27.
     */
    public static final int amber_100 = 0x7f10001a;
    public static final int amber_200 = 0x7f10001b;
    public static final int amber_300 = 0x7f10001c;
    public static final int amber_400 = 0x7f10001d;
    public static final int amber_50 = 0x7f10001e;
    public static final int amber_500 = 0x7f10001f;
    public static final int amber_600 = 0x7f100020;
    public static final int amber_700 = 0x7f100021;
    public static final int amber_800 = 0x7f100022;
    public static final int amber_900 = 0x7f100023;
    /**
     * The A-prefixed shades follow the plain numbers because the digit '9' has a lower character
     * code than capital 'A'. So amber_900 (0x23) is immediately followed by amber_A100 (0x24). The
     * same layout repeats in each family below that has A-variants.
     */
    public static final int amber_A100 = 0x7f100024;
    public static final int amber_A200 = 0x7f100025;
    public static final int amber_A400 = 0x7f100026;
    public static final int amber_A700 = 0x7f100027;
    /**
     * The ampm_* names follow the amber_* family because "amb" sorts before "amp". The lower run
     * continues without a break from amber_A700 at 0x27 to ampm_off at 0x28.
     */
    public static final int ampm_off = 0x7f100028;
    public static final int ampm_on = 0x7f100029;
    public static final int ampm_text_color = 0x7f10002a;
    public static final int appwidget_date = 0x7f10002b;
    public static final int appwidget_item_allday_color = 0x7f10002c;
    public static final int appwidget_item_declined_color = 0x7f10002d;
    public static final int appwidget_item_standard_color = 0x7f10002e;
    public static final int appwidget_month = 0x7f10002f;
    public static final int appwidget_no_events = 0x7f100030;
    public static final int appwidget_row_in_progress = 0x7f100031;
    public static final int appwidget_title = 0x7f100032;
    public static final int appwidget_week = 0x7f100033;
    public static final int appwidget_when = 0x7f100034;
    public static final int appwidget_where = 0x7f100035;
    public static final int background_blue = 0x7f100036;
    public static final int background_color = 0x7f100037;
    public static final int background_disabled = 0x7f100038;
    public static final int background_floating_material_dark = 0x7f100039;
    public static final int background_floating_material_light = 0x7f10003a;
    public static final int background_holo = 0x7f10003b;
    public static final int background_item = 0x7f10003c;
    public static final int background_material_dark = 0x7f10003d;
    public static final int background_material_light = 0x7f10003e;
    public static final int background_menu_drawer = 0x7f10003f;
    public static final int background_menu_drawer_highlight = 0x7f100040;
    public static final int background_white = 0x7f100041;
    /**
     * Interrupts the lower run. It sits between background_white (0x41) and black (0x42) but takes
     * 0x247 from the upper run. It sorts after every background_* name because the second
     * character 'g' follows 'a'. Its upper-run predecessor is abc_secondary_text_material_light at
     * 0x246, so the upper run also stays gap-free across the jump.
     */
    public static final int bg_day_tint_color = 0x7f100247;
    public static final int black = 0x7f100042;
    public static final int blackish = 0x7f100043;
    public static final int blackish_more_trans = 0x7f100044;
    public static final int blackish_selected = 0x7f100045;
    public static final int blackish_selected_trans = 0x7f100046;
    public static final int blackish_trans = 0x7f100047;
    public static final int blue = 0x7f100048;
    /**
     * The bare name blue (0x48) comes before blue_100 (0x49) because it is a prefix. After the
     * shade suffixes come blue_focused (0x57) and then the blue_grey_* family, since 'A' < 'f' <
     * 'g' in character codes. blue_grey has no A-variants, so it spans just ten values, 0x58 to
     * 0x61.
     */
    public static final int blue_100 = 0x7f100049;
    public static final int blue_200 = 0x7f10004a;
    public static final int blue_300 = 0x7f10004b;
    public static final int blue_400 = 0x7f10004c;
    public static final int blue_50 = 0x7f10004d;
    public static final int blue_500 = 0x7f10004e;
    public static final int blue_600 = 0x7f10004f;
    public static final int blue_700 = 0x7f100050;
    public static final int blue_800 = 0x7f100051;
    public static final int blue_900 = 0x7f100052;
    public static final int blue_A100 = 0x7f100053;
    public static final int blue_A200 = 0x7f100054;
    public static final int blue_A400 = 0x7f100055;
    public static final int blue_A700 = 0x7f100056;
    public static final int blue_focused = 0x7f100057;
    public static final int blue_grey_100 = 0x7f100058;
    public static final int blue_grey_200 = 0x7f100059;
    public static final int blue_grey_300 = 0x7f10005a;
    public static final int blue_grey_400 = 0x7f10005b;
    public static final int blue_grey_50 = 0x7f10005c;
    public static final int blue_grey_500 = 0x7f10005d;
    public static final int blue_grey_600 = 0x7f10005e;
    public static final int blue_grey_700 = 0x7f10005f;
    public static final int blue_grey_800 = 0x7f100060;
    public static final int blue_grey_900 = 0x7f100061;
    public static final int blue_mindme_logo = 0x7f100062;
    public static final int blue_mindme_logo_dark_trans = 0x7f100063;
    public static final int blue_mindme_logo_light_trans = 0x7f100064;
    public static final int bright_foreground_disabled_material_dark = 0x7f100065;
    public static final int bright_foreground_disabled_material_light = 0x7f100066;
    public static final int bright_foreground_inverse_material_dark = 0x7f100067;
    public static final int bright_foreground_inverse_material_light = 0x7f100068;
    public static final int bright_foreground_material_dark = 0x7f100069;
    public static final int bright_foreground_material_light = 0x7f10006a;
    public static final int brown_100 = 0x7f10006b;
    public static final int brown_200 = 0x7f10006c;
    public static final int brown_300 = 0x7f10006d;
    public static final int brown_400 = 0x7f10006e;
    public static final int brown_50 = 0x7f10006f;
    public static final int brown_500 = 0x7f100070;
    public static final int brown_600 = 0x7f100071;
    public static final int brown_700 = 0x7f100072;
    public static final int brown_800 = 0x7f100073;
    public static final int brown_900 = 0x7f100074;
    public static final int button_material_dark = 0x7f100075;
    public static final int button_material_light = 0x7f100076;
    public static final int calendar_ampm_label = 0x7f100077;
    public static final int calendar_date_banner_background = 0x7f100078;
    public static final int calendar_date_banner_text_color = 0x7f100079;
    public static final int calendar_date_range_color = 0x7f10007a;
    public static final int calendar_event_text_color = 0x7f10007b;
    public static final int calendar_future_bg_color = 0x7f10007c;
    public static final int calendar_grid_area_selected = 0x7f10007d;
    public static final int calendar_grid_line_highlight_color = 0x7f10007e;
    public static final int calendar_grid_line_inner_horizontal_color = 0x7f10007f;
    public static final int calendar_grid_line_inner_vertical_color = 0x7f100080;
    public static final int calendar_header = 0x7f100081;
    public static final int calendar_hidden = 0x7f100082;
    public static final int calendar_hour_background = 0x7f100083;
    public static final int calendar_hour_label = 0x7f100084;
    public static final int calendar_owner_text_color = 0x7f100085;
    public static final int calendar_secondary_hidden = 0x7f100086;
    public static final int calendar_secondary_visible = 0x7f100087;
    public static final int calendar_selected_date_text = 0x7f100088;
    public static final int calendar_view_switch_menu_text_color = 0x7f100089;
    public static final int calendar_view_switch_menu_text_color_light = 0x7f10008a;
    public static final int calendar_visible = 0x7f10008b;
    public static final int circle_background = 0x7f10008c;
    /**
     * The six clock_* entries take 0x8d to 0x92 in the order black, blue, dark_gray, gray, red,
     * white. That is plain text order, not any grouping by meaning.
     */
    public static final int clock_black = 0x7f10008d;
    public static final int clock_blue = 0x7f10008e;
    public static final int clock_dark_gray = 0x7f10008f;
    public static final int clock_gray = 0x7f100090;
    public static final int clock_red = 0x7f100091;
    public static final int clock_white = 0x7f100092;
    public static final int common_action_bar_splitter = 0x7f100093;
    /**
     * In this block, the unsuffixed common_google_signin_btn_text_dark takes 0x248 from the upper
     * run. Its four suffixed variants take the consecutive lower values 0x94 to 0x97. The light,
     * plus-dark and plus-light groups repeat the pattern, so the upper run advances through 0x248,
     * 0x249, 0x24a and 0x24b across these twenty lines. common_action_bar_splitter (0x93) precedes
     * them because 'a' sorts before 'g'.
     */
    public static final int common_google_signin_btn_text_dark = 0x7f100248;
    public static final int common_google_signin_btn_text_dark_default = 0x7f100094;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f100095;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f100096;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f100097;
    public static final int common_google_signin_btn_text_light = 0x7f100249;
    public static final int common_google_signin_btn_text_light_default = 0x7f100098;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f100099;
    public static final int common_google_signin_btn_text_light_focused = 0x7f10009a;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f10009b;
    public static final int common_plus_signin_btn_text_dark = 0x7f10024a;
    public static final int common_plus_signin_btn_text_dark_default = 0x7f10009c;
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f10009d;
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f10009e;
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f10009f;
    public static final int common_plus_signin_btn_text_light = 0x7f10024b;
    public static final int common_plus_signin_btn_text_light_default = 0x7f1000a0;
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f1000a1;
    public static final int common_plus_signin_btn_text_light_focused = 0x7f1000a2;
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f1000a3;
    public static final int create_event_date_color = 0x7f1000a4;
    public static final int create_event_divider_color = 0x7f1000a5;
    public static final int create_event_more_details_color = 0x7f1000a6;
    public static final int cyan_100 = 0x7f1000a7;
    public static final int cyan_200 = 0x7f1000a8;
    public static final int cyan_300 = 0x7f1000a9;
    public static final int cyan_400 = 0x7f1000aa;
    public static final int cyan_50 = 0x7f1000ab;
    public static final int cyan_500 = 0x7f1000ac;
    public static final int cyan_600 = 0x7f1000ad;
    public static final int cyan_700 = 0x7f1000ae;
    public static final int cyan_800 = 0x7f1000af;
    public static final int cyan_900 = 0x7f1000b0;
    public static final int cyan_A100 = 0x7f1000b1;
    public static final int cyan_A200 = 0x7f1000b2;
    public static final int cyan_A400 = 0x7f1000b3;
    public static final int cyan_A700 = 0x7f1000b4;
    /**
     * dark_gray (0xb5) and dark_grey (0xb6) are separate constants with different values, not
     * aliases of each other. Using one in place of the other changes the number passed on. Their
     * order follows from 'a' sorting before 'e'.
     */
    public static final int dark_gray = 0x7f1000b5;
    public static final int dark_grey = 0x7f1000b6;
    public static final int dark_purple_100 = 0x7f1000b7;
    public static final int dark_purple_200 = 0x7f1000b8;
    public static final int dark_purple_300 = 0x7f1000b9;
    public static final int dark_purple_400 = 0x7f1000ba;
    public static final int dark_purple_50 = 0x7f1000bb;
    public static final int dark_purple_500 = 0x7f1000bc;
    public static final int dark_purple_600 = 0x7f1000bd;
    public static final int dark_purple_700 = 0x7f1000be;
    public static final int dark_purple_800 = 0x7f1000bf;
    public static final int dark_purple_900 = 0x7f1000c0;
    public static final int dark_purple_A100 = 0x7f1000c1;
    public static final int dark_purple_A200 = 0x7f1000c2;
    public static final int dark_purple_A400 = 0x7f1000c3;
    public static final int dark_purple_A700 = 0x7f1000c4;
    public static final int darker_blue = 0x7f1000c5;
    public static final int darker_grey = 0x7f1000c6;
    public static final int darkish_grey = 0x7f1000c7;
    public static final int darkishish_grey = 0x7f1000c8;
    /**
     * The two date_picker names ending in selector take 0x24c and 0x24d from the upper run.
     * date_picker_text_normal and date_picker_view_animator, which sit between them, carry on the
     * lower run at 0xc9 and 0xca.
     */
    public static final int date_picker_selector = 0x7f10024c;
    public static final int date_picker_text_normal = 0x7f1000c9;
    public static final int date_picker_view_animator = 0x7f1000ca;
    public static final int date_picker_year_selector = 0x7f10024d;
    public static final int day_clicked_background_color = 0x7f1000cb;
    public static final int day_event_clicked_background_color = 0x7f1000cc;
    public static final int day_past_background_color = 0x7f1000cd;
    public static final int deep_orange_100 = 0x7f1000ce;
    public static final int deep_orange_200 = 0x7f1000cf;
    public static final int deep_orange_300 = 0x7f1000d0;
    public static final int deep_orange_400 = 0x7f1000d1;
    public static final int deep_orange_50 = 0x7f1000d2;
    public static final int deep_orange_500 = 0x7f1000d3;
    /**
     * A suffix after a shade number keeps the entry inside its family. deep_orange_500_trans
     * (0xd4) sits between deep_orange_500 (0xd3) and deep_orange_600 (0xd5), because the shared
     * text "deep_orange_500" is compared before the suffix.
     */
    public static final int deep_orange_500_trans = 0x7f1000d4;
    public static final int deep_orange_600 = 0x7f1000d5;
    public static final int deep_orange_700 = 0x7f1000d6;
    public static final int deep_orange_800 = 0x7f1000d7;
    public static final int deep_orange_900 = 0x7f1000d8;
    public static final int deep_orange_A100 = 0x7f1000d9;
    public static final int deep_orange_A200 = 0x7f1000da;
    public static final int deep_orange_A400 = 0x7f1000db;
    public static final int deep_orange_A700 = 0x7f1000dc;
    /**
     * The default_* names form an unbroken block of 21 lower-run values, 0xdd through 0xf1. The
     * design_* names that follow continue straight on with nine more, 0xf2 through 0xfa.
     */
    public static final int default_button_background_dark = 0x7f1000dd;
    public static final int default_button_background_light = 0x7f1000de;
    public static final int default_button_background_pressed_dark = 0x7f1000df;
    public static final int default_button_background_pressed_light = 0x7f1000e0;
    public static final int default_circle_indicator_fill_color = 0x7f1000e1;
    public static final int default_circle_indicator_page_color = 0x7f1000e2;
    public static final int default_circle_indicator_stroke_color = 0x7f1000e3;
    public static final int default_divider_color_dark = 0x7f1000e4;
    public static final int default_divider_color_light = 0x7f1000e5;
    public static final int default_keyboard_indicator_color_dark = 0x7f1000e6;
    public static final int default_keyboard_indicator_color_light = 0x7f1000e7;
    public static final int default_line_indicator_selected_color = 0x7f1000e8;
    public static final int default_line_indicator_unselected_color = 0x7f1000e9;
    public static final int default_text_color_holo_dark = 0x7f1000ea;
    public static final int default_text_color_holo_dark_disabled = 0x7f1000eb;
    public static final int default_text_color_holo_light = 0x7f1000ec;
    public static final int default_text_color_holo_light_disabled = 0x7f1000ed;
    public static final int default_title_indicator_footer_color = 0x7f1000ee;
    public static final int default_title_indicator_selected_color = 0x7f1000ef;
    public static final int default_title_indicator_text_color = 0x7f1000f0;
    public static final int default_underline_indicator_selected_color = 0x7f1000f1;
    public static final int design_fab_shadow_end_color = 0x7f1000f2;
    public static final int design_fab_shadow_mid_color = 0x7f1000f3;
    public static final int design_fab_shadow_start_color = 0x7f1000f4;
    public static final int design_fab_stroke_end_inner_color = 0x7f1000f5;
    public static final int design_fab_stroke_end_outer_color = 0x7f1000f6;
    public static final int design_fab_stroke_top_inner_color = 0x7f1000f7;
    public static final int design_fab_stroke_top_outer_color = 0x7f1000f8;
    public static final int design_snackbar_background_color = 0x7f1000f9;
    public static final int design_textinput_error_color = 0x7f1000fa;
    /**
     * The two dialog_text_color_holo names take 0x24e and 0x24f from the upper run. The lower run
     * picks up again at 0xfb with dim_foreground_disabled_material_dark, directly after
     * design_textinput_error_color at 0xfa.
     */
    public static final int dialog_text_color_holo_dark = 0x7f10024e;
    public static final int dialog_text_color_holo_light = 0x7f10024f;
    public static final int dim_foreground_disabled_material_dark = 0x7f1000fb;
    public static final int dim_foreground_disabled_material_light = 0x7f1000fc;
    public static final int dim_foreground_material_dark = 0x7f1000fd;
    public static final int dim_foreground_material_light = 0x7f1000fe;
    /**
     * done_disabled_dark takes 0xff (255), and done_text_color_dark_disabled a few lines below
     * takes 0x100 (256). The low part simply keeps counting within its 16 bits, so the carry into
     * a third hex digit leaves the shared 0x7f10 prefix unchanged.
     */
    public static final int done_disabled_dark = 0x7f1000ff;
    /**
     * done_text_color (0x250) and done_text_color_dark (0x251) come from the upper run. They sort
     * before their _dark_disabled, _dark_normal, _disabled and _normal variants because each is a
     * prefix of those names. The four variants take 0x100 to 0x103 in that order.
     */
    public static final int done_text_color = 0x7f100250;
    public static final int done_text_color_dark = 0x7f100251;
    public static final int done_text_color_dark_disabled = 0x7f100100;
    public static final int done_text_color_dark_normal = 0x7f100101;
    public static final int done_text_color_disabled = 0x7f100102;
    public static final int done_text_color_normal = 0x7f100103;
    public static final int edit_event_separator = 0x7f100104;
    public static final int event_background = 0x7f100105;
    public static final int event_center = 0x7f100106;
    public static final int event_info_body_color = 0x7f100107;
    public static final int event_info_description_color = 0x7f100108;
    public static final int event_info_headline_color = 0x7f100109;
    public static final int event_info_headline_link_color = 0x7f10010a;
    public static final int event_info_headline_transparent_color = 0x7f10010b;
    public static final int event_info_label_background_color = 0x7f10010c;
    public static final int event_info_label_color = 0x7f10010d;
    public static final int event_info_organizer_color = 0x7f10010e;
    public static final int extension_list_item_color = 0x7f10010f;
    public static final int foreground_material_dark = 0x7f100110;
    public static final int foreground_material_light = 0x7f100111;
    public static final int google_plus_red = 0x7f100112;
    public static final int green_100 = 0x7f100113;
    public static final int green_200 = 0x7f100114;
    public static final int green_300 = 0x7f100115;
    public static final int green_400 = 0x7f100116;
    public static final int green_50 = 0x7f100117;
    public static final int green_500 = 0x7f100118;
    public static final int green_600 = 0x7f100119;
    public static final int green_700 = 0x7f10011a;
    public static final int green_800 = 0x7f10011b;
    public static final int green_900 = 0x7f10011c;
    public static final int green_A100 = 0x7f10011d;
    public static final int green_A200 = 0x7f10011e;
    public static final int green_A400 = 0x7f10011f;
    public static final int green_A700 = 0x7f100120;
    public static final int green_subitem_weather_1 = 0x7f100121;
    public static final int green_subitem_weather_2 = 0x7f100122;
    /**
     * The bare name grey (0x123) precedes grey_100 (0x124). After grey_900 (0x12d) come
     * grey_background_holo, grey_background_holo_trans, grey_black_1000 and grey_white_1000 (0x12e
     * to 0x131), because 'b' and 'w' sort after '9'. grey_black_1000 follows the background pair
     * because 'l' sorts after 'a' at the seventh character. The 1000 suffix is not part of the
     * 50-to-900 shade sequence.
     */
    public static final int grey = 0x7f100123;
    public static final int grey_100 = 0x7f100124;
    public static final int grey_200 = 0x7f100125;
    public static final int grey_300 = 0x7f100126;
    public static final int grey_400 = 0x7f100127;
    public static final int grey_50 = 0x7f100128;
    public static final int grey_500 = 0x7f100129;
    public static final int grey_600 = 0x7f10012a;
    public static final int grey_700 = 0x7f10012b;
    public static final int grey_800 = 0x7f10012c;
    public static final int grey_900 = 0x7f10012d;
    public static final int grey_background_holo = 0x7f10012e;
    public static final int grey_background_holo_trans = 0x7f10012f;
    public static final int grey_black_1000 = 0x7f100130;
    public static final int grey_white_1000 = 0x7f100131;
    public static final int highlighted_text_material_dark = 0x7f100132;
    public static final int highlighted_text_material_light = 0x7f100133;
    public static final int hint_foreground_material_dark = 0x7f100134;
    public static final int hint_foreground_material_light = 0x7f100135;
    public static final int indigo_100 = 0x7f100136;
    public static final int indigo_200 = 0x7f100137;
    public static final int indigo_300 = 0x7f100138;
    public static final int indigo_400 = 0x7f100139;
    public static final int indigo_50 = 0x7f10013a;
    public static final int indigo_500 = 0x7f10013b;
    public static final int indigo_600 = 0x7f10013c;
    public static final int indigo_700 = 0x7f10013d;
    public static final int indigo_800 = 0x7f10013e;
    public static final int indigo_900 = 0x7f10013f;
    public static final int indigo_A100 = 0x7f100140;
    public static final int indigo_A200 = 0x7f100141;
    public static final int indigo_A400 = 0x7f100142;
    public static final int indigo_A700 = 0x7f100143;
    /**
     * label_add_extension takes 0x252 from the upper run. It sits between indigo_A700 (0x143) and
     * light_blue_100 (0x144), which stay consecutive in the lower run.
     */
    public static final int label_add_extension = 0x7f100252;
    public static final int light_blue_100 = 0x7f100144;
    public static final int light_blue_200 = 0x7f100145;
    public static final int light_blue_300 = 0x7f100146;
    public static final int light_blue_400 = 0x7f100147;
    public static final int light_blue_50 = 0x7f100148;
    public static final int light_blue_500 = 0x7f100149;
    public static final int light_blue_600 = 0x7f10014a;
    public static final int light_blue_700 = 0x7f10014b;
    public static final int light_blue_800 = 0x7f10014c;
    public static final int light_blue_900 = 0x7f10014d;
    public static final int light_blue_A100 = 0x7f10014e;
    public static final int light_blue_A200 = 0x7f10014f;
    public static final int light_blue_A400 = 0x7f100150;
    public static final int light_blue_A700 = 0x7f100151;
    /**
     * light_gray (0x152) falls between light_blue_A700 (0x151) and light_green_100 (0x153). After
     * the shared "light_gr", 'a' in "gray" sorts before 'e' in "green".
     */
    public static final int light_gray = 0x7f100152;
    public static final int light_green_100 = 0x7f100153;
    public static final int light_green_200 = 0x7f100154;
    public static final int light_green_300 = 0x7f100155;
    public static final int light_green_400 = 0x7f100156;
    public static final int light_green_50 = 0x7f100157;
    public static final int light_green_500 = 0x7f100158;
    public static final int light_green_600 = 0x7f100159;
    public static final int light_green_700 = 0x7f10015a;
    public static final int light_green_800 = 0x7f10015b;
    public static final int light_green_900 = 0x7f10015c;
    public static final int light_green_A100 = 0x7f10015d;
    public static final int light_green_A200 = 0x7f10015e;
    public static final int light_green_A400 = 0x7f10015f;
    public static final int light_green_A700 = 0x7f100160;
    public static final int lime_100 = 0x7f100161;
    public static final int lime_200 = 0x7f100162;
    public static final int lime_300 = 0x7f100163;
    public static final int lime_400 = 0x7f100164;
    public static final int lime_50 = 0x7f100165;
    public static final int lime_500 = 0x7f100166;
    public static final int lime_600 = 0x7f100167;
    public static final int lime_700 = 0x7f100168;
    public static final int lime_800 = 0x7f100169;
    public static final int lime_900 = 0x7f10016a;
    public static final int lime_A100 = 0x7f10016b;
    public static final int lime_A200 = 0x7f10016c;
    public static final int lime_A400 = 0x7f10016d;
    public static final int lime_A700 = 0x7f10016e;
    public static final int line_background = 0x7f10016f;
    public static final int line_dark = 0x7f100170;
    public static final int line_shadowy_effect = 0x7f100171;
    /**
     * The material_* names do not follow the 14-entry shade pattern. material_grey, for example,
     * has only 50, 100, 300, 600, 800, 850 and 900. Text ordering still applies, so
     * material_grey_50 (0x17e) comes after material_grey_300 (0x17d).
     */
    public static final int material_blue_500 = 0x7f100172;
    public static final int material_blue_600 = 0x7f100173;
    public static final int material_blue_grey_800 = 0x7f100174;
    public static final int material_blue_grey_900 = 0x7f100175;
    public static final int material_blue_grey_950 = 0x7f100176;
    public static final int material_button_color_highlighted = 0x7f100177;
    public static final int material_button_color_normal = 0x7f100178;
    public static final int material_button_color_pressed = 0x7f100179;
    public static final int material_deep_teal_200 = 0x7f10017a;
    public static final int material_deep_teal_500 = 0x7f10017b;
    public static final int material_grey_100 = 0x7f10017c;
    public static final int material_grey_300 = 0x7f10017d;
    public static final int material_grey_50 = 0x7f10017e;
    public static final int material_grey_600 = 0x7f10017f;
    public static final int material_grey_800 = 0x7f100180;
    public static final int material_grey_850 = 0x7f100181;
    public static final int material_grey_900 = 0x7f100182;
    public static final int material_textview_color_title_dark = 0x7f100183;
    public static final int material_textview_color_title_light = 0x7f100184;
    /**
     * md__defaultBackground and md__transparent keep their double underscore and mixed case as
     * written. They sort after material_* because 'd' follows 'a', and before mini_month_* because
     * 'd' precedes 'i'. Case also affects order: any uppercase letter sorts before every lowercase
     * one, as transparentBlack shows further down.
     */
    public static final int md__defaultBackground = 0x7f100185;
    public static final int md__transparent = 0x7f100186;
    public static final int mini_month_bg_color = 0x7f100187;
    public static final int mini_month_today_outline_color = 0x7f100188;
    public static final int month_bgcolor = 0x7f100189;
    public static final int month_day_names_color = 0x7f10018a;
    public static final int month_day_number = 0x7f10018b;
    public static final int month_day_number_other = 0x7f10018c;
    public static final int month_dna_conflict_time_color = 0x7f10018d;
    public static final int month_event_color = 0x7f10018e;
    public static final int month_event_extra_color = 0x7f10018f;
    public static final int month_event_extra_other_color = 0x7f100190;
    public static final int month_event_other_color = 0x7f100191;
    public static final int month_grid_lines = 0x7f100192;
    /**
     * month_mini_day_number (0x193) sits inside the month_* block, between month_grid_lines and
     * month_other_bgcolor. It is not beside mini_month_* (0x187, 0x188), because ordering compares
     * whole names from the first character.
     */
    public static final int month_mini_day_number = 0x7f100193;
    public static final int month_other_bgcolor = 0x7f100194;
    public static final int month_other_month_day_number = 0x7f100195;
    public static final int month_saturday = 0x7f100196;
    public static final int month_selected_week_bgcolor = 0x7f100197;
    public static final int month_sunday = 0x7f100198;
    public static final int month_today_bgcolor = 0x7f100199;
    public static final int month_today_number = 0x7f10019a;
    public static final int month_week_num_color = 0x7f10019b;
    public static final int neutral_pressed = 0x7f10019c;
    public static final int new_event_hint_text_color = 0x7f10019d;
    public static final int notification_bg = 0x7f10019e;
    public static final int notification_template_icon_bg = 0x7f10019f;
    public static final int numbers_text_color = 0x7f1001a0;
    public static final int orange_100 = 0x7f1001a1;
    public static final int orange_200 = 0x7f1001a2;
    public static final int orange_300 = 0x7f1001a3;
    public static final int orange_400 = 0x7f1001a4;
    public static final int orange_50 = 0x7f1001a5;
    public static final int orange_500 = 0x7f1001a6;
    public static final int orange_600 = 0x7f1001a7;
    public static final int orange_700 = 0x7f1001a8;
    public static final int orange_800 = 0x7f1001a9;
    public static final int orange_900 = 0x7f1001aa;
    public static final int orange_A100 = 0x7f1001ab;
    public static final int orange_A200 = 0x7f1001ac;
    public static final int orange_A400 = 0x7f1001ad;
    public static final int orange_A700 = 0x7f1001ae;
    public static final int panel_text_foreground = 0x7f1001af;
    public static final int pink_100 = 0x7f1001b0;
    public static final int pink_200 = 0x7f1001b1;
    public static final int pink_300 = 0x7f1001b2;
    public static final int pink_400 = 0x7f1001b3;
    public static final int pink_50 = 0x7f1001b4;
    public static final int pink_500 = 0x7f1001b5;
    public static final int pink_600 = 0x7f1001b6;
    public static final int pink_700 = 0x7f1001b7;
    public static final int pink_800 = 0x7f1001b8;
    public static final int pink_900 = 0x7f1001b9;
    public static final int pink_A100 = 0x7f1001ba;
    public static final int pink_A200 = 0x7f1001bb;
    public static final int pink_A400 = 0x7f1001bc;
    public static final int pink_A700 = 0x7f1001bd;
    /**
     * The six place_autocomplete_* names take the consecutive values 0x1be to 0x1c3. Their order
     * comes from the words after the common prefix.
     */
    public static final int place_autocomplete_prediction_primary_text = 0x7f1001be;
    public static final int place_autocomplete_prediction_primary_text_highlight = 0x7f1001bf;
    public static final int place_autocomplete_prediction_secondary_text = 0x7f1001c0;
    public static final int place_autocomplete_search_hint = 0x7f1001c1;
    public static final int place_autocomplete_search_text = 0x7f1001c2;
    public static final int place_autocomplete_separator = 0x7f1001c3;
    public static final int pressed = 0x7f1001c4;
    /**
     * The prefix-first rule applies twice in a row here. primary (0x1c5) precedes primary_dark
     * (0x1c6), which in turn precedes primary_dark_material_dark (0x1c7). pressed (0x1c4) comes
     * before all of them because "pre" sorts ahead of "pri".
     */
    public static final int primary = 0x7f1001c5;
    public static final int primary_dark = 0x7f1001c6;
    public static final int primary_dark_material_dark = 0x7f1001c7;
    public static final int primary_dark_material_light = 0x7f1001c8;
    public static final int primary_light = 0x7f1001c9;
    public static final int primary_material_dark = 0x7f1001ca;
    public static final int primary_material_light = 0x7f1001cb;
    public static final int primary_text_default_material_dark = 0x7f1001cc;
    public static final int primary_text_default_material_light = 0x7f1001cd;
    public static final int primary_text_disabled_material_dark = 0x7f1001ce;
    public static final int primary_text_disabled_material_light = 0x7f1001cf;
    public static final int purple_100 = 0x7f1001d0;
    public static final int purple_200 = 0x7f1001d1;
    public static final int purple_300 = 0x7f1001d2;
    public static final int purple_400 = 0x7f1001d3;
    public static final int purple_50 = 0x7f1001d4;
    public static final int purple_500 = 0x7f1001d5;
    public static final int purple_600 = 0x7f1001d6;
    public static final int purple_700 = 0x7f1001d7;
    public static final int purple_800 = 0x7f1001d8;
    public static final int purple_900 = 0x7f1001d9;
    public static final int purple_A100 = 0x7f1001da;
    public static final int purple_A200 = 0x7f1001db;
    public static final int purple_A400 = 0x7f1001dc;
    public static final int purple_A700 = 0x7f1001dd;
    public static final int recurrence_bubble_text_normal = 0x7f1001de;
    public static final int recurrence_picker_background = 0x7f1001df;
    public static final int red = 0x7f1001e0;
    public static final int red_100 = 0x7f1001e1;
    public static final int red_200 = 0x7f1001e2;
    public static final int red_300 = 0x7f1001e3;
    public static final int red_400 = 0x7f1001e4;
    public static final int red_50 = 0x7f1001e5;
    public static final int red_500 = 0x7f1001e6;
    public static final int red_600 = 0x7f1001e7;
    public static final int red_700 = 0x7f1001e8;
    public static final int red_800 = 0x7f1001e9;
    public static final int red_900 = 0x7f1001ea;
    public static final int red_A100 = 0x7f1001eb;
    public static final int red_A200 = 0x7f1001ec;
    public static final int red_A400 = 0x7f1001ed;
    public static final int red_A700 = 0x7f1001ee;
    public static final int red_focused = 0x7f1001ef;
    public static final int red_subitem_calendar = 0x7f1001f0;
    public static final int review_green = 0x7f1001f1;
    public static final int ripple = 0x7f1001f2;
    /**
     * ripple (0x1f2) belongs to the lower run and ripple_colors_state (0x253) to the upper.
     * ripple_material_dark then resumes the lower run at 0x1f3, so a jump of 0x60 and back again
     * takes just three lines.
     */
    public static final int ripple_colors_state = 0x7f100253;
    public static final int ripple_material_dark = 0x7f1001f3;
    public static final int ripple_material_light = 0x7f1001f4;
    /**
     * The sb__ names sort after ripple_material_light because 's' follows 'r'. Among themselves
     * they order by the text after the double underscore: action_bg_color, action_text_color,
     * background, text_color, with values 0x1f5 to 0x1f8.
     */
    public static final int sb__action_bg_color = 0x7f1001f5;
    public static final int sb__action_text_color = 0x7f1001f6;
    public static final int sb__background = 0x7f1001f7;
    public static final int sb__text_color = 0x7f1001f8;
    public static final int screen_saver_color = 0x7f1001f9;
    public static final int screen_saver_dim_color = 0x7f1001fa;
    public static final int secondary_text_default_material_dark = 0x7f1001fb;
    public static final int secondary_text_default_material_light = 0x7f1001fc;
    public static final int secondary_text_disabled_material_dark = 0x7f1001fd;
    public static final int secondary_text_disabled_material_light = 0x7f1001fe;
    public static final int selection = 0x7f1001ff;
    public static final int step_pager_next_tab_color = 0x7f100200;
    public static final int step_pager_previous_tab_color = 0x7f100201;
    public static final int step_pager_selected_last_tab_color = 0x7f100202;
    public static final int step_pager_selected_tab_color = 0x7f100203;
    public static final int switch_thumb_disabled_material_dark = 0x7f100204;
    public static final int switch_thumb_disabled_material_light = 0x7f100205;
    /**
     * switch_thumb_material_dark and switch_thumb_material_light take 0x254 and 0x255 from the
     * upper run. The disabled pair before them (0x204, 0x205) and the normal pair after (0x206,
     * 0x207) stay consecutive, since "disabled" < "material" < "normal" as text.
     */
    public static final int switch_thumb_material_dark = 0x7f100254;
    public static final int switch_thumb_material_light = 0x7f100255;
    public static final int switch_thumb_normal_material_dark = 0x7f100206;
    public static final int switch_thumb_normal_material_light = 0x7f100207;
    public static final int teal_100 = 0x7f100208;
    public static final int teal_200 = 0x7f100209;
    public static final int teal_300 = 0x7f10020a;
    public static final int teal_400 = 0x7f10020b;
    public static final int teal_50 = 0x7f10020c;
    public static final int teal_500 = 0x7f10020d;
    public static final int teal_600 = 0x7f10020e;
    public static final int teal_700 = 0x7f10020f;
    public static final int teal_800 = 0x7f100210;
    public static final int teal_900 = 0x7f100211;
    public static final int teal_A100 = 0x7f100212;
    public static final int teal_A200 = 0x7f100213;
    public static final int teal_A400 = 0x7f100214;
    public static final int teal_A700 = 0x7f100215;
    public static final int text_light = 0x7f100216;
    public static final int text_shadow_color = 0x7f100217;
    public static final int time_text_color = 0x7f100218;
    public static final int today_highlight_color = 0x7f100219;
    /**
     * transparent (0x21a), transparentBlack (0x21b) and transparent_black (0x21c) are three
     * distinct constants. The camel-case name sorts second because 'B' (66) is below '_' (95).
     * transparent_white (0x21d) follows transparent_black because 'b' sorts before 'w'. Choosing
     * between transparentBlack and transparent_black therefore picks different numbers.
     */
    public static final int transparent = 0x7f10021a;
    public static final int transparentBlack = 0x7f10021b;
    public static final int transparent_black = 0x7f10021c;
    public static final int transparent_white = 0x7f10021d;
    public static final int viewfinder_border = 0x7f10021e;
    public static final int viewfinder_laser = 0x7f10021f;
    public static final int viewfinder_mask = 0x7f100220;
    public static final int vpi__background_holo_dark = 0x7f100221;
    public static final int vpi__background_holo_light = 0x7f100222;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f100223;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f100224;
    public static final int vpi__bright_foreground_holo_dark = 0x7f100225;
    public static final int vpi__bright_foreground_holo_light = 0x7f100226;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f100227;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f100228;
    /**
     * vpi__dark_theme (0x256) and vpi__light_theme (0x257) close the upper run. 0x7f100257 =
     * 2131755008 + 599 = 2131755607, the largest value in the class. They follow every
     * vpi__bright_* entry because 'd' and 'l' sort after 'b'. warning_color then continues the
     * lower run at 0x229.
     */
    public static final int vpi__dark_theme = 0x7f100256;
    public static final int vpi__light_theme = 0x7f100257;
    public static final int warning_color = 0x7f100229;
    public static final int week_saturday = 0x7f10022a;
    public static final int week_sunday = 0x7f10022b;
    /**
     * white, whitish and whitish2 follow the prefix-first rule. whitish2 differs from whitish only
     * by its trailing digit, yet it is a separate field with its own value (0x22e against 0x22d).
     */
    public static final int white = 0x7f10022c;
    public static final int whitish = 0x7f10022d;
    public static final int whitish2 = 0x7f10022e;
    public static final int yellow_100 = 0x7f10022f;
    public static final int yellow_200 = 0x7f100230;
    public static final int yellow_300 = 0x7f100231;
    public static final int yellow_400 = 0x7f100232;
    public static final int yellow_50 = 0x7f100233;
    public static final int yellow_500 = 0x7f100234;
    public static final int yellow_600 = 0x7f100235;
    public static final int yellow_700 = 0x7f100236;
    public static final int yellow_800 = 0x7f100237;
    public static final int yellow_900 = 0x7f100238;
    public static final int yellow_A100 = 0x7f100239;
    public static final int yellow_A200 = 0x7f10023a;
    public static final int yellow_A400 = 0x7f10023b;
    /**
     * Last declaration and the top of the lower run. 0x23c = 572, so that run holds the 573 values
     * 0 through 572, and the upper run begins right after it at 0x23d. Together the two runs use
     * every value from 0x7f100000 to 0x7f100257. An added constant given a number in that span
     * would equal an existing field, and the pair could not then appear together as case labels in
     * one switch.
     */
    public static final int yellow_A700 = 0x7f10023c;
}
