/*
 * Mirrors a set of R.drawable ids as public static final ints under the same names, so callers can
 * name a drawable through this class rather than through R. Each field equals its R counterpart
 * and is never reassigned. The values are resource ids to pass to calls such as
 * ImageView.setImageResource or Resources.getDrawable, not drawables. The class holds no mutable
 * state and no methods, so no call order applies.
 */
package com.bradero.main;

/**
 * Final and made only of static fields, so it cannot be subclassed and is read without an
 * instance.
 */
public final class DrawableIds
{
	/**
	 * Resource ids can differ from one build to the next, so a value read here should not be
	 * stored across builds, for instance in preferences or the database; keep the resource name
	 * there instead.
	 */
	public static final int alarmpad_logo_text = R.drawable.alarmpad_logo_text;

	public static final int arrow_left = R.drawable.arrow_left;

	public static final int generic_album_art = R.drawable.generic_album_art;

	/**
	 * Names that differ only by a part such as white, like ic_action_bell_small and
	 * ic_action_bell_white_small, are separate resources with separate ids; nothing here chooses
	 * between them, so the caller must.
	 */
	public static final int ic_action_bell_small = R.drawable.ic_action_bell_small;

	public static final int ic_action_bell_white_small = R.drawable.ic_action_bell_white_small;

	public static final int ic_action_bluetooth_medium_blue = R.drawable.ic_action_bluetooth_medium_blue;

	public static final int ic_action_calendar_day_white = R.drawable.ic_action_calendar_day_white;

	public static final int ic_action_cancel_holo_dark = R.drawable.ic_action_cancel_holo_dark;

	public static final int ic_action_clip_white_small = R.drawable.ic_action_clip_white_small;

	public static final int ic_action_clock = R.drawable.ic_action_clock;

	public static final int ic_action_clock_small = R.drawable.ic_action_clock_small;

	public static final int ic_action_clock_white_small = R.drawable.ic_action_clock_white_small;

	public static final int ic_action_cloudy_white_small = R.drawable.ic_action_cloudy_white_small;

	public static final int ic_action_custom_message_large_blue = R.drawable.ic_action_custom_message_large_blue;

	public static final int ic_action_gear = R.drawable.ic_action_gear;

	public static final int ic_action_greetings_large_holo = R.drawable.ic_action_greetings_large_holo;

	public static final int ic_action_greetings_white_small = R.drawable.ic_action_greetings_white_small;

	public static final int ic_action_help = R.drawable.ic_action_help;

	public static final int ic_action_location = R.drawable.ic_action_location;

	public static final int ic_action_location_medium_blue = R.drawable.ic_action_location_medium_blue;

	public static final int ic_action_location_white_small = R.drawable.ic_action_location_white_small;

	public static final int ic_action_lock_closed = R.drawable.ic_action_lock_closed;

	public static final int ic_action_mic = R.drawable.ic_action_mic;

	public static final int ic_action_options = R.drawable.ic_action_options;

	public static final int ic_action_settings = R.drawable.ic_action_settings;

	public static final int ic_action_sms_received_large_holo = R.drawable.ic_action_sms_received_large_holo;

	public static final int ic_action_tick_holo_dark = R.drawable.ic_action_tick_holo_dark;

	public static final int ic_action_time_interval = R.drawable.ic_action_time_interval;

	public static final int ic_action_umbrella = R.drawable.ic_action_umbrella;

	public static final int ic_action_umbrella_white = R.drawable.ic_action_umbrella_white;

	public static final int ic_action_warning_small = R.drawable.ic_action_warning_small;

	public static final int ic_action_wifi_medium_blue = R.drawable.ic_action_wifi_medium_blue;

	/**
	 * The 24dp and 36dp endings are part of the names only; this class does not check the size of
	 * the drawable behind an id.
	 */
	public static final int ic_alarm_black_24dp = R.drawable.ic_alarm_black_24dp;

	public static final int ic_alarm_dashclock = R.drawable.ic_alarm_dashclock;

	public static final int ic_alarm_off_black_24dp = R.drawable.ic_alarm_off_black_24dp;

