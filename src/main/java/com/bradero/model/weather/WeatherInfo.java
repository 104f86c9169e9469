package com.bradero.model.weather;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alralio.commons.compat.DeviceUtils;
import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.db.WeatherForecastDb;
import com.bradero.langdetect.util.LanguageUtils;
import com.bradero.main.App;
import com.bradero.main.AppDefaults;
import com.bradero.main.LogType;
import com.bradero.model.conditions.ConditionWeather;
import com.bradero.services.location.AddressSearchHelper;
import com.bradero.services.location.ResultCallback;
import com.bradero.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Contains weather data obtained from service. If needed it contains some methods to make data
 * integration easy.
 */
public final class WeatherInfo implements Parcelable {

    /**
     * Creator used by parcelable framework to recreate this object from a parcel.
     */
    public static final Creator<WeatherInfo> CREATOR = new Creator<WeatherInfo>() {
        @Override
        public WeatherInfo createFromParcel(Parcel in) {
            return new WeatherInfo(in);
        }

        @Override
        public WeatherInfo[] newArray(int size) {
            return new WeatherInfo[size];
        }
    };
    private final String mWindSpeed;
    private final String mTemperature;
    private final String mDayTemperature;
    private final String mApparentTemperature;
    private final String mChanceOfRain;
    private final String mDewPoint;
    private final String mPressure;
    private final String mCloudCover;
    private final String mVisibility;
    private final String mHumidity;
    private final int mWindBearing;
    private final String mWindDirection;
    private final int mChanceOfRainValue;
    private final long mWeatherId;
    private final DateTime mSunriseTime;
    private final DateTime mSunsetTime;
    private final DateTime mTime;
    private final String mDaySummary;
    private final String mDayIcon;
    private final String mSummary;
    private final String mIcon;
    private final String mTempMin;
    private final String mTempMax;
    private final String mUnit;
    private final LocationCoordinates mLocation;
    String mCity;
    /**
     * mDailyData is not written to the parcel, so getDailyData() returns null on an instance
     * rebuilt from a Parcel.
     */
    private Data mDailyData;
    private List<TempMaxMinWeatherInfo> mMaxMinWeather;

    /**
     * Creates a new instance of {@link WeatherInfo} class.
     * @param weatherId      Weather ID.
     * @param time           Time period represented by forecast data (See {@link
     *                       Currently#getTime()} or {@link Hourly#getTime()} for more information).
     * @param currently      Weather info for the period represented by time (See {@link
     *                       Currently#getTime()}).
     * @param weekForecast   Daily forecast data.
     * @param userLocation   User location.
     */
    public WeatherInfo(long weatherId, long time, Currently currently, Data weekForecast,
                       Location userLocation) {
        mDailyData = weekForecast;
        mWeatherId = weatherId;
        mLocation = new LocationCoordinates(userLocation);
        mDaySummary = weekForecast.getSummary();
        mDayIcon = weekForecast.getIcon();
        // Math.round gives the nearest whole degree, rounding halves up. For example, 21.6 gives
        // "22°" and -2.5 gives "-2°".
        mTempMax = Long.toString(Math.round(weekForecast.getTemperatureMax().doubleValue())) + "\u00b0";
        mTempMin = Long.toString(Math.round(weekForecast.getTemperatureMin().doubleValue())) + "\u00b0";
        // mUnit must be assigned before the wind speed and visibility strings, which depend on it.
        // When either value is present, the unit must be non-null because both helpers call
        // unit.equals.
        mUnit = new WeatherForecastDb().getUnit(weatherId);

        if (weekForecast.getSunriseTime() != null) {
            // The value is scaled by 1000, for example 1500 becomes 1500000. time, by contrast, is
            // passed through unscaled.
            mSunriseTime = new DateTime(weekForecast.getSunriseTime().longValue() * 1000);
        } else {
            // 0 marks a missing value. getSunriseText() and getSunsetText() show "n/a" for it.
            mSunriseTime = new DateTime(0);
        }

        if (weekForecast.getSunsetTime() != null) {
            mSunsetTime = new DateTime(weekForecast.getSunsetTime().longValue() * 1000);
        } else {
            mSunsetTime = new DateTime(0);
        }

        mTime = new DateTime(time);

        mSummary = currently.getSummary();
        mIcon = currently.getIcon();
        mDayTemperature =
                Long.toString(Math.round(currently.getTemperature().doubleValue())) + "\u00b0";
        mTemperature =
                Long.toString(Math.round(currently.getTemperature().doubleValue())) + "\u00b0";
        mApparentTemperature =
                Long.toString(Math.round(currently.getApparentTemperature().doubleValue())) + "\u00b0";

        // Both the int value and its "%" string are stored, for example 40 and "40%". Conditions
        // compare against the number, and the string is used for display.
        mChanceOfRainValue = ConditionWeather.computeRainChance(currently.getPrecipProbability().doubleValue(), currently.getPrecipIntensity().doubleValue());
        mChanceOfRain = Integer.toString(mChanceOfRainValue) + "%";
        mWindSpeed = currently.getWindSpeed() != null ? getWindSpeedString(currently.getWindSpeed().doubleValue(), mUnit) : "";
        mWindDirection = currently.getWindBearing() != null ? getWindDirectionString(currently.getWindBearing().intValue(), true) : "";
        // -1 is the marker for no wind data. getWindDirectionString() returns "" for it because it
        // lies outside 0..359.
        mWindBearing = currently.getWindBearing() != null ? currently.getWindBearing().intValue() : -1;
        // The fraction is scaled to a percentage, for example 0.65 gives "65%". Cloud cover below
        // is formatted the same way.
        mHumidity = currently.getHumidity() != null ? Math.round(currently.getHumidity().doubleValue()*100) + "%" : "";
        mVisibility = currently.getVisibility() != null ?
                getDistanceString(currently.getVisibility().doubleValue(), mUnit) : "";
        mCloudCover = currently.getCloudCover() != null ?
                Math.round(currently.getCloudCover().doubleValue() * 100) + "%" : "";
        mPressure = currently.getPressure() != null ?
                Integer.toString(currently.getPressure().intValue()) : "";
        mDewPoint = currently.getDewPoint() != null ?
                Long.toString(Math.round(currently.getDewPoint().doubleValue())) + "\u00b0" : "";
    }

