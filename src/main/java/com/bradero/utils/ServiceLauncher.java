/*
 * Static helpers that start, stop and schedule the app's services, activities and broadcasts
 * through Intents, PendingIntents and AlarmManager. Scheduling methods build an Intent, look for a
 * matching PendingIntent, and register it with AlarmManager; FLAG_UPDATE_CURRENT with the same
 * component, action and request code makes a repeat call replace the earlier alarm rather than add
 * a second one. The alarm path runs through startAlarm, which chooses a wake lock, starts the
 * klaxon through startAlarmKlaxon, may raise a full-screen alarm, updates AlarmPrefs and reports
 * to Tasker through sendTaskerStatus. startAlarm also writes static fields on AlarmKlaxon and
 * CustomBackgroundFragmentActivity that those classes share.
 */
package com.bradero.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.commonsware.cwac.wakeful.WakefulService;
import com.alralio.commons.WakeLocks;
import com.alralio.commons.compat.DeviceUtils;
import com.alralio.extensions.ConfigureExtensionsActivity;
import com.alralio.extensions.MindMeExtensionService;
import com.bradero.alarm.AlarmKlaxon;
import com.bradero.alarm.AlarmPrefs;
import com.bradero.alarm.DismissOption;
import com.bradero.alarm.FingerprintAlarmHandler;
import com.bradero.db.RuleCallback;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.NotificationHelper;
import com.bradero.main.StringResources;
import com.bradero.main.TalkerPreferencesActivity;
import com.bradero.model.ActionType;
import com.bradero.model.ConditionType;
import com.bradero.model.MessageToTalk;
import com.bradero.model.Rule;
import com.bradero.model.RuleFactory2;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.options.FingerprintAlarmOption;
import com.bradero.receivers.BootReceiver;
import com.bradero.receivers.ConnectivityChangedReceiver;
import com.bradero.services.CheckScheduledRules;
import com.bradero.services.DataFetcherService;
import com.bradero.services.FetchAndBlurImageService;
import com.bradero.services.SpeechRecognizerService;
import com.bradero.services.talkerservice.TalkerService;
import com.bradero.ui.activity.CustomBackgroundFragmentActivity;
import com.bradero.ui.places.ManagePlacesActivity;
import com.bradero.wizards.NewQuickRuleWizard;

import org.joda.time.DateTime;

import java.util.List;

public class ServiceLauncher {

    /**
     * Holds 1000 * 60 * 60 = 3,600,000 ms; it is public and not final, so other code can reassign
     * it.
     */
    public static long oneHourMillis = 1000 * 60 * 60;

    /**
     * Sends the "load_tts" action to TalkerService through WakefulService.startWakeful instead of
     * a plain startService.
     */
    public static void loadTts(Context context) {
        Intent i = new Intent(context, TalkerService.class);
        i.setAction("load_tts");
        WakefulService.startWakeful(context, i, false);
    }

