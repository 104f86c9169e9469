/*
 * Callbacks from SunriseView: onStart2 at start, onShow when the timer ends, onHidden, onError.
 */
package com.alralio.sunrise;

public interface SunriseListener {

    void onError(Throwable error);
    void onShow();
    void onHidden();
    void onStart2();
}
