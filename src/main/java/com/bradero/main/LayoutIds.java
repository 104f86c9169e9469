/*
 * Re-exports layout resource IDs from R.layout under identical names, so activities, fragments,
 * list items and widgets can inflate their layouts through one class. Each field is set from the
 * R.layout entry of the same name, and the fields do not depend on one another. Deleting or
 * renaming a layout file breaks the matching field at compile time. Callers that look up views by
 * ID after inflating one of these layouts depend on those views being present in it.
 */
package com.bradero.main;

public final class LayoutIds
{
	public static final int ad_container = R.layout.ad_container;

	public static final int activity_add_edit_place = R.layout.activity_add_edit_place;

	public static final int activity_login = R.layout.activity_login;

	public static final int activity_manage_places = R.layout.activity_manage_places;

	public static final int activity_new_simple_rule = R.layout.activity_new_simple_rule;

	public static final int activity_pick_alarm_widget_large = R.layout.activity_pick_alarm_widget_large;

	public static final int activity_pick_alarm_widget_medium = R.layout.activity_pick_alarm_widget_medium;

	public static final int activity_pick_alarm_widget_small = R.layout.activity_pick_alarm_widget_small;

	public static final int activity_placeholder_with_linearlayout = R.layout.activity_placeholder_with_linearlayout;

	public static final int activity_placeholder_with_scrollview = R.layout.activity_placeholder_with_scrollview;

	public static final int activity_rule_details = R.layout.activity_rule_details;

	public static final int activity_rule_list = R.layout.activity_rule_list;

	/**
	 * Set as the content view in SelectLocationActivity.onCreate. That screen then finds the
	 * address autocomplete field and the map fragment container by ID, so this layout must keep
	 * views with both IDs. Without the field, onCreate fails when it calls setupAdapter on the
	 * null view. Without the container, adding the map fragment fails.
	 */
	public static final int activity_select_location = R.layout.activity_select_location;

	public static final int alarm_alert = R.layout.alarm_alert;

	public static final int custom_item_autocomplete_edittext = R.layout.custom_item_autocomplete_edittext;

	public static final int custom_item_button_as_spinner = R.layout.custom_item_button_as_spinner;

	public static final int custom_item_button_as_textview = R.layout.custom_item_button_as_textview;

	public static final int custom_item_button_transparent_flat = R.layout.custom_item_button_transparent_flat;

	public static final int custom_item_checkbox = R.layout.custom_item_checkbox;

	public static final int custom_item_checkbox_with_image_button = R.layout.custom_item_checkbox_with_image_button;

	public static final int custom_item_empty_view = R.layout.custom_item_empty_view;

	public static final int custom_item_layout_horizontal = R.layout.custom_item_layout_horizontal;

	public static final int custom_item_layout_vertical = R.layout.custom_item_layout_vertical;

	public static final int custom_item_pick_place_button = R.layout.custom_item_pick_place_button;

	public static final int custom_item_radiobutton = R.layout.custom_item_radiobutton;

	public static final int custom_item_spinner = R.layout.custom_item_spinner;

	public static final int custom_item_spinner_item_wizard = R.layout.custom_item_spinner_item_wizard;

	public static final int custom_item_spinner_with_imageview = R.layout.custom_item_spinner_with_imageview;

	public static final int custom_item_textview_wizard_title = R.layout.custom_item_textview_wizard_title;

	public static final int custom_item_time_interval_edit_text = R.layout.custom_item_time_interval_edit_text;

	public static final int custom_item_title_description_edittext = R.layout.custom_item_title_description_edittext;

	public static final int custom_view_action_item = R.layout.custom_view_action_item;

	public static final int custom_view_calendar_item = R.layout.custom_view_calendar_item;

	public static final int custom_view_dragsortlistview = R.layout.custom_view_dragsortlistview;

	public static final int custom_view_listview = R.layout.custom_view_listview;

	public static final int custom_view_listview_stickyheader = R.layout.custom_view_listview_stickyheader;

	public static final int custom_view_listview_stickyheader_actionbar_margin_top = R.layout.custom_view_listview_stickyheader_actionbar_margin_top;

	public static final int custom_view_scrollview = R.layout.custom_view_scrollview;

	public static final int custom_view_scrollview_actionbar_margin_top = R.layout.custom_view_scrollview_actionbar_margin_top;

	public static final int custom_view_shadowy_line = R.layout.custom_view_shadowy_line;

	public static final int custom_view_title_description = R.layout.custom_view_title_description;

	public static final int custom_view_trigger_location = R.layout.custom_view_trigger_location;

	public static final int custom_view_trigger_start_end_times = R.layout.custom_view_trigger_start_end_times;

	public static final int custom_view_trigger_time = R.layout.custom_view_trigger_time;

	public static final int custom_view_weather_next_days = R.layout.custom_view_weather_next_days;

	public static final int debug_activity_list_locations = R.layout.debug_activity_list_locations;

	public static final int dialog_snooze_length_picker = R.layout.dialog_snooze_length_picker;

