/*
 * Stores and reads a set of strings in SharedPreferences. From API 11 it uses the native
 * string-set methods; below that it writes a JSON array string. Both methods branch on the same
 * SDK level, which is read once into a static field, so a key is read back in the format this
 * device writes it.
 */
package com.bradero.alarm;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.bradero.main.App;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class StringSetPrefs {

	private static final int sdkVersion = android.os.Build.VERSION.SDK_INT;

	/**
	 * Use putStringSet if API >= 11, and a JSONArray otherwise
	 */
	public static void putStringSetCompat(SharedPreferences.Editor editor, String key,
			Set<String> values) {

		if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
			editor.putStringSet(key, values);
		} else {
			JSONArray arr = new JSONArray();
			// The order of entries in the JSON array follows the set's iterator.
			String[] strings = values.toArray(new String[0]);
			for (int i = 0; i < strings.length; i++)
				arr.put(strings[i]);
			if (!TextUtils.isEmpty(values.toString())) {
				editor.putString(key, arr.toString());
			} else {
				editor.putString(key, null);
			}
		}

	}

	public static Set<String> getStringSetCompat(SharedPreferences prefs,
			String key, Set<String> defValue) {

		Set<String> result = defValue;

		if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {

			try {
				// Throws ClassCastException when the key holds a value of another type.
				result = prefs.getStringSet(key, defValue);
			} catch (ClassCastException ex) {
				HashMap<String, String> report = new HashMap<>();
				App.reportThrowableWithData(
						"StringArrayUtils - Error calling getStringSet()",
						report, ex);
				// Removes the mismatched value synchronously so later reads stop failing; this
				// call still returns defValue.
				prefs.edit().remove(key).commit();
			}

		} else {

			String json = prefs.getString(key, null);
			// Starts empty, so on this path a missing key or unparseable JSON returns an empty set
			// rather than defValue.
			result = new HashSet<String>();
			if (json != null) {
				try {
					JSONArray arr = new JSONArray(json);
					for (int i = 0; i < arr.length(); i++)
						result.add(arr.optString(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}

		return result;
	}

}
