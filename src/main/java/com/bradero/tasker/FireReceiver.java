/*
 * Handles the plug-in fire-setting broadcast. It checks the action and the nested plug-in bundle,
 * then reads a fire action, an operation number and rule ids, and dispatches on the fire action.
 * Rule operations change or schedule rules synchronously, except deletion, which runs in the
 * background. Set-variable and update-variables answer ordered broadcasts through result extras,
 * and set-alarm starts an alarm intent. Background work uses goAsync() and a held wake lock, and
 * the posted Runnables release both when they are done.
 */
package com.bradero.tasker;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.AlarmClock;
import android.text.TextUtils;

import com.alralio.commons.BackgroundThread;
import com.alralio.commons.UiHelper;
import com.alralio.commons.WakeLocks;
import com.alralio.ids.StringResources;
import com.alralio.rule.Divider;
import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.db.RuleCallback;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.model.RuleFactory2;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.receivers.BootReceiver;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalTime;

/**
 * Receives the Locale/Tasker "fire setting" broadcast and runs the operation stored in the plug-in bundle.
 */
public final class FireReceiver extends BroadcastReceiver {
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onReceive(final Context context, final Intent intent) {

        App.log("FireReceiver - onReceive()", LogType.LOG_TYPE_I);

        // Any other action is logged with the received action string and dropped before the extras
        // are read.
        if (!"com.twofortyfouram.locale.intent.action.FIRE_SETTING".equals(intent.getAction())) {
            App.log("FireReceiver - " + String.format(Locale.US, "Received unexpected Intent action %s",
                            intent.getAction()), LogType.LOG_TYPE_W);
            return;
        }

        // Reading the extras forces them to unparcel. Corrupt extras are emptied, so the nested
        // bundle read below comes back null and the validity check rejects it. The returned flag
        // is not used.
        BundleValidator.hasValidExtras(intent);

        final Bundle bundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
        // The nested plug-in bundle is unparceled on its own. A corrupt one is emptied, loses its
        // package-name key and then fails isBundleValid.
        BundleValidator.clearIfCorrupt(bundle);

        // isBundleValid needs this app's package name, a rule-id entry and an int version code. A
        // null bundle also fails, so bundle is non-null from here on.
        if (!PluginBundleManager.isBundleValid(bundle, context)) {
            App.log("FireReceiver - Bundle is not valid. Ignoring", LogType.LOG_TYPE_W);
            return;
        }

        // Get Action, Commands & RuleIds to process
        String fireAction = bundle.getString("com.bradero.extra_fire_action");
        // buildBundle stores the operation number as an int under this key. getInt returns 0 when
        // the key is absent, which selects toggle in the rule branch.
        final int actionIdentifier = bundle.getInt("com.bradero.extra.STRING_ACTION");
        // Ids come from a bracketed string list or a single long; an empty array means no rule was
        // named.
        long[] ruleIds = PluginBundleManager.getRuleIds(bundle);

        if ("com.bradero.fire_action_run_operation".equals(fireAction)) {

            // check if a rule is selected
            final boolean hasRuleArg = bundle.getBoolean("com.bradero.extra.STRING_RESTRICT_RULE_ID", false);
            // When the restriction flag is set, this single id replaces the bundle's id list. For
            // example, "abc" fails to parse and "17" for a rule missing from the database finds
            // nothing; both leave a length-0 array and lead to the invalid-id toast.
            String argRuleId = bundle.getString("com.bradero.extra.STRING_RESTRICT_RULE_ID_NAME");
            if (hasRuleArg) {
                try {
                    long id = Long.parseLong(argRuleId);
                    ruleIds = (App.getDatabase().getRule(id) != null) ? new long[]{id} : new long[0];
                } catch (final Exception e) {
                    ruleIds = new long[0];
                }
            }

            if (ruleIds.length > 0) {

                // 5: delete the rules in the background
                if (actionIdentifier == 5) {
                    // goAsync keeps the broadcast open after onReceive returns; FireReceiver$1
                    // must call finish() on this result.
                    final PendingResult result = goAsync();
                    // The wake lock keeps the CPU awake while deletion runs off the receiver's
                    // thread, and FireReceiver$1 releases it after finishing.
                    final PowerManager.WakeLock wakeLock = WakeLocks.createWakeLock(context, "AlarmReceiver");

                    // the lock is released once the background deletion has finished
                    wakeLock.acquire();

                    BackgroundThread.post(new FireReceiver$1(this, ruleIds, result, wakeLock));

                } else {
                    // All other operations run synchronously on the receiver's thread, one id at a
                    // time.
                    for (final long ruleId : ruleIds) {

                        final Rule rule;
                        // runRuleId equals ruleId unless -2 is resolved to the real id of the next
                        // rule.
                        long runRuleId = ruleId;
                        // -2 stands for the next rule
                        if (ruleId == -2) {
                            rule = new RuleFactory2(context).findNextRule();

                            // When there is no next rule, only this entry is skipped and the loop
                            // goes on.
                            if (rule == null) continue;
                            else runRuleId = rule.getId();
                        } else {
                            // The toggle and run branches re-read the rule by runRuleId and do
                            // nothing when that lookup returns null.
                            rule = App.getDatabase().getRule(ruleId);
                        }

                        if (actionIdentifier == 2) {
                            // 2: disable
                            new RuleFactory2(context).setRuleActive(rule, false, true);
                            // Each change posts the sticky rules-changed event at once, in
                            // addition to the post after the loop.
                            announceRulesChanged();

                        } else if (actionIdentifier == 1) {
                            // 1: enable
                            new RuleFactory2(context).setRuleActive(rule, true, true);
                            announceRulesChanged();
                        } else if (actionIdentifier == 0 || actionIdentifier == 3) {
                            // 0: toggle, 3: run now
                            String alarmLabel = bundle.getString("com.bradero.extra.STRING_ALARM_LABEL");
                            // Re-reading by runRuleId gives the stored rule even when rule came
                            // from findNextRule.
                            Rule updatedRule = App.getDatabase().getRule(runRuleId);
                            if (updatedRule != null) {

                                // if alarm label is defined, update the alarm rule
                                if (!TextUtils.isEmpty(alarmLabel) && updatedRule.hasActionType(ActionType.ALARM)) {
                                    ((ActionAlarm) updatedRule.findAction(ActionType.ALARM)).label2 = alarmLabel;
                                }

                                if (actionIdentifier == 0) {
                                    // Toggle inverts the stored active flag; for example, an
                                    // active rule is set inactive.
                                    new RuleFactory2(context).setRuleActive(rule, !updatedRule.getActive(), true);
                                    announceRulesChanged();
                                } else if (actionIdentifier == 3) {
                                    // Run now builds a separate rule from the stored actions and
                                    // alert options, marks it dirty and pending-run, and hands it
                                    // to the scheduler, leaving the stored rule as it is.
                                    Rule ruleToRun = RuleFactory2.createRuleFromActions(updatedRule.getActions(), updatedRule.getAlertOptions());
                                    ruleToRun.setDirty(true);
                                    ruleToRun.setPendingRun(true);
                                    BootReceiver.scheduleRule(context, ruleToRun);
                                }

                            }
                        } else if (actionIdentifier == 4) {
                            // 4: skip
                            new RuleFactory2(context).skipRule(App.getDatabase().getRule(runRuleId), (RuleCallback) null);
                        }
                    }

                    // Posted again after the loop, so listeners are told even when only run-now or
                    // skip ran or every -2 entry was skipped.
                    announceRulesChanged();
                }
            } else {
                // Reached whenever the id list is empty, whether it was empty in the bundle or
                // emptied by the restricted-id check; the restricted id string is shown as given.
                UiHelper.showLongToast(context.getString(StringResources.tasker_alert_invalid_id, argRuleId), context);
            }
        } else if ("com.bradero.fire_action_set_variable".equals(fireAction)) {
            App.log("FireReceiver - com.bradero.fire_action_set_variable action: " + actionIdentifier,
                    LogType.LOG_TYPE_I);

            final Rule rule;
            // Without exactly one usable id, the next upcoming timed rule is used, and the branch
            // stops unless the query returns exactly one rule.
            if (ruleIds == null || ruleIds.length != 1 || ruleIds[0] == Rule.NO_ID) {
                List<Rule> ruleList = App.getDatabase().getUpcomingTimedRules(1);

                // validate that there is exactly one matching rule
                if (ruleList.size() != 1) return;

                rule = ruleList.get(0);
            } else {
                // -2 resolves the same way as a missing id.
                if (ruleIds[0] == -2) {
                    List<Rule> ruleList = App.getDatabase().getUpcomingTimedRules(1);

                    // validate that there is exactly one matching rule
                    if (ruleList.size() != 1) return;

                    rule = ruleList.get(0);
                } else {
                    // A specific id can still give null, and the null check below then does
                    // nothing.
                    rule = App.getDatabase().getRule(ruleIds[0]);
                }
            }

            // Variables can only be returned through the result extras of an ordered broadcast, so
            // an unordered one is ignored.
            if (isOrderedBroadcast()) {
                // 0: time in millis, 1: formatted date and time, 2: rule id
                if (rule != null && (actionIdentifier == 0
                        || actionIdentifier == 1
                        || actionIdentifier == 2)) {

                    App.log("FireReceiver - " + actionIdentifier, LogType.LOG_TYPE_I);

                    // The variable name is read from the same key that rule operations use for the
                    // alarm label.
                    final String variableLabel = bundle.getString("com.bradero.extra.STRING_ALARM_LABEL");

                    // validate variable label
                    if (!TaskerInputValidator.isValid(variableLabel)) {
                        // An invalid name shows an error dialog and leaves the result code unset.
                        AlertDialogs.showErrorDialog(context.getString(StringResources.tasker_alert_variable_not_valid, variableLabel), context);

                    } else {
                        // The result code is set before the time check, so it is reported even
                        // when no variable is added.
                        setResultCode(-1);

                        // A variable is added only for a timed rule whose time settings are
                        // active, and only when the fire intent carries flag 2.
                        if (rule.hasTime() && rule.getTimeProperties().isActive(context) &&
                                TaskerPlugin.hasFlag2(intent.getExtras())) {

                            org.joda.time.DateTime dateTime = rule.getTimeProperties().getNow();

                            final Bundle variables = new Bundle();
                            if (actionIdentifier == 0) {
                                // The value is epoch milliseconds as a decimal string; for
                                // example, one second after the epoch gives "1000".
                                variables.putString(variableLabel, Long.toString(dateTime.getMillis()));
                            } else if (actionIdentifier == 1) {
                                variables.putString(variableLabel, AlarmDisplayUtils.formatDateTime(context, dateTime, true));
                            } else if (actionIdentifier == 2) {
                                variables.putString(variableLabel, Long.toString(rule.getId()));
                            }

                            // getResultExtras(true) creates the result bundle if it is missing,
                            // and mergeBundles adds the variable to it.
                            TaskerInputValidator.mergeBundles(getResultExtras(true), variables);
                        }
                    }
                }
            }
        } else if ("com.bradero.fire_action_update_variables".equals(fireAction)) {
            App.log("FireReceiver - com.bradero.fire_action_update_variables action: " + actionIdentifier,
                    LogType.LOG_TYPE_I);

            Rule rule = null;
            // Unlike set-variable, a missing or NO_ID id leaves rule null instead of falling back;
            // only -2 triggers the upcoming-rule lookup.
            if (!(ruleIds == null || ruleIds.length != 1 || ruleIds[0] == Rule.NO_ID)) {
                if (ruleIds[0] == -2) {
                    List<Rule> ruleList = App.getDatabase().getUpcomingTimedRules(1);

                    // validate that there is exactly one matching rule
                    if (ruleList.size() != 1) return;

                    rule = ruleList.get(0);
                } else {
                    rule = App.getDatabase().getRule(ruleIds[0]);
                }
            }

            // Only operation 1 on an ordered broadcast does anything. The result code and extras
            // bundle are fixed before goAsync, so the later callback fills that same bundle.
            if (isOrderedBroadcast() && actionIdentifier == 1) {

                setResultCode(-1);
                final Bundle extras = getResultExtras(true);

                // The broadcast stays pending until FireReceiver$2$1 merges the fetched variables
                // and calls finish.
                final PendingResult result = goAsync();
                final PowerManager.WakeLock wakeLock = WakeLocks.createWakeLock(context, "AlarmReceiver");

                // the lock is released once the variables have been delivered
                wakeLock.acquire();

                BackgroundThread.post(new FireReceiver$2(this, context, rule, extras, result, wakeLock));
            }
        } else if ("com.bradero.fire_action_set_alarm".equals(fireAction)) {
            // Date fields are parsed only when the date flag is set; otherwise year, month and day
            // stay 0 and are not sent.
            final boolean hasDateInformation = bundle.getBoolean("com.bradero.extra.SETDATE_VAR");
            int year = 0;
            int month = 0;
            int dayOfMonth = 0;

            if (hasDateInformation) {
                try {
                    // The values are stored as strings, so a missing or non-numeric one throws and
                    // ends the branch with a toast before any alarm is set.
                    year = Integer.parseInt(bundle.getString("com.bradero.extra.YEAR_VAR"));
                    month = Integer.parseInt(bundle.getString("com.bradero.extra.MONTH_VAR"));
                    dayOfMonth = Integer.parseInt(bundle.getString("com.bradero.extra.DAY_VAR"));

                    // Logged at debug level only; the calendar is lenient by default, so
                    // out-of-range values do not throw here.
                    App.log("Calendar: " + new GregorianCalendar(year, month, dayOfMonth).toString(),
                            LogType.LOG_TYPE_D);

                } catch (final Exception e) {
                    App.log("FireReceiver - Error processing date: " + e.getMessage(), LogType.LOG_TYPE_E);
                    UiHelper.showLongToast(context.getString(StringResources.alert_could_not_set_alarm) + ": " +
                            context.getString(StringResources.alert_tasker_date_variables_not_valid), context);
                    return;
                }
            }

            final int hour;
            final int minute;
            try {
                hour = Integer.parseInt(bundle.getString("com.bradero.extra.HOUR_VAR"));
                minute = Integer.parseInt(bundle.getString("com.bradero.extra.MINUTE_VAR"));

                // LocalTime throws for an hour outside 0-23 or a minute outside 0-59, so this log
                // line also acts as a range check; for example, hour 25 lands in the catch below.
                App.log("Time: " + new LocalTime(hour, minute).toString(), LogType.LOG_TYPE_D);
            } catch (final Exception e) {
                App.log("FireReceiver - Error processing time: " + e.getMessage(), LogType.LOG_TYPE_E);
                UiHelper.showLongToast(context.getString(StringResources.alert_could_not_set_alarm) + ": " +
                        context.getString(StringResources.alert_tasker_time_variables_not_valid), context);
                return;
            }

            try {
                final boolean shouldDelete = bundle.getBoolean("com.bradero.extra.DELETE_VAR");
                final String message = bundle.getString("com.bradero.extra.MESSAGE_VAR");
                // Category 0 means none, and it is then left out of the intent.
                final long categoryId = bundle.getLong("com.bradero.extra.CATEGORY", 0);

                // The alarm intent goes to the package from the app config with its UI skipped,
                // and the custom date, delete and category extras travel with the standard
                // AlarmClock extras.
                final Intent i = new Intent(AlarmClock.ACTION_SET_ALARM);
                i.setPackage(App.getAppConfig().getAlarmPackage());
                i.putExtra(AlarmClock.EXTRA_SKIP_UI, true);
                if (categoryId != 0) {
                    i.putExtra("com.bradero.extra.CATEGORY", categoryId);
                }

                // include variable date information (if enabled)
                i.putExtra("com.bradero.extra.SETDATE_VAR", hasDateInformation);
                if (hasDateInformation) {
                    i.putExtra("com.bradero.extra.YEAR_VAR", year);
                    i.putExtra("com.bradero.extra.MONTH_VAR", month);
                    i.putExtra("com.bradero.extra.DAY_VAR", dayOfMonth);
                }

                // include variable time information
                i.putExtra(AlarmClock.EXTRA_HOUR, hour);
                i.putExtra(AlarmClock.EXTRA_MINUTES, minute);

                i.putExtra(AlarmClock.EXTRA_MESSAGE, message);
                i.putExtra("com.bradero.extra.DELETE_VAR", shouldDelete);
                // A receiver context is not an activity, so starting an activity from it requires
                // FLAG_ACTIVITY_NEW_TASK.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

                announceRulesChanged();
            } catch (final Exception e) {
                // Any failure, such as no activity resolving the intent, is logged and shown as a
                // toast instead of escaping the receiver.
                App.log("FireReceiver - Error setting alarm: " + e.getMessage(), LogType.LOG_TYPE_E);
                UiHelper.showLongToast(context.getString(StringResources.alert_could_not_set_alarm), context);
            }

        }
    }

    /**
     * Posts a sticky Divider event on the default bus; the bus keeps the latest sticky event, so
     * subscribers that register later still receive it.
     */
    private void announceRulesChanged() {
        de.greenrobot.event.EventBus.getDefault().postSticky(new Divider());
    }
}