    /**
     * forceReschedule is unboxed on use, so a null argument throws a NullPointerException.
     * Fetching counts as needed when a weather forecast action, a weather condition or a news
     * action is active in the database.
     */
    public static void scheduleDataFetcher(Boolean forceReschedule) {
        boolean enabled = App.getDatabase().isActionActive(ActionType.WEATHER_FORECAST)
                || App.getDatabase().isConditionActive(ConditionType.WEATHER)
                || App.getDatabase().isActionActive(ActionType.NEWS);

        Intent intent = new Intent(App.getContext(), BootReceiver.class);
        intent.setAction("start_data_fetcher");
        intent.putExtra("force_reschedule", forceReschedule);
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, and extras are
        // ignored when matching, so the force_reschedule value does not affect this lookup.
        PendingIntent existingPendingIntent = PendingIntent.getBroadcast(App.getContext(), 0, intent, PendingIntent.FLAG_NO_CREATE);
        AlarmManager alarmManager = App.getAlarmManager();

        // By precedence this reads (existing && !forced) || !enabled. If fetching is disabled, any
        // existing schedule is cancelled. If a schedule exists and no reschedule is forced,
        // nothing changes. In every other case a new schedule is registered.
        if (existingPendingIntent != null && !forceReschedule || !enabled) {
            if (existingPendingIntent != null && !enabled) {
                App.log("StartServices - Canceling schedule of DataFetcherService", LogType.LOG_TYPE_V);

                alarmManager.cancel(existingPendingIntent);
                // Cancelling the PendingIntent as well as the alarm makes the next FLAG_NO_CREATE
                // lookup return null, so a later enable schedules again.
                existingPendingIntent.cancel();
            }
        } else {
            if (AndroidUtils.isNetworkConnected(App.getContext())) {
                Context context = App.getContext();
                PackageManager packageManager = context.getPackageManager();

                ComponentName componentName = new ComponentName(context, DataFetcherService.class);
                int current = packageManager.getComponentEnabledSetting(componentName);

                // ConnectivityChangedReceiver.disableComponents is called only when the fetcher
                // component is currently in the disabled state.
                if (current == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                    App.log("StartServices - Enabling DataFetcherService", LogType.LOG_TYPE_I);
                    ConnectivityChangedReceiver.disableComponents(context);
                }

                // An immediate fetch happens only when a reschedule is forced and the network is
                // connected. Otherwise the first fetch waits for the first alarm, 12 hours out.
                if (forceReschedule) {
                    startDataFetcher(App.getContext());
                }
            }

            // 12 hours
            DateTime scheduleTime = new DateTime(System.currentTimeMillis() + 43200000L);
            App.log("StartServices - Scheduling DataFetcherService to " + scheduleTime.toString(), LogType.LOG_TYPE_I);

            // FLAG_UPDATE_CURRENT refreshes the extras of any existing PendingIntent. setRepeating
            // with an equal PendingIntent replaces the earlier alarm. RTC does not wake the
            // device, so a due fetch waits until the device is awake.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(App.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.setRepeating(AlarmManager.RTC, scheduleTime.getMillis(), 43200000L, pendingIntent);
        }
    }

    @Deprecated
    public static void ignoreDeprecated(Context context, Boolean value) {
    }

    /**
     * Uses the wakeful start, so the device stays awake while DataFetcherService handles the
     * weather-forecast action.
     */
    public static void startDataFetcher(Context context) {
        App.log("StartServices - Starting DataFetcherService", LogType.LOG_TYPE_I);

        Intent i = new Intent(context, DataFetcherService.class);
        i.setAction("com.bradero.ACTION_FETCH_WEATHER_FORECAST");

        WakefulService.startWakeful(context, i);
    }

    /**
     * A plain startService with no wake lock; the action string tells CheckScheduledRules which
     * check to run.
     */
    public static void startCheckScheduledRules(Context context, String action) {
        App.log("StartServices - Starting CheckScheduledRules", LogType.LOG_TYPE_I);

        Intent i = new Intent(context, CheckScheduledRules.class);
        i.setAction(action);
        context.startService(i);
    }

    /**
     * Registers a one-shot wakeup alarm. With request code 0, there is one pending alarm per
     * action, and a later call with the same action moves it. For example, seconds = 90 fires
     * 90,000 ms after now.
     */
    public static void scheduleCheckRulesAction(Context context, String action, int seconds) {
        App.log("StartServices - scheduleCheckScheduledRules: " + action, LogType.LOG_TYPE_I);

        Intent intent = new Intent(context, CheckScheduledRules.class);
        intent.setAction(action);
        AlarmManager alarmManager = App.getAlarmManager();
        PendingIntent pendingIntent = PendingIntent.getService(App.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (seconds * 1000), pendingIntent);
    }

    /**
     * Registers only when no "verify_schedule" alarm is pending, so repeated calls do not push the
     * first run later. The first run is one minute from now, then roughly hourly, because the
     * system may batch inexact repeats.
     */
    public static void scheduleVerifySchedule() {
        Intent intent = new Intent(App.getContext(), CheckScheduledRules.class);
        intent.setAction("verify_schedule");

        PendingIntent existingPendingIntent = PendingIntent.getService(App.getContext(), 0, intent, PendingIntent.FLAG_NO_CREATE);

        if (existingPendingIntent == null) {
            AlarmManager alarmManager = App.getAlarmManager();

            App.log("StartServices - Scheduling CheckScheduledRules", LogType.LOG_TYPE_V);

            PendingIntent pendingIntent = PendingIntent.getService(App.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000 * 60, 3600000L, pendingIntent);
        }
    }

