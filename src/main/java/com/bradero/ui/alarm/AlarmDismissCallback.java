package com.bradero.ui.alarm;

import com.bradero.model.actions.ActionAlarm;

/**
 * Callback through which dismiss options control the alarm
 */
public interface AlarmDismissCallback {

    /**
     * Dismisses the alarm
     */
    public abstract void onDismiss();

    /**
     * Snoozes the alarm
     */
    public abstract void onSnooze(boolean executeRule);

    /**
     * Snoozes or dismisses the alarm. Used by some dismiss options to handle long presses.
     */
    public abstract void onSnoozeOrDismiss(boolean executeRule, boolean longPress);

    /**
     * Returns the callback's alarm
     *
     * @return the current alarm action
     */
    public abstract ActionAlarm getAlarm();

    /**
     * Enables or disables the alarm
     */
    public void setAlarmEnabled(boolean enabled);

    /**
     * Called when the alarm is cleared.
     */
    public void onAlarmCleared();
}
