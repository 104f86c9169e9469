package com.bradero.model.weather;

/**
 * A forecast.io forecast document for one position, read by Gson. Sections excluded from the
 * request (hourly, daily, flags) stay null.
 */
@SuppressWarnings("unused")
public class WeatherForecast {

    private Number latitude;
    private Number longitude;
    private String timezone;
    private Number offset;
    private Currently currently;
    private Hourly hourly;
    private Daily daily;
    private Flags flags;

    public Number getLatitude() {
        return latitude;
    }

    public Number getLongitude() {
        return longitude;
    }

    public String getTimezone() {
        return timezone;
    }

    public Number getOffset() {
        return offset;
    }

    public Currently getCurrently() {
        return currently;
    }

    public Hourly getHourly() {
        return hourly;
    }

    public Daily getDaily() {
        return daily;
    }

    public Flags getFlags() {
        return flags;
    }
}
