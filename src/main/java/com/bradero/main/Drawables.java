/*
 * Re-exports drawable resource IDs from R.drawable under identical names, so other classes can
 * name action and weather icons through this holder. Each field is set from the R.drawable entry
 * of the same name. Renaming or removing one of those drawables therefore stops this class from
 * compiling until the matching field here is changed too. Nothing in this class selects between
 * the icons.
 */
package com.bradero.main;

public final class Drawables
{
	public static final int ic_action_location = R.drawable.ic_action_location;

	public static final int ic_action_music_2 = R.drawable.ic_action_music_2;

	public static final int ic_action_options = R.drawable.ic_action_options;

	public static final int ic_action_options_2 = R.drawable.ic_action_options_2;

	public static final int ic_action_phone_small = R.drawable.ic_action_phone_small;

	public static final int ic_action_puzzle = R.drawable.ic_action_puzzle;

	public static final int ic_weather_cloudy = R.drawable.ic_weather_cloudy;

	public static final int ic_weather_fog = R.drawable.ic_weather_fog;

	public static final int ic_weather_moon = R.drawable.ic_weather_moon;

	public static final int ic_weather_na = R.drawable.ic_weather_na;

	public static final int ic_weather_partly_cloudy_day = R.drawable.ic_weather_partly_cloudy_day;

	public static final int ic_weather_partly_cloudy_night = R.drawable.ic_weather_partly_cloudy_night;

	public static final int ic_weather_rain = R.drawable.ic_weather_rain;

	public static final int ic_weather_snow = R.drawable.ic_weather_snow;

	public static final int ic_weather_sun = R.drawable.ic_weather_sun;

	public static final int ic_weather_wind = R.drawable.ic_weather_wind;
}
