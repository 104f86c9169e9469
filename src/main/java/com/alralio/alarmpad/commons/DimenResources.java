/*
 * Maps a fixed set of names to int values and has no methods or behaviour of its own, so other
 * code reads the fields directly. Most fields are constant expressions set where they are
 * declared, so javac copies their literal values into the class files of any code that reads them,
 * and such reads never trigger initialization of this class. Three fields
 * (activity_default_margin, default_ads_height and marginBottomForTranslucentNavigation) are blank
 * finals set in the static initializer at the end. Because they are not constant variables,
 * readers fetch them at run time, after the class has been initialized. Fields are listed in ASCII
 * order of their names, not in order of their values.
 */
package com.alralio.alarmpad.commons;

/**
 * Declared final so it cannot be subclassed. Every member is static, so callers write
 * DimenResources.name without creating an instance.
 */
public final class DimenResources {
	/**
	 * Names that begin with an uppercase letter come first because uppercase letters precede
	 * lowercase ones in ASCII. These five happen to hold ascending values, 0x7f0d01fb through
	 * 0x7f0d01ff, but that pairing of name order with value order does not hold across the class.
	 */
	public static final int MaterialMarginLarge = 0x7f0d01fb;
	public static final int MaterialMarginScreenEdgeToCard = 0x7f0d01fc;
	public static final int MaterialNegativePadding = 0x7f0d01fd;
	public static final int MaterialPaddingLeftRight = 0x7f0d01fe;
	public static final int MaterialPaddingTopBottom = 0x7f0d01ff;
	/**
	 * Value order breaks from name order here. This field holds 0x7f0d01bd, while the next field,
	 * later by name, holds the smaller 0x7f0d0199. So a value cannot be inferred from a
	 * neighbour's, and a name cannot be found by searching this listing by value.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f0d01bd;
	public static final int abc_action_bar_default_height_material = 0x7f0d0199;
	public static final int abc_action_bar_default_padding_end_material = 0x7f0d01be;
	public static final int abc_action_bar_default_padding_start_material = 0x7f0d01bf;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0d0200;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f0d0201;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f0d0202;
	public static final int abc_action_bar_progress_bar_size = 0x7f0d019a;
	public static final int abc_action_bar_stacked_max_height = 0x7f0d0203;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f0d0204;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0d0205;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0d0206;
	public static final int abc_action_button_min_height_material = 0x7f0d0207;
	public static final int abc_action_button_min_width_material = 0x7f0d0208;
	public static final int abc_action_button_min_width_overflow_material = 0x7f0d0209;
	public static final int abc_alert_dialog_button_bar_height = 0x7f0d0195;
	public static final int abc_button_inset_horizontal_material = 0x7f0d020a;
	public static final int abc_button_inset_vertical_material = 0x7f0d020b;
	public static final int abc_button_padding_horizontal_material = 0x7f0d020c;
	public static final int abc_button_padding_vertical_material = 0x7f0d020d;
	public static final int abc_config_prefDialogWidth = 0x7f0d01ad;
	public static final int abc_control_corner_material = 0x7f0d020e;
	public static final int abc_control_inset_material = 0x7f0d020f;
	public static final int abc_control_padding_material = 0x7f0d0210;
	public static final int abc_dialog_fixed_height_major = 0x7f0d01ae;
	public static final int abc_dialog_fixed_height_minor = 0x7f0d01af;
	public static final int abc_dialog_fixed_width_major = 0x7f0d01b0;
	public static final int abc_dialog_fixed_width_minor = 0x7f0d01b1;
	public static final int abc_dialog_list_padding_vertical_material = 0x7f0d0211;
	public static final int abc_dialog_min_width_major = 0x7f0d01b2;
	public static final int abc_dialog_min_width_minor = 0x7f0d01b3;
	public static final int abc_dialog_padding_material = 0x7f0d0212;
	public static final int abc_dialog_padding_top_material = 0x7f0d0213;
	public static final int abc_disabled_alpha_material_dark = 0x7f0d0214;
	public static final int abc_disabled_alpha_material_light = 0x7f0d0215;
	public static final int abc_dropdownitem_icon_width = 0x7f0d0216;
	public static final int abc_dropdownitem_text_padding_left = 0x7f0d0217;
	public static final int abc_dropdownitem_text_padding_right = 0x7f0d0218;
	public static final int abc_edit_text_inset_bottom_material = 0x7f0d0219;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f0d021a;
	public static final int abc_edit_text_inset_top_material = 0x7f0d021b;
	public static final int abc_floating_window_z = 0x7f0d021c;
	public static final int abc_list_item_padding_horizontal_material = 0x7f0d021d;
	public static final int abc_panel_menu_list_width = 0x7f0d021e;
	public static final int abc_search_view_preferred_width = 0x7f0d021f;
	public static final int abc_search_view_text_min_width = 0x7f0d01b4;
	public static final int abc_seekbar_track_background_height_material = 0x7f0d0220;
	public static final int abc_seekbar_track_progress_height_material = 0x7f0d0221;
	public static final int abc_select_dialog_padding_start_material = 0x7f0d0222;
	public static final int abc_switch_padding = 0x7f0d01f5;
	public static final int abc_text_size_body_1_material = 0x7f0d0223;
	public static final int abc_text_size_body_2_material = 0x7f0d0224;
	public static final int abc_text_size_button_material = 0x7f0d0225;
	public static final int abc_text_size_caption_material = 0x7f0d0226;
	public static final int abc_text_size_display_1_material = 0x7f0d0227;
	public static final int abc_text_size_display_2_material = 0x7f0d0228;
	public static final int abc_text_size_display_3_material = 0x7f0d0229;
	public static final int abc_text_size_display_4_material = 0x7f0d022a;
	public static final int abc_text_size_headline_material = 0x7f0d022b;
	public static final int abc_text_size_large_material = 0x7f0d022c;
	public static final int abc_text_size_medium_material = 0x7f0d022d;
	public static final int abc_text_size_menu_material = 0x7f0d022e;
	public static final int abc_text_size_small_material = 0x7f0d022f;
	public static final int abc_text_size_subhead_material = 0x7f0d0230;
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f0d019b;
	public static final int abc_text_size_title_material = 0x7f0d0231;
	public static final int abc_text_size_title_material_toolbar = 0x7f0d019c;
	/**
	 * Sorts after every abc_ name because the second character 'c' in action_ comes after 'b' in
	 * abc_.
	 */
	public static final int action_title_big_font_size = 0x7f0d01b6;
	public static final int action_title_font_size = 0x7f0d01c0;
	/**
	 * Declared without an initializer, so it is a blank final and not a constant variable. The
	 * static block assigns it 0x7f0d0232. Another class reading it does a real field load, which
	 * first runs this class's static initializer. Because it is not a constant expression, it
	 * cannot be used as a switch case label or as an annotation element value, whereas
	 * activity_horizontal_margin on the next line can.
	 */
	public static final int activity_default_margin;
	/**
	 * A constant variable: a reader compiled against this class keeps the literal 0x7f0d019d in
	 * its own bytecode. Editing this value therefore has no effect on such readers until they are
	 * recompiled too.
	 */
	public static final int activity_horizontal_margin = 0x7f0d019d;
	public static final int activity_no_margin = 0x7f0d0233;
	public static final int activity_vertical_margin = 0x7f0d0234;
	public static final int alarm_label_size = 0x7f0d01c1;
	public static final int ampm_label_size = 0x7f0d01b8;
	public static final int ampm_left_padding = 0x7f0d01b9;
	public static final int big_font_size = 0x7f0d01c2;
	public static final int body_font_padding = 0x7f0d01c3;
	public static final int body_font_size = 0x7f0d0235;
	public static final int bottom_text_size = 0x7f0d0236;
	public static final int bottom_text_spacing_digital = 0x7f0d0237;
	public static final int button_size = 0x7f0d0238;
	public static final int button_squared_size = 0x7f0d019e;
	public static final int camera_view_horizontal_size = 0x7f0d0239;
	public static final int camera_view_vertical_size = 0x7f0d023a;
	public static final int color_swatch_large = 0x7f0d023b;
	public static final int color_swatch_margins_large = 0x7f0d023c;
	public static final int color_swatch_margins_small = 0x7f0d023d;
	public static final int color_swatch_margins_tiny = 0x7f0d023e;
	public static final int color_swatch_small = 0x7f0d023f;
	public static final int color_swatch_tiny = 0x7f0d0240;
	public static final int condition_title_font_size = 0x7f0d01c4;
	public static final int creation_date_title_font_size = 0x7f0d01c5;
	public static final int date_picker_component_width = 0x7f0d01c6;
	public static final int date_picker_header_height = 0x7f0d01ba;
	public static final int date_picker_header_text_size = 0x7f0d01c7;
	public static final int date_picker_view_animator_height = 0x7f0d01c8;
	public static final int date_viewpager_height = 0x7f0d019f;
	public static final int day_number_select_circle_radius = 0x7f0d01c9;
	public static final int day_number_size = 0x7f0d01ca;
	/**
	 * The second blank final. The static block sets it to 0x7f0d0241, which falls between
	 * color_swatch_tiny (0x7f0d0240) and default_circle_indicator_radius (0x7f0d0242). Removing
	 * that assignment would stop compilation, since Java requires every blank static final to be
	 * definitely assigned exactly once by the end of static initialization.
	 */
	public static final int default_ads_height;
	public static final int default_circle_indicator_radius = 0x7f0d0242;
	public static final int default_circle_indicator_stroke_width = 0x7f0d0243;
	public static final int default_line_indicator_gap_width = 0x7f0d0244;
	public static final int default_line_indicator_line_width = 0x7f0d0245;
	public static final int default_line_indicator_stroke_width = 0x7f0d0246;
	/**
	 * Unlike activity_default_margin, this is a compile-time constant. So the two behave
	 * differently at call sites even though both are declared static final int.
	 */
	public static final int default_margin = 0x7f0d0247;
	public static final int default_title_indicator_clip_padding = 0x7f0d0248;
	public static final int default_title_indicator_footer_indicator_height = 0x7f0d0249;
	public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f0d024a;
	public static final int default_title_indicator_footer_line_height = 0x7f0d024b;
	public static final int default_title_indicator_footer_padding = 0x7f0d024c;
	public static final int default_title_indicator_text_size = 0x7f0d024d;
	public static final int default_title_indicator_title_padding = 0x7f0d024e;
	public static final int default_title_indicator_top_padding = 0x7f0d024f;
	public static final int design_appbar_elevation = 0x7f0d0250;
	public static final int design_fab_border_width = 0x7f0d0251;
	public static final int design_fab_content_size = 0x7f0d0252;
	public static final int design_fab_elevation = 0x7f0d0253;
	public static final int design_fab_size_mini = 0x7f0d0254;
	public static final int design_fab_size_normal = 0x7f0d0255;
	public static final int design_fab_translation_z_pressed = 0x7f0d0256;
	public static final int design_navigation_elevation = 0x7f0d0257;
	public static final int design_navigation_icon_padding = 0x7f0d0258;
	public static final int design_navigation_icon_size = 0x7f0d0259;
	public static final int design_navigation_max_width = 0x7f0d025a;
	public static final int design_navigation_padding_bottom = 0x7f0d025b;
	/**
	 * The value 0x7f0d01f8 interrupts the ascending run that the surrounding design_navigation_
	 * fields follow, 0x7f0d0257 up to 0x7f0d025c.
	 */
	public static final int design_navigation_padding_top_default = 0x7f0d01f8;
	public static final int design_navigation_separator_vertical_padding = 0x7f0d025c;
	public static final int design_snackbar_action_inline_max_width = 0x7f0d01cb;
	public static final int design_snackbar_background_corner_radius = 0x7f0d01cc;
	public static final int design_snackbar_elevation = 0x7f0d025d;
	public static final int design_snackbar_extra_spacing_horizontal = 0x7f0d01cd;
	public static final int design_snackbar_max_width = 0x7f0d01ce;
	public static final int design_snackbar_min_width = 0x7f0d01cf;
	public static final int design_snackbar_padding_horizontal = 0x7f0d025e;
	public static final int design_snackbar_padding_vertical = 0x7f0d025f;
	public static final int design_snackbar_padding_vertical_2lines = 0x7f0d01d0;
	public static final int design_snackbar_text_size = 0x7f0d0260;
	public static final int design_tab_max_width = 0x7f0d0261;
	public static final int design_tab_min_width = 0x7f0d01d1;
	public static final int dialog_button_font_size = 0x7f0d0262;
	public static final int dialog_height = 0x7f0d01a0;
	/**
	 * A name sorts before any longer name that begins with it, so dialpad_font_size precedes
	 * dialpad_font_size_ampm. Its value 0x7f0d01a1 is nonetheless far below the other's
	 * 0x7f0d0263.
	 */
	public static final int dialpad_font_size = 0x7f0d01a1;
	public static final int dialpad_font_size_ampm = 0x7f0d0263;
	public static final int digital_screensaver_clock_text_size = 0x7f0d0264;
	public static final int digital_screensaver_clock_text_size_small = 0x7f0d01d2;
	public static final int disabled_alpha_material_dark = 0x7f0d0265;
	public static final int disabled_alpha_material_light = 0x7f0d0266;
	public static final int dismiss_option_button_glowpad_padding_bottom = 0x7f0d01a2;
	public static final int dismiss_option_button_padding_bottom = 0x7f0d01a3;
	public static final int dismiss_option_math_buttons_margin = 0x7f0d01a4;
	public static final int display_user_widgets_margin_left = 0x7f0d0267;
	public static final int done_button_height = 0x7f0d0268;
	public static final int done_label_size = 0x7f0d0269;
	public static final int drag_grip_ridge_gap = 0x7f0d026a;
	public static final int drag_grip_ridge_size = 0x7f0d026b;
	public static final int extra_time_label_margin = 0x7f0d01d3;
	public static final int fab_actions_spacing = 0x7f0d026c;
	public static final int fab_collapsed_padding_top = 0x7f0d026d;
	public static final int fab_elevation_lollipop = 0x7f0d026e;
	public static final int fab_icon_size = 0x7f0d026f;
	public static final int fab_min_significant_scroll = 0x7f0d0270;
	public static final int fab_mini_shadow_size = 0x7f0d0271;
	public static final int fab_plus_icon_size = 0x7f0d0272;
	public static final int fab_plus_icon_stroke = 0x7f0d0273;
	public static final int fab_scroll_threshold = 0x7f0d0274;
	public static final int fab_shadow_offset = 0x7f0d0275;
	public static final int fab_shadow_size = 0x7f0d0276;
	public static final int fab_size_mini = 0x7f0d0277;
	public static final int fab_size_normal = 0x7f0d0278;
	public static final int footer_height = 0x7f0d0190;
	public static final int glowpadview_glow_radius = 0x7f0d0279;
	public static final int glowpadview_inner_radius = 0x7f0d027a;
	public static final int glowpadview_margin_bottom = 0x7f0d01a5;
	public static final int glowpadview_margin_bottom_small = 0x7f0d01d4;
	public static final int glowpadview_margin_right = 0x7f0d027b;
	public static final int glowpadview_outerring_diameter = 0x7f0d01a6;
	public static final int glowpadview_outerring_diameter_small = 0x7f0d01d5;
	public static final int glowpadview_snap_margin = 0x7f0d027c;
	public static final int glowpadview_target_placement_radius = 0x7f0d01a7;
	public static final int glowpadview_target_placement_radius_small = 0x7f0d01d6;
	public static final int header_font_size = 0x7f0d027d;
	public static final int header_height = 0x7f0d0191;
	public static final int helper_items_margin_top = 0x7f0d01f6;
	public static final int highlight_alpha_material_colored = 0x7f0d027e;
	public static final int highlight_alpha_material_dark = 0x7f0d027f;
	public static final int highlight_alpha_material_light = 0x7f0d0280;
	public static final int icon_medium_size = 0x7f0d0281;
	public static final int icon_small_size = 0x7f0d0282;
	public static final int item_margin = 0x7f0d0283;
	public static final int label_font_size = 0x7f0d01d7;
	public static final int label_margin_big = 0x7f0d0284;
	public static final int label_margin_small = 0x7f0d0285;
	public static final int label_small_font_size = 0x7f0d01d8;
	public static final int label_very_small_font_size = 0x7f0d01d9;
	public static final int left_side_width = 0x7f0d01a8;
	public static final int list_item_height_small = 0x7f0d0286;
	public static final int list_item_padding_left = 0x7f0d0287;
	public static final int list_item_padding_right = 0x7f0d0288;
	public static final int login_margin = 0x7f0d0289;
	/**
	 * The third blank final. It sorts before marginBottomScreen because 'F' precedes 'S'. The
	 * static block gives it 0x7f0d0196, just below marginRightForTranslucentNavigation's
	 * 0x7f0d0197. If a circular class initialization reaches this field before the static block
	 * has finished, the read sees the default value 0.
	 */
	public static final int marginBottomForTranslucentNavigation;
	public static final int marginBottomScreen = 0x7f0d01b5;
	public static final int marginRightForTranslucentNavigation = 0x7f0d0197;
	public static final int marginTopForTranslucentNavigation = 0x7f0d0198;
	/**
	 * Follows the three marginXxx fields because the underscore (0x5F) comes after every uppercase
	 * letter in ASCII. It is not placed by its value, 0x7f0d01f9.
	 */
	public static final int margin_for_specific_lollipop_views = 0x7f0d01f9;
	public static final int medium_date_font_size = 0x7f0d01da;
	public static final int medium_expiration_font_size = 0x7f0d028a;
	public static final int medium_font_padding = 0x7f0d01db;
	public static final int medium_font_size = 0x7f0d01dc;
	public static final int medium_font_size_header = 0x7f0d028b;
	public static final int medium_font_size_hms = 0x7f0d01dd;
	public static final int min_digital_widget_height = 0x7f0d01de;
	public static final int min_digital_widget_resize_height = 0x7f0d01df;
	public static final int min_digital_widget_resize_width = 0x7f0d01e0;
	public static final int min_digital_widget_width = 0x7f0d01e1;
	public static final int minimum_margin_sides = 0x7f0d01e2;
	public static final int minimum_margin_top_bottom = 0x7f0d0192;
	public static final int month_day_label_text_size = 0x7f0d01e3;
	public static final int month_label_size = 0x7f0d01e4;
	public static final int month_list_item_header_height = 0x7f0d01e5;
	public static final int month_list_item_padding = 0x7f0d01e6;
	public static final int month_list_item_size = 0x7f0d01e7;
	public static final int month_select_circle_radius = 0x7f0d01e8;
	public static final int notification_icon_size = 0x7f0d028c;
	public static final int notification_large_icon_height = 0x7f0d028d;
	public static final int notification_large_icon_width = 0x7f0d028e;
	public static final int notification_subtext_size = 0x7f0d028f;
	public static final int notification_text_size = 0x7f0d0290;
	public static final int notification_title_text_size = 0x7f0d0291;
	public static final int picker_dimen = 0x7f0d0193;
	/**
	 * The ten place_autocomplete_ fields hold consecutive values, 0x7f0d0292 through 0x7f0d029b,
	 * in name order. A field added inside this group would need a value outside that run or a
	 * renumbering of the others.
	 */
	public static final int place_autocomplete_button_padding = 0x7f0d0292;
	public static final int place_autocomplete_powered_by_google_height = 0x7f0d0293;
	public static final int place_autocomplete_powered_by_google_start = 0x7f0d0294;
	public static final int place_autocomplete_prediction_height = 0x7f0d0295;
	public static final int place_autocomplete_prediction_horizontal_margin = 0x7f0d0296;
	public static final int place_autocomplete_prediction_primary_text = 0x7f0d0297;
	public static final int place_autocomplete_prediction_secondary_text = 0x7f0d0298;
	public static final int place_autocomplete_progress_horizontal_margin = 0x7f0d0299;
	public static final int place_autocomplete_progress_size = 0x7f0d029a;
	public static final int place_autocomplete_separator_start = 0x7f0d029b;
	public static final int rule_editor_margin_top = 0x7f0d01f7;
	public static final int rule_icon_size = 0x7f0d01b7;
	public static final int rule_icon_small_size = 0x7f0d029c;
	/**
	 * Double-underscore names are kept exactly as written. In ASCII order sb__ falls after rule_
	 * and before screensaver_, because '_' (0x5F) is below 'c' (0x63).
	 */
	public static final int sb__bg_corner_radius = 0x7f0d01e9;
	public static final int sb__max_width = 0x7f0d01ea;
	public static final int sb__min_width = 0x7f0d01eb;
	public static final int sb__offset = 0x7f0d01fa;
	public static final int sb__text_padding_bottom = 0x7f0d029d;
	public static final int sb__text_padding_left = 0x7f0d029e;
	public static final int sb__text_padding_right = 0x7f0d029f;
	public static final int sb__text_padding_top = 0x7f0d02a0;
	public static final int sb__text_size = 0x7f0d02a1;
	public static final int screensaver_margin = 0x7f0d02a2;
	public static final int selected_calendar_layout_height = 0x7f0d01ec;
	public static final int selected_date_day_size = 0x7f0d01a9;
	public static final int selected_date_month_size = 0x7f0d01aa;
	public static final int selected_date_year_size = 0x7f0d01ab;
	public static final int separator_padding = 0x7f0d01bb;
	public static final int shadow_width = 0x7f0d02a3;
	public static final int space_between_buttons = 0x7f0d01ac;
	public static final int step_pager_tab_height = 0x7f0d02a4;
	public static final int step_pager_tab_spacing = 0x7f0d02a5;
	public static final int step_pager_tab_width = 0x7f0d02a6;
	public static final int tab_widget_height = 0x7f0d01ed;
	public static final int tablet_dialpad_font_size = 0x7f0d02a7;
	public static final int tablet_dialpad_font_size_ampm = 0x7f0d02a8;
	public static final int time_label_right_padding = 0x7f0d01bc;
	public static final int time_label_size = 0x7f0d0194;
	public static final int time_margin_bottom = 0x7f0d02a9;
	public static final int time_margin_left = 0x7f0d02aa;
	public static final int time_margin_right = 0x7f0d02ab;
	public static final int time_margin_top = 0x7f0d02ac;
	public static final int timer_padding_left = 0x7f0d02ad;
	public static final int top_bottom_margin = 0x7f0d02ae;
	public static final int trigger_title_font_size = 0x7f0d01ee;
	/**
	 * The nine widget_alarm_ fields run consecutively from 0x7f0d02af to 0x7f0d02b7 in name order.
	 * The widget_big_font_size field right after them drops back to 0x7f0d01ef.
	 */
	public static final int widget_alarm_height = 0x7f0d02af;
	public static final int widget_alarm_large_height = 0x7f0d02b0;
	public static final int widget_alarm_large_width = 0x7f0d02b1;
	public static final int widget_alarm_medium_height = 0x7f0d02b2;
	public static final int widget_alarm_medium_width = 0x7f0d02b3;
	public static final int widget_alarm_width = 0x7f0d02b4;
	public static final int widget_alarm_width_image = 0x7f0d02b5;
	public static final int widget_alarm_width_space = 0x7f0d02b6;
	public static final int widget_alarm_width_text = 0x7f0d02b7;
	public static final int widget_big_font_size = 0x7f0d01ef;
	public static final int widget_label_font_size = 0x7f0d01f0;
	public static final int widget_large_margin = 0x7f0d01f1;
	public static final int widget_margin = 0x7f0d01f4;
	public static final int year_label_height = 0x7f0d01f2;
	/**
	 * The last declared field. The static block that follows assigns only the three blank finals,
	 * so adding another field with an initializer needs no change there.
	 */
	public static final int year_label_text_size = 0x7f0d01f3;

	static {
		// These assignments run once, when the JVM initializes the class, before any static field
		// is read from outside. Each target is declared above without an initializer, so it gets
		// exactly one assignment here, and a second assignment to any of them would fail to
		// compile.
		activity_default_margin = 0x7f0d0232;
		// The three assignments can be reordered freely because none of them reads another field
		// of this class. Each right-hand side is a plain literal.
		default_ads_height = 0x7f0d0241;
		// Once this line has run, all three blank finals hold their nonzero values. Before it,
		// during initialization, they read as 0 like any uninitialized int field.
		marginBottomForTranslucentNavigation = 0x7f0d0196;
	}
}
