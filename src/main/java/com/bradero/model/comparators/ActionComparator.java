/*
 * Sorts actions by ascending action order through the raw Comparator interface.
 */
package com.bradero.model.comparators;

import com.bradero.model.Action;

import java.util.Comparator;

public class ActionComparator implements Comparator {

	@Override
	public int compare (Object object1, Object object2) {
		
		return compareOrder ((Action)object1, (Action)object2); 
		
	}

	public int compareOrder (Action action1, Action action2) {

		// Subtraction is negative when action1 comes first, e.g. orders 2 and 5 give -3.
		return action1.getActionOrder() - action2.getActionOrder();

	}
	
}
