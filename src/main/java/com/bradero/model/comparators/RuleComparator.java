/*
 * Sorts rules chronologically by the time each one carries, or by its creation date when it has
 * none.
 */
package com.bradero.model.comparators;

import com.bradero.model.Rule;

import org.joda.time.DateTime;

import java.util.Comparator;

public class RuleComparator implements Comparator {

	@Override
	public int compare (Object object1, Object object2) {
		
		return compareRules ((Rule)object1, (Rule)object2); 
		
	}

	public int compareRules (Rule rule1, Rule rule2) {
		DateTime creation1 = null;
		DateTime time1 = null;
		DateTime creation2 = null;
		DateTime time2 = null;

		creation1 = new DateTime(rule1.getCreationDate());

		if (rule1.hasTime()) {
			time1 = rule1.getTimeProperties().getNow();
		} else {
			time1 = creation1;
		}

		creation2 = new DateTime(rule2.getCreationDate());
		if (rule2.hasTime()) {
			time2 = rule2.getTimeProperties().getNow();
		} else {
			time2 = creation2;
		}

		// A negative result puts rule1 first, e.g. a rule with a morning time sorts before an
		// untimed rule created that afternoon.
		return time1.compareTo (time2);		

	}

}
