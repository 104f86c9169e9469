package com.bradero.services;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * Before API 18 notifications reach the app only as accessibility events (configured in
 * xml/accessibility_service_config): each notification event goes the way NotificationService
 * handles a posted notification.
 */
public class AccessibilityNotificationService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED && event.getPackageName() != null) {
            NotificationService.onNotificationReceived(this, event.getPackageName().toString());
        }
    }

    @Override
    public void onInterrupt() {
    }
}
