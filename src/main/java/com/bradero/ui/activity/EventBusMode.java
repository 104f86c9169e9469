/*
 * Chooses how MindMeActivity registers with EventBus in onStart: not at all, plainly, or for
 * sticky events.
 */
package com.bradero.ui.activity;

public enum EventBusMode {
    NONE,
    SIMPLE,
    STICKY;
}
