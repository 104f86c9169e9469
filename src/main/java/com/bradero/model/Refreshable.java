package com.bradero.model;

/**
 * Implemented by objects that can be refreshed.
 */
public interface Refreshable {

	void refresh();

}
