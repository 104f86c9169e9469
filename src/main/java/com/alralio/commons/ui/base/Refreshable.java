/*
 * Single-method callback for objects that can reload their content on request.
 */
package com.alralio.commons.ui.base;

public interface Refreshable {
	public void refresh();
}
