package com.bradero.services.location;

/**
 * Callback used to return result to async caller.
 */
public interface ResultCallback<T> {
	/**
	 * Receives the result once per request; lookupCityName passes "" on failure.
	 */
	void callback(T result);
}
