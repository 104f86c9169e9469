/*
 * Abstract base class with no members; it can only be subclassed.
 */
package com.alralio.rule;

public abstract class ListItem {

}
