/*
 * Condition that matches when a computed chance of rain reaches rainThreshold. evaluate stores the
 * listener and then takes one of two paths. If App.checkLocationFeatures() is true, it uses the
 * saved home coordinates. Otherwise it requests one location update through locationReceiver.
 * Either path runs WeatherFetchTask, which writes rainChance, summary, dayName, weatherIcon and
 * locationFound into this object and then calls the listener. isMatching and initialize read those
 * fields afterwards, so they reflect the most recent completed fetch.
 */
package com.bradero.model.conditions;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Parcel;
import android.text.TextUtils;

import com.alralio.commons.model.Choice;
import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.NotificationHelper;
import com.bradero.main.StringResources;
import com.bradero.model.Address;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.Refreshable;
import com.bradero.services.CheckScheduledRules;
import com.bradero.services.location.LocationUtils;
import com.bradero.utils.AndroidUtils;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class ConditionWeather extends Condition {

    /**
     * Percentage on the same 0–100 scale that computeRainChance produces.
     */
    private int rainThreshold = 70;
    /**
     * Package-private so WeatherFetchTask can write it. It stays 0, or keeps the previous fetch's
     * value, until a fetch completes.
     */
    int rainChance = 0;
    private int chanceScale = 1;

    private boolean notifyEnabled = true;

    /**
     * Set by the fetch task or the receiver. It decides which alert initialize shows.
     */
    boolean locationFound = false;

    String summary;
    protected String dayName;
    protected int weatherIcon;

    private Address address;

    Refreshable listener;

    public ConditionWeather() {
        super(ConditionType.WEATHER);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Must mirror writeFieldsToParcel. summary, dayName, weatherIcon and locationFound are not
        // parcelled, so a restored copy shows no notification until it fetches again.
        rainThreshold = in.readInt();
        rainChance = in.readInt();
        notifyEnabled = in.readInt() == 1;
        address = in.readParcelable(Address.class.getClassLoader());
    }

    @Override
    protected void writeFieldsToParcel(Parcel out, int flags) {
        out.writeInt(rainThreshold);
        out.writeInt(rainChance);
        out.writeInt(notifyEnabled ? 1 : 0);
        out.writeParcelable(address, flags);
    }

    @Override
    public String getTableName() {
        return null;
    }


    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    @Override
    public void toContentValues(ContentValues cv) {
        cv.put("param_int_1", rainThreshold);
        cv.put("param_int_2", notifyEnabled ? 1 : 0);
        // The address is stored as JSON text. Null becomes an empty string, which saveValues
        // skips, so the address does not change.
        cv.put("param_str_1", address == null ? "":address.toJson().toString());
    }

    @Override
    public void saveValues(ContentValues values, SQLiteDatabase db) {
        rainThreshold = values.getAsInteger("param_int_1");
        notifyEnabled = values.getAsInteger("param_int_2") == 1;

        String addressString = values.getAsString("param_str_1");
        if (!TextUtils.isEmpty(addressString)) {
            // Malformed JSON is ignored and leaves the previous address in place.
            try {
                JSONObject addressJson = new JSONObject(addressString);
                address = Address.fromJson(addressJson);
            } catch (JSONException e) {

            }
        }
    }

    @Override
    public boolean isMatching() {
        if (rainChance >= rainThreshold) {
            // The chance is recorded in preferences only when the condition matches.
            AndroidUtils.putIntPref("ConditionWeather::pref_chance_rain", rainChance);
            return true;
        }
        return false;
    }

    @Override
    public void evaluate(Refreshable listener, DateTime dt) {

        this.listener = listener;

        if (App.checkLocationFeatures()) {

            LocationCoordinates currentCoordinates = LocationUtils.getHomeLocation(App.getPreferences());
            // Home coordinates at the origin are rejected. The listener is refreshed with no
            // fetch, so rainChance keeps its old value.
            if (currentCoordinates.isOrigin()) {
                listener.refresh();
                AlertDialogs.showAlert(App.getContext().getString(StringResources.alert_weather_location_invalid), true);
                return;
            }

            App.executeTask(new WeatherFetchTask(this), currentCoordinates.toLocation());
		} else {
			// The result arrives asynchronously in locationReceiver, which then starts the same
			// fetch task.
			LocationUtils.requestSingleLocationUpdate(locationReceiver);
		}
	}

    public void setRainThreshold(int rainThreshold) {
        this.rainThreshold = rainThreshold;
    }

    public int getRainThreshold() {
        return rainThreshold;
    }


    protected BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {

            try {
                // Unregistering first makes the receiver handle only one broadcast. The exception
                // is swallowed in case it is no longer registered with this context.
                c.unregisterReceiver(locationReceiver);
            } catch (Exception e) {
                // no problem
            }

            // With no location extra there is nothing to fetch. The listener is still refreshed so
            // evaluation can finish.
            if (intent == null || intent.getExtras() == null || intent.getExtras().get("location") == null) {
                locationFound = false;
                App.log("ConditionWeather - Could not get user's location.", LogType.LOG_TYPE_W);
                listener.refresh();
                return;
            }
            Location location = (Location) intent.getExtras().get("location");

            App.executeTask(new WeatherFetchTask(ConditionWeather.this), location);
        }
    };

    @Override
    public void initialize(Context context) {
        // summary is not parcelled and is set only by a successful fetch, so a restored copy shows
        // no notification until it fetches again.
        if (notifyEnabled && !TextUtils.isEmpty(summary)) {
            Intent notificationIntent = new Intent(App.getContext(), CheckScheduledRules.class);
            notificationIntent.setAction("run_quick_rule_type");
            notificationIntent.putExtra("quick_rule_type_id", com.bradero.model.QuickRuleType.QUICK_WEATHER.getId());
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this intent and
            // replaces its extras.
            PendingIntent pendingIntent =
                    PendingIntent.getService(App.getContext(), 0, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationHelper.showSimpleNotification(context, context.getString(StringResources.weather_name) + " " + dayName, summary, weatherIcon, pendingIntent);
        }
    if (locationFound)
        AlertDialogs.showAlert(context.getString(StringResources.weather_chance_of_rain) + ": " + rainChance + "%", false);
    else
        AlertDialogs.showAlert(context.getString(StringResources.no_weather_available), false);
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    /**
     * At 0.75 or above the probability is used as is. Below that it is scaled by intensity × 10,
     * then turned into a percentage and capped at 100. For example, 0.5 and 0.1 give 50, 0.8 gives
     * 80, and 0.6 and 0.3 give 180, capped to 100.
     */
    public static int computeRainChance(final double precipProbability, final double precipIntensity) {
        double chance = precipProbability;
        if (chance < 0.75d)
            chance *= precipIntensity * 10;
        chance = Math.round(chance * 100);
        chance = Math.min(chance, 100);
        return (int) chance;
    }

    public Choice getNotificationChoice() {
        // Returns null when notifications are disabled.
        return notifyEnabled ? new Choice(1, App.getContext().getString(StringResources.show_weather_notification_no_chance_rain)) : null;
    }
}
