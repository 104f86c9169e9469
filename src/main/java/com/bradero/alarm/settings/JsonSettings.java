/*
 * Base for settings kept as JSON text: loadFromString parses a string into a JSONObject and hands
 * it to the subclass's applyJson.
 */
package com.bradero.alarm.settings;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class JsonSettings {

	public void loadFromString(String settings) {

		// Null or empty text leaves every field as it was; a JSONException is swallowed, keeping
		// whatever applyJson had set before it failed.
		if(!TextUtils.isEmpty(settings)) {

            try {
                applyJson((JSONObject) new JSONTokener(settings).nextValue());
            } catch (JSONException ignored) {

            }

        }

	}

	protected abstract void applyJson(JSONObject json) throws JSONException;

}
