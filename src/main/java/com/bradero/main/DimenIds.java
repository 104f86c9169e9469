/*
 * Names integer ids for dimension resources as public compile-time constants and holds no other
 * code or state. Callers read a field and pass the number to Android's resource lookup (such as
 * Resources.getDimensionPixelSize) to get an actual size. The id itself is not a measurement and
 * must not be scaled or added to. Every field is a constant variable, so the compiler copies its
 * value into each class that reads it. Reading one never triggers initialisation of this class,
 * and a changed value reaches a caller only when that caller is recompiled.
 */
package com.bradero.main;

/**
 * Dimension resource ids.
 */
public final class DimenIds {
	/**
	 * Source order does not follow numeric order. This field is 2131558445, while
	 * abc_action_bar_progress_bar_size three lines down is 2131558410. Code must not loop over a
	 * numeric range or assume that a later field has a larger id.
	 */
	public static final int abc_action_bar_content_inset_material = 2131558445;
	public static final int abc_action_bar_default_padding_end_material = 2131558446;
	public static final int abc_action_bar_default_padding_start_material = 2131558447;
	public static final int abc_action_bar_progress_bar_size = 2131558410;
	public static final int abc_alert_dialog_button_bar_height = 2131558405;
	public static final int abc_search_view_text_min_width = 2131558436;
	public static final int abc_switch_padding = 2131558501;
	public static final int abc_action_button_min_width_overflow_material = 2131558521;
	public static final int abc_action_button_min_height_material = 2131558519;
	public static final int abc_action_button_min_width_material = 2131558520;
	public static final int marginBottomScreen = 2131558437;
	public static final int rule_icon_size = 2131558439;
	public static final int ampm_left_padding = 2131558441;
	public static final int ampm_label_size = 2131558440;
	public static final int date_picker_header_height = 2131558442;
	public static final int separator_padding = 2131558443;
	/**
	 * The three translucent-navigation margins are declared top, bottom, right, but their values
	 * are 2131558408, 2131558406 and 2131558407. Each must be looked up by its own field, not by
	 * position.
	 */
	public static final int marginTopForTranslucentNavigation = 2131558408;
	public static final int marginBottomForTranslucentNavigation = 2131558406;
	public static final int marginRightForTranslucentNavigation = 2131558407;
	public static final int time_label_right_padding = 2131558444;
	public static final int activity_horizontal_margin = 2131558413;
	public static final int time_label_size = 2131558404;
	public static final int picker_dimen = 2131558403;
	public static final int date_viewpager_height = 2131558415;
	public static final int dialog_height = 2131558416;
	public static final int button_squared_size = 2131558414;
	/**
	 * The glowpadview ids here have _small counterparts near the end of the class, such as
	 * glowpadview_margin_bottom_small at 2131558468 against 2131558421 here. No fixed offset links
	 * a size to its small form, so switching between them means choosing the other field.
	 */
	public static final int glowpadview_margin_bottom = 2131558421;
	public static final int glowpadview_outerring_diameter = 2131558422;
	public static final int glowpadview_target_placement_radius = 2131558423;
	public static final int selected_date_day_size = 2131558425;
	public static final int selected_date_month_size = 2131558426;
	public static final int selected_date_year_size = 2131558427;
	public static final int left_side_width = 2131558424;
	public static final int space_between_buttons = 2131558428;
	public static final int dialpad_font_size = 2131558417;
	public static final int default_ads_height = 2131558577;
	public static final int bottom_text_size = 2131558566;
	public static final int body_font_size = 2131558565;
	public static final int button_size = 2131558568;
	public static final int dialog_button_font_size = 2131558610;
	/**
	 * Swatch sizes and swatch margins are interleaved numerically. color_swatch_large is
	 * 2131558571, and 2131558572 is color_swatch_margins_large, not another size. Adding 1 to a
	 * size id yields a margin id, so sizes must be picked only by field name.
	 */
	public static final int color_swatch_large = 2131558571;
	public static final int color_swatch_margins_large = 2131558572;
	public static final int color_swatch_margins_small = 2131558573;
	public static final int color_swatch_margins_tiny = 2131558574;
	public static final int color_swatch_small = 2131558575;
	public static final int color_swatch_tiny = 2131558576;
	public static final int label_margin_small = 2131558645;
	public static final int minimum_margin_top_bottom = 2131558402;
	public static final int default_margin = 2131558583;
	public static final int item_margin = 2131558643;
	public static final int activity_no_margin = 2131558563;
	public static final int activity_vertical_margin = 2131558564;
	public static final int label_margin_big = 2131558644;
	public static final int list_item_height_small = 2131558646;
	/**
	 * The circle, line and title indicator defaults span 2131558578 to 2131558591. default_margin,
	 * declared elsewhere, takes 2131558583 inside that span, so a range test on the number cannot
	 * tell an indicator id from another one.
	 */
	public static final int default_circle_indicator_radius = 2131558578;
	public static final int default_circle_indicator_stroke_width = 2131558579;
	public static final int default_line_indicator_gap_width = 2131558580;
	public static final int default_line_indicator_line_width = 2131558581;
	public static final int default_line_indicator_stroke_width = 2131558582;
	public static final int default_title_indicator_clip_padding = 2131558584;
	public static final int default_title_indicator_footer_indicator_height = 2131558585;
	public static final int default_title_indicator_footer_indicator_underline_padding = 2131558586;
	public static final int default_title_indicator_footer_line_height = 2131558587;
	public static final int default_title_indicator_footer_padding = 2131558588;
	public static final int default_title_indicator_text_size = 2131558589;
	public static final int default_title_indicator_title_padding = 2131558590;
	public static final int default_title_indicator_top_padding = 2131558591;
	public static final int design_appbar_elevation = 2131558592;
	public static final int design_fab_border_width = 2131558593;
	public static final int design_fab_content_size = 2131558594;
	public static final int design_fab_elevation = 2131558595;
	public static final int design_fab_size_mini = 2131558596;
	public static final int design_fab_size_normal = 2131558597;
	public static final int design_fab_translation_z_pressed = 2131558598;
	public static final int design_navigation_elevation = 2131558599;
	public static final int design_navigation_icon_padding = 2131558600;
	public static final int design_navigation_icon_size = 2131558601;
	public static final int design_navigation_max_width = 2131558602;
	public static final int design_navigation_padding_bottom = 2131558603;
	/**
	 * This field is 2131558504, far from the other design_navigation ids at 2131558599 to
	 * 2131558603. A shared prefix says nothing about where an id lies, so each design_ field
	 * stands on its own.
	 */
	public static final int design_navigation_padding_top_default = 2131558504;
	public static final int design_navigation_separator_vertical_padding = 2131558604;
	public static final int design_snackbar_elevation = 2131558605;
	public static final int design_snackbar_padding_horizontal = 2131558606;
	public static final int design_snackbar_padding_vertical = 2131558607;
	public static final int design_snackbar_text_size = 2131558608;
	public static final int design_tab_max_width = 2131558609;
	/**
	 * dialpad_font_size_ampm (2131558611) and dialpad_font_size (2131558417) are unrelated
	 * numbers, as are the tablet variants at 2131558679 and 2131558680. Code that picks a tablet
	 * or plain size must branch between named fields.
	 */
	public static final int dialpad_font_size_ampm = 2131558611;
	public static final int display_user_widgets_margin_left = 2131558615;
	public static final int done_button_height = 2131558616;
	public static final int done_label_size = 2131558617;
	public static final int fab_actions_spacing = 2131558620;
	public static final int fab_collapsed_padding_top = 2131558621;
	public static final int fab_elevation_lollipop = 2131558622;
	public static final int fab_icon_size = 2131558623;
	public static final int fab_min_significant_scroll = 2131558624;
	public static final int fab_mini_shadow_size = 2131558625;
	public static final int fab_plus_icon_size = 2131558626;
	public static final int fab_plus_icon_stroke = 2131558627;
	public static final int fab_scroll_threshold = 2131558628;
	public static final int fab_shadow_offset = 2131558629;
	public static final int fab_shadow_size = 2131558630;
	/**
	 * fab_size_mini and fab_size_normal are 2131558631 and 2131558632. They are two distinct
	 * resources, so a caller choosing by a flag keeps both ids rather than deriving one from the
	 * other.
	 */
	public static final int fab_size_mini = 2131558631;
	public static final int fab_size_normal = 2131558632;
	public static final int glowpadview_glow_radius = 2131558633;
	public static final int glowpadview_inner_radius = 2131558634;
	public static final int glowpadview_margin_right = 2131558635;
	public static final int glowpadview_snap_margin = 2131558636;
	public static final int header_font_size = 2131558637;
	public static final int highlight_alpha_material_colored = 2131558638;
	public static final int highlight_alpha_material_dark = 2131558639;
	public static final int highlight_alpha_material_light = 2131558640;
	public static final int icon_medium_size = 2131558641;
	public static final int icon_small_size = 2131558642;
	public static final int list_item_padding_left = 2131558647;
	public static final int list_item_padding_right = 2131558648;
	public static final int login_margin = 2131558649;
	public static final int medium_expiration_font_size = 2131558650;
	public static final int medium_font_size_header = 2131558651;
	public static final int notification_large_icon_height = 2131558653;
	public static final int notification_large_icon_width = 2131558654;
	public static final int notification_subtext_size = 2131558655;
	public static final int notification_text_size = 2131558656;
	public static final int notification_title_text_size = 2131558657;
	public static final int rule_editor_margin_top = 2131558503;
	public static final int rule_icon_small_size = 2131558668;
	/**
	 * The sb__ ids fall in two separate runs. 2131558489 to 2131558491 covers the corner radius
	 * and widths, and 2131558669 to 2131558673 covers text padding and size. sb__offset sits apart
	 * at 2131558506, declared much later in the class.
	 */
	public static final int sb__bg_corner_radius = 2131558489;
	public static final int sb__max_width = 2131558490;
	public static final int sb__min_width = 2131558491;
	public static final int sb__text_padding_bottom = 2131558669;
	public static final int sb__text_padding_left = 2131558670;
	public static final int sb__text_padding_right = 2131558671;
	public static final int sb__text_padding_top = 2131558672;
	public static final int sb__text_size = 2131558673;
	public static final int screensaver_margin = 2131558674;
	public static final int shadow_width = 2131558675;
	public static final int step_pager_tab_height = 2131558676;
	public static final int step_pager_tab_spacing = 2131558677;
	public static final int step_pager_tab_width = 2131558678;
	public static final int tablet_dialpad_font_size = 2131558679;
	public static final int tablet_dialpad_font_size_ampm = 2131558680;
	public static final int time_margin_bottom = 2131558681;
	public static final int time_margin_left = 2131558682;
	public static final int time_margin_right = 2131558683;
	public static final int time_margin_top = 2131558684;
	public static final int timer_padding_left = 2131558685;
	public static final int top_bottom_margin = 2131558686;

