package com.alralio.commons;

/**
 * Simple callback with argument
 */
public interface Callback<T> {
    
	/**
	 * Delivers one result of type T to the implementer.
	 */
	public void onResult(T argument);

}
