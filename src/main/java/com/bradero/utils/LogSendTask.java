/*
 * Collects diagnostic state in the background and sends it as a silent ACRA report, then shows a
 * result toast on the main thread if asked to. The report includes alarm rules, up to 100 rule
 * history events in date order, dirty rules and account data when a user is logged in, the enabled
 * state of two components, two days of location logs, and timezone settings. Each value is
 * attached as custom data, the report is sent, and every key is removed again. The context,
 * messages and toast choice come from the LogSender given to the constructor.
 */
package com.bradero.utils;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.alralio.serverlib.api.ServiceFactory;
import com.alralio.serverlib.model.Device;
import com.alralio.serverlib.model.User;
import com.parse.GcmBroadcastReceiver;
import com.bradero.db.DirtyRule;
import com.bradero.db.DirtyRulesSnapshot;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.model.RuleHistoryEvent;
import com.bradero.services.DataFetcherService;
import com.bradero.utils.debug.LocationLogs;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import org.acra.ACRA;

class LogSendTask extends AsyncTask<LogSender, Void, Void> {

    final LogSender sender;
    /**
     * Set in the catch block on the background thread and read in onPostExecute, which AsyncTask
     * runs afterwards.
     */
    boolean failed = false;

    LogSendTask(final LogSender sender) {
        this.sender = sender;
    }

    @Override
    protected Void doInBackground(final LogSender... senders) {
        return buildAndSendLog(senders);
    }

    @Override
    protected void onPostExecute(final Void result) {
        showResultDialog(result);
    }

