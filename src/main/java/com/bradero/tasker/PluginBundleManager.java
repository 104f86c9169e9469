package com.bradero.tasker;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bradero.main.App;
import com.bradero.main.AppDefaults;
import com.bradero.model.Rule;
import com.bradero.utils.ArrayUtils;

import java.util.Arrays;

/**
 * Class for managing our Bundle.
 */
public final class PluginBundleManager {

    /**
     * Reads the rule ids stored in the bundle, either as a string list or as a single long.
     *
     * @param bundle bundle to read from.
     * @return the rule ids, or an empty array if none are stored.
     */
    static public long[] getRuleIds(final Bundle bundle) {
        long[] ruleIds = new long[0];

        try {
            if (!TextUtils.isEmpty(bundle.getString("com.bradero.extra.STRING_MESSAGE"))
                    && !"null".equals(bundle.getString("com.bradero.extra.STRING_MESSAGE"))) {
                ruleIds = ArrayUtils.parseLongArray(bundle.getString("com.bradero.extra.STRING_MESSAGE"));
            } else if (bundle.get("com.bradero.extra.STRING_MESSAGE") instanceof Long) {
                final long ruleId = bundle.getLong("com.bradero.extra.STRING_MESSAGE", Rule.NO_ID);
                ruleIds = (ruleId != Rule.NO_ID) ? new long[]{ruleId} : new long[0];
            }
        } catch (Exception e) {
            final long ruleId = bundle.getLong("com.bradero.extra.STRING_MESSAGE", Rule.NO_ID);
            ruleIds = (ruleId != Rule.NO_ID) ? new long[]{ruleId} : new long[0];
        }

        return ruleIds;
    }

    /**
     * Method to verify the content of the bundle are correct.
     *
     * @param bundle  bundle to verify. May be null, which will always return false.
     * @param context Application context.
     * @return true if the bundle comes from the package of {@code context} and holds the required extras.
     */
    static public boolean isBundleValid(final Bundle bundle, final Context context) {
        boolean result = false;

        if (null != bundle) {
            if (bundle.containsKey("com.bradero.extra.STRING_PACKAGE_NAME")
                    && bundle.getString("com.bradero.extra.STRING_PACKAGE_NAME").equals(context.getPackageName())) {
                if (!bundle.containsKey("com.bradero.extra.STRING_MESSAGE")) {
                    App.logDebug("PluginBundleManager - " + String.format("bundle must contain extra %s", "com.bradero.extra.STRING_MESSAGE")); //$NON-NLS-1$
                } else if (!bundle.containsKey("com.bradero.extra.INT_VERSION_CODE")) {
                    App.logDebug("PluginBundleManager - " + String.format("bundle must contain extra %s", "com.bradero.extra.INT_VERSION_CODE")); //$NON-NLS-1$
                } else if (bundle.getInt("com.bradero.extra.INT_VERSION_CODE", 0) != bundle.getInt("com.bradero.extra.INT_VERSION_CODE", 1)) {
                    App.logDebug("PluginBundleManager - " + String.format("bundle extra %s appears to be the wrong type.  It must be an int", //$NON-NLS-1$
                            "com.bradero.extra.INT_VERSION_CODE"));
                } else {
                    result = true;
                }
            } else {
                App.logDebug("PluginBundleManager - " + String.format("bundle must be from package %s", context.getPackageName())); //$NON-NLS-1$
            }
        }

        return result;
    }

    static public Bundle buildBundle(final Context context, final String alarmLabel, final int operationType, final long[] rules) {
        final Bundle result = new Bundle();

        result.putString("com.bradero.extra.STRING_PACKAGE_NAME", context.getPackageName());
        result.putInt("com.bradero.extra.INT_VERSION_CODE", AppDefaults.getVersionCode(context));
        result.putString("com.bradero.extra.STRING_ALARM_LABEL", alarmLabel);
        result.putInt("com.bradero.extra.STRING_ACTION", operationType);
        result.putString("com.bradero.extra.STRING_MESSAGE", Arrays.toString(rules));

        return result;
    }
}
