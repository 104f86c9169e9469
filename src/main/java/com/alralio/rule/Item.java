/*
 * Base class with no members, extended by KeyedItem and RuleListItem.
 */
package com.alralio.rule;

public class Item {

}
