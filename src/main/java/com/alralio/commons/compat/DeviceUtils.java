/*
 * Stateless static helpers that query the device and platform: screen size, installed packages,
 * permissions, notification state, network state and real internet access. Version checks pick a
 * newer API when available and otherwise fall back to an older call or a default value. The
 * internet check has to run off the main thread. checkInternetAsync does that by wrapping
 * hasInternetAccess in a BackgroundTask and passing the result to a Callback once the task
 * completes. Permission labels are resolved through the permission's group and fall back to a name
 * built from the permission string.
 */
package com.alralio.commons.compat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.alralio.commons.Callback;
import com.alralio.commons.StringResourceIds;
import com.alralio.commons.UiHelper;
import com.alralio.commons.task.BackgroundTask;
import com.alralio.commons.task.TaskCallback;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;

public class DeviceUtils {

    /**
     * A compatibility function for accessing device screen width at runtime.
     * @param activity - Current Activity.
     * @return integer screen width.
     */
    @TargetApi(13)
    public static int getScreenWidth(Activity activity) {
        // Stays 0 when the activity is null, so callers get 0 rather than an exception.
        int width = 0;
        if(null != activity){
            Display display = activity.getWindowManager().getDefaultDisplay();
            // From API 13, getSize fills a Point; older releases use the deprecated getWidth.
            if (Build.VERSION.SDK_INT >= 13){
                Point point = new Point();
                display.getSize(point);
                width = point.x;
            }else{
                width = display.getWidth();
            }
        }
        return width;
    }

    /**
     * A compatibility function for accessing device screen height at runtime.
     * @param activity - Current Activity.
     * @return integer screen height.
     */
    @TargetApi(13)
    public static int getScreenHeight(Activity activity) {
        // Stays 0 when the activity is null, matching getScreenWidth.
        int height = 0;
        if(null != activity){
            Display display = activity.getWindowManager().getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= 13){
                Point point = new Point();
                display.getSize(point);
                height = point.y;
            }else{
                height = display.getHeight();
            }
        }
        return height;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        final PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    @TargetApi(17)
    public static boolean hasSoftNavigationBar(Context ctx) {
        boolean hasSoftwareKeys = false;
        // Below API 17 getRealMetrics does not exist, so the answer is always false there.
        if (VersionCompat.hasJellyBeanMr1) {
            WindowManager windowManager =
                    (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            Display d = windowManager.getDefaultDisplay();
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            d.getRealMetrics(realDisplayMetrics);
            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            d.getMetrics(displayMetrics);
            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;
            // Any gap between the full display size and the app's usable size counts. For example,
            // a real height of 1920 against a usable height of 1794 leaves 126 pixels and gives
            // true.
            hasSoftwareKeys = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
        }
        return hasSoftwareKeys;
    }

    public static boolean isTaskerInstalled(Context context) {
        return isPackageInstalled(context, "net.dinglisch.android.taskerm");
    }

    public static void sendEmail(Context context, String email, String subject) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        try {
            context.startActivity(Intent.createChooser(emailIntent, context.getString(StringResourceIds.prompt_email)));
        } catch (android.content.ActivityNotFoundException ex) {
            // Without an app that can handle the send intent, the user gets a toast instead of a
            // crash.
            UiHelper.showLongToast("There are no email clients installed.", context);
        }
    }

    @Deprecated
    public static SimpleDateFormat getTimeFormat(Context context) {
        // The cast lets callers use toLocalizedPattern, which the returned DateFormat type does
        // not offer.
        return (SimpleDateFormat) DateFormat.getTimeFormat(context);
    }

