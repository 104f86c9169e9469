/*
 * Checks, filters and describes runtime permissions, builds permission list items and a warning
 * notification, and drives one activity's permission request through its lifecycle. onCreate
 * restores permissionRequested from the saved bundle. If everything is granted it hands off to the
 * StateSaver; otherwise it requests the permissions with code 242, unless a request is already
 * pending. onRequestPermissionsResult reports the result to a PermissionCallback. onResume hands
 * off or recreates the activity when everything is granted, and finishes the activity when
 * permissions are missing and no request is pending. onSaveInstanceState must be called so that
 * recreating the activity does not ask twice.
 */
package com.bradero.utils;

import android.Manifest.permission;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alralio.commons.AppConstants;
import com.alralio.commons.UiHelper;
import com.alralio.commons.compat.DeviceUtils;
import com.alralio.ruledetails.RuleDetailsIntents;
import com.bradero.main.App;
import com.bradero.main.ColorResources;
import com.bradero.main.DrawableIds;
import com.bradero.main.NotificationHelper;
import com.bradero.main.StringIds;
import com.bradero.main.RequestPermissionActivity;
import com.bradero.main.StringResources;
import com.bradero.services.CheckScheduledRules;
import com.bradero.ui.listviewitems.ListViewItemActionListener;
import com.bradero.ui.listviewitems.alerts.PermissionListItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PermissionHelper {

    /**
     * True from the request until its result arrives, and kept across recreation through the saved
     * bundle.
     */
    private boolean permissionRequested = false;

    /**
     * Set once saveState has been called, so onResume does not call it again.
     */
    private boolean waitingForCallback = false;

    private final String[] permissions;

    /**
     * Weak so that the helper does not keep the activity alive; get() returns null once the
     * activity is collected.
     */
    private final WeakReference<Activity> activityRef;

    private final StateSaver callback;

    public static PermissionListItem createCalendarPermissionItem(final Context context, final
    ListViewItemActionListener listener) {
        return new PermissionListItem(context, 2l, DrawableIds.ic_event_black_24dp,
            StringResources.permission_explanation_for_calendar,
            new String[]{permission.READ_CALENDAR}, listener);
    }

    public static PermissionListItem createLocationPermissionItem(final Context context, final
    ListViewItemActionListener listener) {
        return new PermissionListItem(context, 3l, DrawableIds.ic_weather_na,
            StringResources.permission_explanation_for_location,
            AppConstants.LOCATION_PERMISSIONS, listener);
    }

    public static boolean hasCalendarPermission() {
        return AndroidUtils.hasPermission(App.getContext(), permission.READ_CALENDAR);
    }

    /**
     * Returns App.needsLocation(): a location set by hand or the location permissions granted.
     */
    public static boolean isAppEnabled() {
        return App.needsLocation();
    }

    public static boolean hasPermission(final String permission) {
        return AndroidUtils.hasPermission(App.getContext(), permission);
    }

    public static boolean hasAllPermissions(final String[] permissions) {
        return AndroidUtils.hasPermissions(App.getContext(), permissions);
    }

    /**
     * grantResults[i] is paired with permissions[i], so permissions must be at least as long as
     * grantResults. Any denial also shows the denied-permissions message. For example, [A, B] with
     * [GRANTED, DENIED] gives [B]. Null results give an empty array and no message.
     */
    public static String[] filterDenied(final String[] permissions, final int[] grantResults) {
        String[] denied;
        if (grantResults != null) {
            List<String> deniedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            denied = deniedPermissions.toArray(new String[deniedPermissions.size()]);
            if (deniedPermissions.size() > 0) {
                UiHelper.showPermissionsDenied(App.getContext(), denied);
            }
        } else {
            denied = new String[0];
        }
        return denied;
    }

    /**
     * An empty array returns true. Otherwise the first non-granted entry returns false.
     */
    public static boolean allGranted(final int[] grantResults) {
        boolean allGranted = false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return allGranted;
            }
        }
        allGranted = true;
        return allGranted;
    }

    /**
     * Marks every permission denied, so filterDenied shows the message for all of them.
     */
    public static int[] createUnknownResults(final String[] permissions) {
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = PackageManager.PERMISSION_DENIED;
        }
        return grantResults;
    }

    /**
     * Checks the current grant state and keeps the input order.
     */
    public static String[] filterMissing(final String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String needed : permissions) {
            if (!hasPermission(needed)) {
                denied.add(needed);
            }
        }
        return denied.toArray(new String[denied.size()]);
    }

    /**
     * Duplicate labels collapse into one entry, and HashSet order is not stable.
     */
    public static Set<String> getPermissionNames(final String[] permissions) {
        Set<String> missingPermissions = new HashSet<>();
        for (final String permission : permissions) {
            missingPermissions.add(DeviceUtils.getPermissionLabel(App.getContext(), permission));
        }
        return missingPermissions;
    }

    public static String getPermissionMessage(final Context context, final String[] permissions) {
        final Set<String> missingPermissions = getPermissionNames(permissions);
        // Singular or plural is chosen by the number of distinct labels, so two permissions
        // sharing one label use the singular text.
        int msgId = missingPermissions.size() == 1 ? StringResources.permission_needed
                : StringResources.permissions_needed;
        return context.getString(msgId, TextUtils.join(", ", missingPermissions));
    }

    /**
     * All four PendingIntents use request code 0 with FLAG_UPDATE_CURRENT. The two intents for
     * RequestPermissionActivity differ by action, so they stay separate PendingIntents. The
     * request intent carries the permissions under "extra_permission_to_request".
     */
    public static void showPermissionNotification(final Context context, final String[] permissions) {
        Intent openIntent = RuleDetailsIntents.launchIntentForSelf(context);
        PendingIntent openPi = PendingIntent.getActivity(context, 0, openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        Intent requestIntent = new Intent(context, RequestPermissionActivity.class);
        requestIntent.putExtra("extra_permission_to_request", permissions);
        requestIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent requestPermIntent = PendingIntent.getActivity(context, 0, requestIntent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        Intent verifyIntent = new Intent(context, CheckScheduledRules.class);
        verifyIntent.setAction("verify_required_permissions");
        PendingIntent verifyPendingIntent = PendingIntent.getService(App.getContext(), 0, verifyIntent, PendingIntent
            .FLAG_UPDATE_CURRENT);
        Intent disableAlarmsIntent = new Intent(context, RequestPermissionActivity.class);
        disableAlarmsIntent.setAction("disable_alarms_without_required_permissions");
        PendingIntent disablePi = PendingIntent.getActivity(App.getContext(), 0, disableAlarmsIntent,
            PendingIntent
                .FLAG_UPDATE_CURRENT);
        NotificationCompat.Action requestAction = new NotificationCompat.Action(DrawableIds.ic_security_black_24dp,
            context.getString(
                permissions.length == 1 ? StringResources.action_request_permission
                        : StringResources.action_request_permissions),
            requestPermIntent);
        NotificationCompat.Action disableAction = new NotificationCompat.Action(DrawableIds.ic_alarm_off_black_24dp,
            context.getString(StringResources.action_disable_alarms), disablePi);
        String notificationText = getPermissionMessage(context, permissions);
        // The plural form here follows permissions.length, while the title text follows distinct
        // labels.
        String detailsText = context.getResources().getQuantityString
                (StringIds.permission_needed_explanation, permissions.length,
                        AndroidUtils.getAppLabel(context.getPackageName(), context)
                );
        NotificationHelper.showCustomNotification(context, -1301,
                notificationText, detailsText,
                DrawableIds.ic_warning_white_24dp, verifyPendingIntent, openPi,
                1, Arrays.asList(requestAction, disableAction),
                new NotificationCompat.BigTextStyle().bigText(detailsText), ColorResources.warning_color);
    }

    public static String[] getRequiredPermissions() {
        // READ_EXTERNAL_STORAGE exists from API 16, so older versions ask only for write access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new String[]{
                    permission.READ_EXTERNAL_STORAGE,
                    permission.WRITE_EXTERNAL_STORAGE
            };
        } else {
            return new String[]{
                    permission.WRITE_EXTERNAL_STORAGE
            };
        }
    }

    public static boolean hasRequiredPermissions() {
        return hasAllPermissions(getRequiredPermissions());
    }

    public PermissionHelper(final Activity activity, final String[] permissions, final StateSaver callback) {
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
        this.permissions = permissions;
    }

    /**
     * When everything is granted, the saved bundle is passed on to the StateSaver. Otherwise a
     * request starts only if none was pending before recreation.
     */
    public void onCreate(final Bundle savedInstanceState) {
        permissionRequested = savedInstanceState != null
                && savedInstanceState.getBoolean("permission_requested_key", false);
        if (hasAllPermissions(permissions)) {
            notifyCallback(savedInstanceState);
        } else if (!permissionRequested) {
            permissionRequested = true;
            android.support.v4.app.ActivityCompat.requestPermissions(activityRef.get(), permissions, 242);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("permission_requested_key", permissionRequested);
    }

    /**
     * With everything granted and no hand-off yet, fastResume recreates the activity instead of
     * calling saveState. With permissions missing and no request pending, all are reported as
     * denied and the activity finishes.
     */
    public void onResume(final boolean fastResume) {
        if (hasAllPermissions(permissions)) {
            if (!waitingForCallback) {
                if (fastResume) {
                    activityRef.get().recreate();
                } else {
                    notifyCallback(null);
                }
            }
        } else if (!permissionRequested) {
            filterDenied(permissions, createUnknownResults(permissions));
            activityRef.get().finish();
        }
    }

    /**
     * The parameters shadow the permissions and callback fields. permissionRequested is cleared so
     * a later onResume can finish the activity if permissions are still missing. Any other request
     * code returns false.
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[]
        grantResults, PermissionCallback callback) {
        if (requestCode == 242) {
            permissionRequested = false;
            // Runs before allGranted so that the denied message is shown whenever any permission
            // is refused.
            String[] denied = filterDenied(permissions, grantResults);
            if (allGranted(grantResults)) {
                callback.onAllGranted(permissions);
            } else {
                callback.onPartiallyDenied(permissions, denied);
            }
            return true;
        } //else ignore
        return false;
    }

    /**
     * The flag is set before saveState is called. The bundle is null when the call comes from
     * onResume.
     */
    private void notifyCallback(Bundle savedInstanceState) {
        waitingForCallback = true;
        callback.saveState(savedInstanceState);
    }
}