    /**
     * These PascalCase names are ordinary int constants like the snake_case ones. Java names are
     * case-sensitive, so callers must match the capitalisation exactly. The five Material fields
     * cover 2131558507 to 2131558511 in an order unlike their declaration: 508, 511, 509, 510,
     * then 507.
     */
    public static final int MaterialMarginScreenEdgeToCard = 2131558508;
    public static final int MaterialPaddingTopBottom = 2131558511;
    public static final int MaterialNegativePadding = 2131558509;
    public static final int MaterialPaddingLeftRight = 2131558510;
    public static final int MaterialMarginLarge = 2131558507;
    public static final int margin_for_specific_lollipop_views = 2131558505;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131558512;
    public static final int abc_action_bar_overflow_padding_end_material = 2131558513;
    public static final int abc_action_bar_overflow_padding_start_material = 2131558514;
    public static final int abc_action_bar_stacked_max_height = 2131558515;
    public static final int abc_action_bar_stacked_tab_max_width = 2131558516;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131558517;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131558518;
    public static final int abc_button_inset_horizontal_material = 2131558522;
    public static final int abc_button_inset_vertical_material = 2131558523;
    public static final int abc_button_padding_horizontal_material = 2131558524;
    public static final int abc_button_padding_vertical_material = 2131558525;
    public static final int abc_control_corner_material = 2131558526;
    public static final int abc_control_inset_material = 2131558527;
    public static final int abc_control_padding_material = 2131558528;
    public static final int abc_dialog_list_padding_vertical_material = 2131558529;
    public static final int abc_dialog_padding_material = 2131558530;
    public static final int abc_dialog_padding_top_material = 2131558531;
    /**
     * disabled_alpha_material_dark, declared later without the abc_ prefix, is a different id:
     * 2131558613 against 2131558532 here. Adding or dropping the prefix in a caller changes which
     * resource is read.
     */
    public static final int abc_disabled_alpha_material_dark = 2131558532;
    public static final int abc_disabled_alpha_material_light = 2131558533;
    public static final int abc_dropdownitem_icon_width = 2131558534;
    public static final int abc_dropdownitem_text_padding_left = 2131558535;
    public static final int abc_dropdownitem_text_padding_right = 2131558536;
    public static final int abc_edit_text_inset_bottom_material = 2131558537;
    public static final int abc_edit_text_inset_horizontal_material = 2131558538;
    public static final int abc_edit_text_inset_top_material = 2131558539;
    public static final int abc_floating_window_z = 2131558540;
    public static final int abc_list_item_padding_horizontal_material = 2131558541;
    public static final int abc_panel_menu_list_width = 2131558542;
    public static final int abc_search_view_preferred_width = 2131558543;
    public static final int abc_seekbar_track_background_height_material = 2131558544;
    public static final int abc_seekbar_track_progress_height_material = 2131558545;
    public static final int abc_select_dialog_padding_start_material = 2131558546;
    public static final int abc_text_size_body_1_material = 2131558547;
    public static final int abc_text_size_body_2_material = 2131558548;
    public static final int abc_text_size_button_material = 2131558549;
    public static final int abc_text_size_caption_material = 2131558550;
    public static final int abc_text_size_display_1_material = 2131558551;
    public static final int abc_text_size_display_2_material = 2131558552;
    public static final int abc_text_size_display_3_material = 2131558553;
    public static final int abc_text_size_display_4_material = 2131558554;
    public static final int abc_text_size_headline_material = 2131558555;
    public static final int abc_text_size_large_material = 2131558556;
    public static final int abc_text_size_medium_material = 2131558557;
    public static final int abc_text_size_menu_material = 2131558558;
    public static final int abc_text_size_small_material = 2131558559;
    public static final int abc_text_size_subhead_material = 2131558560;
    public static final int abc_text_size_title_material = 2131558561;
    public static final int drag_grip_ridge_gap = 2131558618;
    public static final int drag_grip_ridge_size = 2131558619;

