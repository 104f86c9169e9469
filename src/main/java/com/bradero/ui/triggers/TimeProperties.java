/*
 * Abstract base for time-based triggers. Subclasses supply the scheduling rules: next time,
 * rounding, shifting, activity checks and storing times. This class caches the last computed times
 * in baseTime and selectedTime. isActive evaluates the rules at the current moment, and getTime
 * computes the next occurrence after now, storing it when the trigger has a rule id.
 */
package com.bradero.ui.triggers;

import android.content.Context;

import com.bradero.model.triggers.DaysOfWeek;
import com.bradero.model.triggers.IntervalType;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerType;

import org.joda.time.DateTime;

public abstract class TimeProperties extends Trigger {

    protected DateTime selectedTime;
    protected DateTime baseTime;

    public abstract Boolean isRepeating();
    public abstract IntervalType getTimeSet();
    public abstract DaysOfWeek getTimeRange();
    public abstract String getTypeName();
    public abstract DateTime getStartTime();
    public abstract DateTime getNow();
    public abstract DateTime findNextTime(DateTime baseTime);
    public abstract Boolean isActiveAt(Context context, DateTime time);
    public abstract DateTime roundToStart(DateTime baseTime);
    @Override
    public abstract String getTableName();
    public abstract DateTime shiftTime(DateTime baseTime, boolean forward);
    public abstract void setStoredTimes(long nextTrigger, long endTime, boolean isRepeating, boolean finalTime);

    public TimeProperties(TriggerType triggerType) {
        super(triggerType);
    }
    
    public TimeProperties(TriggerType type, String name) {
        super(type, name);
    }
    
    public Boolean isActive(Context context) {
        return isActiveAt(context, DateTime.now());
    }

    /**
     * baseTime is refreshed on every call, but selectedTime is recomputed only when lastRequested
     * is -1. Any other value returns the cached result, which is null if getTime was never called
     * with -1.
     */
    public DateTime getTime(int lastRequested) {
        baseTime = getNow();
        if (lastRequested == -1) {
            // The search starts one millisecond after now. At 10:00:00.000 it starts at
            // 10:00:00.001, so the current instant itself is not picked.
            DateTime regularTime = baseTime.plusMillis(1);
            DateTime nextRegularTime = findNextTime(regularTime);
            // If no later occurrence exists, the start point itself becomes the selected time.
            selectedTime = nextRegularTime != null ? nextRegularTime : regularTime;
            if (getRuleId() != null) {
                // Storing happens only once a rule id exists, and always flags the time as
                // repeating and not final.
                setStoredTimes(getRuleId(), selectedTime.getMillis(), true, false);
            }
        }
        return selectedTime;
    }
}
