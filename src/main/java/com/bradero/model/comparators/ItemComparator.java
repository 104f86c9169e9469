/*
 * Sorts action types by ascending priority through the raw Comparator interface.
 */
package com.bradero.model.comparators;

import com.bradero.model.ActionType;

import java.util.Comparator;

public class ItemComparator implements Comparator {

	@Override
	public int compare (Object object1, Object object2) {

		return compareItems ((ActionType)object1, (ActionType)object2); 

	}

	public int compareItems (ActionType type1, ActionType type2) {

		// Subtraction is negative when type1 has the lower priority, e.g. 1 and 4 give -3.
		return type1.getPriority() -  type2.getPriority();

	}
}