    /**
     * Constructor used by parcelable framework. See {@link Parcelable}.
     */
    public WeatherInfo(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them. Adding, removing or
        // reordering a field on one side only shifts every later read onto the wrong value.
        mWeatherId = in.readLong();
        mTime = new DateTime(in.readLong());
        mDaySummary = in.readString();
        mSummary = in.readString();
        mTempMin = in.readString();
        mTempMax = in.readString();
        mUnit = in.readString();
        // Java evaluates arguments left to right, so latitude is read before longitude, matching
        // the write order.
        mLocation = new LocationCoordinates(in.readDouble(), in.readDouble());
        mCity = in.readString();
        mChanceOfRainValue = in.readInt();
        mChanceOfRain = in.readString();
        mWindSpeed = in.readString();
        mWindDirection = in.readString();
        mWindBearing = in.readInt();
        mHumidity = in.readString();
        mVisibility = in.readString();
        mCloudCover = in.readString();
        mPressure = in.readString();
        mSunriseTime = new DateTime(in.readLong());
        mSunsetTime = new DateTime(in.readLong());
        mIcon = in.readString();
        mDayIcon = in.readString();
        mDewPoint = in.readString();
        mDayTemperature = in.readString();
        mTemperature = in.readString();
        mApparentTemperature = in.readString();

        // The class loader of TempMaxMinWeatherInfo is passed so the list elements can be rebuilt.
        // If writeList was given null, this returns null and mMaxMinWeather stays null.
        ArrayList<?> data = in.readArrayList(TempMaxMinWeatherInfo.class.getClassLoader());
        if (data != null)
            mMaxMinWeather = GeneralUtils.castAll(TempMaxMinWeatherInfo.class, data);
    }

