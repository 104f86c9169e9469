/*
 * Re-exports the generated R.drawable ids as named int constants so callers can reach these
 * drawables through this class. Each field copies an id, not an image. Resolve it with
 * ContextCompat.getDrawable or Resources.getDrawable, or pass it to an API that takes a drawable
 * resource id, such as setImageResource.
 */
package com.alralio.commons;

public final class DrawableResources {
	
	/**
	 * Values are read from R when the class initializes. Which image a lookup returns depends on
	 * the resource qualifiers that match the device at runtime.
	 */
	public final static int abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;
	public final static int abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;
	public final static int bg_day_selected = R.drawable.bg_day_selected;
	public final static int fab_orange = R.drawable.fab_orange;
	public final static int fab_orange_thick = R.drawable.fab_orange_thick;
	public final static int ic_action_calendar_month = R.drawable.ic_action_calendar_month;
	public final static int ic_action_info = R.drawable.ic_action_info;
	public final static int ic_action_playback_repeat = R.drawable.ic_action_playback_repeat;
	public final static int ic_alarm_black_24dp = R.drawable.ic_alarm_black_24dp;
	public final static int ic_alarm_off_black_24dp = R.drawable.ic_alarm_off_black_24dp;
	public final static int ic_alarm_off_white_24dp = R.drawable.ic_alarm_off_white_24dp;
	public final static int ic_alarm_white_24dp = R.drawable.ic_alarm_white_24dp;
	public final static int ic_bookmark_black_24dp = R.drawable.ic_bookmark_black_24dp;
	public final static int ic_bookmark_white_24dp = R.drawable.ic_bookmark_white_24dp;
	public final static int ic_clear_black_24dp = R.drawable.ic_clear_black_24dp;
	public final static int ic_clear_white_24dp = R.drawable.ic_clear_white_24dp;
	public final static int ic_coffee_black_24dp = R.drawable.ic_coffee_black_24dp;
	public final static int ic_coffee_white_24dp = R.drawable.ic_coffee_white_24dp;
	public final static int ic_compass_arrow_16dp = R.drawable.ic_compass_arrow_16dp;
	public final static int ic_delete_black_24dp = R.drawable.ic_delete_black_24dp;
	public final static int ic_directions_bike_black_24dp = R.drawable.ic_directions_bike_black_24dp;
	public final static int ic_directions_bike_white_24dp = R.drawable.ic_directions_bike_white_24dp;
	public final static int ic_directions_bus_black_24dp = R.drawable.ic_directions_bus_black_24dp;
	public final static int ic_directions_bus_white_24dp = R.drawable.ic_directions_bus_white_24dp;
	public final static int ic_directions_car_black_24dp = R.drawable.ic_directions_car_black_24dp;
	public final static int ic_directions_car_white_24dp = R.drawable.ic_directions_car_white_24dp;
	public final static int ic_directions_train_white_24dp = R.drawable.ic_directions_train_white_24dp;
	public final static int ic_directions_walk_black_24dp = R.drawable.ic_directions_walk_black_24dp;
	public final static int ic_directions_walk_white_24dp = R.drawable.ic_directions_walk_white_24dp;
	public final static int ic_directions_white_24dp = R.drawable.ic_directions_white_24dp;
	public final static int ic_done_black_36dp = R.drawable.ic_done_black_36dp;
	public final static int ic_done_white_24dp = R.drawable.ic_done_white_24dp;
	public final static int ic_empty_transparent_24dp = R.drawable.ic_empty_transparent_24dp;
	public final static int ic_event_black_24dp = R.drawable.ic_event_black_24dp;
	public final static int ic_event_white_24dp = R.drawable.ic_event_white_24dp;
	public final static int ic_expand_down = R.drawable.ic_expand_down;
	public final static int ic_expand_up = R.drawable.ic_expand_up;
	public final static int ic_favorite_black_24dp = R.drawable.ic_favorite_black_24dp;
	public final static int ic_favorite_white_24dp = R.drawable.ic_favorite_white_24dp;
	public final static int ic_flashlight_off_white_24dp = R.drawable.ic_flashlight_off_white_24dp;
	public final static int ic_flashlight_white_24dp = R.drawable.ic_flashlight_white_24dp;
	public final static int ic_history_black_24dp = R.drawable.ic_history_black_24dp;
	public final static int ic_history_grey600_18dp = R.drawable.ic_history_grey600_18dp;
	public final static int ic_history_grey600_24dp = R.drawable.ic_history_grey600_24dp;
	public final static int ic_home_black_24dp = R.drawable.ic_home_black_24dp;
	public final static int ic_home_white_24dp = R.drawable.ic_home_white_24dp;
	public final static int ic_hotel_white_24dp = R.drawable.ic_hotel_white_24dp;
	public final static int ic_keyboard_arrow_left_black_18dp = R.drawable.ic_keyboard_arrow_left_black_18dp;
	public final static int ic_keyboard_arrow_right_black_18dp = R.drawable.ic_keyboard_arrow_right_black_18dp;
	public final static int ic_label_black_24dp = R.drawable.ic_label_black_24dp;
	public final static int ic_local_bar_white_24dp = R.drawable.ic_local_bar_white_24dp;
	public final static int ic_local_generic_white_24dp = R.drawable.ic_local_generic_white_24dp;
	public final static int ic_local_restaurant_black_24dp = R.drawable.ic_local_restaurant_black_24dp;
	public final static int ic_local_restaurant_white_24dp = R.drawable.ic_local_restaurant_white_24dp;
	public final static int ic_material_arrow_up = R.drawable.ic_material_arrow_up;
	public final static int ic_pill_black_24dp = R.drawable.ic_pill_black_24dp;
	public final static int ic_pill_white_24dp = R.drawable.ic_pill_white_24dp;
	public final static int ic_place_black_36dp = R.drawable.ic_place_black_36dp;
	public final static int ic_plane_black_24dp = R.drawable.ic_plane_black_24dp;
	public final static int ic_plane_white_24dp = R.drawable.ic_plane_white_24dp;
	public final static int ic_redeem_black_24dp = R.drawable.ic_redeem_black_24dp;
	public final static int ic_redeem_white_24dp = R.drawable.ic_redeem_white_24dp;
	public final static int ic_refresh_black_18dp = R.drawable.ic_refresh_black_18dp;
	public final static int ic_room_black_24dp = R.drawable.ic_room_black_24dp;
	public final static int ic_room_white_24dp = R.drawable.ic_room_white_24dp;
	public final static int ic_search_grey600_24dp = R.drawable.ic_search_grey600_24dp;
	public final static int ic_search_white_24dp = R.drawable.ic_search_white_24dp;
	public final static int ic_security_black_24dp = R.drawable.ic_security_black_24dp;
	public final static int ic_settings_black_24dp = R.drawable.ic_settings_black_24dp;
	public final static int ic_shopping_cart_black_24dp = R.drawable.ic_shopping_cart_black_24dp;
	public final static int ic_shopping_cart_white_24dp = R.drawable.ic_shopping_cart_white_24dp;
	public final static int ic_signal_wifi_statusbar_connected_no_internet_1_grey600_36dp = R.drawable.ic_signal_wifi_statusbar_connected_no_internet_1_grey600_36dp;
	public final static int ic_snooze_white_24dp = R.drawable.ic_snooze_white_24dp;
	public final static int ic_star_black_24dp = R.drawable.ic_star_black_24dp;
	public final static int ic_star_outline_grey600_18dp = R.drawable.ic_star_outline_grey600_18dp;
	public final static int ic_star_outline_grey600_24dp = R.drawable.ic_star_outline_grey600_24dp;
	public final static int ic_star_rate_black_24dp = R.drawable.ic_star_rate_black_24dp;
	public final static int ic_volume_down_black_36dp = R.drawable.ic_volume_down_black_36dp;
	public final static int ic_volume_off_white_24dp = R.drawable.ic_volume_off_white_24dp;
	public final static int ic_wallet_travel_black_24dp = R.drawable.ic_wallet_travel_black_24dp;
	public final static int ic_wallet_travel_white_24dp = R.drawable.ic_wallet_travel_white_24dp;
	public final static int ic_warning_white_24dp = R.drawable.ic_warning_white_24dp;
	/**
	 * This id can be passed wherever a small notification icon resource id is expected, for
	 * example to a notification builder's setSmallIcon.
	 */
	public final static int stat_notify_alarm = R.drawable.stat_notify_alarm;
	/**
	 * These toggle ids are resolved like all the others. Whether one of them is a selector or a
	 * shape is decided by the resource, not by this class.
	 */
	public final static int toggle_circle = R.drawable.toggle_circle;
	public final static int toggle_underline = R.drawable.toggle_underline;
	public final static int toggle_underline_activated = R.drawable.toggle_underline_activated;
	public final static int toggle_underline_activated_mindme = R.drawable.toggle_underline_activated_mindme;
	public final static int toggle_underline_normal = R.drawable.toggle_underline_normal;

}