    @TargetApi(19)
    public static void scheduleWeatherUpdatesForRule(Context context, Rule rule, DateTime referenceDate) {
        // The reference date is clamped to now, so a past reference is judged against the current
        // time.
        DateTime dateTime = new DateTime(referenceDate);

        if (dateTime.isBeforeNow()) {
            dateTime = DateTime.now();
        }

        //only schedule a weather update for scheduled alarm rules that include a weather forecast
        if (App.isWeatherUpdateEnabled()
                && rule != null
                && rule.hasActionType(ActionType.WEATHER_FORECAST)
                && rule.hasTimeProperties()
                && rule.getTimeProperties().isActive(context)
                && rule.getTimeProperties().getStartTime().minusMinutes(1).isAfter(dateTime)
                && rule.hasActionType(ActionType.ALARM)
                && rule.getActive()) {

            // Aims at 15 minutes before the rule's start. For a start of 07:00, the window opens
            // at 06:45 and lasts 14 minutes, so the update runs by 06:59.
            DateTime weatherAt = rule.getTimeProperties().getStartTime();
            weatherAt = weatherAt.minusMinutes(15);

            Intent intent = rule.createIntent(context, CheckScheduledRules.class);
            intent.setAction("update_weather_forecast_for_rule");
            AlarmManager alarmManager = App.getAlarmManager();

            App.log("StartServices - Scheduling weather updates for rule to " + weatherAt.toString(), LogType.LOG_TYPE_I);

            // The Intent comes from rule.createIntent, so whatever it carries identifies the rule
            // to CheckScheduledRules when the alarm fires.
            PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // setWindow lets the system choose any moment in the 14-minute window. Below API 19 a
            // single time at the end of that window (start minus 1 minute) is used instead.
            if (UiUtils.API_19) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, weatherAt.getMillis(), 1000 * 60 * 14, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, weatherAt.getMillis() + (1000 * 60 * 14), pendingIntent);
            }
        }
    }

    /**
     * Picks the first rule in the returned list that is timed, active, an alarm and starts more
     * than a minute after the reference. It schedules an "early_notification" check 30 minutes
     * before that start. If no rule matches, nothing is scheduled and a previously registered
     * early notification stays in place.
     */
    @TargetApi(19)
    public static void scheduleEarlyNotification(Context context, DateTime referenceDate) {
        //find the first scheduled rule with an alarm trigger
        List<Rule> rules = App.getDatabase().getUpcomingTimedRules(10);
        DateTime lastAlarm = null;
        DateTime dateTime = new DateTime(referenceDate);

        if (dateTime.isBeforeNow()) {
            dateTime = DateTime.now();
        }

        for (Rule rule : rules) {
            if (rule.hasTimeProperties() && rule.getTimeProperties().isActive(context)
                    && rule.getTimeProperties().getStartTime().minusMinutes(1).isAfter(dateTime)
                    && rule.hasActionType(ActionType.ALARM) && rule.getActive()) {
                lastAlarm = rule.getTimeProperties().getStartTime().minusMinutes(30);
                break;
            }
        }

        if (lastAlarm != null) {
            // A start less than 30 minutes away is clamped to now, then shifted 20 seconds. For
            // example, with a start at 07:10 and now 06:50, the alarm fires at 06:50:20. With a
            // start at 07:00 and now 05:00, it fires at 06:30:20.
            if (lastAlarm.isBeforeNow()) {
                lastAlarm = DateTime.now();
            }
            DateTime schedule = lastAlarm.plusSeconds(20);

            Intent intent = new Intent(App.getContext(), CheckScheduledRules.class);
            intent.setAction("early_notification");
            AlarmManager alarmManager = App.getAlarmManager();
            App.log("StartServices - Scheduling next early notification to " + schedule.toString(), LogType.LOG_TYPE_I);

            PendingIntent pendingIntent = PendingIntent.getService(App.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // RTC rather than RTC_WAKEUP, so a sleeping device handles the notification only once
            // it is awake. setExact is used from API 19, where plain set may be deferred.
            if (UiUtils.API_19) {
                alarmManager.setExact(AlarmManager.RTC, schedule.getMillis(), pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC, schedule.getMillis(), pendingIntent);
            }
        }
    }

    public static void stopTts(Context context) {
        // An implicit broadcast with no component or package set; any registered receiver for
        // "stop_tts" gets it.
        Intent intent = new Intent("stop_tts");
        context.sendBroadcast(intent);
    }

    public static void openManagePlaces(Context context) {
        Intent intent = new Intent(context, ManagePlacesActivity.class);
        context.startActivity(intent);
    }

    public static void openPreferences(Context context, String selectedPreference) {
        Intent intent = new Intent(context, TalkerPreferencesActivity.class);

        // The target activity reads the preference to focus from the "selectedPreference" extra.
        Bundle extras = new Bundle();

        extras.putString("selectedPreference", selectedPreference);

        intent.putExtras(extras);

        context.startActivity(intent);
    }

    public static void openDefaultPreferences(Context context) {
        openPreferences(context, "");
    }

    /**
     * Request code 100 routes the login result to this activity's onActivityResult.
     */
    public static void startLoginForActivity(Activity activity) {
        Intent intent = new Intent("com.alralio.action.start_login");
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Same request code 100 as the activity variant, but the result goes to the fragment's
     * onActivityResult.
     */
    public static void startLoginForFragment(Fragment fragment) {
        Intent intent = new Intent("com.alralio.action.start_login");
        fragment.startActivityForResult(intent, 100);
    }

    public static Intent createEditRuleIntent(Context context, long ruleId) {
        // Rule.buildIntent places the rule id in the Intent. The "edit_rule_action" action tells
        // the wizard to edit an existing rule rather than create one.
        Intent intent = Rule.buildIntent(context, NewQuickRuleWizard.class, ruleId);
        intent.setAction("edit_rule_action");

        return intent;
    }

    public static void editRule(Context context, Rule rule) {
        Intent intent = createEditRuleIntent(context, rule.getId());

        // Only an Activity can receive a result, so callers passing any other context get a plain
        // start with no result code 2.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 2);
        } else {
            context.startActivity(intent);
        }
    }

    public static void openExtensionsConfig(Context context) {
        Intent intent = new Intent(context, ConfigureExtensionsActivity.class);
        context.startActivity(intent);
    }

    public static void updateExtensions(Context context, int updateReason) {
        Intent intent = new Intent(context, MindMeExtensionService.class);
        intent.setAction("com.alralio.action.UPDATE_EXTENSIONS");
        // The update reason travels as an int extra that MindMeExtensionService reads.
        intent.putExtra("com.alralio.extra.UPDATE_REASON", updateReason);
        context.startService(intent);
    }

    public static void stopVoiceServices(Context context) {
        // Stops both voice services in turn; stopping a service that is not running has no effect.
        context.stopService(new Intent(context, SpeechRecognizerService.class));
        context.stopService(new Intent(context, TalkerService.class));
    }

    /**
     * The klaxon starts first, so the alarm sound does not wait on the database. The ALARM_START
     * broadcast follows only after the rule loads asynchronously, and it is skipped when the rule
     * is not found.
     */
    public static void startAlarmKlaxon(final Context context, final ActionAlarm alarm, MessageToTalk message) {
        Intent intent = new Intent(context, AlarmKlaxon.class);
        intent.setAction("com.bradero.alarm.ALARM_ALERT");
        intent.putExtra("intent.extra.alarm", alarm);
        intent.putExtra("message_to_talk", message);

        // Setting the package limits delivery to the configured package.
        intent.setPackage(App.getConfig().getPackageName());

        context.startService(intent);

        App.getDatabase().getRuleAsync(alarm.getRuleId(), new RuleCallback() {
            @Override
            public void onRuleLoaded(Rule rule) {
                if (rule != null) {
                    Intent intent = new Intent("com.alralio.alarm.ALARM_START");
                    intent.putExtra("rule_id_key", rule.getId());
                    intent.putExtra("alarm_title_key", alarm.getLabel2());
                    // The time description is computed from the loaded rule, while the title comes
                    // from the alarm action passed in.
                    intent.putExtra("alarm_time_key", rule.getTimeDescription(context));

                    context.sendBroadcast(intent);
                }
            }
        });

    }

    /**
     * Synchronized on the class, so two alarms starting at once run this sequence one after the
     * other, including their shared static flag writes and wake-lock calls.
     */
    public synchronized static void startAlarm(Context context, MessageToTalk message, boolean verifyUserState) {
        App.log("StartServices - prepareStartAlarmKlaxon()", LogType.LOG_TYPE_I);

        int alternativeBackground = 0;

        ActionAlarm alarm = message.getAlarmAction();
        // The fingerprint option is null when the message has no such condition, which the branch
        // below treats like a disabled option.
        FingerprintAlarmOption alarmOption = (FingerprintAlarmOption) RuleFactory2.findCondition(ConditionType.OPTION_FINGERPRINT_ON_ALARM, message.getConditions());

        // By precedence this is (not NFC and fingerprint option unused) or no fingerprint
        // hardware. For example, an NFC dismissal on a device without fingerprint support still
        // takes the first branch. Only an NFC dismissal or an active fingerprint option on capable
        // hardware takes the screen-lock branch, which shows no full-screen UI here.
        if (!alarm.getDismissOption().equals(DismissOption.nfcOption)
                && (alarmOption == null || !alarmOption.isEnabled() || alarmOption.getMode() == 0)
                || !new FingerprintAlarmHandler(context).isFingerprintAvailable()) {
            WakeLocks.acquireWakeLock(context, "MessageToTalkService");
            alternativeBackground = 1;

            // AlarmKlaxon reads this static flag, so it must be set before startAlarmKlaxon runs
            // below.
            AlarmKlaxon.userPresent = true;
        } else {
            WakeLocks.acquireScreenWakeLock(context, "MessageToTalkService");
            AlarmKlaxon.userPresent = false;
        }

        startAlarmKlaxon(context, alarm, message);

        // The full-screen alarm is raised only on the first branch. The static background flags
        // are set before the activity or notification that reads them is created.
        if (alternativeBackground == 1) {
            CustomBackgroundFragmentActivity.transparentBackground = false;
            CustomBackgroundFragmentActivity.showBackground = false;

            // Either starts the full-screen activity directly or posts a full-screen notification,
            // depending on AndroidUtils.shouldStartActivityDirectly. verifyUserState is passed
            // only on the notification path.
            if (AndroidUtils.shouldStartActivityDirectly(context)) {
                context.startActivity(NotificationHelper.createFullScreenIntent(context, message, false));
            } else {
                NotificationHelper.showFullScreenAlarm(context, alarm, message, verifyUserState);
            }
        }

        //clear the snooze state of a snoozed alarm, otherwise remove the rule from the alarm preferences
        if ("SNOOZE_RULE_ID_".equals(message.getName())) {
            SharedPreferences preferences = context.getSharedPreferences("AlarmClock", Context.MODE_PRIVATE);
            AlarmPrefs.clearSnooze(context, preferences, message.getRuleId());
        } else {
            AlarmPrefs.removeRule(context, alarm.getRuleId());
        }

        // Status 0 is what this alarm-start path reports to Tasker.
        sendTaskerStatus(context, 0, alarm.getRuleId());

        // The wake lock is released only after every start request above has been issued.
        WakeLocks.releaseWakeLock();
    }

    public static void fetchAndBlurImage(Activity context, String query) {
        Intent intent = new Intent(context, FetchAndBlurImageService.class);
        // Screen width and height go along as extras, together with the search string.
        intent.putExtra("search_string_extra", query);
        intent.putExtra("display_x_extra", AndroidUtils.getScreenWidth(context));
        intent.putExtra("display_y_extra", AndroidUtils.getScreenHeight(context));
        context.startService(intent);
    }

    /**
     * Both Tasker checks are repeated inside sendTaskerStatusBroadcast, so that private method
     * stays guarded on its own.
     */
    public static void sendTaskerStatus(Context context, int status, long ruleId) {
        if (App.getConfig().isTaskerEnabled() && DeviceUtils.isTaskerInstalled(context)) {
            sendTaskerStatusBroadcast(context, status, ruleId);
        }
    }

    /**
     * Shares the class lock with startAlarm, so status broadcasts and alarm starts never
     * interleave.
     */
    private synchronized static void sendTaskerStatusBroadcast(Context context, int status, final long ruleId) {
        App.log("StartServices - Requesting Tasker plugin for ruleId " + ruleId + " and status " + status, LogType.LOG_TYPE_I);
        if (App.getConfig().isTaskerEnabled() && DeviceUtils.isTaskerInstalled(context)) {

            Bundle bundle = new Bundle();

            bundle.putLong("pref_alarm_status_rule_id", ruleId);
            bundle.putInt("pref_alarm_status", status);

            // The config object builds the Tasker Intent around the bundle holding the rule id and
            // status keys.
            Intent intent = App.getConfig().createTaskerIntent(bundle);

            context.sendBroadcast(intent);
        }
    }

    public static void scheduleSnoozeVerification(Context context, long RuleId, Long time) {
        scheduleRuleCheck(context, "verify_snooze_schedule", RuleId, time);
    }

    /**
     * Records the rule in AlarmPrefs before scheduling. startAlarm later removes it when a
     * non-snooze alarm fires.
     */
    public static void scheduleIndividualRuleVerification(Context context, long RuleId, Long time) {
        AlarmPrefs.addRule(context, RuleId);
        scheduleRuleCheck(context, "verify_individual_rule_schedule", RuleId, time);
    }

    /**
     * The request code is (int) RuleId, so each rule gets its own pending alarm and rescheduling a
     * rule with the same action replaces only that rule's alarm. Ids beyond the int range are
     * truncated by the cast. time is unboxed, so a null throws.
     */
    @TargetApi(23)
    private static void scheduleRuleCheck(Context context, String action, long RuleId, Long time) {
        Intent intent = Rule.buildIntent(context, CheckScheduledRules.class, RuleId);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getService(context, (int) RuleId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = App.getAlarmManager();

        App.log("StartServices - Scheduling CheckScheduledRules", LogType.LOG_TYPE_V);


        // All branches fire 20,000 ms after time; for example, time T fires at T + 20 s. From API
        // 23 the alarm may fire in Doze idle, and from API 19 it is exact; below that, plain set
        // is used.
        if (UiUtils.API_23) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time + (20000), pendingIntent);
        } else if (UiUtils.API_19) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time + (20000), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time + (20000), pendingIntent);
        }
    }

    public static void configureComponentState(Context context) {
        PackageManager packageManager = context.getPackageManager();

        ComponentName connectivityComponentName = new ComponentName(context, ConnectivityChangedReceiver.class);
        ComponentName dataFetcherComponentName = new ComponentName(context, DataFetcherService.class);

        // DONT_KILL_APP applies both state changes without stopping the running process. The
        // connectivity receiver ends up enabled and DataFetcherService disabled.
        packageManager.setComponentEnabledSetting(connectivityComponentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(dataFetcherComponentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    public static void shareApp(Context context, boolean referralEnabled, String referralCode) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The app name is filled into both the subject and the body, and the body also gets the
        // configured share link.
        share.putExtra(Intent.EXTRA_SUBJECT, context.getString(StringResources.share_title, context.getString(StringResources.app_name)));
        String text = context.getString(StringResources.share_body, context.getString(StringResources.app_name), App.getConfig().getShareLink());

        if (referralEnabled) {
            // The referral sentence is appended after a space only when referral is enabled.
            text += " " + context.getString(StringResources.use_my_referral, referralCode);
        }

        share.putExtra(Intent.EXTRA_TEXT, text);

        // Wrapping the Intent in a chooser makes the system always ask which app to share with.
        context.startActivity(Intent.createChooser(share, context.getString(StringResources.share_via)));
    }

    public static void openStoreListing(Context context) {
        // The store URL comes from the app config and opens with ACTION_VIEW in whichever app
        // handles it.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(App.getConfig().getStoreUrl())));
    }

    public static void startQuickRuleWizard(Activity context) {
        // Request code 1 separates the new-rule wizard result from the edit result, which uses 2.
        context.startActivityForResult(new Intent(context, NewQuickRuleWizard.class), 1);
    }

}
