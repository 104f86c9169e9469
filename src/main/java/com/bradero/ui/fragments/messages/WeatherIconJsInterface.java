package com.bradero.ui.fragments.messages;

import android.webkit.JavascriptInterface;

/**
 * Object the weather icon page (show_weather_icon.html) reaches under the name "weather": it
 * tells the page which forecast.io icon to show ("rain", "partly-cloudy-day" ...).
 */
class WeatherIconJsInterface {

    final ActionWeatherMessageFragment fragment;
    final String iconName;

    WeatherIconJsInterface(ActionWeatherMessageFragment fragment, String iconName) {
        this.fragment = fragment;
        this.iconName = iconName;
    }

    @JavascriptInterface
    public String getIcon() {
        return iconName;
    }
}