	/**
	 * digital_screensaver_clock_text_size (2131558612) and its _small form (2131558466) are
	 * independent ids. Code that selects a clock size at runtime must choose between the two
	 * fields.
	 */
	public static final int bottom_text_spacing_digital = 2131558567;
	public static final int digital_screensaver_clock_text_size = 2131558612;
	public static final int digital_screensaver_clock_text_size_small = 2131558466;
	public static final int month_day_label_text_size = 2131558483;
	public static final int label_font_size = 2131558471;
	public static final int label_very_small_font_size = 2131558473;
	/**
	 * min_digital_widget_height is 2131558478 and the width is 2131558481. The resize ids declared
	 * near the end, 2131558479 and 2131558480, sit between them, so height and width cannot be
	 * paired by a fixed offset.
	 */
	public static final int min_digital_widget_height = 2131558478;
	public static final int min_digital_widget_width = 2131558481;
	public static final int widget_big_font_size = 2131558495;
	/**
	 * The widget_alarm sizes spread over 2131558687 to 2131558695, with heights and widths
	 * interleaved. For example, 2131558688 is the large height and 2131558689 the large width, so
	 * each dimension is chosen by name.
	 */
	public static final int widget_alarm_height = 2131558687;
	public static final int widget_alarm_width = 2131558692;
	public static final int widget_alarm_medium_width = 2131558691;
	public static final int widget_alarm_large_width = 2131558689;
	public static final int notification_icon_size = 2131558652;

