/*
 * Builds a trigger, condition or action for a given type value.
 */
package com.bradero.model;

import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerType;

public interface ItemFactory {
	Trigger getTrigger(TriggerType type);
	Condition getCondition(ConditionType type);
	Action getAction(ActionType type);
}