    /**
     * Gets the comparator used to compare two weather info objects by date.
     */
    public static Comparator<WeatherInfo> getWeatherInfoComparatorByDate() {
        return new Comparator<WeatherInfo>() {
            @Override
            public int compare(WeatherInfo lhs, WeatherInfo rhs) {
                return lhs.getTime().compareTo(rhs.getTime());
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is a contract with the Parcel constructor; see that constructor
        // before changing it.
        dest.writeLong(mWeatherId);
        dest.writeLong(mTime.getMillis());
        dest.writeString(mDaySummary);
        dest.writeString(mSummary);
        dest.writeString(mTempMin);
        dest.writeString(mTempMax);
        dest.writeString(mUnit);
        dest.writeDouble(mLocation.latitude);
        dest.writeDouble(mLocation.longitude);
        // mCity may still be null or empty if no lookup has finished. In that case getCityName()
        // on the rebuilt instance looks it up again.
        dest.writeString(mCity);
        dest.writeInt(mChanceOfRainValue);
        dest.writeString(mChanceOfRain);
        dest.writeString(mWindSpeed);
        dest.writeString(mWindDirection);
        dest.writeInt(mWindBearing);
        dest.writeString(mHumidity);
        dest.writeString(mVisibility);
        dest.writeString(mCloudCover);
        dest.writeString(mPressure);
        dest.writeLong(mSunriseTime.getMillis());
        dest.writeLong(mSunsetTime.getMillis());
        dest.writeString(mIcon);
        dest.writeString(mDayIcon);
        dest.writeString(mDewPoint);
        dest.writeString(mDayTemperature);
        dest.writeString(mTemperature);
        dest.writeString(mApparentTemperature);
        dest.writeList(mMaxMinWeather);
    }

    /**
     * Gets the daily data of weekly forecast.
     */
    public Data getDailyData() {
        return mDailyData;
    }

    /**
     * Gets the ID of this record in database.
     */
    public long getWeatherId() {
        return mWeatherId;
    }

    /**
     * Get's weather's icon humanized summary.
     * @param languageId Preferred app language. Note that if this language is included in {@link
     *                   AppDefaults#ttsLanguages} the summary will be returned as provided by the
     *                   service. Otherwise it will be returned based on it's icon.
     */
    public String getSummary(String languageId) {
        // For languages in AppDefaults.ttsLanguages, the service text is used as is. For all
        // others, the text is looked up by icon key.
        if (AppDefaults.ttsLanguages.contains(languageId)) {
            return mSummary;
        }

        if (TextUtils.isEmpty(mIcon)) {
            return "";
        }

        // The icon name is turned into a string resource name, for example "partly-cloudy-day"
        // becomes "partly_cloudy_day".
        return LanguageUtils.getStringLocale(
                App.getContext(),
                mIcon.replace('-', '_'),
                languageId);
    }

    /**
     * Get's weather's icon humanized summary for the entire day.
     * @param languageId Preferred app language. Note that if this language is included in {@link
     *                   AppDefaults#ttsLanguages} the summary will be returned as provided by the
     *                   service. Otherwise it will be returned based on it's icon.
     */
    public String getDaySummary(String languageId) {
        if (AppDefaults.ttsLanguages.contains(languageId)) {
            return mDaySummary;
        }

        if (TextUtils.isEmpty(mDayIcon)) {
            return "";
        }

        return LanguageUtils.getStringLocale(
                App.getContext(),
                mDayIcon.replace('-', '_'),
                languageId);
    }

    /**
     * Get's forecast's daily temperature.
     */
    public String getDayTemperature() {
        return mDayTemperature;
    }

    /**
     * Get's forecast's temperature.
     */
    public String getTemperature() {
        return mTemperature;
    }

    /**
     * Get's forecast's apparent temperature.
     */
    public String getApparentTemperature() {
        return mApparentTemperature;
    }

    /**
     * Get's forecast's min temperature.
     */
    public String getTempMin() {
        return mTempMin;
    }

    /**
     * Get's forecast's max temperature.
     */
    public String getTempMax() {
        return mTempMax;
    }

    /**
     * Get's forecast's weather unit (F or C).
     */
    public String getWeatherUnit() {
        //F - Fahrenheit, us units
        //C - Celsius, ca, uk, si units
        if ("si".equals(mUnit) || "ca".equals(mUnit) || "uk".equals(mUnit)) {
            return "C";
        } else {
            return "F";
        }
    }

    /**
     * Get's forecast's internal unit system code.
     * <ul>
     *     <li>us : Fahrenheit</li>
     *     <li>si : Celsius</li>
     *     <li>ca : Celsius</li>
     *     <li>uk : Celsius</li>
     * </ul>
     */
    public String getUnit() {
        return mUnit;
    }

    /**
     * Looks up and returns the city name (as per {@link AddressSearchHelper#lookupCityName(LocationCoordinates, ResultCallback)})
     * corresponding to this forecast data. If the city has already been searched for, it will be cached.
     * @param callback Callback notified once the lookup is done.
     */
    public void getCityName(final ResultCallback<String> callback) {
        // An empty result is not cached, so the next call performs the lookup again.
        if (TextUtils.isEmpty(mCity)) {
            new AddressSearchHelper(App.getContext()).lookupCityName(mLocation, new ResultCallback<String>() {
                @Override
                public void callback(String result) {
                    // The result is cached before the caller is notified, so a nested call from
                    // inside the callback sees it.
                    mCity = result;
                    callback.callback(result);
                }
            });
        } else {
            // When the name is cached, the callback runs synchronously on the calling thread.
            callback.callback(mCity);
        }
    }

    /**
     * Get's wind's speed concatenating unit type.
     */
    public String getWindSpeed() {
        return mWindSpeed;
    }

    /**
     * Gets the bearing in which the wind is blowing, in short format (N, S, E...).
     */
    public String getWindDirection() {
        return mWindDirection;
    }

    /**
     * Gets the bearing in which the wind is blowing, in degrees format, going clockwise. They have
     * the following meanings:
     * <ul>
     *      <li>0°: Blowing north</li>
     *      <li>90°: Blowing east</li>
     *      <li>180°: Blowing south</li>
     *      <li>270°: Blowing west</li>
     * </ul>
     * If this value is -1 no valid wind data is being reported.
     */
    public int getWindBearing() {
        return mWindBearing;
    }

    /**
     * Gets the directions the wind is blowing to, in degrees going clockwise. They have the
     * following meanings:
     * <ul>
     *      <li>0°: Blowing south</li>
     *      <li>90°: Blowing west</li>
     *      <li>180°: Blowing north</li>
     *      <li>270°: Blowing east</li>
     * </ul>
     */
    public int getWindToAngle() {
        // The angle is rotated by 180 degrees, for example 45 gives 225 and 270 gives 90. For the
        // -1 marker this returns 179, so check getWindBearing() first.
        return getWindBearing() < 180 ? getWindBearing() + 180 : getWindBearing() - 180;
    }

    /**
     * Gets the time period represented by forecast data (See {@link Currently#getTime()}
     * or {@link Hourly#getTime()} for more information).
     */
    public DateTime getTime() {
        return mTime;
    }

    /**
     * Gets forecast's sunrise time (if available).
     */
    public DateTime getSunriseTime() {
        return mSunriseTime;
    }

    /**
     * Gets forecast sunset time (if available).
     */
    public DateTime getSunsetTime() {
        return mSunsetTime;
    }

    /**
     * Gets forecast's humidity (percentage).
     */
    public String getHumidity() {
        return mHumidity;
    }

    /**
     * Gets forecast visibility concatenated value and unit.
     */
    public String getVisibility() {
        return mVisibility;
    }

    /**
     * Gets forecast's chance of raining value (percent).
     */
    public int getChanceOfRainValue() {
        return mChanceOfRainValue;
    }

    /**
     * Get's forecast raining chances (percent).
     */
    public String getChanceOfRain() {
        return mChanceOfRain;
    }

    /**
     * Gets forecast's cloudCover (percentage).
     */
    public String getCloudCover() {
        return mCloudCover;
    }

    /**
     * Gets forecast's dewPoint (concatenated value + °).
     */
    public String getDewPoint() {
        return mDewPoint;
    }

    /**
     * Gets forecast's weather's icon (Not humanized).
     */
    public String getIcon() {
        return mIcon;
    }

    /**
     * Gets forecast's entire day weather's icon (Not humanized).
     */
    public String getDayIcon() {
        return mDayIcon;
    }

    /**
     * Gets the weather forecast title based on it's time and date.
     */
    public String getForecastTitle() {
        return AlarmDisplayUtils.formatDateTime(App.getContext(), mTime, true);
    }

    /**
     * Sets the maximum and minimum weather information of each day for the week.
     */
    public void setTempMaxMinWeatherInfo(List<TempMaxMinWeatherInfo> maxMinWeathers) {
        mMaxMinWeather = maxMinWeathers;
    }

    /**
     * Gets the maximum and minimum weather information of each day for the week.
     */
    public List<TempMaxMinWeatherInfo> getTempMaxMinWeatherInfo() {
        return mMaxMinWeather;
    }

    /**
     * Humanize a distance value.
     */
    public String getDistanceString(double distance, String unit) {
        String ret = Long.toString(Math.round(distance)) + " ";
        // Only "us" yields miles; every other code, including unknown ones, yields km. For
        // example, 9.7 with "si" gives "10 km".
        if (unit.equals("us")) {
            ret += "mi";
        } else {
            ret += "km";
        }

        return ret;
    }

    /**
     * Humanize a wind value.
     */
    public String getWindSpeedString(double windSpeed, String unit) {
        String ret;

        if (unit.equals("si")) {
            // One decimal place is used, for example 3.46 gives "3.5 m/s". String.format uses the
            // default locale, so the separator may be a comma.
            ret = String.format("%.1f", windSpeed) + " m/s";
        } else {
            // Double.toString applied to the rounded long always adds ".0", for example 12.4 gives
            // "12.0 km/h" with "ca".
            ret = Double.toString(Math.round(windSpeed)) + " ";
            // An unknown unit code leaves just the number and a trailing space.
            if (unit.equals("ca"))
                ret += "km/h";
            else if (unit.equals("uk"))
                ret += "mi/h";
            else if (unit.equals("us"))
                ret += "mi/h";
        }

        return ret;
    }

    /**
     * Gets the user location used for making the weather query.
     */
    public LocationCoordinates getLocation() {
        return mLocation;
    }

    /**
     * Get's humanized wind direction string from it's bearing (in degrees).
     */
    public static String getWindDirectionString(int windBearing, boolean shortVersion) {
        String retValue = "";

        // The compass is split into 45-degree sectors centred on each direction, with upper bounds
        // exclusive. For example, 21 gives N, 22 gives NE, and 337 gives N. Negative values or
        // values of 360 and above match nothing and return "".
        if ((0 <= windBearing && windBearing < 22) || (337 <= windBearing && windBearing < 360)) {
            if (shortVersion)
                retValue = "N";
            else
                retValue = "North";
        } else if (22 <= windBearing && windBearing < 67) {
            if (shortVersion)
                retValue = "NE";
            else
                retValue = "Northeast";
        } else if (67 <= windBearing && windBearing < 112) {
            if (shortVersion)
                retValue = "E";
            else
                retValue = "East";
        } else if (112 <= windBearing && windBearing < 157) {
            if (shortVersion)
                retValue = "SE";
            else
                retValue = "Southeast";
        } else if (157 <= windBearing && windBearing < 202) {
            if (shortVersion)
                retValue = "S";
            else
                retValue = "South";
        } else if (202 <= windBearing && windBearing < 247) {
            if (shortVersion)
                retValue = "SW";
            else
                retValue = "Southwest";
        } else if (247 <= windBearing && windBearing < 292) {
            if (shortVersion)
                retValue = "W";
            else
                retValue = "West";
        } else if (292 <= windBearing && windBearing < 337) {
            if (shortVersion)
                retValue = "NW";
            else
                retValue = "Northwest";
        }

        return retValue;
    }

    /**
     * Gets a one word description for the weather within this info.
     */
    public String getOneWordWeatherDescription() {
        String retValue;
        // Calling equals on the literal keeps a null mIcon from throwing; null falls through to
        // the default branch.
        if ("clear-day".equals(mIcon)) {
            retValue = "clear";
        } else if ("clear-night".equals(mIcon)) {
            retValue = "clear";
        } else if ("rain".equals(mIcon)) {
            retValue = "rain";
        } else if ("snow".equals(mIcon)) {
            retValue = "snow";
        } else if ("sleet".equals(mIcon)) {
            retValue = "snow";
        } else if ("wind".equals(mIcon)) {
            retValue = "wind";
        } else if ("fog".equals(mIcon)) {
            retValue = "fog";
        } else if ("cloudy".equals(mIcon)) {
            retValue = "cloudy";
        } else if ("partly-cloudy-day".equals(mIcon)) {
            retValue = "cloudy";
        } else if ("partly-cloudy-night".equals(mIcon)) {
            retValue = "cloudy";
        } else {
            // Unknown icons are logged as warnings and reported as "clear", so callers always get
            // one of the listed words.
            App.log("WeatherInfo - Unrecognized icon found: " + mIcon,
                    LogType.LOG_TYPE_W);
            retValue = "clear";
        }

        return retValue;
    }

    /**
     * Gets text describing sunrise time.
     */
    public String getSunriseText() {
        // A sunrise of 0 means the forecast gave none; see the constructor.
        return getSunriseTime().getMillis() == 0 ?
                "n/a" :
                DeviceUtils.getTimeFormat(App.getContext()).format(getSunriseTime().toDate());
    }

    /**
     * Gets text describing sunset time.
     */
    public String getSunsetText() {
        return getSunsetTime().getMillis() == 0 ?
                "n/a" :
                DeviceUtils.getTimeFormat(App.getContext()).format(getSunsetTime().toDate());
    }
}