	public static final int dismiss_option_button = R.layout.dismiss_option_button;

	public static final int dismiss_option_button_glowpad = R.layout.dismiss_option_button_glowpad;

	public static final int dismiss_option_glowpad = R.layout.dismiss_option_glowpad;

	public static final int dismiss_option_math_puzzle = R.layout.dismiss_option_math_puzzle;

	public static final int dismiss_option_nfc = R.layout.dismiss_option_nfc;

	public static final int dismiss_option_tap_anywhere = R.layout.dismiss_option_tap_anywhere;

	public static final int fragment_custom_edit = R.layout.fragment_custom_edit;

	public static final int fragment_digital_clock = R.layout.fragment_digital_clock;

	public static final int fragment_item_picker = R.layout.fragment_item_picker;

	public static final int fragment_login = R.layout.fragment_login;

	public static final int fragment_login_options = R.layout.fragment_login_options;

	public static final int fragment_message_alarm = R.layout.fragment_message_alarm;

	public static final int fragment_message_calendar = R.layout.fragment_message_calendar;

	public static final int fragment_message_current_location = R.layout.fragment_message_current_location;

	public static final int fragment_message_custom_message_with_actions = R.layout.fragment_message_custom_message_with_actions;

	public static final int fragment_message_note = R.layout.fragment_message_note;

	public static final int fragment_message_sms = R.layout.fragment_message_sms;

	public static final int fragment_message_weather = R.layout.fragment_message_weather;

	public static final int fragment_page = R.layout.fragment_page;

	public static final int fragment_register = R.layout.fragment_register;

	public static final int fragment_time_interval = R.layout.fragment_time_interval;

	public static final int fragment_widget_preview = R.layout.fragment_widget_preview;

	public static final int fragment_wizard_template = R.layout.fragment_wizard_template;

	public static final int fragment_wizard_template_item = R.layout.fragment_wizard_template_item;

	public static final int fragment_wizard_template_item_dark = R.layout.fragment_wizard_template_item_dark;

	public static final int list_item_add_extension = R.layout.list_item_add_extension;

	public static final int list_item_add_place_identifier = R.layout.list_item_add_place_identifier;

	public static final int list_item_divider = R.layout.list_item_divider;

	public static final int list_item_empty_footer = R.layout.list_item_empty_footer;

	public static final int list_item_extension = R.layout.list_item_extension;

	/**
	 * Placed among the list_item entries but independent of them. Field order in this class has no
	 * effect on the values.
	 */
	public static final int fragment_configure_extensions = R.layout.fragment_configure_extensions;

	public static final int list_item_flickr_image_highlight = R.layout.list_item_flickr_image_highlight;

	public static final int list_item_icon_title_description = R.layout.list_item_icon_title_description;

	public static final int list_item_material_card = R.layout.list_item_material_card;

	public static final int list_item_material_header = R.layout.list_item_material_header;

	public static final int list_item_material_tile = R.layout.list_item_material_tile;

	public static final int list_item_menu_option = R.layout.list_item_menu_option;

	public static final int list_item_overflow_button = R.layout.list_item_overflow_button;

	public static final int list_item_place = R.layout.list_item_place;

	public static final int list_item_place_identifier = R.layout.list_item_place_identifier;

	public static final int list_item_quick_rule = R.layout.list_item_quick_rule;

	public static final int list_item_rule = R.layout.list_item_rule;

	public static final int list_item_song_pick = R.layout.list_item_song_pick;

	public static final int list_item_song_playlist = R.layout.list_item_song_playlist;

	public static final int list_item_weather = R.layout.list_item_weather;

	public static final int show_talker_message_activity = R.layout.show_talker_message_activity;

	/**
	 * Inflated in ShowTalkerMessageFragment.onCreateView, which needs a TabHost with id
	 * android.R.id.tabhost, a ViewPager with R.id.action_pager and the progress view.
	 * TabHost.setup also requires the standard tabs widget and tabcontent children inside the
	 * TabHost.
	 */
	public static final int show_talker_message_fragment = R.layout.show_talker_message_fragment;

	public static final int sunrise = R.layout.sunrise;

	public static final int undo_row = R.layout.undo_row;

	public static final int view_preference_child_item = R.layout.view_preference_child_item;

	public static final int widget_layout_add_reminder = R.layout.widget_layout_add_reminder;

	public static final int widget_layout_alarm = R.layout.widget_layout_alarm;

	public static final int widget_layout_alarm_large = R.layout.widget_layout_alarm_large;

	public static final int widget_layout_alarm_large_no_clock = R.layout.widget_layout_alarm_large_no_clock;

	public static final int widget_layout_alarm_medium = R.layout.widget_layout_alarm_medium;

	public static final int widget_layout_alarm_medium_no_clock = R.layout.widget_layout_alarm_medium_no_clock;

	public static final int widget_layout_alarm_small_no_clock = R.layout.widget_layout_alarm_small_no_clock;
}