    public static boolean isNotificationDisabled(Context context) {
        boolean notificationDisabled = false;
        // Below API 19 no check is made and notifications are reported as enabled.
        if (VersionCompat.hasKitKat) {
            try {
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                // The notification op constant and checkOpNoThrow are reached by reflection. For a
                // static field, getInt ignores its argument.
                Class appOpsManagerClass = Class.forName(AppOpsManager.class.getName());

                Method checkOpNoThrowMethod = appOpsManagerClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);

                Field opPostNotificationValue = appOpsManagerClass.getDeclaredField("OP_POST_NOTIFICATION");
                int value = opPostNotificationValue.getInt(Integer.class);

                int result = (Integer) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg);
                // Any mode other than MODE_ALLOWED, such as ignored or errored, counts as
                // disabled.
                notificationDisabled = (result != AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                // Every reflection or security failure lands here, and the method then reports
                // false.
                Log.e("isNotificationDisabled", e.getMessage(), e);
            }
        }
        return notificationDisabled;
    }

    public static int dpToPx(float dp, Context context) {
        // The cast truncates, so at density 1.5 a value of 15 dp gives 22.5 and becomes 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static String getPermissionLabel(Context context, String permission) {
        // For example, with no group label "android.permission.READ_CONTACTS" becomes "read
        // contacts": the text after the last dot, with underscores turned to spaces and the result
        // lowercased.
        String label = null;
        final PackageManager pm = context.getPackageManager();
        PermissionInfo permInfo;
        try {
            permInfo = pm.getPermissionInfo(permission, 0);
            label = getPermissionGroupLabel(pm, permInfo.group);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("getPermissionLabel", "Permission not found: " + permission);
        }
        // Without a group label the permission's own name is shown ("camera"), never "null".
        return label != null ? label : permission.substring(permission.lastIndexOf('.') + 1).replace('_', ' ')
                .toLowerCase(java.util.Locale.getDefault());
    }

    public static String getPermissionGroupLabel(PackageManager pm, String group) {
        try {
            // Returns null both when the group is unknown and when no info comes back, which lets
            // getPermissionLabel fall back.
            PermissionGroupInfo groupInfo = pm.getPermissionGroupInfo(
                    group, PackageManager.GET_META_DATA);
            if (groupInfo != null) {
                return groupInfo.loadLabel(pm).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("getPermissionLabel", "Permission group not found: " + group);
        }
        return null;
    }

    public static <T> AsyncTask<T, ?, ?> executeAsync(AsyncTask<T, ?, ?> asyncTask, T... args) {
        // Uses the shared thread pool, so tasks started here may run in parallel instead of one
        // after another.
        return asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array grants nothing to check and returns true. Otherwise the first missing
        // permission ends the loop with false.
        for (String permission: permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void assertNotMainThread() {
        if (isMainThread()) throw new android.os.NetworkOnMainThreadException();
    }

    public static boolean isNetworkConnected(Context context) {
        // Without ACCESS_NETWORK_STATE the method reports false and never queries the connectivity
        // service.
        if (hasPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE)) {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // A network that is still connecting also counts as connected.
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
        return false;
    }

    /**
     * The addresses a connectivity check requests, space-separated in the "connectivity_check_urls"
     * setting.
     */
    public static String[] getConnectivityCheckUrls(Context context) {
        // The setting is split on single spaces, so two spaces in a row yield an empty entry. The
        // URL constructor then fails on it, and hasInternetAccess treats that as an IOException
        // and moves on.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context).getString(
                "connectivity_check_urls", "http://www.gstatic.com/generate_204 http://clients3.google.com/generate_204").split(" ");
    }

    public static void checkInternetAsync(final Context context, final Callback<Boolean> callback) {
        executeAsync(new BackgroundTask(new TaskCallback() {
            // Written by the background phase and read in onComplete, which BackgroundTask calls
            // only after runInBackground has returned.
            private boolean result = false;

            @Override
            public void runInBackground() {
                result = hasInternetAccess(context);
            }

            @Override
            public void onComplete() {
                // The callback always gets a value; it is false when the check failed or threw.
                callback.onResult(result);
            }
        }));
    }

    /**
     * Checks for real internet access by requesting an empty 204 response.
     * Must not be called on the main thread.
     */
    public static boolean hasInternetAccess(Context context) {
        // Throws NetworkOnMainThreadException on the main thread, before any request is made.
        assertNotMainThread();

        boolean hasPermission = hasPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE);
        // Without the permission the network state is unknown, so the addresses are tried anyway.
        // With it, they are tried only when a network is connected or connecting.
        if (!hasPermission || (hasPermission && isNetworkConnected(context))) {
            final String[] urls = getConnectivityCheckUrls(context);
            for (String address : urls) {
                HttpURLConnection urlc = null;
                try {
                    // The next address is reached only after an IOException; the first request
                    // that completes decides the result.
                    urlc = (HttpURLConnection) (new URL(address).openConnection());
                    urlc.setRequestProperty("User-Agent", "Android");
                    urlc.setRequestProperty("Connection", "close");
                    urlc.setConnectTimeout(1000);
                    urlc.connect();
                    // Only a 204 with an empty body counts as access. A 200 with a page, for
                    // example, gives false.
                    return urlc.getResponseCode() == 204 && urlc.getContentLength() == 0;
                } catch (IOException e) {
                    Log.e("AndroidUtils", "Error checking internet connection", e);
                } finally {
                    // Runs on the success path and the failure path alike, so every opened
                    // connection is released.
                    if (urlc != null) urlc.disconnect();
                }
            }
        } else {
            // Reached only when the permission is held and no network is active.
            Log.d("AndroidUtils", "No network available!");
        }
        return false;
    }
}