	public static final int ic_alarm_white_24dp = R.drawable.ic_alarm_white_24dp;

	public static final int ic_bookmark_white_24dp = R.drawable.ic_bookmark_white_24dp;

	public static final int ic_clear_white_24dp = R.drawable.ic_clear_white_24dp;

	public static final int ic_coffee_white_24dp = R.drawable.ic_coffee_white_24dp;

	public static final int ic_directions_bike_white_24dp = R.drawable.ic_directions_bike_white_24dp;

	public static final int ic_directions_bus_white_24dp = R.drawable.ic_directions_bus_white_24dp;

	public static final int ic_directions_car_white_24dp = R.drawable.ic_directions_car_white_24dp;

	public static final int ic_directions_train_white_24dp = R.drawable.ic_directions_train_white_24dp;

	public static final int ic_directions_walk_white_24dp = R.drawable.ic_directions_walk_white_24dp;

	/**
	 * Like every field here this is a real, nonzero resource id, so code that treats 0 as no icon
	 * will not see this one as empty.
	 */
	public static final int ic_empty_transparent_24dp = R.drawable.ic_empty_transparent_24dp;

	public static final int ic_event_black_24dp = R.drawable.ic_event_black_24dp;

	public static final int ic_event_white_24dp = R.drawable.ic_event_white_24dp;

	public static final int ic_favorite_white_24dp = R.drawable.ic_favorite_white_24dp;

	public static final int ic_flashlight_off_white_24dp = R.drawable.ic_flashlight_off_white_24dp;

	public static final int ic_flashlight_white_24dp = R.drawable.ic_flashlight_white_24dp;

	public static final int ic_home_black_24dp = R.drawable.ic_home_black_24dp;

	public static final int ic_home_white_24dp = R.drawable.ic_home_white_24dp;

	public static final int ic_hotel_white_24dp = R.drawable.ic_hotel_white_24dp;

	public static final int ic_label_black_24dp = R.drawable.ic_label_black_24dp;

	public static final int ic_local_bar_white_24dp = R.drawable.ic_local_bar_white_24dp;

	public static final int ic_local_generic_white_24dp = R.drawable.ic_local_generic_white_24dp;

	public static final int ic_local_restaurant_white_24dp = R.drawable.ic_local_restaurant_white_24dp;

	public static final int ic_lockscreen_snooze_small = R.drawable.ic_lockscreen_snooze_small;

	public static final int ic_menu_cancel = R.drawable.ic_menu_cancel;

	public static final int ic_pill_white_24dp = R.drawable.ic_pill_white_24dp;

	public static final int ic_place_black_36dp = R.drawable.ic_place_black_36dp;

	public static final int ic_plane_white_24dp = R.drawable.ic_plane_white_24dp;

	public static final int ic_redeem_white_24dp = R.drawable.ic_redeem_white_24dp;

	public static final int ic_room_black_24dp = R.drawable.ic_room_black_24dp;

	public static final int ic_room_white_24dp = R.drawable.ic_room_white_24dp;

	/**
	 * Most rule kinds have two names, darkish_blue_large and holo_large; a lookup that builds a
	 * name from a rule kind and one of these endings will not find every kind, as the fields below
	 * show.
	 */
	public static final int ic_rule_alarm_darkish_blue_large = R.drawable.ic_rule_alarm_darkish_blue_large;

	public static final int ic_rule_alarm_holo_large = R.drawable.ic_rule_alarm_holo_large;

	public static final int ic_rule_current_updates_darkish_blue_large = R.drawable.ic_rule_current_updates_darkish_blue_large;

	public static final int ic_rule_current_updates_holo_large = R.drawable.ic_rule_current_updates_holo_large;

	public static final int ic_rule_location_reminder_darkish_blue_large = R.drawable.ic_rule_location_reminder_darkish_blue_large;

	public static final int ic_rule_location_reminder_holo_large = R.drawable.ic_rule_location_reminder_holo_large;

	public static final int ic_rule_notification_darkish_blue_large = R.drawable.ic_rule_notification_darkish_blue_large;

