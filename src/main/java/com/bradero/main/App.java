package com.bradero.main;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.alralio.serverlib.api.ServiceFactory;
import com.bradero.db.CursorListener;
import com.bradero.db.RuleDatabase;
import com.bradero.model.QuickRuleType;
import com.bradero.model.Rule;
import com.bradero.model.RuleFactory;
import com.bradero.model.RuleFactory2;
import com.bradero.receivers.RunRuleReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Application base: holds the running instance, its configuration (set by the app's onStartup)
 * and the settings the rest of the code reads.
 */
public class App extends Application {

    private static final String TAG = "App";

    /** Active rules allowed without the pro version. */
    public static final int FREE_RULES_LIMIT = 5;

    /** Verbose and debug messages are written only when this is set. */
    public static boolean logEnabled = false;

    /** logDebug messages are written only when this is set. */
    public static boolean debugEnabled = false;

    private static App instance;

    private static TalkerConfig config;

    private static String userDisplayName;

    /** Listeners told when a rule is switched on or off or cancelled. */
    private static final List<CursorListener> ruleListeners = new ArrayList<CursorListener>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // ACRA builds the reports LogSender sends; crashes stay with reportThrowable (the app's
        // log), so the uncaught-exception handler ACRA installs is put back.
        Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        org.acra.ACRA.init(this, org.acra.ACRA.getNewDefaultConfig(this));
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        // Counts the starts of the app; the review question is asked every fifth one.
        getPreferences().edit().putInt("review_counter", getReviewCounter() + 1).apply();
        onStartup();
    }

    /**
     * Builds the app's configuration and opens its database. Apps override this.
     */
    protected void onStartup() {
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static TalkerConfig getConfig() {
        return config;
    }

    public static TalkerConfig getAppConfig() {
        return config;
    }

    public static void setConfig(TalkerConfig talkerConfig) {
        config = talkerConfig;
    }

    /** The configured database handler. */
    public static RuleDatabase getDatabase() {
        return config.getDatabase();
    }

    public static RuleDatabase getDatabaseHelper() {
        return getDatabase();
    }

    public static RuleDatabase getRuleManager() {
        return getDatabase();
    }

    public static RuleDatabase getDataManager() {
        return getDatabase();
    }

    public static RuleFactory getRuleFactory() {
        return config.getDefaultRule();
    }

    public static ServiceFactory getServiceFactory() {
        return config.getServiceFactory();
    }

    public static String getAuthority() {
        return config.getAuthority();
    }

    public static String getAppPackage() {
        return config.getPackageName();
    }

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    public static SharedPreferences getDefaultPreferences() {
        return getPreferences();
    }

    public static AlarmManager getAlarmManager() {
        return (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
    }

    public static String getAppName() {
        return getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()).toString();
    }

    public static Typeface getRobotoCondensed() {
        return Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    }

    /** Runs the task on the shared thread pool, so tasks don't wait for each other. */
    public static <P> void executeTask(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    public static <P> void executeAsyncTask(AsyncTask<P, ?, ?> task, P... params) {
        executeTask(task, params);
    }

    // Logging and error reports. Crash reporting and analytics are not rebuilt: reports and events
    // go to the app's log.

    public static void log(String message, LogType type) {
        if (!logEnabled && (type == LogType.LOG_TYPE_V || type == LogType.LOG_TYPE_D)) {
            return;
        }
        String text = String.valueOf(message);
        switch (type) {
            case LOG_TYPE_V:
                Log.v(TAG, text);
                break;
            case LOG_TYPE_D:
                Log.d(TAG, text);
                break;
            case LOG_TYPE_I:
                Log.i(TAG, text);
                break;
            case LOG_TYPE_W:
                Log.w(TAG, text);
                break;
            case LOG_TYPE_E:
                Log.e(TAG, text);
                break;
            case LOG_TYPE_WTF:
                Log.wtf(TAG, text);
                break;
        }
    }

    public static void log(String message, LogLevel level) {
        log(message, LogType.valueOf(level.name()));
    }

    public static void logDebug(String message) {
        if (debugEnabled) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void logError(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }

    /** Logs the error and, when report is set, reports it too. */
    public static void logError(String message, Throwable throwable, boolean report) {
        logThrowable(message, throwable, report);
    }

    public static void logThrowable(String message, Throwable throwable, boolean report) {
        if (report) {
            reportThrowable(message, throwable);
        } else {
            logError(message, throwable);
        }
    }

    public static void reportThrowable(String message, Throwable throwable) {
        Log.e(TAG, "Report: " + message, throwable);
    }

    public static void reportThrowableWithData(String message, Map<?, ?> data, Throwable throwable) {
        Log.e(TAG, "Report: " + message + " " + data, throwable);
    }

    public static void reportError(String message) {
        Log.e(TAG, "Report: " + message);
    }

    public static void reportErrorWithData(String message, Map<?, ?> data) {
        Log.e(TAG, "Report: " + message + " " + data);
    }

    public void sendEvent(AnalyticsTracker tracker, String category, String action, String label) {
        log("Event (" + tracker + "): " + category + " - " + action + " - " + label, LogType.LOG_TYPE_I);
    }

    public void sendScreenView(AnalyticsTracker tracker, String screen) {
        log("Screen (" + tracker + "): " + screen, LogType.LOG_TYPE_I);
    }

    public static void logRuleRun(long ruleId) {
        log("App - Running rule id " + ruleId, LogType.LOG_TYPE_I);
    }

    // Rule alarms. They are the broadcasts RuleScheduler sets for RunRuleReceiver: the rule's uri,
    // an action and the rule's hash as request code.

    public static void cancelAlarm(long ruleId, String action, String reason, boolean refresh) {
        Context context = getContext();
        Intent intent = Rule.buildIntent(context, RunRuleReceiver.class, ruleId).setAction(action);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Rule.hashOf(ruleId), intent,
                PendingIntent.FLAG_NO_CREATE);
        log("App - Cancelling alarm " + action + " of rule id " + ruleId + ": " + reason, LogType.LOG_TYPE_I);
        if (pendingIntent != null) {
            getAlarmManager().cancel(pendingIntent);
            pendingIntent.cancel();
        }
        if (refresh) {
            new RuleFactory2(context).refreshAlarm();
        }
    }

    public static void cancelRuleAlarm(long ruleId, String reason) {
        cancelAlarm(ruleId, "RUN_RULE_ID_", reason, false);
    }

    public static void cancelRuleAlarmForAction(long ruleId, String reason, boolean refresh) {
        cancelAlarm(ruleId, "RUN_RULE_ID_", reason, refresh);
    }

    public static void cancelRuleAlarmWithReason(long ruleId, String action, String reason) {
        cancelAlarm(ruleId, action, reason, false);
    }

    public static void cancelRuleAlarmFull(long ruleId, String action, String reason, boolean refresh) {
        cancelAlarm(ruleId, action, reason, refresh);
    }

    /** Registers a listener for rule state changes; see getRules. */
    public static void registerRule(CursorListener listener) {
        if (!ruleListeners.contains(listener)) {
            ruleListeners.add(listener);
        }
    }

    public static List<CursorListener> getRules() {
        return ruleListeners;
    }

    // Licence and pro state. The licence server is not rebuilt, so no licence is ever granted.

    public static boolean isLicensed() {
        return false;
    }

    public static boolean isInstalledFromPlayStore() {
        return isInstalledFromPlayStore(getContext());
    }

    private static boolean isInstalledFromPlayStore(Context context) {
        return "com.android.vending".equals(
                context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    /** Installed from the Play Store without a licence: the case where in-app billing is offered. */
    public static boolean isPlayStoreOnlyUnlicensed(Context context) {
        return isInstalledFromPlayStore(context) && !isLicensed();
    }

    /** Whether the Play Store billing service can be bound. */
    public static boolean isBillingSupported(Context context) {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND")
                .setPackage("com.android.vending");
        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }

    public static boolean isProKeyInstalled() {
        try {
            getContext().getPackageManager().getPackageInfo("com.bradero.talkerprokey", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A licence, the pro key app or a verified purchase (TalkerConfig.setProUnlocked). */
    public static boolean isPro() {
        return isLicensed() || isProKeyInstalled() || config.isProUnlocked();
    }

    public static boolean isProVersion() {
        return isPro();
    }

    public static boolean isPremium() {
        return isPro();
    }

    // Account.

    public static boolean hasServerUser() {
        ServiceFactory factory = getServiceFactory();
        return factory != null && factory.getAccountService().isLoggedIn();
    }

    public static boolean isSyncAvailable() {
        return getServiceFactory() != null;
    }

    public static void setUserDisplayName(String name) {
        userDisplayName = name;
    }

    /** The user's display name, added to the greetings. */
    public static String getSessionKey() {
        return userDisplayName;
    }

    public void onSignOut() {
        userDisplayName = null;
        log("App - Signed out", LogType.LOG_TYPE_I);
    }

    // Language.

    /** The device's locale. */
    public static Locale getLocale() {
        return Locale.getDefault();
    }

    /** The locale of the language the app speaks and writes in. */
    public static Locale getSupportedLocale() {
        return new Locale(getLanguagePref());
    }

    public static Locale getWeatherLocale() {
        return getSupportedLocale();
    }

    /** The chosen language, by default the device's one when supported and English otherwise. */
    public static String getLanguagePref() {
        String language = Locale.getDefault().getLanguage();
        return getPreferences().getString("prefLanguage",
                AppDefaults.supportedLanguages.contains(language) ? language : "en");
    }

    // Settings (the keys of the settings screen).

    public static boolean isDarkTheme() {
        return isDarkTheme(getContext());
    }

    public static boolean isDarkTheme(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("useDarkTheme", false);
    }

    public static boolean isDarkThemeEnabled(Context context) {
        return isDarkTheme(context);
    }

    public static boolean useDarkTheme() {
        return isDarkTheme();
    }

    public static boolean isAdvancedMode() {
        return getPreferences().getBoolean("enable_advanced_mode", false);
    }

    public static boolean respectSilentMode() {
        return getPreferences().getBoolean("respectSilentMode", false);
    }

    public static boolean isVolumeBoostEnabled() {
        return getPreferences().getBoolean("adjustVolume", false);
    }

    public static String getTtsAudioStream() {
        return getPreferences().getString("prefTtsAudioStream", "auto");
    }

    public static String getWeatherUnit() {
        return getPreferences().getString("prefWeatherUnit", "auto");
    }

    /** Whether the weather and location features use the address set by hand. */
    public static boolean checkLocationFeatures() {
        return getPreferences().getBoolean("prefManualLocation", false);
    }

    /** Whether a location is available: the address set by hand or granted location permissions. */
    public static boolean needsLocation() {
        return checkLocationFeatures() || com.bradero.utils.PermissionHelper.hasAllPermissions(com.alralio.commons.AppConstants.LOCATION_PERMISSIONS);
    }

    public static String getSnoozeDuration(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("snooze_duration", "10");
    }

    public static String getSnoozeDecrease(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("snooze_decrease", "-1");
    }

    public static String getDefaultSnoozeLength(Context context) {
        return getSnoozeDuration(context);
    }

    public static String getDefaultSnoozeDecrease(Context context) {
        return getSnoozeDecrease(context);
    }

    /** -1 is the decrease that is not set. */
    public static boolean isSnoozeDisabled(String decrease) {
        return "-1".equals(decrease);
    }

    public static boolean isTalkerEnabled() {
        return getPreferences().getBoolean("talker_enabled", true);
    }

    public static void setTalkerEnabled(boolean enabled) {
        getPreferences().edit().putBoolean("talker_enabled", enabled).apply();
    }

    public static boolean isWeatherUpdateEnabled() {
        return getPreferences().getBoolean("weather_update_enabled", true);
    }

    /** Weather is fetched when its updates are on and, if asked, there is a connection. */
    public static boolean shouldUseWeather(boolean needsConnection) {
        if (!needsConnection) {
            return isWeatherUpdateEnabled();
        }
        NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return isWeatherUpdateEnabled() && network != null && network.isConnected();
    }

    public static boolean isDownloadWifiOnly() {
        return getPreferences().getBoolean("download_wifi_only", false);
    }

    public static boolean restrictPhotosToLocation() {
        return getPreferences().getBoolean("restrict_photos_to_location", false);
    }

    public static boolean isTransparentBackground() {
        return getPreferences().getBoolean("transparent_background", false);
    }

    public static boolean showFlashlightButton() {
        return getPreferences().getBoolean("show_action_button_flashlight", true);
    }

    public static boolean showMuteButton() {
        return getPreferences().getBoolean("show_action_button_mute", true);
    }

    public static boolean shouldAutoScrollUp() {
        return getPreferences().getBoolean("auto_scroll_up", true);
    }

    public static boolean useFabMenu() {
        return isAdvancedMode();
    }

    public static boolean isBetaEnabled() {
        return getPreferences().getBoolean("beta_enabled", false);
    }

    public static boolean isAlarmStatusCheckEnabled() {
        return getPreferences().getBoolean("alarm_status_check", false);
    }

    /** Asks whether to stop creating alarms from the calendar after three answers of no. */
    public static boolean checkAlarmFromCalendarAnswer() {
        return getPreferences().getBoolean("ask_to_stop_alarm_from_calendar", true)
                && getPreferences().getInt("n_times_alarm_from_calendar_answer_no", 0) >= 3;
    }

    public static int getReviewCounter() {
        return getPreferences().getInt("review_counter", 0);
    }

    /** Minutes before a calendar event that its alarm starts. */
    public static int getDefaultPriority() {
        return 30;
    }

    public static int getCalendarInterval() {
        return getDefaultPriority();
    }

    /** Minutes from now where the calendar events to reschedule start. */
    public static int getCalendarRange() {
        return 0;
    }

    public static int getMaxRuleCount() {
        return config.getMaxItems();
    }

    public static boolean isAlarmApp() {
        return config.getItems().contains(QuickRuleType.QUICK_ALARM);
    }

    public static boolean isCalendarAvailable() {
        return getContext().getPackageManager().resolveContentProvider(CalendarContract.AUTHORITY, 0) != null;
    }

    /** No hardware back key: the screen shows the navigation keys. */
    public static boolean hasSoftKeys() {
        return !ViewConfiguration.get(getContext()).hasPermanentMenuKey()
                && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    }
}
