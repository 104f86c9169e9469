/*
 * Handles a rule's scheduling request, carried in an Intent's extras. handleRequest decides
 * whether to reschedule, delete or just cancel the rule. scheduleRule then turns the rule's
 * conditions, actions, triggers and optional task into byte arrays in the same extras bundle.
 * scheduleAlarm hands that bundle to AlarmManager as a broadcast PendingIntent. A single shared
 * instance holds the Context that scheduleRule uses. After either outcome of the active check,
 * scheduleRule also schedules weather updates and the early notification, and refreshes the alarm
 * through the factory.
 */
package com.bradero.services;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.alralio.commons.intent.IntentLauncher;
import com.bradero.alarm.AlarmPrefs;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.Action;
import com.bradero.model.ActionType;
import com.bradero.model.Condition;
import com.bradero.model.RuleFactory2;
import com.bradero.model.RuleHistoryEvent;
import com.bradero.model.Rule;
import com.bradero.model.tasks.Task;
import com.bradero.model.triggers.Trigger;
import com.bradero.ui.triggers.TimeProperties;
import com.bradero.utils.ServiceLauncher;
import com.bradero.utils.UiUtils;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

public class RuleScheduler {

	private static RuleScheduler instance;
	private Context context;

	/**
	 * Creates the shared instance on first use, but overwrites its context on every call, so
	 * scheduleRule works with whichever Context was passed most recently.
	 */
	public static RuleScheduler getInstance(Context context) {
		if (instance == null)
			instance = new RuleScheduler();
		instance.context = context;

		return instance;
	}

	public void handleRequest(Rule rule, Intent intent, boolean wakeUp, boolean individual,
							  String cause) {
		Bundle b = intent.getExtras();

		App.log("RuleScheduler - received request. Rule id: " + b.getLong("ruleId"),
				LogType.LOG_TYPE_I);

		// if there is a reference start time in the future, use it
		long start_time_ref = b.getLong("start_reference_date");
		// The start time defaults to now. A stored reference replaces it only when it lies ahead
		// of the clock, so a value of 0 or a past time both fall back to now.
		DateTime start = DateTime.now();
		if (start_time_ref > 0 && start_time_ref > System.currentTimeMillis()) {
			start = new DateTime(start_time_ref);
		}

		// The wake-up path schedules straight away, skipping the ignore flag, the alarm
		// cancellation and the one-shot handling below.
		if (wakeUp) {
			App.log("RuleScheduler - First run, starting to schedule rule", LogType.LOG_TYPE_I);
			scheduleRule(rule, intent, start, individual, cause);
		} else {
			App.log("RuleScheduler - Not first run, checking rule first", LogType.LOG_TYPE_I);
			long ruleId = b.getLong("ruleId");

			// ignored rules won't get rescheduled
			if (Boolean.valueOf(b.getBoolean("ignore"))) {
				App.log("RuleScheduler - Rule set to be ignored", LogType.LOG_TYPE_I);
				return;
			}

			// The existing alarm is cancelled before any branch, so a one-shot or later-failing
			// rule is left with no pending alarm from the previous run.
			App.cancelRuleAlarm(ruleId, "scheduling_rule");
			Boolean repeating = b.getBoolean("repeating");
			Boolean delete_after = b.getBoolean("delete_after");

			if (!repeating) {
				// A one-shot rule is deleted only when delete_after is set and
				// hasActionType(ActionType.ALARM) returns false. Otherwise it is kept but
				// cancelled.
				App.log("RuleScheduler - Non-repeating rule. Ignoring.", LogType.LOG_TYPE_I);
				// delete the rule
				if (delete_after && !rule.hasActionType(ActionType.ALARM)) {
					Long[] ids = new Long[1];
					ids[0] = ruleId;
					App.getDatabase().deleteRulesAsync(ids, true);
					return;
				}
				// or simply cancel it
				App.getDatabase().syncRules(ruleId, false, App.getRules(), false);
				return;
			}

			App.log("RuleScheduler - Starting to schedule rule", LogType.LOG_TYPE_I);
			scheduleRule(rule, intent, start, individual, cause);
		}
	}

