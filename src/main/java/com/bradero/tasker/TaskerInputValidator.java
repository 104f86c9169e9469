package com.bradero.tasker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Checks what the plug-in screens and receivers get from and give to Tasker: field values, variable
 * names, the host's capability flags, the calling app's version, and the variables bundle returned.
 */
public class TaskerInputValidator {

    private static final String EXTRA_HOST_CAPABILITIES = "net.dinglisch.android.tasker.extras.HOST_CAPABILITIES";
    private static final String EXTRA_VARIABLES_BUNDLE = "net.dinglisch.android.tasker.extras.VARIABLES";

    /**
     * A Tasker variable name: %, a letter, then letters, digits or underscores, ending in a letter
     * or digit (e.g. %alarm_time).
     */
    public static boolean isValidVariable(String name) {
        return name != null && name.matches("%[A-Za-z][A-Za-z0-9_]*[A-Za-z0-9]");
    }

    /**
     * A number field: digits, or a Tasker variable that Tasker fills in before the plug-in runs.
     */
    public static boolean isValid(String value) {
        return value != null && (value.matches("[0-9]+") || isValidVariable(value));
    }

    /**
     * Whether the host sent this capability flag in the extras.
     */
    public static boolean hasFlag(Bundle extrasFromHost, int flag) {
        Integer flags = (Integer) getExtraSafe(extrasFromHost, EXTRA_HOST_CAPABILITIES, Integer.class, "hasFlag");
        return flags != null && (flags & flag) != 0;
    }

    /**
     * The version code of the package, -1 when it is not installed.
     */
    public static int getPluginVersion(PackageManager pm, String packageName) {
        try {
            return pm.getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * Adds the variables to the variables bundle of the result extras, which Tasker sets when the
     * plug-in returns.
     */
    public static void mergeBundles(Bundle resultExtras, Bundle variables) {
        Bundle merged = resultExtras.getBundle(EXTRA_VARIABLES_BUNDLE);
        if (merged == null) {
            merged = new Bundle();
            resultExtras.putBundle(EXTRA_VARIABLES_BUNDLE, merged);
        }
        merged.putAll(variables);
    }

    /**
     * The intent's extra under key when it is of the expected class; null (and a warning naming the
     * caller) when it is of another class.
     */
    public static Object invokeReflective(Intent intent, String key, Class<?> expectedClass, String caller) {
        return getExtraSafe(intent.getExtras(), key, expectedClass, caller);
    }

    private static Object getExtraSafe(Bundle extras, String key, Class<?> expectedClass, String caller) {
        Object value = extras == null ? null : extras.get(key);
        if (value != null && !expectedClass.isInstance(value)) {
            Log.w("TaskerInputValidator", caller + ": " + key + " expected " + expectedClass.getName() + ", got " + value.getClass().getName());
            return null;
        }
        return value;
    }
}