	public static final int ic_rule_notification_holo_large = R.drawable.ic_rule_notification_holo_large;

	public static final int ic_rule_pick_phone_darkish_blue_large = R.drawable.ic_rule_pick_phone_darkish_blue_large;

	public static final int ic_rule_pick_phone_holo_large = R.drawable.ic_rule_pick_phone_holo_large;

	public static final int ic_rule_random_phrase_darkish_blue_large = R.drawable.ic_rule_random_phrase_darkish_blue_large;

	public static final int ic_rule_random_phrase_holo_large = R.drawable.ic_rule_random_phrase_holo_large;

	public static final int ic_rule_reminder_darkish_blue_large = R.drawable.ic_rule_reminder_darkish_blue_large;

	public static final int ic_rule_reminder_holo_large = R.drawable.ic_rule_reminder_holo_large;

	/**
	 * Reminder has a third name, red_large, beside the two usual ones.
	 */
	public static final int ic_rule_reminder_red_large = R.drawable.ic_rule_reminder_red_large;

	/**
	 * No ic_rule_sms_received_holo_large field exists, so only the darkish_blue name resolves for
	 * this kind.
	 */
	public static final int ic_rule_sms_received_darkish_blue_large = R.drawable.ic_rule_sms_received_darkish_blue_large;

	/**
	 * Timer uses blue_large in place of darkish_blue_large, so a darkish_blue lookup for timer
	 * finds nothing.
	 */
	public static final int ic_rule_timer_blue_large = R.drawable.ic_rule_timer_blue_large;

	public static final int ic_rule_timer_holo_large = R.drawable.ic_rule_timer_holo_large;

	public static final int ic_rule_umbrella_darkish_blue_large = R.drawable.ic_rule_umbrella_darkish_blue_large;

	public static final int ic_rule_umbrella_holo_large = R.drawable.ic_rule_umbrella_holo_large;

	public static final int ic_rule_weather_darkish_blue_large = R.drawable.ic_rule_weather_darkish_blue_large;

	public static final int ic_rule_weather_holo_large = R.drawable.ic_rule_weather_holo_large;

	public static final int ic_security_black_24dp = R.drawable.ic_security_black_24dp;

	public static final int ic_settings_black_24dp = R.drawable.ic_settings_black_24dp;

	public static final int ic_shopping_cart_white_24dp = R.drawable.ic_shopping_cart_white_24dp;

	public static final int ic_signal_wifi_statusbar_connected_no_internet_1_grey600_36dp = R.drawable.ic_signal_wifi_statusbar_connected_no_internet_1_grey600_36dp;

	public static final int ic_volume_down_black_36dp = R.drawable.ic_volume_down_black_36dp;

	public static final int ic_wallet_travel_black_24dp = R.drawable.ic_wallet_travel_black_24dp;

	public static final int ic_wallet_travel_white_24dp = R.drawable.ic_wallet_travel_white_24dp;

	public static final int ic_warning_white_24dp = R.drawable.ic_warning_white_24dp;

	public static final int ic_weather_na = R.drawable.ic_weather_na;

	public static final int ic_widget_alarm_disabled = R.drawable.ic_widget_alarm_disabled;

	/**
	 * Three separate ids; nothing here links landscape to landscape_dark or landscape_transition,
	 * so switching between them is left to the caller.
	 */
	public static final int landscape = R.drawable.landscape;

	public static final int landscape_dark = R.drawable.landscape_dark;

	public static final int landscape_transition = R.drawable.landscape_transition;

	public static final int mindme_logo_white_flat_hdpi = R.drawable.mindme_logo_white_flat_hdpi;

	public static final int mindme_logo_white_flat_hdpi_small = R.drawable.mindme_logo_white_flat_hdpi_small;

	public static final int picture_unknown = R.drawable.picture_unknown;

	/**
	 * Each field reads R.drawable by the same name, so removing a drawable resource that is still
	 * listed here stops the build at this class; a new drawable needs both the resource and a
	 * field.
	 */
	public static final int stat_notify_alarm = R.drawable.stat_notify_alarm;
}
