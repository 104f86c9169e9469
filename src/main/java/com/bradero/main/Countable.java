/*
 * Declares a single method, count, which each implementing class defines to return an int.
 */
package com.bradero.main;

public interface Countable {
	public int count();
}
