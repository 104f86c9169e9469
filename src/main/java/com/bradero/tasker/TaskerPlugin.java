package com.bradero.tasker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Collection of Tasker plugin helpers.
 */
public class TaskerPlugin {
    /**
     * @param bundle The bundle to query.
     * @return True if flag 8 is set in the Bundle.
     */
    public static boolean hasFlag8(final Bundle bundle) {
        return TaskerInputValidator.hasFlag(bundle, 8);
    }

    /**
     * @return true if flag 8 is set in the activity's extras, or if the calling activity belongs to
     * Tasker with a version above 80.
     */
    public static boolean isCalledFromTasker(Activity context) {
        boolean isTaskerPluginQuery = hasFlag8(context.getIntent().getExtras());
        if (!isTaskerPluginQuery) {

            String callingPkg = context.getCallingActivity().getPackageName();
            if (callingPkg.startsWith("net.dinglisch.android.tasker")) {
                 int taskerVersion = TaskerInputValidator.getPluginVersion(context.getPackageManager(), callingPkg);
                 if (taskerVersion > 80) {
                     isTaskerPluginQuery = true;
                 }
            }
        }
        return isTaskerPluginQuery;
    }

    /**
     * @param bundle The bundle to query.
     * @return True if flag 32 is set in the Bundle.
     */
    public static boolean hasFlag32(final Bundle bundle) {
        return TaskerInputValidator.hasFlag(bundle, 32);
    }
    /**
     * Sets the amount of time you want Tasker to let the plugin work before timing out.
     * Negative values are ignored; values above 3599000 other than 3600000 are capped at 3599000.
     *
     * @param taskerActionIntent the {@link Intent} to put the timeout in
     * @param requestedTimeoutMS in milliseconds
     */
    public static void setRequestedTimeout(Intent taskerActionIntent, int requestedTimeoutMS) {
        if (requestedTimeoutMS < 0) {
            Log.w("TaskerPlugin", "requestTimeoutMS: ignoring negative timeout (" + requestedTimeoutMS + ")");
        } else{
            if (requestedTimeoutMS > 3599000 &&
                    requestedTimeoutMS != 3600000) {
                Log.w("TaskerPlugin", "requestTimeoutMS: requested timeout " + requestedTimeoutMS +
                        " exceeds maximum, setting to max (3599000)");
                requestedTimeoutMS = 3599000;
            }
            taskerActionIntent.putExtra("net.dinglisch.android.tasker.extras.REQUESTED_TIMEOUT", requestedTimeoutMS);
        }
    }

    /**
     * Makes Tasker replace variables in the given keys
     * @param resultExtras the result {@link Bundle} from the plugin action
     * @param keyNames the names of the keys whose values should be scanned
     */
    public static void setVariableReplaceKeys(Bundle resultExtras, String[] keyNames) {
        // validate keyNames, build space-delimited list
        StringBuilder sb = new StringBuilder();
        if (keyNames != null) {
            for (String s : keyNames) {
                // skip keys containing spaces
                if (!s.contains(" ")) {
                    if (sb.length() > 0) sb.append(' ');
                    sb.append(s);
                } else {
                    Log.w("TaskerPlugin", "setVariableReplaceKeys: " +
                            "ignoring bad keyName containing space: " + s);
                }
                if (sb.length() > 0) {
                    resultExtras.putString("net.dinglisch.android.tasker.extras.VARIABLE_REPLACE_KEYS", sb.toString());
                }
            }
        }
    }


    /**
     * @param bundle The bundle to query.
     * @return True if flag 2 is set in the Bundle.
     */
    public static boolean hasFlag2(final Bundle bundle) {
        return TaskerInputValidator.hasFlag(bundle, 2);
    }
}
