/*
 * Preference screen built from the dream_settings XML. On every resume it registers itself as
 * change listener for the "screensaver_night_mode" checkbox. The listener accepts every change, so
 * the checkbox keeps storing its new value.
 */
package com.bradero.alarm;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.bradero.main.XmlIds;

public class ScreensaverSettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Returning false rejects every fragment name, so this activity cannot host preference
        // fragments.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(XmlIds.dream_settings);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindNightModePreference();
    }

    @Override
    public boolean onPreferenceChange(Preference p, Object newValue) {
        final String key = p.getKey();
        if ("screensaver_night_mode".equals(key)) {
            CheckBoxPreference pref = (CheckBoxPreference)p;
            boolean checked = pref.isChecked();
        }
        return true;
    }

    private void bindNightModePreference() {
        final String key = "screensaver_night_mode";
        Preference pref = findPreference(key);
        // The XML must define this key as a CheckBoxPreference. If it is missing or of another
        // type, this line or the listener call below throws.
        CheckBoxPreference checkBoxPref = (CheckBoxPreference)pref;
        boolean checked = checkBoxPref.isChecked();
        pref.setOnPreferenceChangeListener(this);
    }
}
