/*
 * Holds the current-conditions block of a forecast.io response, filled by Gson from JSON keys that
 * match the field names. The methods only pass values through, apart from getSummary(languageId),
 * which chooses between the service's own summary and a text looked up from the icon key.
 */
package com.bradero.model.weather;

import android.text.TextUtils;

import com.bradero.langdetect.util.LanguageUtils;
import com.bradero.main.App;
import com.bradero.main.AppDefaults;

/**
 * The "currently" block of a forecast.io forecast, read by Gson. Every field is a boxed Number or
 * a String, so any of them may be null. time is in seconds since the epoch.
 */
@SuppressWarnings("unused")
public class Currently {

    /**
     * Declared as Number, so Gson keeps each JSON number without choosing int or double. Callers
     * pick one with intValue() or doubleValue(), after a null check, since absent keys stay null.
     */
    protected Number apparentTemperature;
    protected Number cloudCover;
    protected Number dewPoint;
    protected Number humidity;
    protected String icon;
    protected Number ozone;
    protected Number precipIntensity;
    protected Number precipProbability;
    protected Number pressure;
    protected String summary;
    protected Number temperature;
    /**
     * Since the value is in seconds, new DateTime(time.longValue() * 1000) gives the instant in
     * milliseconds that DateTime expects.
     */
    protected Number time;
    protected Number visibility;
    protected Number windBearing;
    protected Number windSpeed;

    public Number getApparentTemperature() {
        return apparentTemperature;
    }

    /**
     * Gson sets the fields by reflection and does not call these setters; they serve code that
     * builds or changes a Currently itself.
     */
    public void setApparentTemperature(Number apparentTemperature) {
        this.apparentTemperature = apparentTemperature;
    }

    public Number getCloudCover() {
        return cloudCover;
    }

    public void setCloudCover(Number cloudCover) {
        this.cloudCover = cloudCover;
    }

    public Number getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(Number dewPoint) {
        this.dewPoint = dewPoint;
    }

    public Number getHumidity() {
        return humidity;
    }

    public void setHumidity(Number humidity) {
        this.humidity = humidity;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Number getOzone() {
        return ozone;
    }

    public void setOzone(Number ozone) {
        this.ozone = ozone;
    }

    public Number getPrecipIntensity() {
        return precipIntensity;
    }

    public void setPrecipIntensity(Number precipIntensity) {
        this.precipIntensity = precipIntensity;
    }

    public Number getPrecipProbability() {
        return precipProbability;
    }

    public void setPrecipProbability(Number precipProbability) {
        this.precipProbability = precipProbability;
    }

    public Number getPressure() {
        return pressure;
    }

    public void setPressure(Number pressure) {
        this.pressure = pressure;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * The service's summary for the languages in AppDefaults.ttsLanguages; for any other language
     * the text is looked up by icon key ("partly-cloudy-day" becomes "partly_cloudy_day").
     */
    public String getSummary(String languageId) {
        // This check comes before the icon check, so for these languages the summary is returned
        // even when it is null.
        if (AppDefaults.ttsLanguages.contains(languageId)) {
            return summary;
        }

        // isEmpty covers both null and "", so a forecast without an icon yields "" instead of
        // failing on replace.
        if (TextUtils.isEmpty(icon)) {
            return "";
        }

        // Only hyphens change: "clear-night" becomes the key "clear_night", which is then looked
        // up for languageId.
        return LanguageUtils.getStringLocale(App.getContext(), icon.replace('-', '_'), languageId);
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Number getTemperature() {
        return temperature;
    }

    public void setTemperature(Number temperature) {
        this.temperature = temperature;
    }

    public Number getTime() {
        return time;
    }

    public void setTime(Number time) {
        this.time = time;
    }

    public Number getVisibility() {
        return visibility;
    }

    public void setVisibility(Number visibility) {
        this.visibility = visibility;
    }

    public Number getWindBearing() {
        return windBearing;
    }

    public void setWindBearing(Number windBearing) {
        this.windBearing = windBearing;
    }

    public Number getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(Number windSpeed) {
        this.windSpeed = windSpeed;
    }
}
