/*
 * Audits and repairs rule scheduling by dispatching on the incoming intent's action string. It
 * re-arms alarms after boot, checks that each active timed rule still has a pending broadcast, and
 * retries rules or snoozes that were expected to fire but did not. It also refreshes weather for a
 * rule and drives the early-notification cycle before an alarm rule fires. Most branches read
 * rules through App.getDatabase() and hand rescheduling to BootReceiver's static methods, using
 * hasPendingAlarm to tell whether a broadcast is still registered. Actions are tested in two
 * consecutive if-chains, and branches that touch schedules hold a wake lock released in a finally
 * block.
 */
package com.bradero.services;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.text.TextUtils;

import com.alralio.commons.WakeLocks;
import com.alralio.rule.Divider;
import com.bradero.alarm.AlarmPrefs;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.NotificationHelper;
import com.bradero.model.ActionType;
import com.bradero.model.QuickRuleType;
import com.bradero.model.QuickRule;
import com.bradero.model.Rule;
import com.bradero.model.RuleFactory2;
import com.bradero.model.RuleHistoryEvent;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.triggers.TriggerType;
import com.bradero.receivers.BootReceiver;
import com.bradero.utils.ArrayUtils;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.LogSender;
import com.bradero.utils.PermissionHelper;
import com.bradero.utils.ServiceLauncher;
import com.bradero.utils.weather.WeatherLoader;

import org.joda.time.DateTime;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * IntentService runs each intent on a single worker thread, one after another, so two branches of
 * onHandleIntent never run at the same time within this service.
 */
public class CheckScheduledRules extends IntentService {

	public CheckScheduledRules() {
		super("CheckScheduledRules");
	}

    /**
     * Builds the rule's run intent with action RUN_RULE_ID_ and looks up a broadcast PendingIntent
     * under the rule's hashCode as request code. FLAG_NO_CREATE makes getBroadcast return null
     * instead of creating one, so the lookup registers nothing. A match needs the same request
     * code and an intent that is filterEquals to the registered one, so extras are ignored.
     */
    private boolean hasPendingAlarm(Rule rule) {
        Intent ruleIntent = rule.createRunIntent(this);
        ruleIntent.setAction("RUN_RULE_ID_");
        PendingIntent pending = PendingIntent.getBroadcast(App.getContext(), rule.hashCode(), ruleIntent, PendingIntent.FLAG_NO_CREATE);
        return pending != null;
    }
	
