/*
 * Declares a final class that has no fields or methods.
 */
package com.alralio.alarmpad.commons;

public final class AlarmPadHelper {
}