    protected Void buildAndSendLog(final LogSender... senders) {
        try {
            final List<Rule> active = App.getDatabase().getRulesByAction(ActionType.ALARM);
            final StringBuilder activeRules = new StringBuilder();
            for (final Rule r : active) {
                // Each entry ends with "<br>" and a line separator, so the text reads as both HTML
                // and plain text.
                activeRules.append(r.toString() + "<br>");
                activeRules.append(System.getProperty("line.separator"));
            }
            final List<RuleHistoryEvent> history = App.getDatabase().getRuleHistory(100);
            // Holds at most 100 entries, re-sorted by getDate().compareTo(...).
            Collections.sort(history, new Comparator<RuleHistoryEvent>() {

                @Override
                public int compare(RuleHistoryEvent lhs, RuleHistoryEvent rhs) {
                    return compareByTime(lhs, rhs);
                }

                // Orders events by ascending date, oldest first.
                public int compareByTime(RuleHistoryEvent lhs, RuleHistoryEvent rhs) {
                    return lhs.getDate().compareTo(rhs.getDate());
                }
            });
            final StringBuilder historyInfo = new StringBuilder();
            for (final RuleHistoryEvent rhd : history) {
                historyInfo.append(rhd.toString() + "<br>");
                historyInfo.append(System.getProperty("line.separator"));
            }
            final ServiceFactory mindMeServices = App.getConfig().getServiceFactory();
            // A null service factory counts as logged out. user and device then stay null, and
            // dirty_rules is sent as an empty string.
            boolean hasUserLoggedIn = mindMeServices != null && mindMeServices.getAccountService().isLoggedIn();
            User user = null;
            Device device = null;
            if (hasUserLoggedIn) {
                user = mindMeServices.getAccountService().getCurrentUser();
                device = mindMeServices.getDeviceService(sender.context).getCurrentDevice();
            }

            final StringBuilder dirtyRules = new StringBuilder();
            if (hasUserLoggedIn) {
                final DirtyRulesSnapshot dirtyRuleDao = App.getDatabase().getAllDirtyRules();
                final List<DirtyRule> dirty = dirtyRuleDao.getDirtyRules();
                for (final DirtyRule rule : dirty) {
                    dirtyRules.append(rule.toString() + "<br>");
                    dirtyRules.append(System.getProperty("line.separator"));
                }
            }
            final PackageManager pckMgr = sender.context.getPackageManager();
            // getComponentEnabledSetting returns a PackageManager COMPONENT_ENABLED_STATE_*
            // constant, which is sent as its number.
            int pushReceiverEnable = pckMgr.getComponentEnabledSetting(new ComponentName(sender.context,
                    GcmBroadcastReceiver.class));
            int dataFetcherEnable = pckMgr.getComponentEnabledSetting(new
                    ComponentName(sender.context, DataFetcherService.class));
            // Takes the first element of the returned pair, covering the last two days.
            final StringBuilder locationLog = (StringBuilder) LocationLogs.getLogSince(org.joda.time.DateTime.now().minusDays(2)).first;
            // The custom data must be set before handleSilentException so it goes into this
            // report.
            ACRA.getErrorReporter().putCustomData("location_log", locationLog.toString());
            ACRA.getErrorReporter().putCustomData("active_rules", activeRules.toString());
            ACRA.getErrorReporter().putCustomData("dirty_rules", dirtyRules.toString());
            ACRA.getErrorReporter().putCustomData("latest_rule_history", historyInfo.toString());
            ACRA.getErrorReporter().putCustomData("user_message", sender.userMessage);
            ACRA.getErrorReporter().putCustomData("num_uses", Integer.toString(App.getReviewCounter()));
            ACRA.getErrorReporter().putCustomData("user_logged_in", Boolean.toString(hasUserLoggedIn));
            ACRA.getErrorReporter().putCustomData("user_string", user == null ? "" : user.toString());
            ACRA.getErrorReporter().putCustomData("device_string", device == null ? "" : device.toString());
            ACRA.getErrorReporter().putCustomData("sync_enabled", Boolean.toString(SyncHelper.canSync()));
            ACRA.getErrorReporter().putCustomData("push_receiver_state", Integer.toString(pushReceiverEnable));
            ACRA.getErrorReporter().putCustomData("data_fetcher_state", Integer.toString(dataFetcherEnable));
            ACRA.getErrorReporter().putCustomData("is_connected", Boolean.toString(AndroidUtils.isNetworkConnected(sender.context)));
            ACRA.getErrorReporter().putCustomData("is_pro", Boolean.toString(App.isLicensed()));
            ACRA.getErrorReporter().putCustomData("is_app_of_the_day", Boolean.toString(App.isAlarmStatusCheckEnabled()));
            ACRA.getErrorReporter().putCustomData("timezone_usersetting", System.getProperty("user.timezone"));
            ACRA.getErrorReporter().putCustomData("timezone_android", TimeZone.getDefault().toString());
            ACRA.getErrorReporter().putCustomData("timezone_default", org.joda.time.DateTimeZone.getDefault().toString() + " [" + org
                    .joda.time.DateTime.now().toString() + "]");
            // Sends the report with sender.message as the throwable's message and without showing
            // a crash dialog.
            ACRA.getErrorReporter().handleSilentException(new Throwable(sender.message));
            // The keys are removed afterwards so later reports do not carry this data.
            ACRA.getErrorReporter().removeCustomData("location_log");
            ACRA.getErrorReporter().removeCustomData("active_rules");
            ACRA.getErrorReporter().removeCustomData("dirty_rules");
            ACRA.getErrorReporter().removeCustomData("latest_rule_history");
            ACRA.getErrorReporter().removeCustomData("user_message");
            ACRA.getErrorReporter().removeCustomData("num_uses");
            ACRA.getErrorReporter().removeCustomData("user_logged_in");
            ACRA.getErrorReporter().removeCustomData("user_string");
            ACRA.getErrorReporter().removeCustomData("device_string");
            ACRA.getErrorReporter().removeCustomData("sync_enabled");
            ACRA.getErrorReporter().removeCustomData("push_receiver_state");
            ACRA.getErrorReporter().removeCustomData("data_fetcher_state");
            ACRA.getErrorReporter().removeCustomData("is_connected");
            ACRA.getErrorReporter().removeCustomData("is_pro");
            ACRA.getErrorReporter().removeCustomData("is_app_of_the_day");
            ACRA.getErrorReporter().removeCustomData("timezone_usersetting");
            ACRA.getErrorReporter().removeCustomData("timezone_android");
            ACRA.getErrorReporter().removeCustomData("timezone_default");
            // Recorded only when everything above succeeded, since an exception skips straight to
            // the catch block.
            AndroidUtils.putLongPref("log_last_sent", org.joda.time.DateTime.now().getMillis());
        } catch (Exception e) {
            // Any failure is logged and reported later through the failure toast.
            App.log("LogEvent - Could not send log: " + e.getMessage(), LogType.LOG_TYPE_E);
            failed = true;
        }
        return null;
    }

    protected void showResultDialog(final Void result) {
        // No toast at all when showResult is false.
        if (sender.showResult) {
            if (failed) {
                AlertDialogs.showToast(sender.context.getString(StringResources.alert_location_log_error),
                        sender.context);
            } else {
                AlertDialogs.showToast(App.getContext().getString(StringResources.alert_location_log_sent),
                        sender.context);
            }
        }
    }
}
