package com.bradero.model;

import com.bradero.model.triggers.TriggerTime;

import org.joda.time.DateTime;

/**
 * Works out when a rule's time trigger runs next, for SchedulerService.
 */
public class RuleScheduler {

	/**
	 * Moves the trigger to its next run after now and stores that time for the rule.
	 */
	public void computeNextExecution(long ruleId, TriggerTime trigger) {
		DateTime next = trigger.findNextTime(DateTime.now());
		trigger.setStoredTimes(ruleId, next.getMillis(), false, false);
	}
}