	/**
	 * From here to the end the fields are listed alphabetically by name, yet their values still
	 * jump, for example 2131558409 and then 2131558429. A field's place in the file does not
	 * predict its id.
	 */
	public static final int abc_action_bar_default_height_material = 2131558409;
	public static final int abc_config_prefDialogWidth = 2131558429;
	public static final int abc_dialog_fixed_height_major = 2131558430;
	public static final int abc_dialog_fixed_height_minor = 2131558431;
	public static final int abc_dialog_fixed_width_major = 2131558432;
	public static final int abc_dialog_fixed_width_minor = 2131558433;
	public static final int abc_dialog_min_width_major = 2131558434;
	public static final int abc_dialog_min_width_minor = 2131558435;
	public static final int abc_text_size_subtitle_material_toolbar = 2131558411;
	public static final int abc_text_size_title_material_toolbar = 2131558412;
	public static final int action_title_big_font_size = 2131558438;
	public static final int action_title_font_size = 2131558448;
	public static final int activity_default_margin = 2131558562;
	public static final int alarm_label_size = 2131558449;
	public static final int big_font_size = 2131558450;
	public static final int body_font_padding = 2131558451;
	public static final int condition_title_font_size = 2131558452;
	public static final int creation_date_title_font_size = 2131558453;
	public static final int date_picker_component_width = 2131558454;
	public static final int date_picker_header_text_size = 2131558455;
	public static final int date_picker_view_animator_height = 2131558456;
	public static final int day_number_select_circle_radius = 2131558457;
	public static final int day_number_size = 2131558458;
	public static final int design_snackbar_action_inline_max_width = 2131558459;
	public static final int design_snackbar_background_corner_radius = 2131558460;
	public static final int design_snackbar_extra_spacing_horizontal = 2131558461;
	public static final int design_snackbar_max_width = 2131558462;
	public static final int design_snackbar_min_width = 2131558463;
	public static final int design_snackbar_padding_vertical_2lines = 2131558464;
	public static final int design_tab_min_width = 2131558465;
	public static final int disabled_alpha_material_dark = 2131558613;
	public static final int disabled_alpha_material_light = 2131558614;
	public static final int dismiss_option_button_glowpad_padding_bottom = 2131558418;
	public static final int dismiss_option_button_padding_bottom = 2131558419;
	public static final int dismiss_option_math_buttons_margin = 2131558420;
	public static final int extra_time_label_margin = 2131558467;
	public static final int footer_height = 2131558400;
	public static final int glowpadview_margin_bottom_small = 2131558468;
	/**
	 * The _small glowpadview ids run 2131558468 to 2131558470 as a block. Their full-size
	 * counterparts near the top are 2131558421 to 2131558423, so code switching sizes swaps the
	 * whole set of fields.
	 */
	public static final int glowpadview_outerring_diameter_small = 2131558469;
	public static final int glowpadview_target_placement_radius_small = 2131558470;
	public static final int header_height = 2131558401;
	public static final int helper_items_margin_top = 2131558502;
	public static final int label_small_font_size = 2131558472;
	public static final int medium_date_font_size = 2131558474;
	public static final int medium_font_padding = 2131558475;
	public static final int medium_font_size = 2131558476;
	public static final int medium_font_size_hms = 2131558477;
	public static final int min_digital_widget_resize_height = 2131558479;
	public static final int min_digital_widget_resize_width = 2131558480;
	public static final int minimum_margin_sides = 2131558482;
	public static final int month_label_size = 2131558484;
	public static final int month_list_item_header_height = 2131558485;
	public static final int month_list_item_padding = 2131558486;
	public static final int month_list_item_size = 2131558487;
	public static final int month_select_circle_radius = 2131558488;
	public static final int sb__offset = 2131558506;
	public static final int selected_calendar_layout_height = 2131558492;
	public static final int tab_widget_height = 2131558493;
	public static final int trigger_title_font_size = 2131558494;
	public static final int widget_alarm_large_height = 2131558688;
	public static final int widget_alarm_medium_height = 2131558690;
	public static final int widget_alarm_width_image = 2131558693;
	public static final int widget_alarm_width_space = 2131558694;
	public static final int widget_alarm_width_text = 2131558695;
	public static final int widget_label_font_size = 2131558496;
	public static final int widget_large_margin = 2131558497;
	public static final int widget_margin = 2131558500;
	/**
	 * A new id goes in as another public static final int field. Because values are inlined, each
	 * class that reads it must be compiled against this version to see it.
	 */
	public static final int year_label_height = 2131558498;
	public static final int year_label_text_size = 2131558499;
}
