/*
 * Holds a flat table of named int constants and nothing else: there are no methods, no mutable
 * state and no order of calls to follow. Each field is public, static and final with a literal
 * initializer, so javac copies the value into any class that reads it at compile time. Editing a
 * number here changes those readers only after they are recompiled. The names run in
 * character-code order, while the values form two ascending runs interleaved by that order:
 * 2131755008 through 2131755580, and 2131755581 through 2131755607. The runs do not overlap and
 * each only rises, so no value appears twice.
 */
package com.bradero.main;

/**
 * The class is final and has only static fields, so it cannot be subclassed. With no declared
 * constructor, javac still supplies a public no-argument one, but an instance holds no state of
 * its own, and every field is read through the class name.
 */
public final class ColorResources {
    /**
     * The table opens in the upper value run. This field and the next hold 2131755581 and
     * 2131755582, the two lowest values of that run. The third name holds 2131755583, and the
     * fourth drops back by 575 to 2131755008. A name's place in the list therefore says nothing
     * about the size of its value.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131755581;
    public static final int abc_background_cache_hint_selector_material_light = 2131755582;
    public static final int abc_color_highlight_material = 2131755583;
    /**
     * This is the first field of the lower run and the smallest value in the class. From here the
     * run climbs by one per name in most places, skipping the names that belong to the upper run.
     * It ends at yellow_A700 with 2131755580, exactly one below the value of the first field, so
     * the two runs meet without overlapping.
     */
    public static final int abc_input_method_navigation_guard = 2131755008;
    public static final int abc_primary_text_disable_only_material_dark = 2131755584;
    public static final int abc_primary_text_disable_only_material_light = 2131755585;
    public static final int abc_primary_text_material_dark = 2131755586;
    public static final int abc_primary_text_material_light = 2131755587;
    /**
     * This name holds 2131755588 from the upper run, while the three names that extend it with
     * _normal, _pressed and _selected hold 2131755009 to 2131755011 from the lower run. Sharing a
     * prefix does not place values near each other, so look each name up rather than offsetting
     * from a sibling.
     */
    public static final int abc_search_url_text = 2131755588;
    public static final int abc_search_url_text_normal = 2131755009;
    public static final int abc_search_url_text_pressed = 2131755010;
    public static final int abc_search_url_text_selected = 2131755011;
    public static final int abc_secondary_text_material_dark = 2131755589;
    public static final int abc_secondary_text_material_light = 2131755590;
    /**
     * The lower run resumes here at 2131755012, one above abc_search_url_text_selected at
     * 2131755011, even though abc_secondary_text_material_light, holding 2131755590, sits between
     * them in the list. Upper-run names are passed over when the lower run counts up.
     */
    public static final int accent = 2131755012;
    public static final int accent_material_dark = 2131755013;
    public static final int accent_material_light = 2131755014;
    public static final int action_bar_button_text_color = 2131755015;
    /**
     * The agenda_ names fill 2131755016 through 2131755028 with no gap. That is thirteen names for
     * thirteen values, so inside this block each value is its predecessor plus one. For example,
     * agenda_general_background_color at 2131755018 follows agenda_day_item_text_color at
     * 2131755017.
     */
    public static final int agenda_day_bar_background_color = 2131755016;
    public static final int agenda_day_item_text_color = 2131755017;
    public static final int agenda_general_background_color = 2131755018;
    public static final int agenda_item_declined_color = 2131755019;
    public static final int agenda_item_not_selected = 2131755020;
    public static final int agenda_item_standard_color = 2131755021;
    public static final int agenda_item_where_declined_text_color = 2131755022;
    public static final int agenda_item_where_text_color = 2131755023;
    public static final int agenda_list_separator_color = 2131755024;
    public static final int agenda_past_days_bar_background_color = 2131755025;
    public static final int agenda_past_present_separator_color = 2131755026;
    public static final int agenda_selected_background_color = 2131755027;
    public static final int agenda_selected_text_color = 2131755028;
    public static final int alarm_selected_color = 2131755029;
    public static final int alarm_whiteish = 2131755030;
    public static final int alert_event_other = 2131755031;
    public static final int alert_event_title = 2131755032;
    public static final int alert_past_event = 2131755033;
    /**
     * Shade suffixes are ordered as text, not as numbers. amber_50 follows amber_400 because '5'
     * has a higher character code than '4', and amber_A100 follows amber_900 because 'A' (65) is
     * above '9' (57). The values still rise by one down the list, so amber_400 is 2131755037 and
     * amber_50 is 2131755038. A higher value does not mean a higher shade number.
     */
    public static final int amber_100 = 2131755034;
    public static final int amber_200 = 2131755035;
    public static final int amber_300 = 2131755036;
    public static final int amber_400 = 2131755037;
    public static final int amber_50 = 2131755038;
    public static final int amber_500 = 2131755039;
    public static final int amber_600 = 2131755040;
    public static final int amber_700 = 2131755041;
    public static final int amber_800 = 2131755042;
    public static final int amber_900 = 2131755043;
    public static final int amber_A100 = 2131755044;
    public static final int amber_A200 = 2131755045;
    public static final int amber_A400 = 2131755046;
    public static final int amber_A700 = 2131755047;
    public static final int ampm_off = 2131755048;
    public static final int ampm_on = 2131755049;
    public static final int ampm_text_color = 2131755050;
    /**
     * The appwidget_ block uses 2131755051 through 2131755061 for its eleven names, in list order.
     * appwidget_when comes before appwidget_where because the names first differ at 'n' versus
     * 'r', so 2131755060 goes to the shorter word.
     */
    public static final int appwidget_date = 2131755051;
    public static final int appwidget_item_allday_color = 2131755052;
    public static final int appwidget_item_declined_color = 2131755053;
    public static final int appwidget_item_standard_color = 2131755054;
    public static final int appwidget_month = 2131755055;
    public static final int appwidget_no_events = 2131755056;
    public static final int appwidget_row_in_progress = 2131755057;
    public static final int appwidget_title = 2131755058;
    public static final int appwidget_week = 2131755059;
    public static final int appwidget_when = 2131755060;
    public static final int appwidget_where = 2131755061;
    /**
     * The background_ names take twelve consecutive values, 2131755062 through 2131755073. In each
     * _dark/_light pair the _dark name comes first because 'd' sorts before 'l', so its value is
     * one lower. For example, background_material_dark is 2131755069 and background_material_light
     * is 2131755070.
     */
    public static final int background_blue = 2131755062;
    public static final int background_color = 2131755063;
    public static final int background_disabled = 2131755064;
    public static final int background_floating_material_dark = 2131755065;
    public static final int background_floating_material_light = 2131755066;
    public static final int background_holo = 2131755067;
    public static final int background_item = 2131755068;
    public static final int background_material_dark = 2131755069;
    public static final int background_material_light = 2131755070;
    public static final int background_menu_drawer = 2131755071;
    public static final int background_menu_drawer_highlight = 2131755072;
    public static final int background_white = 2131755073;
    /**
     * This name holds 2131755591 from the upper run, yet background_white at 2131755073 and black
     * at 2131755074 around it stay consecutive. A name drawn from one run does not shift the
     * numbering of the other run here.
     */
    public static final int bg_day_tint_color = 2131755591;
    public static final int black = 2131755074;
    public static final int blackish = 2131755075;
    public static final int blackish_more_trans = 2131755076;
    public static final int blackish_selected = 2131755077;
    public static final int blackish_selected_trans = 2131755078;
    public static final int blackish_trans = 2131755079;
    /**
     * The bare family name takes the value just before its shades, because a name that is a prefix
     * of a longer one sorts first. Here that gives blue at 2131755080 and blue_100 at 2131755081;
     * grey (2131755299) and red (2131755488) follow the same pattern.
     */
    public static final int blue = 2131755080;
    public static final int blue_100 = 2131755081;
    public static final int blue_200 = 2131755082;
    public static final int blue_300 = 2131755083;
    public static final int blue_400 = 2131755084;
    public static final int blue_50 = 2131755085;
    public static final int blue_500 = 2131755086;
    public static final int blue_600 = 2131755087;
    public static final int blue_700 = 2131755088;
    public static final int blue_800 = 2131755089;
    public static final int blue_900 = 2131755090;
    public static final int blue_A100 = 2131755091;
    public static final int blue_A200 = 2131755092;
    public static final int blue_A400 = 2131755093;
    public static final int blue_A700 = 2131755094;
    /**
     * blue_focused, at 2131755095, sorts after blue_A700 (2131755094) because lowercase 'f' (102)
     * is above uppercase 'A' (65). It sorts before blue_grey_100 (2131755096) because 'f' is below
     * 'g'. Digits, then uppercase, then lowercase is the order this table follows.
     */
    public static final int blue_focused = 2131755095;
    public static final int blue_grey_100 = 2131755096;
    public static final int blue_grey_200 = 2131755097;
    public static final int blue_grey_300 = 2131755098;
    public static final int blue_grey_400 = 2131755099;
    public static final int blue_grey_50 = 2131755100;
    public static final int blue_grey_500 = 2131755101;
    public static final int blue_grey_600 = 2131755102;
    public static final int blue_grey_700 = 2131755103;
    public static final int blue_grey_800 = 2131755104;
    public static final int blue_grey_900 = 2131755105;
    public static final int blue_mindme_logo = 2131755106;
    public static final int blue_mindme_logo_dark_trans = 2131755107;
    public static final int blue_mindme_logo_light_trans = 2131755108;
    public static final int bright_foreground_disabled_material_dark = 2131755109;
    public static final int bright_foreground_disabled_material_light = 2131755110;
    public static final int bright_foreground_inverse_material_dark = 2131755111;
    public static final int bright_foreground_inverse_material_light = 2131755112;
    public static final int bright_foreground_material_dark = 2131755113;
    public static final int bright_foreground_material_light = 2131755114;
    public static final int brown_100 = 2131755115;
    public static final int brown_200 = 2131755116;
    public static final int brown_300 = 2131755117;
    public static final int brown_400 = 2131755118;
    public static final int brown_50 = 2131755119;
    public static final int brown_500 = 2131755120;
    public static final int brown_600 = 2131755121;
    public static final int brown_700 = 2131755122;
    public static final int brown_800 = 2131755123;
    public static final int brown_900 = 2131755124;
    public static final int button_material_dark = 2131755125;
    public static final int button_material_light = 2131755126;
    /**
     * The calendar_ block holds twenty-one names on the contiguous values 2131755127 through
     * 2131755147. The _light variant of the view-switch text colour sits at 2131755146, one after
     * the shorter name at 2131755145, because a prefix sorts before any longer name that extends
     * it.
     */
    public static final int calendar_ampm_label = 2131755127;
    public static final int calendar_date_banner_background = 2131755128;
    public static final int calendar_date_banner_text_color = 2131755129;
    public static final int calendar_date_range_color = 2131755130;
    public static final int calendar_event_text_color = 2131755131;
    public static final int calendar_future_bg_color = 2131755132;
    public static final int calendar_grid_area_selected = 2131755133;
    public static final int calendar_grid_line_highlight_color = 2131755134;
    public static final int calendar_grid_line_inner_horizontal_color = 2131755135;
    public static final int calendar_grid_line_inner_vertical_color = 2131755136;
    public static final int calendar_header = 2131755137;
    public static final int calendar_hidden = 2131755138;
    public static final int calendar_hour_background = 2131755139;
    public static final int calendar_hour_label = 2131755140;
    public static final int calendar_owner_text_color = 2131755141;
    public static final int calendar_secondary_hidden = 2131755142;
    public static final int calendar_secondary_visible = 2131755143;
    public static final int calendar_selected_date_text = 2131755144;
    public static final int calendar_view_switch_menu_text_color = 2131755145;
    public static final int calendar_view_switch_menu_text_color_light = 2131755146;
    public static final int calendar_visible = 2131755147;
    public static final int circle_background = 2131755148;
    public static final int clock_black = 2131755149;
    public static final int clock_blue = 2131755150;
    public static final int clock_dark_gray = 2131755151;
    public static final int clock_gray = 2131755152;
    public static final int clock_red = 2131755153;
    public static final int clock_white = 2131755154;
    public static final int common_action_bar_splitter = 2131755155;
    /**
     * This field holds 2131755592 from the upper run, while the four names below that extend it
     * hold 2131755156 through 2131755159 from the lower run. The matching _light name repeats the
     * split with 2131755593 against 2131755160 through 2131755163. The next family of five-name
     * groups does the same with 2131755594 and 2131755595.
     */
    public static final int common_google_signin_btn_text_dark = 2131755592;
    public static final int common_google_signin_btn_text_dark_default = 2131755156;
    public static final int common_google_signin_btn_text_dark_disabled = 2131755157;
    public static final int common_google_signin_btn_text_dark_focused = 2131755158;
    public static final int common_google_signin_btn_text_dark_pressed = 2131755159;
    public static final int common_google_signin_btn_text_light = 2131755593;
    public static final int common_google_signin_btn_text_light_default = 2131755160;
    public static final int common_google_signin_btn_text_light_disabled = 2131755161;
    public static final int common_google_signin_btn_text_light_focused = 2131755162;
    public static final int common_google_signin_btn_text_light_pressed = 2131755163;
    public static final int common_plus_signin_btn_text_dark = 2131755594;
    public static final int common_plus_signin_btn_text_dark_default = 2131755164;
    public static final int common_plus_signin_btn_text_dark_disabled = 2131755165;
    public static final int common_plus_signin_btn_text_dark_focused = 2131755166;
    public static final int common_plus_signin_btn_text_dark_pressed = 2131755167;
    public static final int common_plus_signin_btn_text_light = 2131755595;
    public static final int common_plus_signin_btn_text_light_default = 2131755168;
    public static final int common_plus_signin_btn_text_light_disabled = 2131755169;
    public static final int common_plus_signin_btn_text_light_focused = 2131755170;
    public static final int common_plus_signin_btn_text_light_pressed = 2131755171;
    public static final int create_event_date_color = 2131755172;
    public static final int create_event_divider_color = 2131755173;
    public static final int create_event_more_details_color = 2131755174;
    /**
     * A colour family with shade suffixes here has fourteen names: ten numeric shades, then four
     * A-prefixed ones. The cyan_ values therefore run from 2131755175 to 2131755188, and the last
     * is 13 above the first, the same spread as the amber_ block (2131755047 − 2131755034).
     */
    public static final int cyan_100 = 2131755175;
    public static final int cyan_200 = 2131755176;
    public static final int cyan_300 = 2131755177;
    public static final int cyan_400 = 2131755178;
    public static final int cyan_50 = 2131755179;
    public static final int cyan_500 = 2131755180;
    public static final int cyan_600 = 2131755181;
    public static final int cyan_700 = 2131755182;
    public static final int cyan_800 = 2131755183;
    public static final int cyan_900 = 2131755184;
    public static final int cyan_A100 = 2131755185;
    public static final int cyan_A200 = 2131755186;
    public static final int cyan_A400 = 2131755187;
    public static final int cyan_A700 = 2131755188;
    /**
     * dark_gray (2131755189) and dark_grey (2131755190) are separate fields with separate values.
     * Swapping one spelling for the other in calling code changes the number passed. Their order
     * comes from 'a' sorting before 'e'.
     */
    public static final int dark_gray = 2131755189;
    public static final int dark_grey = 2131755190;
    public static final int dark_purple_100 = 2131755191;
    public static final int dark_purple_200 = 2131755192;
    public static final int dark_purple_300 = 2131755193;
    public static final int dark_purple_400 = 2131755194;
    public static final int dark_purple_50 = 2131755195;
    public static final int dark_purple_500 = 2131755196;
    public static final int dark_purple_600 = 2131755197;
    public static final int dark_purple_700 = 2131755198;
    public static final int dark_purple_800 = 2131755199;
    public static final int dark_purple_900 = 2131755200;
    public static final int dark_purple_A100 = 2131755201;
    public static final int dark_purple_A200 = 2131755202;
    public static final int dark_purple_A400 = 2131755203;
    public static final int dark_purple_A700 = 2131755204;
    /**
     * darker_blue (2131755205) follows dark_purple_A700 (2131755204) because, after the shared
     * "dark", '_' (95) is below 'e' (101). darkish_grey and darkishish_grey then take 2131755207
     * and 2131755208 in text order.
     */
    public static final int darker_blue = 2131755205;
    public static final int darker_grey = 2131755206;
    public static final int darkish_grey = 2131755207;
    public static final int darkishish_grey = 2131755208;
    /**
     * The two date-picker selector names hold consecutive upper-run values, 2131755596 and
     * 2131755597. The two names listed between them, 2131755209 and 2131755210, are consecutive in
     * the lower run. Each run counts separately through the same stretch of names.
     */
    public static final int date_picker_selector = 2131755596;
    public static final int date_picker_text_normal = 2131755209;
    public static final int date_picker_view_animator = 2131755210;
    public static final int date_picker_year_selector = 2131755597;
    public static final int day_clicked_background_color = 2131755211;
    public static final int day_event_clicked_background_color = 2131755212;
    public static final int day_past_background_color = 2131755213;
    /**
     * deep_orange_500_trans sits between _500 and _600, so deep_orange_600 is 2131755221, two
     * above deep_orange_500 at 2131755219. The family spans fifteen values, 2131755214 through
     * 2131755228. Offsets from _100 therefore differ between families: _A700 is 14 above _100 here
     * but 13 above in the amber_ block.
     */
    public static final int deep_orange_100 = 2131755214;
    public static final int deep_orange_200 = 2131755215;
    public static final int deep_orange_300 = 2131755216;
    public static final int deep_orange_400 = 2131755217;
    public static final int deep_orange_50 = 2131755218;
    public static final int deep_orange_500 = 2131755219;
    public static final int deep_orange_500_trans = 2131755220;
    public static final int deep_orange_600 = 2131755221;
    public static final int deep_orange_700 = 2131755222;
    public static final int deep_orange_800 = 2131755223;
    public static final int deep_orange_900 = 2131755224;
    public static final int deep_orange_A100 = 2131755225;
    public static final int deep_orange_A200 = 2131755226;
    public static final int deep_orange_A400 = 2131755227;
    public static final int deep_orange_A700 = 2131755228;
    /**
     * The default_ names take twenty-one consecutive values, 2131755229 through 2131755249. Where
     * a name has both _dark and _light forms, and pressed or disabled variants, text order puts
     * the pair members one apart. For example, default_button_background_pressed_dark is
     * 2131755231 and the _light form is 2131755232.
     */
    public static final int default_button_background_dark = 2131755229;
    public static final int default_button_background_light = 2131755230;
    public static final int default_button_background_pressed_dark = 2131755231;
    public static final int default_button_background_pressed_light = 2131755232;
    public static final int default_circle_indicator_fill_color = 2131755233;
    public static final int default_circle_indicator_page_color = 2131755234;
    public static final int default_circle_indicator_stroke_color = 2131755235;
    public static final int default_divider_color_dark = 2131755236;
    public static final int default_divider_color_light = 2131755237;
    public static final int default_keyboard_indicator_color_dark = 2131755238;
    public static final int default_keyboard_indicator_color_light = 2131755239;
    public static final int default_line_indicator_selected_color = 2131755240;
    public static final int default_line_indicator_unselected_color = 2131755241;
    public static final int default_text_color_holo_dark = 2131755242;
    public static final int default_text_color_holo_dark_disabled = 2131755243;
    public static final int default_text_color_holo_light = 2131755244;
    public static final int default_text_color_holo_light_disabled = 2131755245;
    public static final int default_title_indicator_footer_color = 2131755246;
    public static final int default_title_indicator_selected_color = 2131755247;
    public static final int default_title_indicator_text_color = 2131755248;
    public static final int default_underline_indicator_selected_color = 2131755249;
    public static final int design_fab_shadow_end_color = 2131755250;
    public static final int design_fab_shadow_mid_color = 2131755251;
    public static final int design_fab_shadow_start_color = 2131755252;
    public static final int design_fab_stroke_end_inner_color = 2131755253;
    public static final int design_fab_stroke_end_outer_color = 2131755254;
    public static final int design_fab_stroke_top_inner_color = 2131755255;
    public static final int design_fab_stroke_top_outer_color = 2131755256;
    public static final int design_snackbar_background_color = 2131755257;
    public static final int design_textinput_error_color = 2131755258;
    /**
     * These two names hold 2131755598 and 2131755599 from the upper run. The dim_ names that
     * follow resume the lower run at 2131755259, one above design_textinput_error_color at
     * 2131755258.
     */
    public static final int dialog_text_color_holo_dark = 2131755598;
    public static final int dialog_text_color_holo_light = 2131755599;
    public static final int dim_foreground_disabled_material_dark = 2131755259;
    public static final int dim_foreground_disabled_material_light = 2131755260;
    public static final int dim_foreground_material_dark = 2131755261;
    public static final int dim_foreground_material_light = 2131755262;
    /**
     * The lower-run names of this group, 2131755263 through 2131755267, are consecutive even
     * though done_text_color and done_text_color_dark, holding 2131755600 and 2131755601, sit
     * among them. So done_text_color_dark_disabled is 2131755264, one above done_disabled_dark.
     */
    public static final int done_disabled_dark = 2131755263;
    public static final int done_text_color = 2131755600;
    public static final int done_text_color_dark = 2131755601;
    public static final int done_text_color_dark_disabled = 2131755264;
    public static final int done_text_color_dark_normal = 2131755265;
    public static final int done_text_color_disabled = 2131755266;
    public static final int done_text_color_normal = 2131755267;
    /**
     * The event-related names from here through extension_list_item_color take 2131755268 through
     * 2131755279 without a gap. The eight event_info_ names occupy 2131755271 through 2131755278
     * in text order.
     */
    public static final int edit_event_separator = 2131755268;
    public static final int event_background = 2131755269;
    public static final int event_center = 2131755270;
    public static final int event_info_body_color = 2131755271;
    public static final int event_info_description_color = 2131755272;
    public static final int event_info_headline_color = 2131755273;
    public static final int event_info_headline_link_color = 2131755274;
    public static final int event_info_headline_transparent_color = 2131755275;
    public static final int event_info_label_background_color = 2131755276;
    public static final int event_info_label_color = 2131755277;
    public static final int event_info_organizer_color = 2131755278;
    public static final int extension_list_item_color = 2131755279;
    public static final int foreground_material_dark = 2131755280;
    public static final int foreground_material_light = 2131755281;
    public static final int google_plus_red = 2131755282;
    /**
     * The green_ shades follow the fourteen-name layout on 2131755283 through 2131755296. The two
     * green_subitem_weather_ names then continue with 2131755297 and 2131755298, because 's' sorts
     * after 'A' and after every digit.
     */
    public static final int green_100 = 2131755283;
    public static final int green_200 = 2131755284;
    public static final int green_300 = 2131755285;
    public static final int green_400 = 2131755286;
    public static final int green_50 = 2131755287;
    public static final int green_500 = 2131755288;
    public static final int green_600 = 2131755289;
    public static final int green_700 = 2131755290;
    public static final int green_800 = 2131755291;
    public static final int green_900 = 2131755292;
    public static final int green_A100 = 2131755293;
    public static final int green_A200 = 2131755294;
    public static final int green_A400 = 2131755295;
    public static final int green_A700 = 2131755296;
    public static final int green_subitem_weather_1 = 2131755297;
    public static final int green_subitem_weather_2 = 2131755298;
    public static final int grey = 2131755299;
    public static final int grey_100 = 2131755300;
    public static final int grey_200 = 2131755301;
    public static final int grey_300 = 2131755302;
    public static final int grey_400 = 2131755303;
    public static final int grey_50 = 2131755304;
    public static final int grey_500 = 2131755305;
    public static final int grey_600 = 2131755306;
    public static final int grey_700 = 2131755307;
    public static final int grey_800 = 2131755308;
    public static final int grey_900 = 2131755309;
    public static final int grey_background_holo = 2131755310;
    public static final int grey_background_holo_trans = 2131755311;
    public static final int grey_black_1000 = 2131755312;
    public static final int grey_white_1000 = 2131755313;
    public static final int highlighted_text_material_dark = 2131755314;
    public static final int highlighted_text_material_light = 2131755315;
    public static final int hint_foreground_material_dark = 2131755316;
    public static final int hint_foreground_material_light = 2131755317;
    public static final int indigo_100 = 2131755318;
    public static final int indigo_200 = 2131755319;
    public static final int indigo_300 = 2131755320;
    public static final int indigo_400 = 2131755321;
    public static final int indigo_50 = 2131755322;
    public static final int indigo_500 = 2131755323;
    public static final int indigo_600 = 2131755324;
    public static final int indigo_700 = 2131755325;
    public static final int indigo_800 = 2131755326;
    public static final int indigo_900 = 2131755327;
    public static final int indigo_A100 = 2131755328;
    public static final int indigo_A200 = 2131755329;
    public static final int indigo_A400 = 2131755330;
    public static final int indigo_A700 = 2131755331;
    /**
     * This name holds 2131755602 from the upper run. indigo_A700 at 2131755331 above it and
     * light_blue_100 at 2131755332 below it stay consecutive in the lower run.
     */
    public static final int label_add_extension = 2131755602;
    public static final int light_blue_100 = 2131755332;
    public static final int light_blue_200 = 2131755333;
    public static final int light_blue_300 = 2131755334;
    public static final int light_blue_400 = 2131755335;
    public static final int light_blue_50 = 2131755336;
    public static final int light_blue_500 = 2131755337;
    public static final int light_blue_600 = 2131755338;
    public static final int light_blue_700 = 2131755339;
    public static final int light_blue_800 = 2131755340;
    public static final int light_blue_900 = 2131755341;
    public static final int light_blue_A100 = 2131755342;
    public static final int light_blue_A200 = 2131755343;
    public static final int light_blue_A400 = 2131755344;
    public static final int light_blue_A700 = 2131755345;
    /**
     * light_gray (2131755346) falls between light_blue_A700 (2131755345) and light_green_100
     * (2131755347) because "gra" sorts before "gre". A spelling choice alone moves a name, and so
     * its value, within the table.
     */
    public static final int light_gray = 2131755346;
    public static final int light_green_100 = 2131755347;
    public static final int light_green_200 = 2131755348;
    public static final int light_green_300 = 2131755349;
    public static final int light_green_400 = 2131755350;
    public static final int light_green_50 = 2131755351;
    public static final int light_green_500 = 2131755352;
    public static final int light_green_600 = 2131755353;
    public static final int light_green_700 = 2131755354;
    public static final int light_green_800 = 2131755355;
    public static final int light_green_900 = 2131755356;
    public static final int light_green_A100 = 2131755357;
    public static final int light_green_A200 = 2131755358;
    public static final int light_green_A400 = 2131755359;
    public static final int light_green_A700 = 2131755360;
    public static final int lime_100 = 2131755361;
    public static final int lime_200 = 2131755362;
    public static final int lime_300 = 2131755363;
    public static final int lime_400 = 2131755364;
    public static final int lime_50 = 2131755365;
    public static final int lime_500 = 2131755366;
    public static final int lime_600 = 2131755367;
    public static final int lime_700 = 2131755368;
    public static final int lime_800 = 2131755369;
    public static final int lime_900 = 2131755370;
    public static final int lime_A100 = 2131755371;
    public static final int lime_A200 = 2131755372;
    public static final int lime_A400 = 2131755373;
    public static final int lime_A700 = 2131755374;
    /**
     * The line_ names take 2131755375 through 2131755377 right after lime_A700 at 2131755374,
     * since 'm' is below 'n' at the fourth letter.
     */
    public static final int line_background = 2131755375;
    public static final int line_dark = 2131755376;
    public static final int line_shadowy_effect = 2131755377;
    /**
     * The material_ block takes nineteen consecutive values, 2131755378 through 2131755396. Text
     * ordering shows again in the grey shades: material_grey_50 is 2131755390, after
     * material_grey_300 at 2131755389. material_grey_850 falls naturally between _800 and _900.
     */
    public static final int material_blue_500 = 2131755378;
    public static final int material_blue_600 = 2131755379;
    public static final int material_blue_grey_800 = 2131755380;
    public static final int material_blue_grey_900 = 2131755381;
    public static final int material_blue_grey_950 = 2131755382;
    public static final int material_button_color_highlighted = 2131755383;
    public static final int material_button_color_normal = 2131755384;
    public static final int material_button_color_pressed = 2131755385;
    public static final int material_deep_teal_200 = 2131755386;
    public static final int material_deep_teal_500 = 2131755387;
    public static final int material_grey_100 = 2131755388;
    public static final int material_grey_300 = 2131755389;
    public static final int material_grey_50 = 2131755390;
    public static final int material_grey_600 = 2131755391;
    public static final int material_grey_800 = 2131755392;
    public static final int material_grey_850 = 2131755393;
    public static final int material_grey_900 = 2131755394;
    public static final int material_textview_color_title_dark = 2131755395;
    public static final int material_textview_color_title_light = 2131755396;
    /**
     * These two names hold 2131755397 and 2131755398. The uppercase letter inside the first has no
     * effect on their order, because 'd' and 't' already differ at the first character after the
     * shared prefix.
     */
    public static final int md__defaultBackground = 2131755397;
    public static final int md__transparent = 2131755398;
    public static final int mini_month_bg_color = 2131755399;
    public static final int mini_month_today_outline_color = 2131755400;
    /**
     * The month_ block holds nineteen names on 2131755401 through 2131755419. month_saturday
     * (2131755414) and month_sunday (2131755416) are two apart, not one, because
     * month_selected_week_bgcolor sorts between them: "sa" comes before "se", which comes before
     * "su".
     */
    public static final int month_bgcolor = 2131755401;
    public static final int month_day_names_color = 2131755402;
    public static final int month_day_number = 2131755403;
    public static final int month_day_number_other = 2131755404;
    public static final int month_dna_conflict_time_color = 2131755405;
    public static final int month_event_color = 2131755406;
    public static final int month_event_extra_color = 2131755407;
    public static final int month_event_extra_other_color = 2131755408;
    public static final int month_event_other_color = 2131755409;
    public static final int month_grid_lines = 2131755410;
    public static final int month_mini_day_number = 2131755411;
    public static final int month_other_bgcolor = 2131755412;
    public static final int month_other_month_day_number = 2131755413;
    public static final int month_saturday = 2131755414;
    public static final int month_selected_week_bgcolor = 2131755415;
    public static final int month_sunday = 2131755416;
    public static final int month_today_bgcolor = 2131755417;
    public static final int month_today_number = 2131755418;
    public static final int month_week_num_color = 2131755419;
    public static final int neutral_pressed = 2131755420;
    public static final int new_event_hint_text_color = 2131755421;
    public static final int notification_bg = 2131755422;
    public static final int notification_template_icon_bg = 2131755423;
    public static final int numbers_text_color = 2131755424;
    /**
     * The orange_ shades use the fourteen-name layout on 2131755425 through 2131755438. The single
     * panel_ name and the pink_ family then carry on with 2131755439 through 2131755453.
     */
    public static final int orange_100 = 2131755425;
    public static final int orange_200 = 2131755426;
    public static final int orange_300 = 2131755427;
    public static final int orange_400 = 2131755428;
    public static final int orange_50 = 2131755429;
    public static final int orange_500 = 2131755430;
    public static final int orange_600 = 2131755431;
    public static final int orange_700 = 2131755432;
    public static final int orange_800 = 2131755433;
    public static final int orange_900 = 2131755434;
    public static final int orange_A100 = 2131755435;
    public static final int orange_A200 = 2131755436;
    public static final int orange_A400 = 2131755437;
    public static final int orange_A700 = 2131755438;
    public static final int panel_text_foreground = 2131755439;
    public static final int pink_100 = 2131755440;
    public static final int pink_200 = 2131755441;
    public static final int pink_300 = 2131755442;
    public static final int pink_400 = 2131755443;
    public static final int pink_50 = 2131755444;
    public static final int pink_500 = 2131755445;
    public static final int pink_600 = 2131755446;
    public static final int pink_700 = 2131755447;
    public static final int pink_800 = 2131755448;
    public static final int pink_900 = 2131755449;
    public static final int pink_A100 = 2131755450;
    public static final int pink_A200 = 2131755451;
    public static final int pink_A400 = 2131755452;
    public static final int pink_A700 = 2131755453;
    /**
     * The step from pink_A700 (2131755453) to this field (2131755460) is seven, although the two
     * are adjacent in the list. The number of names between two fields cannot be found by
     * subtracting their values.
     */
    public static final int pressed = 2131755460;
    /**
     * The primary_ names run 2131755461 through 2131755471, and the purple_ family follows at
     * 2131755472. Its fourteen shades end at 2131755485, again following the text order of
     * suffixes.
     */
    public static final int primary = 2131755461;
    public static final int primary_dark = 2131755462;
    public static final int primary_dark_material_dark = 2131755463;
    public static final int primary_dark_material_light = 2131755464;
    public static final int primary_light = 2131755465;
    public static final int primary_material_dark = 2131755466;
    public static final int primary_material_light = 2131755467;
    public static final int primary_text_default_material_dark = 2131755468;
    public static final int primary_text_default_material_light = 2131755469;
    public static final int primary_text_disabled_material_dark = 2131755470;
    public static final int primary_text_disabled_material_light = 2131755471;
    public static final int purple_100 = 2131755472;
    public static final int purple_200 = 2131755473;
    public static final int purple_300 = 2131755474;
    public static final int purple_400 = 2131755475;
    public static final int purple_50 = 2131755476;
    public static final int purple_500 = 2131755477;
    public static final int purple_600 = 2131755478;
    public static final int purple_700 = 2131755479;
    public static final int purple_800 = 2131755480;
    public static final int purple_900 = 2131755481;
    public static final int purple_A100 = 2131755482;
    public static final int purple_A200 = 2131755483;
    public static final int purple_A400 = 2131755484;
    public static final int purple_A700 = 2131755485;
    public static final int recurrence_bubble_text_normal = 2131755486;
    public static final int recurrence_picker_background = 2131755487;
    /**
     * red takes 2131755488, its fourteen shades follow at 2131755489 through 2131755502, and
     * red_focused at 2131755503 comes after red_A700. After these, red_subitem_calendar,
     * review_green and ripple continue one at a time to 2131755506.
     */
    public static final int red = 2131755488;
    public static final int red_100 = 2131755489;
    public static final int red_200 = 2131755490;
    public static final int red_300 = 2131755491;
    public static final int red_400 = 2131755492;
    public static final int red_50 = 2131755493;
    public static final int red_500 = 2131755494;
    public static final int red_600 = 2131755495;
    public static final int red_700 = 2131755496;
    public static final int red_800 = 2131755497;
    public static final int red_900 = 2131755498;
    public static final int red_A100 = 2131755499;
    public static final int red_A200 = 2131755500;
    public static final int red_A400 = 2131755501;
    public static final int red_A700 = 2131755502;
    public static final int red_focused = 2131755503;
    public static final int red_subitem_calendar = 2131755504;
    public static final int review_green = 2131755505;
    public static final int ripple = 2131755506;
    /**
     * This name holds 2131755603 from the upper run. ripple at 2131755506 above it and
     * ripple_material_dark at 2131755507 below it remain consecutive.
     */
    public static final int ripple_colors_state = 2131755603;
    public static final int ripple_material_dark = 2131755507;
    public static final int ripple_material_light = 2131755508;
    /**
     * The sb__ names take 2131755509 through 2131755512. The screen_saver_ pair follows with
     * 2131755513 and 2131755514, because 'b' sorts before 'c' at the second letter.
     */
    public static final int sb__action_bg_color = 2131755509;
    public static final int sb__action_text_color = 2131755510;
    public static final int sb__background = 2131755511;
    public static final int sb__text_color = 2131755512;
    public static final int screen_saver_color = 2131755513;
    public static final int screen_saver_dim_color = 2131755514;
    public static final int secondary_text_default_material_dark = 2131755515;
    public static final int secondary_text_default_material_light = 2131755516;
    public static final int secondary_text_disabled_material_dark = 2131755517;
    public static final int secondary_text_disabled_material_light = 2131755518;
    public static final int selection = 2131755519;
    public static final int step_pager_next_tab_color = 2131755520;
    public static final int step_pager_previous_tab_color = 2131755521;
    public static final int step_pager_selected_last_tab_color = 2131755522;
    public static final int step_pager_selected_tab_color = 2131755523;
    /**
     * The disabled and normal switch_thumb_ names hold 2131755524 through 2131755527 in the lower
     * run. The two names between them, holding 2131755604 and 2131755605, belong to the upper run.
     */
    public static final int switch_thumb_disabled_material_dark = 2131755524;
    public static final int switch_thumb_disabled_material_light = 2131755525;
    public static final int switch_thumb_material_dark = 2131755604;
    public static final int switch_thumb_material_light = 2131755605;
    public static final int switch_thumb_normal_material_dark = 2131755526;
    public static final int switch_thumb_normal_material_light = 2131755527;
    public static final int teal_100 = 2131755528;
    public static final int teal_200 = 2131755529;
    public static final int teal_300 = 2131755530;
    public static final int teal_400 = 2131755531;
    public static final int teal_50 = 2131755532;
    public static final int teal_500 = 2131755533;
    public static final int teal_600 = 2131755534;
    public static final int teal_700 = 2131755535;
    public static final int teal_800 = 2131755536;
    public static final int teal_900 = 2131755537;
    public static final int teal_A100 = 2131755538;
    public static final int teal_A200 = 2131755539;
    public static final int teal_A400 = 2131755540;
    public static final int teal_A700 = 2131755541;
    public static final int text_light = 2131755542;
    public static final int text_shadow_color = 2131755543;
    public static final int time_text_color = 2131755544;
    public static final int today_highlight_color = 2131755545;
    /**
     * These three names hold 2131755546, 2131755547 and 2131755548. The comparison is
     * case-sensitive: transparentBlack comes before transparent_black because 'B' (66) is below
     * '_' (95), and the two are distinct fields despite spelling the same words.
     */
    public static final int transparent = 2131755546;
    public static final int transparentBlack = 2131755547;
    public static final int transparent_black = 2131755548;
    public static final int transparent_white = 2131755549;
    /**
     * The vpi__ block starts at 2131755553, four above transparent_white at 2131755549. Its eight
     * _holo_ names run consecutively to 2131755560.
     */
    public static final int vpi__background_holo_dark = 2131755553;
    public static final int vpi__background_holo_light = 2131755554;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131755555;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131755556;
    public static final int vpi__bright_foreground_holo_dark = 2131755557;
    public static final int vpi__bright_foreground_holo_light = 2131755558;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131755559;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131755560;
    /**
     * These two names hold 2131755606 and 2131755607, the highest values in the class, and close
     * the upper run.
     */
    public static final int vpi__dark_theme = 2131755606;
    public static final int vpi__light_theme = 2131755607;
    /**
     * The lower run resumes at 2131755561, one above the last vpi__ _holo_ name. It continues
     * through the week_ and white names, and whitish2 (2131755566) follows whitish because the
     * shorter name sorts first.
     */
    public static final int warning_color = 2131755561;
    public static final int week_saturday = 2131755562;
    public static final int week_sunday = 2131755563;
    public static final int white = 2131755564;
    public static final int whitish = 2131755565;
    public static final int whitish2 = 2131755566;
    /**
     * The yellow_ shades use the fourteen-name layout on 2131755567 through 2131755580. This field
     * sits exactly one below the 2131755581 held by the first field in the class.
     */
    public static final int yellow_100 = 2131755567;
    public static final int yellow_200 = 2131755568;
    public static final int yellow_300 = 2131755569;
    public static final int yellow_400 = 2131755570;
    public static final int yellow_50 = 2131755571;
    public static final int yellow_500 = 2131755572;
    public static final int yellow_600 = 2131755573;
    public static final int yellow_700 = 2131755574;
    public static final int yellow_800 = 2131755575;
    public static final int yellow_900 = 2131755576;
    public static final int yellow_A100 = 2131755577;
    public static final int yellow_A200 = 2131755578;
    public static final int yellow_A400 = 2131755579;
    /**
     * The last field closes the lower run at 2131755580. A value given to a new name must avoid
     * every number already used here, because these fields are constant expressions that can serve
     * as case labels, and javac rejects two equal case labels in one switch.
     */
    public static final int yellow_A700 = 2131755580;
}
