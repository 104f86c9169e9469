/*
 * Holds one forecast entry with all the values of Currently plus daily extremes: highest and
 * lowest temperature and apparent temperature with their times, peak precipitation intensity,
 * precipitation type, and sunrise and sunset times. The overridden accessors read and write the
 * fields declared in Currently directly, so both classes work on one shared set of values.
 * TempMaxMinWeatherInfo builds its display model from this class's time, summary, icon and min and
 * max temperatures.
 */
package com.bradero.model.weather;

@SuppressWarnings("unused")
public class Data extends Currently {

    /**
     * Daily values are kept as Number, so each stays null until set and the setters accept null;
     * callers that unbox them, as TempMaxMinWeatherInfo does with the min and max temperatures,
     * throw NullPointerException on a null.
     */
    private Number apparentTemperatureMax;
    private Number apparentTemperatureMaxTime;
    private Number apparentTemperatureMin;
    private Number apparentTemperatureMinTime;
    private Number precipIntensityMax;
    /**
     * Stored as free text; nothing here limits it to a fixed set of values.
     */
    private String precipType;
    /**
     * Sunrise and sunset stay raw numbers here, with no conversion to a date type.
     */
    private Number sunriseTime;
    private Number sunsetTime;
    /**
     * TempMaxMinWeatherInfo rounds this with Math.round and appends a degree sign, so 21.6 is
     * shown as "22°".
     */
    private Number temperatureMax;
    private Number temperatureMaxTime;
    /**
     * Shown the same way as temperatureMax; Math.round rounds halves up, so -3.5 becomes "-3°".
     */
    private Number temperatureMin;
    private Number temperatureMinTime;

    /**
     * Each override in this class only passes through to the field declared in Currently, with no
     * checks or conversion.
     */
    @Override
    public Number getApparentTemperature() {
        return apparentTemperature;
    }

    @Override
    public void setApparentTemperature(Number apparentTemperature) {
        this.apparentTemperature = apparentTemperature;
    }

    @Override
    public Number getTemperature() {
        return temperature;
    }

    @Override
    public void setTemperature(Number temperature) {
        this.temperature = temperature;
    }

    public Number getApparentTemperatureMax() {
        return apparentTemperatureMax;
    }

    public void setApparentTemperatureMax(Number apparentTemperatureMax) {
        this.apparentTemperatureMax = apparentTemperatureMax;
    }

    public Number getApparentTemperatureMaxTime() {
        return apparentTemperatureMaxTime;
    }

    public void setApparentTemperatureMaxTime(Number apparentTemperatureMaxTime) {
        this.apparentTemperatureMaxTime = apparentTemperatureMaxTime;
    }

    public Number getApparentTemperatureMin() {
        return apparentTemperatureMin;
    }

    public void setApparentTemperatureMin(Number apparentTemperatureMin) {
        this.apparentTemperatureMin = apparentTemperatureMin;
    }

    public Number getApparentTemperatureMinTime() {
        return apparentTemperatureMinTime;
    }

    public void setApparentTemperatureMinTime(Number apparentTemperatureMinTime) {
        this.apparentTemperatureMinTime = apparentTemperatureMinTime;
    }

    @Override
    public Number getCloudCover() {
        return cloudCover;
    }

    @Override
    public void setCloudCover(Number cloudCover) {
        this.cloudCover = cloudCover;
    }

    @Override
    public Number getDewPoint() {
        return dewPoint;
    }

    @Override
    public void setDewPoint(Number dewPoint) {
        this.dewPoint = dewPoint;
    }

    @Override
    public Number getHumidity() {
        return humidity;
    }

    @Override
    public void setHumidity(Number humidity) {
        this.humidity = humidity;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public Number getOzone() {
        return ozone;
    }

    @Override
    public void setOzone(Number ozone) {
        this.ozone = ozone;
    }

    @Override
    public Number getPrecipIntensity() {
        return precipIntensity;
    }

    @Override
    public void setPrecipIntensity(Number precipIntensity) {
        this.precipIntensity = precipIntensity;
    }

    public Number getPrecipIntensityMax() {
        return precipIntensityMax;
    }

    public void setPrecipIntensityMax(Number precipIntensityMax) {
        this.precipIntensityMax = precipIntensityMax;
    }

    @Override
    public Number getPrecipProbability() {
        return precipProbability;
    }

    @Override
    public void setPrecipProbability(Number precipProbability) {
        this.precipProbability = precipProbability;
    }

    public String getPrecipType() {
        return precipType;
    }

    public void setPrecipType(String precipType) {
        this.precipType = precipType;
    }

    @Override
    public Number getPressure() {
        return pressure;
    }

    @Override
    public void setPressure(Number pressure) {
        this.pressure = pressure;
    }

    /**
     * Only the setter is overridden; getSummary is inherited from Currently.
     */
    @Override
    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Number getSunriseTime() {
        return sunriseTime;
    }

    public void setSunriseTime(Number sunriseTime) {
        this.sunriseTime = sunriseTime;
    }

    public Number getSunsetTime() {
        return sunsetTime;
    }

    public void setSunsetTime(Number sunsetTime) {
        this.sunsetTime = sunsetTime;
    }

    public Number getTemperatureMax() {
        return temperatureMax;
    }

    public void setTemperatureMax(Number temperatureMax) {
        this.temperatureMax = temperatureMax;
    }

    public Number getTemperatureMaxTime() {
        return temperatureMaxTime;
    }

    public void setTemperatureMaxTime(Number temperatureMaxTime) {
        this.temperatureMaxTime = temperatureMaxTime;
    }

    public Number getTemperatureMin() {
        return temperatureMin;
    }

    public void setTemperatureMin(Number temperatureMin) {
        this.temperatureMin = temperatureMin;
    }

    public Number getTemperatureMinTime() {
        return temperatureMinTime;
    }

    public void setTemperatureMinTime(Number temperatureMinTime) {
        this.temperatureMinTime = temperatureMinTime;
    }

    /**
     * TempMaxMinWeatherInfo passes longValue() of this to DateTime, which reads it as milliseconds
     * since the epoch; any fraction is dropped by longValue.
     */
    @Override
    public Number getTime() {
        return time;
    }

    @Override
    public void setTime(Number time) {
        this.time = time;
    }

    @Override
    public Number getVisibility() {
        return visibility;
    }

    @Override
    public void setVisibility(Number visibility) {
        this.visibility = visibility;
    }

    @Override
    public Number getWindBearing() {
        return windBearing;
    }

    @Override
    public void setWindBearing(Number windBearing) {
        this.windBearing = windBearing;
    }

    @Override
    public Number getWindSpeed() {
        return windSpeed;
    }

    @Override
    public void setWindSpeed(Number windSpeed) {
        this.windSpeed = windSpeed;
    }
}
