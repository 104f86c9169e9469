package com.bradero.model.comparators;

import com.bradero.model.Rule;

import org.a.a.b_2;

import java.util.Comparator;

public class RuleComparator implements Comparator {

	@Override
	public int compare (Object object1, Object object2) {
		
		return compareRules ((Rule)object1, (Rule)object2); 
		
	}

	/**
	 * Compares rules by their scheduled date-time. A rule without a time uses its creation date
	 * instead, so it sorts where it was created among the timed rules.
	 */
	public int compareRules (Rule rule1, Rule rule2) {
		b_2 creation1 = null;
		b_2 time1 = null;
		b_2 creation2 = null;
		b_2 time2 = null;

		creation1 = new b_2(rule1.getCreationDate());

		if (rule1.hasTime()) {
			time1 = rule1.getTimeProperties().getDateTime();
		} else {
			time1 = creation1;
		}

		creation2 = new b_2(rule2.getCreationDate());
		if (rule2.hasTime()) {
			time2 = rule2.getTimeProperties().getDateTime();
		} else {
			time2 = creation2;
		}

		return time1.b (time2);		

	}

}
