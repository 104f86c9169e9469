/*
 * Checks a batch of rules. It queues one per-rule checker for each rule, runChecks starts them in
 * list order, and each reports to onRuleChecked. That method sorts the rule into the passed or
 * failed list and calls the listener once all rules have reported.
 */
package com.bradero.model;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class RulesConditionChecker {

	private final List<Rule> rules;
	private RulesCheckCallback listener;
	private List<Rule> passedRules;
	private List<Rule> failedRules;
	private int handledCount = 0;
	private final Intent intent;
	final Context context;
	private Queue<RuleConditionChecker> pendingChecks;

	public RulesConditionChecker(Context context, List<Rule> rules, RulesCheckCallback listener, Intent receivedIntent) {
		this.context = context;
		this.listener = listener;
		// The size of this list is what onRuleChecked compares its count against to detect
		// completion.
		this.rules = Collections.unmodifiableList(rules);
		this.passedRules = new ArrayList<Rule>();
		this.failedRules = new ArrayList<Rule>();
		this.intent = receivedIntent;
		pendingChecks = new LinkedList<>();

		for(Rule rule : rules)
			pendingChecks.add(new RuleConditionChecker(this, rule));
	}

	public void runChecks() {
		// poll removes each checker before starting it, so calling runChecks again does nothing.
		while(!pendingChecks.isEmpty())
			pendingChecks.poll().checkConditions();
	}

	final void onRuleChecked(Rule rule, Boolean result) {
		if (result) {
			passedRules.add(rule);
		} else {
			failedRules.add(rule);
		}
		handledCount++;
		// Fires once, when the count reaches the number of rules. With an empty rule list
		// onRuleChecked is never called, so the listener never fires.
		if (handledCount == rules.size()) {
			listener.onRulesChecked(passedRules, failedRules, intent);
		}
	}

}
