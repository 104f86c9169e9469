/*
 * Exposes a SunriseView and is told when the sunrise is shown or hidden.
 */
package com.alralio.sunrise;

public interface SunriseHost {
    SunriseView getSunrise();
    void onSunriseShown();
    void onSunriseHidden();
}
