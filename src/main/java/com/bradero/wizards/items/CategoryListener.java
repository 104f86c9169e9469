/*
 * An empty interface; SelectAlarmCategoryItem keeps one through setCategoryListener.
 */
package com.bradero.wizards.items;

public interface CategoryListener {
}
