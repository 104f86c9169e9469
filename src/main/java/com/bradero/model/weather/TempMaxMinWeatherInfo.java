/*
 * Builds an immutable, Parcelable display model for one day's forecast from a Data entry. It keeps
 * the time, summary, icon, and min and max temperatures rounded to whole numbers with a degree
 * sign, plus a unit string that WeatherForecastDb looks up for the location id. The Parcel
 * constructor and writeToParcel must handle the fields in the same order. getWeatherDrawableId
 * turns an icon string into a drawable id and falls back to a not-available image.
 */
package com.bradero.model.weather;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradero.db.WeatherForecastDb;
import com.bradero.main.App;
import com.bradero.main.Drawables;
import com.bradero.main.LogType;

import org.joda.time.DateTime;

/**
 * Weather info model with the temp min and max weather forecast
 */

public class TempMaxMinWeatherInfo implements Parcelable {

    /**
     * Lets Android rebuild instances from a Parcel, for example one carried in an Intent or
     * Bundle, by delegating to the Parcel constructor.
     */
    public static final Creator<TempMaxMinWeatherInfo> CREATOR
            = new Creator<TempMaxMinWeatherInfo>() {
        @Override
        public TempMaxMinWeatherInfo createFromParcel(Parcel in) {
            return new TempMaxMinWeatherInfo(in);
        }

        @Override
        public TempMaxMinWeatherInfo[] newArray(int size) {
            return new TempMaxMinWeatherInfo[size];
        }
    };
    private final String mSummary;
    private final DateTime mTime;
    private final String mTempMin;
    private final String mTempMax;
    private final String mUnit;
    private final String mIcon;

    /**
     * Each call runs a database query for the unit. The data entry's time, min temperature and max
     * temperature must be non-null, or unboxing them throws.
     */
    public TempMaxMinWeatherInfo(Long weatherLocationId, Data data) {
        mTime = new DateTime(data.getTime().longValue());
        mSummary = data.getSummary();
        mIcon = data.getIcon();

        // Math.round rounds halves up: 18.5 gives 19, and -0.5 gives 0, shown as "0°".
        long tempMin = Math.round(data.getTemperatureMin().doubleValue());
        mTempMin = Long.toString(tempMin) + "°";

        long tempMax = Math.round(data.getTemperatureMax().doubleValue());
        mTempMax = Long.toString(tempMax) + "°";

        mUnit = new WeatherForecastDb().getUnit(weatherLocationId);
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them; reordering only one side
     * would put values into the wrong fields without any error.
     */
    public TempMaxMinWeatherInfo(Parcel in) {
        mTime = new DateTime(in.readLong());
        mSummary = in.readString();
        mTempMin = in.readString();
        mTempMax = in.readString();
        mUnit = in.readString();
        mIcon = in.readString();
    }

    public String getSummary() {
        return mSummary;
    }

    public String getTempMin() {
        return mTempMin;
    }

    public String getTempMax() {
        return mTempMax;
    }

    public String getUnit() {
        return mUnit;
    }

    public DateTime getTime() {
        return mTime;
    }

    public String getIcon() {
        return mIcon;
    }

    public int getDrawableId() {
        return getWeatherDrawableId(mIcon);
    }

    /**
     * Each test calls equals on the string literal, so a null icon does not throw and instead
     * falls through to the final branch. "sleet" reuses the snow image.
     */
    public static int getWeatherDrawableId(String icon) {
        int drawableId;
        if ("clear-day".equals(icon)) {
            drawableId = Drawables.ic_weather_sun;
        } else if ("clear-night".equals(icon)) {
            drawableId = Drawables.ic_weather_moon;
        } else if ("rain".equals(icon)) {
            drawableId = Drawables.ic_weather_rain;
        } else if ("snow".equals(icon)) {
            drawableId = Drawables.ic_weather_snow;
        } else if ("sleet".equals(icon)) {
            drawableId = Drawables.ic_weather_snow;
        } else if ("wind".equals(icon)) {
            drawableId = Drawables.ic_weather_wind;
        } else if ("fog".equals(icon)) {
            drawableId = Drawables.ic_weather_fog;
        } else if ("cloudy".equals(icon)) {
            drawableId = Drawables.ic_weather_cloudy;
        } else if ("partly-cloudy-day".equals(icon)) {
            drawableId = Drawables.ic_weather_partly_cloudy_day;
        } else if ("partly-cloudy-night".equals(icon)) {
            drawableId = Drawables.ic_weather_partly_cloudy_night;
        } else {
            // Any value not matched above, null included, is logged as a warning and shown with
            // the not-available image.
            App.log(
                    "TempMaxMinWeatherInfo - Unrecognized icon found: " + icon,
                    LogType.LOG_TYPE_W);
            drawableId = Drawables.ic_weather_na;
        }
        return drawableId;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Time is written as epoch milliseconds only, without its time zone, so the rebuilt
        // DateTime uses the default zone.
        dest.writeLong(mTime.getMillis());
        dest.writeString(mSummary);
        dest.writeString(mTempMin);
        dest.writeString(mTempMax);
        dest.writeString(mUnit);
        dest.writeString(mIcon);
    }

}
