/*
 * Shows a weather forecast action. When weather is loaded it shows an animated icon in a WebView,
 * unless the icon name is empty or the screen is small. It also shows current, maximum and minimum
 * temperatures, summary, wind, detail rows hidden when empty, sunrise, sunset, and one row per
 * upcoming day. Without loaded weather it shows the no-weather text instead. A timestamp of the
 * weather data is added when the API_18 flag, the weather data and the weather setting allow it.
 * Several views exist only in some layouts, so those lookups are null-checked.
 */
package com.bradero.ui.fragments.messages;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.actions.ActionWeatherForecast;
import com.bradero.model.weather.TempMaxMinWeatherInfo;
import com.bradero.model.weather.WeatherInfo;
import com.bradero.ui.fragments.AbstractActionFragment;
import com.bradero.utils.UiUtils;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class ActionWeatherMessageFragment extends AbstractActionFragment {

    private ActionWeatherForecast forecast;
    private View rootView;

    private TextView temperatureView;
    private WebView iconView;
    private String iconName;

    /**
     * Read in onCreate whether or not the weather is loaded. The timestamp block at the end of
     * onCreateView uses it even when isWeatherLoaded is false.
     */
    private WeatherInfo weatherInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (action != null) {
            forecast = (ActionWeatherForecast) action;
            weatherInfo = forecast.getWeatherInfo();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_message_weather, container, false);

        if (forecast != null && forecast.isWeatherLoaded()) {

            iconView = (WebView) rootView.findViewById(ResourceIds.webViewIcon);
            // Color 0 is fully transparent ARGB, so the page background does not cover the layout
            // behind it.
            iconView.setBackgroundColor(0);

            if (UiUtils.API_11) {
                iconView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            // Falls back to the forecast text when the info has no icon. If both are empty, the
            // icon view is hidden below.
            iconName = TextUtils.isEmpty(weatherInfo.getIcon()) ? forecast.getText() : weatherInfo.getIcon();

            // The animated icon is not shown on small screens
            if (!TextUtils.isEmpty(iconName) && !getScreenSizeName(App.getContext()).equals("small")) {
                // JavaScript is enabled so the local page can run. The interface object carrying
                // iconName is exposed to it under the name "weather".
                iconView.getSettings().setJavaScriptEnabled(true);
                iconView.addJavascriptInterface(new WeatherIconJsInterface(this, iconName), "weather");
                iconView.loadUrl("file:///android_asset/show_weather_icon.html");
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            final TextView cityText = (TextView) rootView.findViewById(ResourceIds.text_city);
            cityText.setText(getString(StringResources.weather_now));

            temperatureView = (TextView) rootView.findViewById(ResourceIds.main_temperature);
            temperatureView.setText(weatherInfo.getTemperature());

            // temp_max and temp_min are looked up with null checks since some layouts may lack
            // them.
            TextView textView = (TextView) rootView.findViewById(ResourceIds.temp_max);

            if (textView != null) {
                textView.setText(weatherInfo.getTempMax());
            }

            textView = (TextView) rootView.findViewById(ResourceIds.temp_min);

            if (textView != null) {
                textView.setText(weatherInfo.getTempMin());
            }

            ((TextView) rootView.findViewById(ResourceIds.summary)).setText(weatherInfo.getSummary(App.getSupportedLocale().getLanguage()));
            ((TextView) rootView.findViewById(ResourceIds.wind_speed)).setText(weatherInfo.getWindSpeed());

            // Each detail row is hidden as a whole when its value is null or empty.
            setRowText(rootView.findViewById(ResourceIds.layout_chance_of_rain_item), rootView.findViewById(ResourceIds.chance_of_rain),
                    weatherInfo.getChanceOfRain());

            setRowText(rootView.findViewById(ResourceIds.layout_wind_direction_item), rootView.findViewById(ResourceIds.wind_direction),
                    weatherInfo.getWindDirection());

            setRowText(rootView.findViewById(ResourceIds.layout_humidity_item), rootView.findViewById(ResourceIds.humidity),
                    weatherInfo.getHumidity());

            setRowText(rootView.findViewById(ResourceIds.layout_cloud_cover_item), rootView.findViewById(ResourceIds.cloud_cover),
                    weatherInfo.getCloudCover());

            setRowText(rootView.findViewById(ResourceIds.layout_visibility_item), rootView.findViewById(ResourceIds.visibility),
                    weatherInfo.getVisibility());

            setRowText(rootView.findViewById(ResourceIds.layout_dew_point_item), rootView.findViewById(ResourceIds.dew_point),
                    weatherInfo.getDewPoint());

            final String sunrise = weatherInfo.getSunriseText();

            // When the layout wraps sunrise in a row, an empty value hides that row. Otherwise the
            // text is set directly, even if empty. Sunset below follows the same rule.
            if (rootView.findViewById(ResourceIds.layout_sunrise_item) != null) {
                setRowText(rootView.findViewById(ResourceIds.layout_sunrise_item), rootView.findViewById(ResourceIds.sunrise), sunrise);
            } else {
                ((TextView) rootView.findViewById(ResourceIds.sunrise)).setText(sunrise);
            }

            final String sunset = weatherInfo.getSunsetText();

            if (rootView.findViewById(ResourceIds.layout_sunset_item) != null) {
                setRowText(rootView.findViewById(ResourceIds.layout_sunset_item), rootView.findViewById(ResourceIds.sunset), sunset);
            } else {
                ((TextView) rootView.findViewById(ResourceIds.sunset)).setText(sunset);
            }

            final ViewGroup weatherNextDaysContainer = (ViewGroup) rootView.findViewById(ResourceIds.weather_next_days);

            // The next-days strip is filled only when the layout has it and the list is non-null.
            // An empty list adds no rows.
            if (weatherNextDaysContainer != null && weatherInfo.getTempMaxMinWeatherInfo() != null) {
                final String[] weekdays = new DateFormatSymbols().getShortWeekdays();

                for (TempMaxMinWeatherInfo tempWeatherInfo : weatherInfo.getTempMaxMinWeatherInfo()) {
                    // Inflated with a null parent, so the layout_ attributes on the item's root
                    // are not applied when it is added.
                    final ViewGroup view = (ViewGroup) getActivity().getLayoutInflater().inflate(LayoutIds.custom_view_weather_next_days, null);
                    ((TextView) view.findViewById(ResourceIds.weekday)).setText(weekdays[tempWeatherInfo.getTime().toCalendar(App.getLocale()).get(Calendar.DAY_OF_WEEK)]);
                    ((TextView) view.findViewById(ResourceIds.sub_temp_min)).setText(tempWeatherInfo.getTempMin());
                    ((TextView) view.findViewById(ResourceIds.sub_temp_max)).setText(tempWeatherInfo.getTempMax());
                    ((ImageView) view.findViewById(ResourceIds.weather_icon)).setImageDrawable(getResources().getDrawable(tempWeatherInfo.getDrawableId()));
                    weatherNextDaysContainer.addView(view);
                }
            }
        } else {
            // Both views must exist in every layout variant, since they are used without null
            // checks.
            final TextView noWeatherInfoText = (TextView) rootView.findViewById(ResourceIds.text_no_weather);
            final View weatherInfoLayout = rootView.findViewById(ResourceIds.layout_weather_info);

            noWeatherInfoText.setVisibility(View.VISIBLE);
            weatherInfoLayout.setVisibility(View.GONE);
        }

        // This block runs on both branches above, so a timestamp can appear next to the no-weather
        // text.
        if (UiUtils.API_18 && weatherInfo != null && App.shouldUseWeather(false)) {
            final TextView weatherTimeText = (TextView) rootView.findViewById(ResourceIds.text_weather_time);

            if (weatherTimeText != null) {
                weatherTimeText.setVisibility(View.VISIBLE);
                // getBestDateTimePattern adapts the skeleton "dd MM, HH:mm" to the default
                // locale's field order and separators. Appending "" turns the returned
                // CharSequence into a String.
                weatherTimeText.setText(DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd MM, HH:mm"),
                        weatherInfo.getTime().getMillis()) + "");
            }
        }

        return rootView;
    }

    /**
     * Masks screenLayout with SCREENLAYOUT_SIZE_MASK to get the size bucket. Unknown values,
     * including SCREENLAYOUT_SIZE_UNDEFINED, map to "undefined". Only "small" is compared by the
     * caller.
     */
    private static String getScreenSizeName(final Context context) {
        final int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        String screenSizeName;

        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                screenSizeName = "xlarge";
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                screenSizeName = "large";
                break;

            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                screenSizeName = "normal";
                break;

            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                screenSizeName = "small";
                break;
            default:
                screenSizeName = "undefined";
        }
        return screenSizeName;
    }

    /**
     * Shows the row and sets the text when text is non-empty; a null or empty text hides the whole
     * row. textField must be a TextView.
     */
    private void setRowText(final View row, final View textField, final String text) {
        final TextView textView = (TextView) textField;

        if (TextUtils.isEmpty(text)) {
            row.setVisibility(View.GONE);
        } else {
            row.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    public void refreshContent() {
        if (messageActivity != null) {
            messageActivity.setPrimaryOptionEnabled(false);
            messageActivity.setSecondaryOptionEnabled(false);
        }
    }

}
