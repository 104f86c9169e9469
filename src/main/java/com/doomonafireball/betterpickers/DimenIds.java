/*
 * Holds 133 named int constants and nothing else: it declares no methods, keeps no instance state,
 * and nothing in the class reads or combines the values. Every value is a distinct literal between
 * 2131558400 and 2131558686, so no two fields collide and any of them can sit together as case
 * labels in one switch. Each field is static, final and set from a literal, so the compiler copies
 * its value into every class that reads it, and a changed number only takes effect in callers that
 * are recompiled.
 */
package com.doomonafireball.betterpickers;

/** Dimension resource IDs. */
public final class DimenIds {

    /**
     * Declaration order says nothing about value order: the first four run from 2131558409 to
     * 2131558412 in steps of one, but the next line jumps to 2131558515, so no code should reach a
     * constant by adding an offset to its neighbour.
     */
    public static final int abc_action_bar_default_height_material = 2131558409;
    public static final int abc_action_bar_progress_bar_size = 2131558410;
    public static final int abc_text_size_subtitle_material_toolbar = 2131558411;
    public static final int abc_text_size_title_material_toolbar = 2131558412;
    public static final int abc_action_bar_stacked_max_height = 2131558515;
    public static final int abc_action_bar_stacked_tab_max_width = 2131558516;

    /**
     * The three fields from here hold 2131558445 to 2131558447, while the six after them restart
     * at 2131558512, so blank-line groups are not contiguous number blocks either.
     */
    public static final int abc_action_bar_content_inset_material = 2131558445;
    public static final int abc_action_bar_default_padding_end_material = 2131558446;
    public static final int abc_action_bar_default_padding_start_material = 2131558447;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131558512;
    public static final int abc_action_bar_overflow_padding_end_material = 2131558513;
    public static final int abc_action_bar_overflow_padding_start_material = 2131558514;
    public static final int abc_action_button_min_height_material = 2131558519;
    public static final int abc_action_button_min_width_material = 2131558520;
    public static final int abc_action_button_min_width_overflow_material = 2131558521;

    /**
     * At 2131558405 this group starts below every value in the two groups above it, so group
     * boundaries cannot serve as numeric ranges for a lookup or a bounds check.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131558405;
    public static final int abc_button_inset_horizontal_material = 2131558522;
    public static final int abc_button_inset_vertical_material = 2131558523;
    public static final int abc_button_padding_horizontal_material = 2131558524;
    public static final int abc_button_padding_vertical_material = 2131558525;
    public static final int abc_config_prefDialogWidth = 2131558429;
    public static final int abc_control_corner_material = 2131558526;
    public static final int abc_control_inset_material = 2131558527;
    public static final int abc_control_padding_material = 2131558528;

    /**
     * Declaration order matches value order across these six, 2131558430 through 2131558435, but
     * such runs end without notice, as the drop from 2131558528 to 2131558430 between this group
     * and the one above shows.
     */
    public static final int abc_dialog_fixed_height_major = 2131558430;
    public static final int abc_dialog_fixed_height_minor = 2131558431;
    public static final int abc_dialog_fixed_width_major = 2131558432;
    public static final int abc_dialog_fixed_width_minor = 2131558433;
    public static final int abc_dialog_min_width_major = 2131558434;
    public static final int abc_dialog_min_width_minor = 2131558435;

    public static final int abc_dialog_list_padding_vertical_material = 2131558529;
    public static final int abc_dialog_padding_material = 2131558530;
    public static final int abc_dialog_padding_top_material = 2131558531;

    /**
     * The dark entry, 2131558532, precedes the light one, 2131558533, here, while the pair further
     * down is declared light first with light holding the higher number, 2131558614 against
     * 2131558613; code pairing light and dark variants must name each one rather than rely on
     * order or offset.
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
    public static final int abc_search_view_text_min_width = 2131558436;
    public static final int abc_seekbar_track_background_height_material = 2131558544;
    public static final int abc_seekbar_track_progress_height_material = 2131558545;
    public static final int abc_select_dialog_padding_start_material = 2131558546;
    /**
     * The four display sizes are declared from 4 down to 1 while their values fall from 2131558554
     * to 2131558551, so each number drops by one as the suffix drops; the other text sizes around
     * them do not follow that step.
     */
    public static final int abc_text_size_display_4_material = 2131558554;
    public static final int abc_text_size_display_3_material = 2131558553;
    public static final int abc_text_size_display_2_material = 2131558552;
    public static final int abc_text_size_display_1_material = 2131558551;
    public static final int abc_text_size_headline_material = 2131558555;
    public static final int abc_text_size_title_material = 2131558561;
    public static final int abc_text_size_subhead_material = 2131558560;
    public static final int abc_text_size_menu_material = 2131558558;
    public static final int abc_text_size_large_material = 2131558556;
    public static final int abc_text_size_medium_material = 2131558557;
    public static final int abc_text_size_small_material = 2131558559;
    public static final int abc_text_size_body_2_material = 2131558548;
    public static final int abc_text_size_body_1_material = 2131558547;
    public static final int abc_text_size_caption_material = 2131558550;
    public static final int abc_text_size_button_material = 2131558549;
    /**
     * From here the values leave the 2131558547 to 2131558561 band of the text sizes and fall back
     * to 2131558449, so one group can mix widely separated numbers.
     */
    public static final int alarm_label_size = 2131558449;
    public static final int ampm_label_size = 2131558440;
    public static final int ampm_left_padding = 2131558441;
    public static final int body_font_size = 2131558565;
    public static final int body_font_padding = 2131558451;

