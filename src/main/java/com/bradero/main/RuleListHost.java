package com.bradero.main;

import android.content.SharedPreferences;

/**
 * Host of ModelFragment: receives the preferences once the fragment has loaded them in the
 * background.
 */
public interface RuleListHost {
    void onPreferencesLoaded(SharedPreferences sharedPreferences);
}
