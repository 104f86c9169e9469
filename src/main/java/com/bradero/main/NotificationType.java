/*
 * Notification kinds; code is added to ruleId*10, so rule 5 with CONTINUE_PLAY gets id 53.
 */
package com.bradero.main;

public enum NotificationType {
	GENERAL(0),
	SNOOZED(1),
	EARLY_NOTIFICATION(2),
	CONTINUE_PLAY(3),
	OTHER(9);

	int code;

	private NotificationType(int code) {
		this.code = code;
	}
}