	@Override
	protected void onHandleIntent(Intent intent) {
		// IntentService may deliver a null intent, and with no action there is nothing to
		// dispatch.
		if (intent == null) {
			return;
		}

        App.log("CheckScheduledRules - onHandleIntent(): " + intent.getAction(), LogType.LOG_TYPE_I);

		if ("verify_app_state".equals(intent.getAction())) {
			try {
				// A locked database while rescheduling the data fetcher is logged and swallowed,
				// so the verify schedule on the next step is still set up.
				ServiceLauncher.scheduleDataFetcher(false);
			} catch (SQLiteDatabaseLockedException ex) {
				App.logThrowable(ex.getMessage(), ex, false);
			}

			ServiceLauncher.scheduleVerifySchedule();
		} else if ("verify_required_permissions".equals(intent.getAction())) {
			requestMissingPermissions();
		} else if ("run_quick_rule_type".equals(intent.getAction())) {
			// The extra defaults to 0 when absent, and only positive ids are turned into a quick
			// rule.
			int quickTypeId = intent.getIntExtra("quick_rule_type_id", 0);

			if (quickTypeId > 0) {
                // Builds a one-off rule from the quick rule type's actions with display-only
                // alerting, marks it as a pending run and schedules it.
                Rule rule = RuleFactory2.createRuleFromActions(
                        QuickRule.createQuickRule(QuickRuleType.fromId(quickTypeId)).getActions(), EnumSet.of(AlertOption.ALERT_OPTION_DISPLAY));
				rule.setPendingRun(true);
				BootReceiver.scheduleRuleDeprecated(CheckScheduledRules.this, rule);
			}
		} else if ("schedule_rules".equals(intent.getAction())) {
			// The wake lock keeps the CPU awake during boot-time rescheduling and is released in
			// finally even if a step throws.
			WakeLocks.acquireWakeLock(CheckScheduledRules.this, "CheckScheduledRules");

			try {
				// Time and calendar-event rules are re-armed first with reason device_boot; then
				// the data fetcher and verify schedule are set up, and finally the factory
				// refreshes its alarm.
				BootReceiver.rescheduleRulesOfType(CheckScheduledRules.this, TriggerType.TIME, "device_boot");
				BootReceiver.rescheduleRulesOfType(CheckScheduledRules.this, TriggerType.CALENDAR_EVENT, "device_boot");
			
				ServiceLauncher.scheduleDataFetcher(false);
				ServiceLauncher.scheduleVerifySchedule();
			
				RuleFactory2 factory = new RuleFactory2(CheckScheduledRules.this);
				factory.refreshAlarm();
			} finally {
				WakeLocks.releaseWakeLock();
			}
		}

		// Starts a new if-chain rather than continuing the previous one, so actions handled above
		// are tested again here; none of them equals or contains these action strings.
		if ("verify_schedule".equals(intent.getAction())) {
			WakeLocks.acquireWakeLock(CheckScheduledRules.this, "CheckScheduledRules");
			
			try {
                // Permissions are checked on every verify pass, so a missing permission raises a
                // notification even when every rule is scheduled.
                requestMissingPermissions();

                List<Rule> activeRules = App.getDatabase().getActiveRules(true);
				Map<String, String> notScheduledRules = new HashMap<String, String>();
                boolean hasAlarm = false;

				// Only rules with a time that is currently active are audited; any such rule
				// without a pending broadcast is scheduled immediately and recorded under the key
				// rule_<id>.
				for (Rule rule : activeRules) {
					if (rule.hasTime() && rule.getTimeProperties().isActive(CheckScheduledRules.this)) {
                        // hasAlarm becomes true for any audited rule with an alarm action, whether
                        // or not it was already scheduled.
                        if (rule.hasActionType(ActionType.ALARM)) {
                            hasAlarm = true;
                        }

                        if (!hasPendingAlarm(rule)) {
                            notScheduledRules.put("rule_" + rule.getId(), rule.toString());
                            BootReceiver.scheduleRuleNow(CheckScheduledRules.this, rule, "verify_schedule");
                        }
					}
				}

                AndroidUtils.updateNextAlarmSetting(CheckScheduledRules.this, hasAlarm);

				// The map serves only to decide on the warning; its entries are not written to the
				// log.
				if (notScheduledRules.size() > 0) {
					App.log("CheckScheduledRules - Found active rules without schedule", LogType.LOG_TYPE_W);
				}
			} finally {
				WakeLocks.releaseWakeLock();
			}
		} else if ("verify_individual_rule_schedule".equals(intent.getAction())) {
			WakeLocks.acquireWakeLock(CheckScheduledRules.this, "CheckIndividualRule");
			
			try {
				// The rule id is parsed from the intent's data URI; NO_ID means none could be read
				// and the branch does nothing.
				long idRule = Rule.getIdFromUri(intent.getData());
				
				if (Rule.NO_ID != idRule) {
					Rule scheduledRule = App.getDatabase().getRule(idRule);
					
					// An id still present in AlarmPrefs is treated as a missed run. The id is
					// removed, the miss is logged and added to the rule's history, and the rule is
					// scheduled again if it exists and is active.
					if (AlarmPrefs.hasRule(CheckScheduledRules.this, idRule)) {							
						AlarmPrefs.removeRule(CheckScheduledRules.this, idRule);							
						
						if (scheduledRule != null && scheduledRule.getActive()) {
							App.log("CheckScheduledRules - Scheduled rule was not triggered. rule id: " + idRule, LogType.LOG_TYPE_E);
							RuleHistoryEvent.create(idRule, 9, "CheckScheduledRules - Scheduled rule was not triggered", false);
							
							BootReceiver.scheduleRuleDeprecated(CheckScheduledRules.this, scheduledRule);
						}
						
						// A missing rule is only logged; its AlarmPrefs entry has already been
						// removed above.
						if (scheduledRule == null) {
							App.log("CheckScheduledRules - Scheduled rule was not found in the database. rule id: " + idRule, LogType.LOG_TYPE_E);
						}
					}
					
					// This runs regardless of the missed-run check, so an active missed rule with
					// time properties is passed to both scheduleRuleDeprecated and
					// scheduleRuleWithOption.
					if (scheduledRule != null && scheduledRule.getActive() && scheduledRule.hasTimeProperties()) {
						BootReceiver.scheduleRuleWithOption(CheckScheduledRules.this, scheduledRule, false, "verifify_individual_rule_schedule");
					}
				}
			} finally {
				WakeLocks.releaseWakeLock();
			}
		} else if ("verify_snooze_schedule".equals(intent.getAction())) {
			WakeLocks.acquireWakeLock(CheckScheduledRules.this, "CheckSnoozedRules");
			
			try {
				long idRule = Rule.getIdFromUri(intent.getData());
				// Snooze state is read from the private AlarmClock preferences file.
				SharedPreferences prefState = getSharedPreferences("AlarmClock", Context.MODE_PRIVATE);
				
				// A snooze still recorded when this check runs counts as missed. The snooze is
				// cancelled and a copy of the rule timed at the current moment is scheduled.
				if (Rule.NO_ID != idRule && AlarmPrefs.isSnoozed(prefState, idRule)) {
					App.log("CheckScheduledRules - Snoozed rule was not triggered. rule id: " + idRule, LogType.LOG_TYPE_E);
					RuleHistoryEvent.create(idRule, 9, "CheckScheduledRules - Snoozed rule was not triggered", false);
					
					AlarmPrefs.cancelSnooze(CheckScheduledRules.this, idRule);
					Rule originalRule = App.getDatabase().getRule(idRule);
					
					if (originalRule != null) {
						Rule rule = RuleFactory2.copyRuleAt(originalRule, System.currentTimeMillis());
						BootReceiver.scheduleRule(CheckScheduledRules.this, rule);

                        // The original rule's own broadcast is then checked separately and
                        // scheduled again if none is pending, so its regular runs continue.
                        if (!hasPendingAlarm(originalRule)) {
                            RuleHistoryEvent.create(idRule, 9, "CheckScheduledRules - Snoozed rule was not scheduled", false);
                            BootReceiver.scheduleRuleNow(CheckScheduledRules.this, originalRule, "verify_individual_snooze_schedule");
                        }
					}
				}
			} finally {
				WakeLocks.releaseWakeLock();				
			}
		} else if ("update_weather_forecast_for_rule".equals(intent.getAction())) {
			WakeLocks.acquireWakeLock(CheckScheduledRules.this, "CheckSnoozedRules");
			
			try {
				long idRule = Rule.getIdFromUri(intent.getData());
				
				if (Rule.NO_ID != idRule) {
					// Weather is loaded only if this rule has an active weather-forecast action
					// and App.shouldUseWeather(true) allows it. The loader stays null otherwise,
					// and a null from forCurrentLocation also skips the fetch.
					if (App.getDatabase().isActionActiveForRule(idRule, ActionType.WEATHER_FORECAST)) {
						WeatherLoader loader = null;
						
						if (App.shouldUseWeather(true)) {
							loader = WeatherLoader.forCurrentLocation(CheckScheduledRules.this);
						}
						
						if (loader != null) {						
							loader.getWeather(false);
						}
					}
				}
			} finally {
				WakeLocks.releaseWakeLock();				
			}
		} else if ("early_notification".equals(intent.getAction())) {
			// Checks up to 10 upcoming timed rules and acts on the first active alarm rule whose
			// next run is more than 1 and less than 30 minutes away. At 07:00, a rule due at 07:20
			// qualifies (06:50 is before now, 07:19 after). One due at 07:00:30 does not, because
			// 06:59:30 is not after now.
			List<Rule> earlyNotificationProspects = App.getDatabase().getUpcomingTimedRules(10);
			
			for (Rule prospect : earlyNotificationProspects) {
				if (prospect.hasActionType(ActionType.ALARM) && prospect.hasTime() && prospect.getTimeProperties().isActive(CheckScheduledRules.this)) {
					DateTime nextRun = prospect.getTimeProperties().getNow();

					if (nextRun.minusMinutes(1).isAfterNow() && nextRun.minusMinutes(30).isBeforeNow()) {
                        String logEntry = "Showing early notification; ";

						// If no broadcast is pending, a log report is sent and the rule is
						// scheduled now. Otherwise the rule is added to AlarmPrefs if absent, so
						// the individual-rule check can later spot a missed run.
						if (!hasPendingAlarm(prospect)) {
                            logEntry += "Warning: Rule was not scheduled. Rescheduling; ";

                            LogSender sender = new LogSender("CheckScheduledRules - Schedule from early notification missing", "Rule id: " + prospect.getId(), false);
                            sender.send(CheckScheduledRules.this);

							BootReceiver.scheduleRuleNow(CheckScheduledRules.this, prospect, "verifify_early_notification");
						} else if (!AlarmPrefs.hasRule(CheckScheduledRules.this, prospect.getId())){
							AlarmPrefs.addRule(CheckScheduledRules.this, prospect.getId());
						}
						
						NotificationHelper.showEarlyNotification(CheckScheduledRules.this, prospect);						
						
						if (prospect.hasActionType(ActionType.EXTENSION)) {
							ServiceLauncher.updateExtensions(CheckScheduledRules.this, 3);
						}
						
						ServiceLauncher.loadTts(CheckScheduledRules.this);
						ServiceLauncher.sendTaskerStatus(CheckScheduledRules.this, 7, prospect.getId());
						RuleHistoryEvent.create(prospect.getId(), 8, logEntry, false);

						// Returning here means at most one notification per intent and skips the
						// fallback scheduling that follows the loop.
						return;
					}
				}
			}
			
			// No early notification was shown, re-request scheduling
			ServiceLauncher.scheduleEarlyNotification(CheckScheduledRules.this, DateTime.now());

		} else if ("early_notification_dismissed".equals(intent.getAction())) {
			// Only the single next timed rule is read; its next early notification is requested 1
			// ms after that rule's current run time.
			List<Rule> nextRuleList = App.getDatabase().getUpcomingTimedRules(1);
			
			if (nextRuleList.size() > 0) {
				Rule nextRule = nextRuleList.get(0);
				
				if (nextRule.hasTime() && nextRule.getTimeProperties().isActive(CheckScheduledRules.this)) {
					DateTime nextTimeEarlyNotification = nextRule.getTimeProperties().getNow().plusMillis(1);
					ServiceLauncher.scheduleEarlyNotification(CheckScheduledRules.this, nextTimeEarlyNotification);
				}
			}
		} else if (intent != null && !TextUtils.isEmpty(intent.getAction()) && 
				intent.getAction().contains("RUN_RULE_ID_")) {
					
				// Reached for any action containing RUN_RULE_ID_; unlike the branches above, the
				// id comes from the ruleId extra, not the data URI.
				long ruleId = intent.getLongExtra("ruleId", Rule.NO_ID);
				
				if (ruleId != Rule.NO_ID) {

                    // The alarm is cancelled and the id dropped from AlarmPrefs before the rule is
                    // reloaded, so the individual-rule check no longer treats it as missed.
                    App.cancelRuleAlarm(ruleId, "rule_dismissed_early_by_user");
					AlarmPrefs.removeRule(CheckScheduledRules.this, ruleId);
					
					Rule scheduledRule = App.getDatabase().getRule(ruleId);
					
					if (scheduledRule != null && scheduledRule.hasTimeProperties()) {
						DateTime startTime = scheduledRule.getTimeProperties().getStartTime();

						// next early notification one day after the start time, or now if there is none
						DateTime nextRun = startTime == null ? DateTime.now() : startTime.plusMillis(1);
	
						// An active repeating rule gets getTime(-1) on its time properties and is
						// scheduled now. Otherwise the next early notification is set for 1 ms
						// after the start time, or for now without one. A delete-after-run rule is
						// then deleted, and a non-repeating one is passed to syncRules with false.
						if (scheduledRule.getTimeProperties().isActive(CheckScheduledRules.this) && scheduledRule.getTimeProperties().isRepeating()) {
							scheduledRule.getTimeProperties().getTime(-1);
							BootReceiver.scheduleRuleNow(CheckScheduledRules.this, scheduledRule, "rule_dismissed_early");
						} else {
							// schedule next early notification
							ServiceLauncher.scheduleEarlyNotification(CheckScheduledRules.this, nextRun);
							
							if (scheduledRule.isDeleteAfterRun()) {
								App.getDatabase().deleteRulesAsync(new Long[] {scheduledRule.getId()}, true);
							} else if (!scheduledRule.getTimeProperties().isRepeating()) {
								App.getDatabase().syncRules(ruleId, false, App.getRules(), true);
							}
						}
					} else {
						// schedule next early notification
						ServiceLauncher.scheduleEarlyNotification(CheckScheduledRules.this, DateTime.now());
					}
					
					// A sticky event is kept by EventBus, so subscribers that register later still
					// receive the latest Divider.
					EventBus.getDefault().postSticky(new Divider());
				}
			}
	}

