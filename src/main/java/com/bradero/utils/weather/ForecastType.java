/*
 * Chooses which data blocks fetchForecast asks the weather service for.
 */
package com.bradero.utils.weather;

public enum ForecastType {
   CURRENTLY, DAILY, ALL
}
