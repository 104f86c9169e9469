/*
 * Caches weather forecasts in SQLite as one weather row per location, holding current conditions,
 * plus weather_daily and weather_hourly child rows tied to it by id_weather and numbered by a
 * 1-based position. saveForecastIfNew finds a reusable location row, inserts or updates it, then
 * inserts or updates each daily and hourly entry by position, all in one transaction. Readers
 * first call findWeatherIdForLocation and then fetch the latest daily or hourly row before a given
 * instant. Measurements are stored as text and parsed back with Double.parseDouble, and row times
 * are stored in milliseconds to compare with DateTime.getMillis().
 */
package com.bradero.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.Pair;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.weather.Data;
import com.bradero.model.weather.TempMaxMinWeatherInfo;
import com.bradero.model.weather.WeatherForecast;
import com.bradero.services.location.LocationUtils;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeatherForecastDb {

    /**
     * Maximum age of a weather row that can still be reused or returned: 8 days when the alarm
     * status check is enabled, else 4. It is fixed once, when the class is initialized, so a later
     * change to that setting is not seen while the process runs.
     */
    public final static int daysBack = App.isAlarmStatusCheckEnabled() ? 8 : 4;

    /**
     * Parent table with one row per cached location and its current conditions. last_update holds
     * the current-conditions time in milliseconds and drives the age filter in
     * findWeatherIdForLocation.
     */
    public static String getCreateWeatherTable() {

        return "CREATE TABLE weather (id_weather INTEGER PRIMARY KEY AUTOINCREMENT, lat REAL, lon REAL, " +
                "timezone STRING, timezone_offset INTEGER, last_update INTEGER, " +
                "temperature STRING NULL, apparent_temperature STRING NULL, summary STRING NULL, " +
                "wind_speed STRING NULL, humidity STRING NULL, cloud_cover STRING NULL, " +
                "pressure STRING NULL, visibility STRING NULL, icon STRING NULL, " +
                "unit STRING NULL);";
    }

    /**
     * readDaily reads select * rows by position, so column order is part of the contract: _id is
     * 0, id_weather 1, id_day 2 and time 3, through icon at 20. Adding or reordering a column
     * shifts those indexes.
     */
    public static String getCreateDailyTable() {

        return "CREATE TABLE weather_daily (_id INTEGER PRIMARY KEY AUTOINCREMENT, id_weather INTEGER, " +
                "id_day INTEGER, time INTEGER, sunrise_time INTEGER NULL, sunset_time INTEGER NULL, " +
                "precip_intensity STRING NULL, precip_probability STRING NULL, " +
                "temp_min STRING NULL, temp_min_time INTEGER NULL, temp_max STRING NULL, temp_max_time INTEGER NULL, " +
                "apparent_temp_min STRING NULL, apparent_temp_max STRING NULL, " +
                "summary STRING NULL, wind_speed STRING NULL, humidity STRING NULL, cloud_cover STRING NULL, " +
                "pressure STRING NULL, visibility STRING NULL, icon STRING NULL, " +
                " FOREIGN KEY (id_weather) REFERENCES weather (id_weather));";
    }

    /**
     * readHourly also reads this layout by position: time is column 3, wind_bearing 12 and icon
     * 18. Keep the column order in step with it.
     */
    public static String getCreateHourlyTable() {

        return "CREATE TABLE weather_hourly (_id INTEGER PRIMARY KEY AUTOINCREMENT, id_weather INTEGER, " +
                "id_hour INTEGER, time INTEGER, " +
                "precip_intensity STRING NULL, precip_probability STRING NULL, precip_type STRING NULL, " +
                "temperature STRING NULL, apparent_temperature INTEGER NULL, " +
                "summary STRING NULL, dew_point STRING NULL, " +
                "wind_speed STRING NULL, wind_bearing STRING NULL, humidity STRING NULL, cloud_cover STRING NULL, " +
                "pressure STRING NULL, visibility STRING NULL, ozone STRING NULL, " +
                "icon STRING NULL, " +
                " FOREIGN KEY (id_weather) REFERENCES weather (id_weather));";
    }

    //Searches for the weather in cache for a particular lat/lon a time.
    public Pair<Long, Data> getCachedForecast(Double lat, Double lon, DateTime time) {

        // Equals -1 when no recent row lies within 20 km. The id is returned even when no daily
        // row matches, so a caller can tell an unknown location (-1, null) from a known one
        // without daily data (id, null).
        Long weatherId = findWeatherIdForLocation(lat, lon);
        Data data = null;
        if (weatherId > 0) {
            //Get weather
            data = getDailyForecastAt(weatherId, time);
        }

        return new Pair<>(weatherId, data);
    }

    /**
     * Clears every cached forecast on the handle passed in, deleting child rows before the weather
     * rows they reference. If a delete throws, setTransactionSuccessful is skipped and
     * endTransaction rolls all three back.
     */
    public void deleteAll(SQLiteDatabase db) {

        App.log("WeatherForecastDb - deleting all weather info", LogType.LOG_TYPE_W);
        try {
            db.beginTransaction();

            db.delete("weather_hourly", null, null);
            db.delete("weather_daily", null, null);
            db.delete("weather", null, null);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes one location together with its daily and hourly rows, binding the id as a query
     * argument.
     */
    public void deleteWeather(Long weatherId) {

        App.log("WeatherForecastDb - deleting weather id " + weatherId, LogType.LOG_TYPE_V);
        String args[] = new String[]{Long.toString(weatherId)};

        SQLiteDatabase db = (App.getDatabase()).getWritableDatabase();
        try {
            db.beginTransaction();

            // Hourly and daily rows go before the weather row they reference, and all deletes commit
            // or roll back together.
            db.delete("weather_hourly",
                    "id_weather = ?",
                    args);

            db.delete("weather_daily",
                    "id_weather = ?",
                    args);

            db.delete("weather",
                    "id_weather = ?",
                    args);

            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns (0, empty string) when no row matches. id_weather is the primary key, so the loop
     * reads at most one row. The INTEGER timezone_offset column comes back in its text form.
     */
    public Pair<Long, String> getLastUpdateAndTimezone(long weatherId) {

        long lastUpdate = 0L;
        String timezone_offset = "";

        SQLiteDatabase db = App.getDatabase().getReadableDatabase();

        Cursor cursor = db.rawQuery("select last_update, timezone_offset from weather where id_weather = "
                + weatherId, null);

        while (cursor.moveToNext()) {
            lastUpdate = cursor.getLong(0);
            timezone_offset = cursor.getString(1);
        }
        cursor.close();

        return new Pair<>(lastUpdate, timezone_offset);
    }

    public long findWeatherIdForLocation(Double lat, Double lon) {

        // -1 marks no match; getCachedForecast tests the result with > 0 and saveForecastIfNew
        // with < 0.
        long weatherId = -1;
        SQLiteDatabase db = App.getDatabase().getReadableDatabase();
        DateTime daysAgo = DateTime.now().minusDays(daysBack);

        // Only rows updated after now minus daysBack are scanned, newest first, and the first one
        // within 20 km wins, so the freshest nearby forecast is chosen. Example: with daysBack 4,
        // a row updated 5 days ago at the exact same point is skipped, and -1 is returned if
        // nothing else matches.
        Cursor cursor = db.rawQuery("select id_weather, lat, lon, last_update from weather where last_update > " +
                (DateTime.now().minusDays(daysBack).getMillis()) +
                " order by last_update DESC ", null);

        while (cursor.moveToNext()) {

            App.log("Weather time: " + new DateTime(cursor.getLong(3)).toString() + ". " + daysBack + " days ago: " + daysAgo.toString(), LogType.LOG_TYPE_V);

            // The distance test is strict, so a row exactly 20 km away does not match.
            if (LocationUtils.distanceKm(lat, lon, cursor.getDouble(1), cursor.getDouble(2)) < 20) {
                weatherId = cursor.getLong(0);
                break;
            }
        }
        cursor.close();

        return weatherId;
    }

    /**
     * Returns an empty string when no row exists or unit is NULL. unit is written only when the
     * saved forecast had flags, and an update without flags keeps the earlier value.
     */
    public String getUnit(long weatherId) {

        SQLiteDatabase db = App.getDatabase().getReadableDatabase();

        Cursor cursor = db.rawQuery("select unit from weather where id_weather = " + weatherId, null);

        String unit = "";
        if (cursor.moveToNext()) {
            unit = cursor.isNull(0) ? "" : cursor.getString(0);
        }
        cursor.close();

        return unit;
    }

    /**
     * Fetches the daily row at the given 1-based position for a location, or null.
     * saveForecastIfNew uses it to choose between insert and update, and getTempMaxMinList uses it
     * to load full rows.
     */
    private Data getDailyDataForDay(long weatherId, int idDay) {

        Data data = null;
        SQLiteDatabase db = App.getDatabase().getReadableDatabase();

        Cursor cursor = db.rawQuery("select *  from weather_daily where id_weather = " + weatherId +
                " and id_day = " + idDay, null);

        if (cursor.moveToNext()) {

            data = readDaily(cursor);
        }
        cursor.close();

        return data;
    }

    /**
     * Hourly counterpart of getDailyDataForDay, keyed by id_hour; returns null when no such row
     * exists.
     */
    private Data getHourlyDataForHour(long weatherId, int idHour) {

        Data data = null;
        SQLiteDatabase db = App.getDatabase().getReadableDatabase();

        Cursor cursor = db.rawQuery("select *  from weather_hourly where id_weather = " + weatherId +
                " and id_hour = " + idHour, null);

        if (cursor.moveToNext()) {

            data = readHourly(cursor);
        }
        cursor.close();

        return data;
    }

    /**
     * Takes up to three daily rows whose time is at or after day, oldest first. It reloads each by
     * id_day and keeps only those with both a minimum and a maximum temperature. Example: days 2,
     * 3 and 4 qualify but day 3 has no temp_max, so the list holds two entries. Fewer rows give a
     * shorter list, and none give an empty one.
     */
    public List<TempMaxMinWeatherInfo> getTempMaxMinList(long weatherId, DateTime day) {

        SQLiteDatabase db = App.getDatabase().getReadableDatabase();

        //Get the days
        Cursor cursor = db.rawQuery("select id_day from weather_daily where id_weather = " + weatherId +
                " and time >= " + day.getMillis() +
                " order by time ASC limit 3", null);

        List<TempMaxMinWeatherInfo> result = new ArrayList<>();
        while (cursor.moveToNext()) {

            Data data = getDailyDataForDay(weatherId, cursor.getInt(0));
            if (data != null && data.getTemperatureMin() != null && data.getTemperatureMax() != null)
                result.add(new TempMaxMinWeatherInfo(weatherId, data));
        }

        cursor.close();

        return result;
    }

    /**
     * Returns the latest daily row strictly before day, or null. Example: with rows at the start
     * of day 1 and day 2, asking for 10:00 on day 2 gives day 2. Asking for exactly the start of
     * day 2 gives day 1, because the comparison is strict.
     */
    private Data getDailyForecastAt(long weatherId, DateTime day) {

        Data data = null;
        SQLiteDatabase db = App.getDatabase().getReadableDatabase();

        //Get the day
        Cursor cursor = db.rawQuery("select *  from weather_daily where id_weather = " + weatherId +
                " and time < " + day.getMillis() +
                " order by time DESC limit 1", null);

        while (cursor.moveToNext()) {

            if (cursor.getLong(3) < day.getMillis()) {
                App.log("WeatherDb - Found daily data", LogType.LOG_TYPE_V);
                data = readDaily(cursor);
                break;
            }
        }

        cursor.close();

        return data;
    }

    /**
     * Reads all hourly rows of the location newest first and returns the first whose time is at or
     * before hour, that is, the latest hour not after it. Unlike the daily lookup this bound is
     * inclusive. Returns null when every row is later or no rows exist.
     */
    public Data getHourlyForecastAt(long weatherId, DateTime hour) {

        Data data = null;
        SQLiteDatabase db = App.getDatabase().getReadableDatabase();

        //Get the hours
        Cursor cursor = db.rawQuery("select *  from weather_hourly where id_weather = " + weatherId +
                " order by time DESC ", null);

        while (cursor.moveToNext()) {

            if (cursor.getLong(3) <= hour.getMillis()) {

                data = readHourly(cursor);
                break;
            }
        }

        cursor.close();

        return data;
    }

    /**
     * Builds Data from a select * row of weather_daily using the fixed column indexes of
     * getCreateDailyTable. A NULL column leaves its field unset, and Double.parseDouble throws on
     * text that is not a number. time is set to the stored millisecond value, not to the value
     * before putDailyValues scaled it by 1000.
     */
    private Data readDaily(Cursor cursor) {

        Data data = new Data();

        data.setTime(cursor.getLong(3));
        if (!cursor.isNull(4))
            data.setSunriseTime(cursor.getLong(4));
        if (!cursor.isNull(5))
            data.setSunsetTime(cursor.getLong(5));
        if (!cursor.isNull(6))
            data.setPrecipIntensity(Double.parseDouble(cursor.getString(6)));
        if (!cursor.isNull(7))
            data.setPrecipProbability(Double.parseDouble(cursor.getString(7)));
        if (!cursor.isNull(8))
            data.setTemperatureMin(Double.parseDouble(cursor.getString(8)));
        if (!cursor.isNull(9))
            data.setTemperatureMinTime(cursor.getLong(9));
        if (!cursor.isNull(10))
            data.setTemperatureMax(Double.parseDouble(cursor.getString(10)));
        if (!cursor.isNull(11))
            data.setTemperatureMaxTime(cursor.getLong(11));
        if (!cursor.isNull(12))
            data.setApparentTemperatureMin(cursor.getLong(12));
        if (!cursor.isNull(13))
            data.setApparentTemperatureMax(cursor.getLong(13));
        if (!cursor.isNull(14))
            data.setSummary(cursor.getString(14));
        if (!cursor.isNull(15))
            data.setWindSpeed(Double.parseDouble(cursor.getString(15)));
        if (!cursor.isNull(16))
            data.setHumidity(Double.parseDouble(cursor.getString(16)));
        if (!cursor.isNull(17))
            data.setCloudCover(Double.parseDouble(cursor.getString(17)));
        if (!cursor.isNull(18))
            data.setPressure(Double.parseDouble(cursor.getString(18)));
        if (!cursor.isNull(19))
            data.setVisibility(Double.parseDouble(cursor.getString(19)));
        if (!cursor.isNull(20))
            data.setIcon(cursor.getString(20));

        return data;
    }

    /**
     * Builds Data from a weather_hourly row in the same way, using the indexes of
     * getCreateHourlyTable. wind_bearing is parsed with Integer.parseInt, so it must hold
     * whole-number text.
     */
    private Data readHourly(Cursor cursor) {

        Data data = new Data();

        data.setTime(cursor.getLong(3));
        if (!cursor.isNull(4))
            data.setPrecipIntensity(Double.parseDouble(cursor.getString(4)));
        if (!cursor.isNull(5))
            data.setPrecipProbability(Double.parseDouble(cursor.getString(5)));
        if (!cursor.isNull(6))
            data.setPrecipType(cursor.getString(6));
        if (!cursor.isNull(7))
            data.setTemperature(Double.parseDouble(cursor.getString(7)));
        if (!cursor.isNull(8))
            data.setApparentTemperature(Double.parseDouble(cursor.getString(8)));
        if (!cursor.isNull(9))
            data.setSummary(cursor.getString(9));
        if (!cursor.isNull(10))
            data.setDewPoint(Double.parseDouble(cursor.getString(10)));
        if (!cursor.isNull(11))
            data.setWindSpeed(Double.parseDouble(cursor.getString(11)));
        if (!cursor.isNull(12))
            data.setWindBearing(Integer.parseInt(cursor.getString(12)));
        if (!cursor.isNull(13))
            data.setHumidity(Double.parseDouble(cursor.getString(13)));
        if (!cursor.isNull(14))
            data.setCloudCover(Double.parseDouble(cursor.getString(14)));
        if (!cursor.isNull(15))
            data.setPressure(Double.parseDouble(cursor.getString(15)));
        if (!cursor.isNull(16))
            data.setVisibility(Double.parseDouble(cursor.getString(16)));
        if (!cursor.isNull(17))
            data.setOzone(Double.parseDouble(cursor.getString(17)));
        if (!cursor.isNull(18))
            data.setIcon(cursor.getString(18));

        return data;
    }

    /**
     * Fills the columns of one weather_daily row from Data. time is multiplied by 1000 so it
     * compares with DateTime.getMillis(); for example, 1,500,000,000 becomes 1,500,000,000,000.
     * Sunrise, sunset and temperature times are stored unchanged. Absent values are put as
     * explicit NULLs so an update clears old values. A null time throws, and saveForecastIfNew
     * catches that. The caller adds id_weather and id_day, and only on insert.
     */
    private void putDailyValues(Data data, int idDay, long weatherId, ContentValues cv) {

        cv.put("time", Long.valueOf(data.getTime().longValue() * 1000L));
        cv.put("sunrise_time", data.getSunriseTime() != null ? data.getSunriseTime().toString() : null);
        cv.put("sunset_time", data.getSunsetTime() != null ? data.getSunsetTime().toString() : null);
        cv.put("precip_intensity", data.getPrecipIntensity() != null ? data.getPrecipIntensity().toString() : null);
        cv.put("precip_probability", data.getPrecipProbability() != null ? data.getPrecipProbability().toString() : null);
        cv.put("temp_min", data.getTemperatureMin() != null ? data.getTemperatureMin().toString() : null);
        cv.put("temp_min_time", data.getTemperatureMinTime() != null ? data.getTemperatureMinTime().toString() : null);
        cv.put("temp_max", data.getTemperatureMax() != null ? data.getTemperatureMax().toString() : null);
        cv.put("temp_max_time", data.getTemperatureMaxTime() != null ? data.getTemperatureMaxTime().toString() : null);
        cv.put("apparent_temp_max", data.getApparentTemperatureMax() != null ? data.getApparentTemperatureMax().toString() : null);
        cv.put("apparent_temp_min", data.getApparentTemperatureMin() != null ? data.getApparentTemperatureMin().toString() : null);
        cv.put("summary", data.getSummary());
        cv.put("wind_speed", data.getWindSpeed() != null ? data.getWindSpeed().toString() : null);
        cv.put("humidity", data.getHumidity() != null ? data.getHumidity().toString() : null);
        cv.put("pressure", data.getPressure() != null ? data.getPressure().toString() : null);
        cv.put("visibility", data.getVisibility() != null ? data.getVisibility().toString() : null);
        cv.put("cloud_cover", data.getCloudCover() != null ? data.getCloudCover().toString() : null);
        cv.put("icon", data.getIcon());

    }

    /**
     * Fills one weather_hourly row from Data in the same way as putDailyValues: time is scaled by
     * 1000 and missing values become NULLs. The caller adds id_weather and id_hour on insert.
     */
    private void putHourlyValues(Data data, long weatherId, ContentValues cv) {

        cv.put("time", Long.valueOf(data.getTime().longValue() * 1000L));
        cv.put("precip_intensity", data.getPrecipIntensity() != null ? data.getPrecipIntensity().toString() : null);
        cv.put("precip_probability", data.getPrecipProbability() != null ? data.getPrecipProbability().toString() : null);
        cv.put("precip_type", data.getPrecipType() != null ? data.getPrecipType().toString() : null);
        cv.put("temperature", data.getTemperature() != null ? data.getTemperature().toString() : null);
        cv.put("apparent_temperature", data.getApparentTemperature() != null ? data.getApparentTemperature().toString() : null);
        cv.put("summary", data.getSummary());
        cv.put("wind_speed", data.getWindSpeed() != null ? data.getWindSpeed().toString() : null);
        cv.put("wind_bearing", data.getWindBearing() != null ? data.getWindBearing().toString() : null);
        cv.put("humidity", data.getHumidity() != null ? data.getHumidity().toString() : null);
        cv.put("pressure", data.getPressure() != null ? data.getPressure().toString() : null);
        cv.put("visibility", data.getVisibility() != null ? data.getVisibility().toString() : null);
        cv.put("cloud_cover", data.getCloudCover() != null ? data.getCloudCover().toString() : null);
        cv.put("ozone", data.getOzone() != null ? data.getOzone().toString() : null);
        cv.put("dew_point", data.getDewPoint() != null ? data.getDewPoint().toString() : null);
        cv.put("icon", data.getIcon());
    }

    /**
     * Runs saveForecast on a WeatherForecastSaveTask via App.executeTask; the listener is called
     * once the task finishes.
     */
    public void saveForecastAsync(WeatherForecast weather, OnDoneListener listener) {

        App.executeTask(new WeatherForecastSaveTask(this, listener), new WeatherForecast[]{weather});
    }

    /**
     * Always writes, and creates a new location row when no recent one is near.
     */
    public void saveForecast(WeatherForecast weather) {

        saveForecastIfNew(weather, false);
    }

    /**
     * With onlyIfExists true, nothing is written unless a recent weather row already lies within
     * 20 km.
     */
    public void saveForecastIfNew(WeatherForecast weather, boolean onlyIfExists) {

        long weatherId = findWeatherIdForLocation(Double.valueOf(weather.getLatitude().doubleValue()),
                Double.valueOf(weather.getLongitude().doubleValue()));

        ContentValues cv = new ContentValues();
        // lat, lon, timezone and timezone_offset are set only when creating a row. An update
        // therefore keeps the first coordinates, even though the new forecast may be up to 20 km
        // away.
        if (weatherId < 0) {
            if (onlyIfExists)
                return;

            cv.put("lat", weather.getLatitude().toString());
            cv.put("lon", weather.getLongitude().toString());
            cv.put("timezone", weather.getTimezone());
            cv.put("timezone_offset", weather.getOffset().toString());
        }

        // last_update takes the current-conditions time scaled to milliseconds, not the time of
        // saving; findWeatherIdForLocation ages rows by this value.
        cv.put("last_update", Long.valueOf(weather.getCurrently().getTime().longValue() * 1000L));
        cv.put("summary", weather.getCurrently().getSummary());
        cv.put("temperature",
                weather.getCurrently().getTemperature() != null ? weather.getCurrently().getTemperature().toString() : null);
        cv.put("wind_speed",
                weather.getCurrently().getWindSpeed() != null ? weather.getCurrently().getWindSpeed().toString() : null);
        cv.put("apparent_temperature",
                weather.getCurrently().getApparentTemperature() != null ? weather.getCurrently().getApparentTemperature().toString() : null);
        cv.put("humidity",
                weather.getCurrently().getHumidity() != null ? weather.getCurrently().getHumidity().toString() : null);
        cv.put("pressure",
                weather.getCurrently().getPressure() != null ? weather.getCurrently().getPressure().toString() : null);
        cv.put("visibility",
                weather.getCurrently().getVisibility() != null ? weather.getCurrently().getVisibility().toString() : null);
        cv.put("cloud_cover",
                weather.getCurrently().getCloudCover() != null ? weather.getCurrently().getCloudCover().toString() : null);
        cv.put("icon", weather.getCurrently().getIcon());

        // Without flags, unit stays NULL on a new row and unchanged on an update.
        if (weather.getFlags() != null)
            cv.put("unit", weather.getFlags().getUnits());

        SQLiteDatabase db = App.getDatabase().getWritableDatabase();

        // Everything below runs in one transaction. On any exception it is logged and reported,
        // setTransactionSuccessful is skipped and endTransaction rolls back all writes. The caller
        // sees no exception.
        try {
            db.beginTransaction();

            if (weatherId < 0) {

                // SQLiteDatabase.insert returns -1 on failure, which the check below detects.
                weatherId = db.insert("weather",
                        null,
                        cv);
            } else {

                // weatherId keeps the id that was found; the update's row count is not checked.
                db.update("weather",
                        cv, "id_weather = " + weatherId, null);
            }

            if (weatherId < 0) {
                App.log("An error occurred inserting the weather.", LogType.LOG_TYPE_E);
            } else {

                // Days are numbered from 1 by list position, so on the next save day N is
                // overwritten by the Nth entry, whatever its time. Rows past the new list's length
                // stay in place: a location saved first with 8 days and then with 7 keeps its old
                // day 8.
                int idDay = 1;
                //Save daily array
                for (Data data : weather.getDaily().getData()) {

                    App.log("Inserting daily data for weather forecast id " + weatherId + ": " +
                            "Day " + idDay + ", Forecast " + data.getSummary() +
                            ", Chance of rain " + (data.getPrecipProbability() == null ? "" : data.getPrecipProbability()) +
                            ", Icon " + data.getIcon(), LogType.LOG_TYPE_D);

                    // An existing row at this position means update; otherwise insert.
                    Data existingData = getDailyDataForDay(weatherId, idDay);

                    //Save info record
                    cv = new ContentValues();
                    putDailyValues(data, idDay, weatherId, cv);

                    if (existingData == null) {

                        // The key columns are added only on insert, because an update's where
                        // clause already fixes them.
                        cv.put("id_weather", weatherId);
                        cv.put("id_day", idDay);

                        db.insert("weather_daily", null, cv);
                    } else {

                        db.update("weather_daily", cv,
                                "id_weather = " + weatherId + " and id_day = " +
                                        idDay, null);
                    }

                    idDay++;
                }

                //Save hourly data if there was
                if (weather.getHourly() != null) {

                    // Hours are numbered by position from 1, like days, and are overwritten and
                    // left over in the same way.
                    int idHour = 1;
                    for (Data data : weather.getHourly().getData()) {

                        App.log("Inserting hourly data for weather forecast id " + weatherId + ": " +
                                "Hour " + idHour + ", Forecast " + data.getSummary() +
                                ", Chance of rain " + (data.getPrecipProbability() == null ? "" : data.getPrecipProbability()) +
                                ", Icon " + data.getIcon(), LogType.LOG_TYPE_D);

                        Data existingData = getHourlyDataForHour(weatherId, idHour);

                        //Save info record
                        cv = new ContentValues();
                        putHourlyValues(data, weatherId, cv);

                        if (existingData == null) {

                            cv.put("id_weather", weatherId);
                            cv.put("id_hour", idHour);

                            db.insert("weather_hourly", null, cv);
                        } else {

                            db.update("weather_hourly", cv, "id_weather = " + weatherId + " and id_hour = "
                                    + idHour, null);
                        }

                        idHour++;
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            String message = "WeatherForecastDb - Error inserting weather forecast: " + ex.getMessage();
            App.log(message, LogType.LOG_TYPE_E);
            App.reportThrowableWithData(message, new HashMap(), ex);
        } finally {
            db.endTransaction();
        }
    }
}