    /**
     * Gathers the allowed keys of every active rule as required permissions and collects those not
     * granted. It posts one notification listing all missing permissions, but only if at least one
     * of them is in the config's request list. With no active rules, nothing is posted.
     */
    public void requestMissingPermissions() {
        List<Rule> activeRules = App.getDatabase().getActiveRules(true);
        Set<String> permissionsNeeded = new HashSet<String>();

        for (Rule rule : activeRules) {
            permissionsNeeded.addAll(Arrays.asList(rule.getAllowedKeys()));
        }

        String[] toBeRequested = App.getConfig().getPermissionsToRequest();

        List<String> permissionsMissing = new ArrayList<String>();
        boolean requestRequired = false;

        for (String permission : permissionsNeeded) {
            if (!PermissionHelper.hasPermission(permission)) {
                permissionsMissing.add(permission);

                // After one requestable permission is found missing, the flag stays set, but the
                // loop still collects every other missing permission for the notification.
                if (!requestRequired && ArrayUtils.contains(toBeRequested, permission)) {
                    requestRequired = true;
                }
            }
        }

        if (requestRequired && permissionsMissing.size() > 0) {
            PermissionHelper.showPermissionNotification(CheckScheduledRules.this, permissionsMissing.toArray(new String[permissionsMissing.size()]));
        }
    }
}