    public static final int date_picker_component_width = 2131558454;
    public static final int date_picker_header_height = 2131558442;
    public static final int date_picker_header_text_size = 2131558455;
    public static final int date_picker_view_animator_height = 2131558456;
    public static final int day_number_select_circle_radius = 2131558457;
    public static final int day_number_size = 2131558458;
    public static final int month_label_size = 2131558484;
    public static final int month_day_label_text_size = 2131558483;
    public static final int month_list_item_header_height = 2131558485;
    public static final int month_select_circle_radius = 2131558488;

    public static final int year_label_text_size = 2131558499;
    public static final int year_label_height = 2131558498;
    public static final int date_viewpager_height = 2131558415;

    public static final int dialog_button_font_size = 2131558610;
    public static final int dialog_height = 2131558416;
    public static final int dialpad_font_size = 2131558417;
    public static final int dialpad_font_size_ampm = 2131558611;
    public static final int disabled_alpha_material_light = 2131558614;
    public static final int disabled_alpha_material_dark = 2131558613;

    public static final int separator_padding = 2131558443;
    public static final int header_height = 2131558401;
    /**
     * The lowest value in the class, 2131558400, is on this line, one below the header height
     * declared just above it.
     */
    public static final int footer_height = 2131558400;
    public static final int left_side_width = 2131558424;
    public static final int minimum_margin_sides = 2131558482;
    public static final int minimum_margin_top_bottom = 2131558402;
    public static final int time_label_right_padding = 2131558444;
    public static final int extra_time_label_margin = 2131558467;
    public static final int label_font_size = 2131558471;

    public static final int picker_dimen = 2131558403;
    public static final int highlight_alpha_material_colored = 2131558638;
    public static final int highlight_alpha_material_dark = 2131558639;
    public static final int highlight_alpha_material_light = 2131558640;

    public static final int icon_medium_size = 2131558641;
    public static final int icon_small_size = 2131558642;

    public static final int list_item_height_small = 2131558646;
    public static final int list_item_padding_left = 2131558647;
    public static final int list_item_padding_right = 2131558648;
    public static final int medium_font_size = 2131558476;
    public static final int medium_font_size_hms = 2131558477;
    public static final int medium_font_size_header = 2131558651;
    public static final int medium_date_font_size = 2131558474;
    public static final int medium_expiration_font_size = 2131558650;
    public static final int medium_font_padding = 2131558475;

    public static final int month_list_item_padding = 2131558486;
    public static final int month_list_item_size = 2131558487;

    public static final int tablet_dialpad_font_size = 2131558679;
    public static final int tablet_dialpad_font_size_ampm = 2131558680;
    public static final int time_label_size = 2131558404;
    public static final int timer_padding_left = 2131558685;

    /**
     * Every value in this class is below 2131820544, the smallest value in ViewIds, so a dimension
     * constant never equals a view constant and a single switch may mix both sets.
     */
    public static final int selected_calendar_layout_height = 2131558492;
    public static final int selected_date_day_size = 2131558425;
    public static final int selected_date_month_size = 2131558426;
    public static final int selected_date_year_size = 2131558427;

    public static final int notification_large_icon_height = 2131558653;
    public static final int notification_large_icon_width = 2131558654;
    public static final int notification_subtext_size = 2131558655;

    public static final int default_margin = 2131558583;
    /**
     * The highest value in the class, 2131558686, sits 15,924,961 below Integer.MAX_VALUE of
     * 2147483647, so adding more than that to this constant overflows int and wraps to a negative
     * number.
     */
    public static final int top_bottom_margin = 2131558686;

    public static final int step_pager_tab_height = 2131558676;
    public static final int step_pager_tab_spacing = 2131558677;
    public static final int step_pager_tab_width = 2131558678;

    public static final int abc_switch_padding = 2131558501;
    public static final int done_label_size = 2131558617;
    /**
     * The two done sizes are declared out of numeric order, 2131558617 before 2131558616, like
     * several other pairs in the class.
     */
    public static final int done_button_height = 2131558616;

}
