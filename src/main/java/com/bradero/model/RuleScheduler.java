package com.bradero.model;

import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.model.triggers.TriggerType;

import org.joda.time.DateTime;

import java.util.List;

/**
 * Works out when a rule's time trigger runs next, for SchedulerService.
 */
public class RuleScheduler {

	public static Trigger findTrigger(TriggerType type, List<Trigger> triggers) {
		return RuleFactory2.findTrigger(type, triggers);
	}

	/**
	 * Moves the trigger to its next run after now and stores that time for the rule.
	 */
	public void computeNextExecution(long ruleId, TriggerTime trigger) {
		DateTime next = trigger.findNextTime(DateTime.now());
		trigger.setStoredTimes(ruleId, next.getMillis(), false, false);
	}
}
