package com.bradero.services;

import android.content.Intent;

import com.bradero.model.Condition;
import com.bradero.model.Refreshable;

import org.joda.time.DateTime;

import java.util.ArrayList;

/**
 * Checks one intent's conditions. Each condition reports back through refresh; once all have, the
 * intent goes on to run (all matched) or back to be rescheduled, and the service takes the next
 * task.
 */
class ConditionCheckTask implements Refreshable {

	private final ConditionCheckerService service;
	private final ArrayList<Condition> conditions;
	private final Intent intent;
	private int checkedCount;

	ConditionCheckTask(ConditionCheckerService service, ArrayList<Condition> conditions, Intent intent) {
		this.service = service;
		this.conditions = conditions;
		this.intent = intent;
	}

	void check() {
		if (conditions.size() == 0) {
			finish(true);
		} else {
			for (Condition condition : conditions) {
				condition.evaluate(this, DateTime.now());
			}
		}
	}

	@Override
	public void refresh() {
		checkedCount++;
		if (checkedCount == conditions.size()) {
			boolean result = true;
			for (Condition condition : conditions) {
				if (!condition.isMatching()) {
					result = false;
					break;
				}
			}
			finish(result);
		}
	}

	private void finish(boolean passed) {
		if (passed)
			service.startTalkerService(intent);
		else
			service.startSchedulerService(intent);
		service.checkNext();
	}
}
