/*
 * Schedules time-triggered rules or finishes their runs. A request with first_run true schedules
 * the rule's next run. A request with first_run false, as ConditionCheckerService sends, logs the
 * run and then reschedules a repeating rule or deletes or deactivates a one-shot one; if ignore is
 * set, it only logs. Scheduling finds the rule's time trigger and computes its next execution. It
 * then flattens the rule's lists into byte arrays and sets an RTC wake-up alarm that broadcasts
 * the bundle to BootReceiver.
 */
package com.bradero.services;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.commonsware.cwac.wakeful.WakefulService;
import com.bradero.main.App;
import com.bradero.main.LogLevel;
import com.bradero.model.Action;
import com.bradero.model.Condition;
import com.bradero.model.RuleFactory2;
import com.bradero.model.RuleScheduler;
import com.bradero.model.tasks.Task;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.model.triggers.TriggerType;
import com.bradero.receivers.BootReceiver;
import com.bradero.utils.UiUtils;

import java.util.ArrayList;

public class SchedulerService extends WakefulService {

	@Override
	protected void doWakefulWork(Intent intent) {

		Bundle bundle = intent.getExtras();
		
		App.log("SchedulerService - received request. Rule id: "+bundle.getLong("ruleId") , LogLevel.LOG_TYPE_I);
		
		
		// A missing "first_run" key reads as false, which selects the check branch.
		if ( bundle.getBoolean("first_run") ) {
			 App.log("SchedulerService - First run, starting to schedule rule", LogLevel.LOG_TYPE_V);
			 scheduleRule(intent);
		} else {
			App.log("SchedulerService - Not first run, checking rule first", LogLevel.LOG_TYPE_V);
			
			long ruleId = bundle.getLong("ruleId");
			
			// A missing "ignore" reads as false, so the rule is handled normally.
			if ( !Boolean.valueOf(bundle.getBoolean("ignore")) ) {

				logRule(ruleId, intent);

				Boolean repeating = bundle.getBoolean("repeating");
				Boolean deleteAfter = bundle.getBoolean("delete_after");
				
				// A missing "repeating" also reads as false, so such a rule is treated as
				// one-shot.
				if ( !repeating ) {
					if ( deleteAfter )
						App.getRuleManager().deleteRuleById(ruleId, false, true);
					else
						App.getRuleManager().setRuleActive(ruleId, false, false);
				} else {
					App.log("SchedulerService - Starting to schedule rule", LogLevel.LOG_TYPE_V);
					scheduleRule(intent);					
				}
				
				
			} else {
				logRule(ruleId, intent);
				
				
			}
			
		}

		// Every path, including an early return from scheduleRule, reaches this release of the
		// wake lock before the service stops.
		super.release();
		stopSelf();
		return;
	}

    private void logRule(long ruleId, Intent serviced) {

	    App.logRuleRun(ruleId);
		
	}