	/**
	 * Reads the rule id and an optional task from the extras, reschedules the rule from start, and
	 * arms a new alarm only if the time properties are active at start.
	 */
	private void scheduleRule(Rule rule, Intent intent, DateTime start, boolean individual,
							  String cause) {
		Bundle b = intent.getExtras();
		long ruleId = b.getLong("ruleId");

		List<Trigger> triggers = rule.getTriggers();
		List<Condition> conditions = rule.getConditions();
		List<Action> actions = rule.getActions();
		Task taskToRun = b.getParcelable("task_to_run");
		TimeProperties time = rule.getTimeProperties();

		// can't reschedule without a Time to work on
		if (time == null) {
			App.log("RuleScheduler - No TriggerTime found. Canceling rule id " + ruleId,
					LogType.LOG_TYPE_E);
			App.getDatabase().syncRules(ruleId, false, App.getRules(), false);
			return;
		}

		RuleFactory2 factory = new RuleFactory2(context);
		// Rescheduling runs before the isActiveAt check below, and the factory is reused
		// afterwards for refreshAlarm.
		factory.rescheduleRule(rule, start, false);

		if (!time.isActiveAt(context, start)) {
			App.log("RuleScheduler - No information to reschedule. Ignoring request. " + ruleId,
					LogType.LOG_TYPE_W);
			// An inactive rule loses its alarm and its AlarmPrefs entry, but execution still falls
			// through to the weather, notification and refresh calls after this block.
			App.cancelRuleAlarm(ruleId, "rule without next schedule");
			AlarmPrefs.removeRule(context, ruleId);
		} else {
			// pass the rule's parts as parceled extras
			int n_conditions = putConditions(conditions, b);
			int n_actions = putActions(actions, b);
			int n_triggers = putTriggers(triggers, b);
			List<Task> tasks = new ArrayList<Task>();
			if (taskToRun != null)
				tasks.add(taskToRun);
			int n_tasks = putTasks(tasks, b);

			b.putInt("n_conditions", n_conditions);
			b.putInt("n_actions", n_actions);
			b.putInt("n_tasks", n_tasks);
			b.putInt("n_triggers", n_triggers);

			// remove previous extras
			b.remove("actionId");
			b.remove("conditionId");
			// task_to_run has just been re-encoded as taskId_0, so its parcelable copy is dropped
			// from the bundle.
			b.remove("task_to_run");
			b.remove("triggerId");

			// schedule the rule
			long scheduled = RuleScheduler.scheduleAlarm(context, rule, intent.getAction(), b, cause);

			// if snooze rule, activate updates
			if ("SNOOZE_RULE_ID_".equals(intent.getAction()))
				ServiceLauncher.scheduleSnoozeVerification(context, ruleId, scheduled);
			else if (individual)
				ServiceLauncher.scheduleIndividualRuleVerification(context, ruleId, scheduled);
		}

		ServiceLauncher.scheduleWeatherUpdatesForRule(context, rule, start);
		ServiceLauncher.scheduleEarlyNotification(context, start);
		factory.refreshAlarm();
	}

	/**
	 * Builds the rule's run intent with the given action and bundle, fires it at time.getNow(),
	 * and logs a history event with the cause. Returns the trigger time in epoch milliseconds.
	 */
	@TargetApi(21)
	public static long scheduleAlarm(Context context, Rule rule, String action, Bundle b,
									 String cause) {
		TimeProperties time = rule.getTimeProperties();
		Intent intent = rule.createRunIntent(context);
		if (UiUtils.API_16)
			intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
		Long scheduled = time.getNow().getMillis();
		intent.setAction(action);

		// if there is a bundle to pass
		if (b != null)
			intent.putExtras(b);

		// set/reset the pending intent
		PendingIntent pi = PendingIntent.getBroadcast(context, Rule.hashOf(rule.getId()), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// set the alarm
		String msg = "Scheduling rule id " + rule.getId() + " for " + new DateTime(scheduled)
				.toString() + ". Action: " + intent.getAction();
		App.log("RuleScheduler - " + msg, LogType.LOG_TYPE_I);
		AlarmManager alarm = App.getAlarmManager();

		// With API_21 set, the alarm is an alarm clock whose info intent comes from
		// IntentLauncher.launchIntentForSelf. With API_19 set, it is a zero-length window at the
		// exact time. Otherwise setRepeating is used with a fixed interval.
		if (UiUtils.API_21) {
			PendingIntent clockIntent = PendingIntent.getActivity(context, 0,
					IntentLauncher.launchIntentForSelf(context),
					PendingIntent.FLAG_UPDATE_CURRENT);
			alarm.setAlarmClock(new AlarmManager.AlarmClockInfo(scheduled, clockIntent), pi);
		} else if (UiUtils.API_19)
			alarm.setWindow(AlarmManager.RTC_WAKEUP, scheduled.longValue(), 0L, pi);
		else
			alarm.setRepeating(AlarmManager.RTC_WAKEUP, scheduled, 1471228928L, pi);

		RuleHistoryEvent.createWithReason(rule.getId(), 0, cause, msg, true);

		return scheduled;
	}

	/**
	 * Each condition is written into a pooled Parcel, rewound, marshalled to bytes, and recycled
	 * before the next one. Bytes are stored instead of the object, and an empty list writes
	 * nothing and returns 0. The other put methods repeat this with their own key prefix.
	 */
	private int putConditions(List<Condition> conditions, Bundle b) {
		// prepare extras with condition objects
		int count = 0;
		for (Condition condition : conditions) {
			Parcel parcel = Parcel.obtain();
			condition.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			b.putByteArray("conditionId_" + count, parcel.marshall());
			parcel.recycle();
			count++;
		}
		return count;
	}

	private int putActions(List<Action> actions, Bundle b) {
		int count = 0;
		for (Action action : actions) {
			Parcel parcel = Parcel.obtain();
			action.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			b.putByteArray("actionId_" + count, parcel.marshall());
			parcel.recycle();
			count++;
		}
		return count;
	}

	private int putTriggers(List<Trigger> triggers, Bundle b) {
		int count = 0;
		for (Trigger trigger : triggers) {
			Parcel parcel = Parcel.obtain();
			trigger.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			b.putByteArray("triggerId_" + count, parcel.marshall());
			parcel.recycle();
			count++;
		}
		return count;
	}

	private int putTasks(List<Task> tasks, Bundle b) {
		int count = 0;
		for (Task task : tasks) {
			Parcel parcel = Parcel.obtain();
			task.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			b.putByteArray("taskId_" + count, parcel.marshall());
			parcel.recycle();
			count++;
		}
		return count;
	}
}
