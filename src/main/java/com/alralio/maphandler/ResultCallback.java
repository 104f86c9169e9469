/*
 * A single-method generic callback; ReverseGeocoder.getAddressAsync invokes it from its worker
 * thread.
 */
package com.alralio.maphandler;

public interface ResultCallback<T> {
    void onResult(final T result);
}
