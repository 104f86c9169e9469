/*
 * Evaluates one rule's conditions. Each condition starts with this object as its callback and is
 * expected to call refresh when done. Once the number of reports equals the number of conditions,
 * the rule passes only if every condition matches, and the result goes to the owning checker.
 */
package com.bradero.model;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.conditions.ConditionAlwaysTrue;

import java.util.List;

class RuleConditionChecker implements Refreshable {
	private final Rule rule;
	private final List<Condition> conditions;
	private int checkedCount;
	final RulesConditionChecker checker;

	public RuleConditionChecker(RulesConditionChecker checker, Rule rule) {
		this.checker = checker;
		checkedCount = 0;
		this.rule = rule;
		List<Condition> conditions = rule.getConditions();
		// With no conditions, an always-true condition is added so the rule still has one
		// condition to evaluate.
		if (conditions.size() == 0)
			conditions.add(new ConditionAlwaysTrue());
		this.conditions = conditions;
	}

	/**
	 * Starts evaluating the conditions; each one reports back through
	 * {@link #refresh()}.
	 */
	public void checkConditions() {
		App.log("RulesConditionChecker - Testing conditions for rule id " + rule.getId(), LogType.LOG_TYPE_V);
		if (conditions.size() == 0) {
			checker.onRuleChecked(rule, true);
		} else {
			for (Condition condition : conditions) {
				condition.evaluate(this, org.joda.time.DateTime.now());
			}
		}
	}

	@Override
	public void refresh() {
		checkedCount++;
		// Uses == rather than >=, so the result is sent once. With 3 conditions, the third refresh
		// call decides and any later calls send nothing.
		if (checkedCount == conditions.size()) { // All conditions analyzed.
			Boolean result = true;
			for (Condition condition : conditions) {
				if (!condition.isMatching()) {
					result = false;
					// Only the first non-matching condition is re-initialized with the checker's
					// context, because the loop stops there.
					condition.initialize(checker.context);
					break;
				}
			}
			checker.onRuleChecked(rule, result);
		}
	}

}
