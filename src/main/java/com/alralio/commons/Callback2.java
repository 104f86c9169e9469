package com.alralio.commons;

/**
 * Simple callback with argument
 */
public interface Callback2<T> {
    
	/**
	 * Delivers one result of type T to the implementer.
	 */
	public void onResult(T argument);

}
