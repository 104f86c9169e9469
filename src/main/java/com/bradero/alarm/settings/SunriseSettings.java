/*
 * Keeps the sunrise length in seconds, stored in JSON as "sunrise_duration";
 * getSunriseDurationMillis scales it, so 15 becomes 15000.
 */
package com.bradero.alarm.settings;

import org.json.JSONException;
import org.json.JSONObject;

public class SunriseSettings extends JsonSettings
{
    private int sunriseDuration = 15; // default 15 seconds

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put( "sunrise_duration", this.sunriseDuration );
        return obj;
    }

    @Override
    protected void applyJson(JSONObject json) {
        // optInt yields 0 when the key is absent or not numeric, so the 15-second default is not
        // kept on load.
        sunriseDuration = json.optInt("sunrise_duration");
    }

    public int getSunriseDuration() {
        return sunriseDuration;
    }

    public int getSunriseDurationMillis(){
        return sunriseDuration * 1000;
    }

    public void setSunriseDuration(int sunriseDuration) {
        this.sunriseDuration = sunriseDuration;
    }
}
