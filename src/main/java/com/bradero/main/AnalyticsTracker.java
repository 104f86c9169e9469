package com.bradero.main;

/**
 * This enum keeps the trackers for the application
 */
public enum AnalyticsTracker {
	/**
	 * All preference change events in the settings screen go to ALARMPAD_TRACKER.
	 */
	ALARMPAD_TRACKER,
	GLOBAL_TRACKER
}
