/*
 * Receives rule, boot, Wi-Fi, TTS, data-fetcher and SMS broadcasts and sends each to the service
 * that acts on it. onReceive hands every intent to handleIntent, which branches on the action
 * string. Rule intents go to TalkerService with the rule's actions, conditions, triggers and task
 * packed into extras. Boot only schedules a rule check, and SMS messages go to
 * ConditionCheckerService once per matching rule. The static helpers build the same kind of rule
 * bundle and pass it either straight to TalkerService or through RuleScheduler.
 */
package com.bradero.receivers;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.telephony.SmsMessage;

import com.commonsware.cwac.wakeful.WakefulService;
import com.alralio.commons.BackgroundThread;
import com.alralio.commons.WakeLocks;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.ActionType;
import com.bradero.model.Action;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.HeadsetState;
import com.bradero.model.Rule;
import com.bradero.model.RuleFactory2;
import com.bradero.model.RuleHistoryEvent;
import com.bradero.model.RulesCheckCallback;
import com.bradero.model.RulesConditionChecker;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.tasks.Task;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerType;
import com.bradero.services.ConditionCheckerService;
import com.bradero.services.DataFetcherService;
import com.bradero.services.RuleScheduler;
import com.bradero.services.talkerservice.TalkerService;
import com.bradero.ui.triggers.TimeProperties;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.ServiceLauncher;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BootReceiver extends BroadcastReceiver {

	/**
	 * On API 11 and above, goAsync keeps the broadcast open after onReceive returns. On older
	 * versions the intent is handled on the calling thread with no wake lock.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onReceive(final Context context, final Intent intent) {

		App.log("BootReceiver - onReceive event from a broadcasted intent. Action: " + intent.getAction(), LogType.LOG_TYPE_I);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Handle the intent on a background thread while holding a wake lock
			final PendingResult result = goAsync();
			final PowerManager.WakeLock lock = WakeLocks.createWakeLock(context, "BootReceiver");
			lock.acquire();

			BackgroundThread.post(new Runnable() {
				@Override
				public void run() {
					try {
						handleIntent(context, intent);
					} finally {
						// These calls sit in finally so that, even when handleIntent throws, the
						// pending broadcast is finished and the wake lock is released.
						result.finish();
						lock.release();
					}
				}
			});
		} else {
			handleIntent(context, intent);
			
		}

	}

	/**
	 * Actions that match no branch are ignored without logging.
	 */
	private void handleIntent(Context context, Intent intent) {
		// RUN_RULE_ID_ is matched as a prefix, so suffixed actions match too, while
		// SNOOZE_RULE_ID_ must match exactly.
		if ((intent.getAction().startsWith("RUN_RULE_ID_")) || ("SNOOZE_RULE_ID_".equals(intent.getAction()))) {
			long ruleId = intent.getLongExtra("ruleId", Rule.NO_ID);
			Rule rule = App.getDatabase().getRule(ruleId);
			// A missing ruleId extra falls back to Rule.NO_ID. If the database returns no rule for
			// it, or the rule is inactive, nothing is sent.
			if (rule == null || rule.getActive() == false)
				return;
			Intent intent1 = new Intent(context, TalkerService.class);
			intent1.setAction(intent.getAction());
			// The forwarded bundle is the incoming intent's own extras, so TalkerService receives
			// the original extras plus the rule's lists and task.
			Bundle bundle = intent.getExtras();
			ArrayList<Condition> conditionIdArrayList = (ArrayList<Condition>)rule.getConditions();
			ArrayList<Action> actionIdArrayList = (ArrayList<Action>)rule.getActions();
			ArrayList<Trigger> triggerIdArrayList = (ArrayList<Trigger>)rule.getTriggers();

			ArrayList<Task> taskList = new ArrayList<Task>(Arrays.asList(rule.getTask()));
			if (taskList.size() > 0) {
				bundle.putParcelable("task_to_run", taskList.get(0));
			}

			bundle.putParcelableArrayList("actionId", actionIdArrayList);
			bundle.putParcelableArrayList("conditionId", conditionIdArrayList);
			bundle.putParcelableArrayList("triggerId", triggerIdArrayList);

			intent1.putExtras(bundle);

			RuleHistoryEvent.create(intent.getLongExtra("ruleId", Rule.NO_ID), 1, "Rule received from BootReceiver", true);
			WakefulService.startWakeful(context, intent1);

			// Intent.putExtras copies the bundle's entries. Setting first_run to false after that
			// therefore affects only intent2, not the intent already started for TalkerService.
			// Snooze actions stop after the service start.
			if (intent.getAction().startsWith("RUN_RULE_ID_")) {
				Intent intent2 = Rule.buildIntent(context, RunRuleReceiver.class, intent.getExtras().getLong("ruleId"));
				bundle.putBoolean("first_run", false);
				intent2.setAction(intent.getAction());
				intent2.putExtras(bundle);
				context.sendBroadcast(intent2);
			}
		} else if ((Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) || ("android.intent.action.QUICKBOOT_POWERON".equals(intent.getAction())) || ("com.htc.intent.action.QUICKBOOT_POWERON".equals(intent.getAction()))) {
			// Boot and quick-boot broadcasts run no rules here. They only ask ServiceLauncher to
			// schedule the rules check.
			ServiceLauncher.scheduleCheckRulesAction(context, "schedule_rules", 10);			
			
		} else if (intent.getAction().equals("start_check_state_service") || intent.getAction().equals("recall_check_state_service")) {
			ServiceLauncher.ignoreDeprecated(context, false);
		} else if (intent.getAction().equals("android.speech.tts.engine.TTS_DATA_INSTALLED")) {
			Intent intent2 = new Intent(context, TalkerService.class);
			intent2.setAction("shutdown_tts");
			WakefulService.startWakeful(context, intent2);
		} else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
			NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			App.log("BootReceiver - Wi-Fi status: " + networkInfo.toString(), LogType.LOG_TYPE_V);
			// With no stored value, the default is the opposite of the current state. If the
			// network is connected, the stored value reads false and the test below passes. If it
			// is neither connected nor connecting, the value reads true and the test passes. If it
			// is still connecting, nothing happens.
			boolean wifiConnected = AndroidUtils.getBooleanPref("wifi_connected", !networkInfo.isConnected());
			// Only real transitions act: connected while the stored flag is false, or neither
			// connected nor connecting while the flag is true. A connecting network with the flag
			// true is left alone.
			if ((networkInfo.isConnected() && !wifiConnected) || (!networkInfo.isConnectedOrConnecting() && wifiConnected)) {
				// The stored flag still holds the previous state here, so a false value means the
				// network has just connected.
				App.log("BootReceiver - Wi-Fi " + (!wifiConnected ? "connected" : "disconnected"), LogType.LOG_TYPE_V);
				ServiceLauncher.ignoreDeprecated(context, false);
				AndroidUtils.putBooleanPref("wifi_connected", networkInfo.isConnected());
				if (!networkInfo.isConnectedOrConnecting()) {
					Editor preferencesEditor = App.getPreferences().edit();
					preferencesEditor.apply();
				}
			}
		} else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
			// Only WIFI_STATE_DISABLED clears the flag. Reconnection is detected by the
			// network-state branch above.
			int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
			if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
				App.log("BootReceiver - Wi-Fi disabled", LogType.LOG_TYPE_V);
				AndroidUtils.putBooleanPref("wifi_connected", false);
			}
		} else if (intent.getAction().equals("start_data_fetcher")) {
			PackageManager pm = context.getPackageManager();
			ComponentName cn = new ComponentName(context, DataFetcherService.class);
			int state = pm.getComponentEnabledSetting(cn);
			// Any state other than explicitly disabled passes, including the manifest default. The
			// fetcher then starts only if an active rule has a weather condition or any rule has a
			// weather-forecast action.
			if (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
				List<Rule> weatherConditionRules = App.getDatabase().getRulesByConditionTypeActive(ConditionType.WEATHER);
				List<Rule> weatherActionRules = App.getDatabase().getRulesByAction(ActionType.WEATHER_FORECAST);
				if (weatherConditionRules.size() > 0 || weatherActionRules.size() > 0) {
					ServiceLauncher.startDataFetcher(context);
				} else {
					App.log("StartServices - Call to DataFetcherService aborted: No rules with weather condition", LogType.LOG_TYPE_V);
				}
			}
		} else if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
			Bundle extras = intent.getExtras();
			if (null == extras)
				return;

			List<Rule> rules = getSmsRules();

			// Sends one ConditionCheckerService intent per matching rule, each carrying every PDU's sender
			// and body. With no matching rules, nothing is sent.
			for (Rule rule : rules) {
				Intent intent2 = new Intent(context, ConditionCheckerService.class);
				intent2.setAction("process_sms");
				
				// Each PDU becomes one SmsMessage. A message split into several PDUs therefore
				// yields several entries, with sender and body kept at the same index in both
				// arrays.
				Object[] pdus = (Object[]) extras.get("pdus");
				SmsMessage[] messages = new SmsMessage[pdus.length];
				String[] smsSenders = new String[messages.length];
				String[] smsContents = new String[messages.length];
				for (int i = 0; i < messages.length; i++) {
					messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					smsSenders[i] = messages[i].getOriginatingAddress();
					smsContents[i] = messages[i].getMessageBody().toString();
				}
				Bundle bundle = new Bundle();
				bundle.putStringArray("sms_senders", smsSenders);
				bundle.putStringArray("sms_contents", smsContents);
				bundle.putParcelableArrayList("actionId", (ArrayList<Action>) rule.getActions());
				bundle.putParcelableArrayList("conditionId", (ArrayList<Condition>)  rule.getConditions());
				// Alert options travel as a single int built by AlertOption.toBitmask rather than
				// as a list.
				bundle.putInt("alert_options", AlertOption.toBitmask(rule.getAlertOptions()));
				if (rule.getTask() != null) {
					App.log("BootReceiver - Rule has a task, adding it", LogType.LOG_TYPE_D);
					bundle.putParcelable("task_to_run", rule.getTask());
					bundle.putBoolean("check_task", rule.getTaskCompleted());
				}
				intent2.putExtras(bundle);
				WakefulService.startWakeful(context, intent2);
			}

		}
	}

	/**
	 * Takes the active SMS_RECEIVED rules and keeps those whose conditions match the current
	 * HeadsetState. It returns an empty list when none match.
	 */
	private static List<Rule> getSmsRules() {
		List<Rule> rules = App.getDatabase().getRulesByTriggerTypeActive(TriggerType.SMS_RECEIVED);
		List<Rule> smsRules = new ArrayList<Rule>();

		HeadsetState headsetState = new HeadsetState();
		for (Rule rule : rules) {
			if (headsetState.matchesHeadsetConditions(rule.getConditions()))
				smsRules.add(rule);
		}
		return smsRules;
	}

	/**
	 * Each active rule of the given trigger type is first rescheduled from now through
	 * RuleFactory2 and then sent to scheduleRuleNow with the given reason. A rule whose getActive
	 * is false is skipped even if the query returned it.
	 */
	public static void rescheduleRulesOfType(Context context, TriggerType triggerType, String reason) {
		List<Rule> rules = App.getDatabase().getRulesByTriggerTypeActive(triggerType);
		for (Rule rule : rules) {
			if (rule.getActive()) {
				new RuleFactory2(context).rescheduleRule(rule, DateTime.now(), true);
				scheduleRuleNow(context, rule, reason);
			}
		}

	}

	/**
	 * Starts TalkerService directly under RUN_RULE_ID_ with the full rule bundle, where first_run
	 * is true. It does not go through RuleScheduler.
	 */
	public static void scheduleRule(Context context, Rule rule) {
		Bundle bundle = buildRuleBundle(rule);
		Intent runRuleIntent = Rule.buildIntent(context, TalkerService.class, rule.getId());
		runRuleIntent.setAction("RUN_RULE_ID_");
		runRuleIntent.putExtras(bundle);
		WakefulService.startWakeful(context, runRuleIntent);
	}

	/**
	 * Runs event-triggered rules (phone ringing, notification received) now: those whose
	 * conditions pass go to TalkerService under RUN_RULE_ID_ with their actions, conditions,
	 * triggers and task. Nothing is scheduled, since such rules have no time.
	 */
	public static void runRulesNow(final Context context, List<Rule> rules, final String source) {
		// An empty list returns before any RulesConditionChecker is created, so no history events
		// are written.
		if (rules.isEmpty())
			return;
		new RulesConditionChecker(context, rules, new RulesCheckCallback() {
			@Override
			public void onRulesChecked(List<Rule> passedRules, List<Rule> failedRules, Intent sourceIntent) {
				for (Rule rule : passedRules) {
					RuleHistoryEvent.create(rule.getId(), 3, source, true);
					// Unlike buildRuleBundle, this bundle holds only the id, alert options,
					// optional task and the three lists. It carries no first_run, repeating or
					// delete_after flags.
					Bundle bundle = new Bundle();
					bundle.putLong("ruleId", rule.getId());
					bundle.putInt("alert_options", AlertOption.toBitmask(rule.getAlertOptions()));
					if (rule.getTask() != null) {
						bundle.putParcelable("task_to_run", rule.getTask());
						bundle.putBoolean("check_task", rule.getTaskCompleted());
					}
					bundle.putParcelableArrayList("actionId", (ArrayList<Action>) rule.getActions());
					bundle.putParcelableArrayList("conditionId", (ArrayList<Condition>) rule.getConditions());
					bundle.putParcelableArrayList("triggerId", (ArrayList<Trigger>) rule.getTriggers());
					Intent runRuleIntent = Rule.buildIntent(context, TalkerService.class, rule.getId());
					runRuleIntent.setAction("RUN_RULE_ID_");
					runRuleIntent.putExtras(bundle);
					WakefulService.startWakeful(context, runRuleIntent);
				}
				for (Rule rule : failedRules) {
					RuleHistoryEvent.create(rule.getId(), 9, "Condition did not pass", false);
				}
			}
		}, null).runChecks();
	}

	@Deprecated
	public static void scheduleRuleDeprecated(Context context, Rule rule) {
		Bundle bundle = buildRuleBundle(rule);
		Intent runRuleIntent = Rule.buildIntent(context, TalkerService.class, rule.getId());
		runRuleIntent.setAction("RUN_RULE_ID_");
		runRuleIntent.putExtras(bundle);
		WakefulService.startWakeful(context, runRuleIntent);
	}

	/**
	 * Schedules from the current time under RUN_RULE_ID_ with runNow set to true.
	 */
	public static void scheduleRuleNow(Context context, Rule rule, String source) {
		scheduleRuleInternal("RUN_RULE_ID_", context, rule, DateTime.now(), true, source);
	}

	/**
	 * Same as scheduleRuleNow, except the caller chooses runNow.
	 */
	public static void scheduleRuleWithOption(Context context, Rule rule, boolean runNow, String source) {
		scheduleRuleInternal("RUN_RULE_ID_", context, rule, DateTime.now(), runNow, source);
	}

	/**
	 * Lets the caller choose both the intent action and the reference start date, with runNow set
	 * to true.
	 */
	public static void scheduleRuleWithAction(String action, Context context, Rule rule, DateTime startDate, String source) {
		scheduleRuleInternal(action, context, rule, startDate, true, source);
	}

	/**
	 * A null rule is logged and nothing is scheduled. Otherwise the rule bundle, plus the
	 * reference date in epoch milliseconds, goes into the rule's run intent, which is handed to
	 * RuleScheduler.
	 */
	private static void scheduleRuleInternal(String action, Context context, Rule rule, DateTime startDate, boolean runNow, String source) {
		if (rule == null) {
			App.log("BootReceiver - No rule found to schedule.", LogType.LOG_TYPE_E);
		} else {

			if(rule.hasActionType(ActionType.ALARM))  {
				Action action2 = rule.findAction(ActionType.ALARM);
				// If the alarm action points at another rule, the mismatch is logged and reported,
				// and then overwritten. For example, rule 42 holding an alarm with rule id 7
				// leaves with 42. The fix happens before buildRuleBundle, so the bundle carries
				// the corrected action.
				if (action2.getRuleId().longValue() != rule.getId()) {
					String message = "BootReceiver - Rule id " + rule.getId() + " not matching id in alarm: " + action2.getRuleId();
					App.log(message, LogType.LOG_TYPE_W);
					App.reportError(message);
					action2.setRuleId(Long.valueOf(rule.getId()));
				}
			}
			
			Bundle bundle = buildRuleBundle(rule);
			
			bundle.putLong("start_reference_date", startDate.getMillis());
			Intent runRuleIntent = rule.createRunIntent(context);
			runRuleIntent.setAction(action);
			runRuleIntent.putExtras(bundle);

			RuleScheduler.getInstance(context).handleRequest(rule, runRuleIntent, runNow, true, source);
			
		}
	}

	/**
	 * Several keys differ from their getters: isDirty is stored as ignore, isPendingRun as
	 * do_not_notify, and isHidden as always_show_display. first_run is always true here. The task
	 * and check_task are added only when the rule has a task.
	 */
	private static Bundle buildRuleBundle(Rule rule) {
		TimeProperties timeProperties = rule.getTimeProperties();
		Bundle bundle = new Bundle();
		bundle.putLong("ruleId", rule.getId());
		bundle.putBoolean("repeating", timeProperties.isRepeating());
		bundle.putBoolean("delete_after", rule.isDeleteAfterRun());
		bundle.putBoolean("ignore", rule.isDirty());
		bundle.putBoolean("do_not_notify", rule.isPendingRun());
		bundle.putBoolean("always_show_display", rule.isHidden());
		bundle.putInt("alert_options", AlertOption.toBitmask(rule.getAlertOptions()));
		bundle.putBoolean("first_run", true);
		if (rule.getTask() != null) {
			App.log("BootReceiver - Rule has a task, adding it", LogType.LOG_TYPE_D);
			bundle.putParcelable("task_to_run", rule.getTask());
			bundle.putBoolean("check_task", rule.getTaskCompleted());
		}

		// These casts require the rule's action, condition and trigger lists to be ArrayList
		// instances; any other List type throws ClassCastException.
		bundle.putParcelableArrayList("actionId", (ArrayList<Action>) rule.getActions());
		bundle.putParcelableArrayList("conditionId", (ArrayList<Condition>)  rule.getConditions());
		bundle.putParcelableArrayList("triggerId", (ArrayList<Trigger>)  rule.getTriggers());
		
		return bundle;
	}

}
