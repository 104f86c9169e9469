/*
 * Subclass of the abstract ListItem that adds no fields or methods.
 */
package com.alralio.rule;

public class RuleGroupItem extends ListItem {
}