	@TargetApi(19)
    @SuppressWarnings("unchecked")
	private void scheduleRule(Intent serviced) {

		Bundle bundle = serviced.getExtras();
		long ruleId = bundle.getLong("ruleId");
		
		ArrayList<Trigger> triggerList = bundle.getParcelableArrayList("triggerId");
		ArrayList<Condition> conditionList = bundle.getParcelableArrayList("conditionId");
		ArrayList<Action> actionList = bundle.getParcelableArrayList("actionId");
		Task task = bundle.getParcelable("task_to_run");
		
		// The cast relies on findTrigger returning a TriggerTime for TriggerType.TIME. null means
		// the rule has no time trigger, and the rule is deactivated below.
		TriggerTime trigger = (TriggerTime) RuleFactory2.findTrigger(TriggerType.TIME, triggerList);
		
		if ( trigger == null ) {
			App.log("SchedulerService - No TriggerTime found. Canceling rule id "+ruleId, LogLevel.LOG_TYPE_E);
			App.getRuleManager().setRuleActive(ruleId, false, false);
			return;
		}
		
		RuleScheduler ruleScheduler = new RuleScheduler();
		// executionDate below is read from trigger.getNow() after this call.
		ruleScheduler.computeNextExecution(ruleId, trigger);
		
		// Each list becomes byte arrays keyed by name and index. For example, two conditions
		// become conditionId_0 and conditionId_1 with n_conditions set to 2, and the parcelable
		// list keys are removed below.
		int condition_pos = putConditions(conditionList, bundle);
		int action_pos = putActions(actionList, bundle);
		int trigger_pos = putTriggers(triggerList, bundle);

		ArrayList<Task> taskList = new ArrayList<Task>();
		// The task is optional, so n_tasks is always 0 or 1.
		if ( task != null )
			taskList.add(task);
		int task_pos = putTasks(taskList, bundle);
		
		bundle.putInt("n_conditions", condition_pos);
		bundle.putInt("n_actions", action_pos);
		bundle.putInt("n_tasks", task_pos);
		bundle.putInt("n_triggers", trigger_pos);
		
		bundle.remove("actionId");
		bundle.remove("conditionId");
		bundle.remove("task_to_run");
		bundle.remove("triggerId");
		
		Intent toAlarmReceiver = new Intent(App.getContext(), BootReceiver.class);
		
		Long executionDate = trigger.getNow().getMillis();
		
		toAlarmReceiver.setAction(serviced.getAction());
		toAlarmReceiver.putExtras(bundle);
		
		// Request code 0 and FLAG_UPDATE_CURRENT mean broadcasts with the same action share one
		// PendingIntent. Setting it again replaces both its extras and the alarm already set with
		// it.
		PendingIntent pending = PendingIntent.getBroadcast(App.getContext(), 0, toAlarmReceiver, PendingIntent.FLAG_UPDATE_CURRENT);
		
		App.log("SchedulerService - Scheduling rule id "+ruleId+" for "+trigger.getNow().toString() + ". Action: "+toAlarmReceiver.getAction(), LogLevel.LOG_TYPE_V);
		
		AlarmManager manager = App.getAlarmManager();
		
		// From API 19, set may be deferred and batched, so setExact keeps the computed time. Below
		// 19, set fires at the given time.
		if ( UiUtils.API_19 ) {
			manager.setExact(AlarmManager.RTC_WAKEUP, executionDate, pending);
		} else {
			manager.set(AlarmManager.RTC_WAKEUP, executionDate, pending);
		}
		
	}

	/**
	 * Writes each condition into a pooled Parcel, marshals it to bytes and recycles the Parcel.
	 * Returns the count written, 0 for an empty list.
	 */
	private int putConditions(ArrayList<Condition> conditionList, Bundle bundle) {
		int pos = 0;
		
		for (Condition condition : conditionList) {
			Parcel data = Parcel.obtain();
			condition.writeToParcel(data, 0);
			data.setDataPosition(0);
			bundle.putByteArray("conditionId_"+pos, data.marshall());
			data.recycle();
			pos++;
		}

		return pos;
	}

	/**
	 * Same scheme as putConditions, under actionId_ keys.
	 */
	private int putActions(ArrayList<Action> actionList, Bundle bundle) {
		int pos = 0;
		
		for (Action action : actionList) {
			Parcel data = Parcel.obtain();
			action.writeToParcel(data, 0);
			data.setDataPosition(0);
			bundle.putByteArray("actionId_"+pos, data.marshall());
			data.recycle();
			pos++;
		}

		return pos;
	}
	
	/**
	 * Same scheme, under triggerId_ keys.
	 */
	private int putTriggers(ArrayList<Trigger> triggerList, Bundle bundle) {
		int pos = 0;
		
		for (Trigger trigger : triggerList) {
			Parcel data = Parcel.obtain();
			trigger.writeToParcel(data, 0);
			data.setDataPosition(0);
			bundle.putByteArray("triggerId_"+pos, data.marshall());
			data.recycle();
			pos++;
		}

		return pos;
	}
	
	/**
	 * Same scheme, under taskId_ keys.
	 */
	private int putTasks(ArrayList<Task> taskList, Bundle bundle) {
		int pos = 0;
		
		for (Task task : taskList) {
			Parcel data = Parcel.obtain();
			task.writeToParcel(data, 0);
			data.setDataPosition(0);
			bundle.putByteArray("taskId_"+pos, data.marshall());
			data.recycle();
			pos++;
		}

		return pos;
	}
	
}
