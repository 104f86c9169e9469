package com.bradero.model;

import android.content.ContentValues;

import com.bradero.model.triggers.Trigger;

import java.util.List;
import java.util.Set;

/**
 * Interface for creating different types of rules.
 * 
 */
public interface RuleFactory {

	String getTypeName();

	/**
	 * Creates a rule from its parts.
	 * 
	 * @return the newly created rule
	 */
	Rule createRule(ContentValues valuesReceived, List<Action> actionsList, List<Condition> conditionsList, List<Trigger> triggersList, Set<RuleDevice> devices);

}
