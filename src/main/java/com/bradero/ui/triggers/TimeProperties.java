package com.bradero.ui.triggers;

import android.content.Context;

import com.bradero.model.triggers.DaysOfWeek;
import com.bradero.model.triggers.IntervalType;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerType;

import org.a.a.b_2;

/**
 * A trigger whose timing rules come from subclasses. This class only keeps the last base time and
 * selected time.
 */
public abstract class TimeProperties extends Trigger {

    protected b_2 selectedTime;
    protected b_2 baseTime;

    public abstract Boolean isRepeating();
    public abstract IntervalType getTimeSet();
    public abstract DaysOfWeek getTimeRange();
    public abstract String getTypeName();
    public abstract b_2 getStartTime();
    public abstract b_2 getNow();
    public abstract b_2 findNextTime(b_2 baseTime);
    public abstract Boolean isActiveAt(Context context, b_2 time);
    public abstract b_2 roundToStart(b_2 baseTime);
    @Override
    public abstract String getTableName();
    public abstract b_2 shiftTime(b_2 baseTime, boolean forward);
    public abstract void setStoredTimes(long nextTrigger, long endTime, boolean isRepeating, boolean finalTime);

    public TimeProperties(TriggerType triggerType) {
        super(triggerType);
    }
    
    public TimeProperties(TriggerType type, String name) {
        super(type, name);
    }
    
    public Boolean isActive(Context context) {
        return isActiveAt(context, b_2.a());
    }

    /**
     * baseTime is refreshed on every call, but selectedTime is recomputed only when lastRequested
     * is -1. Otherwise the previous value is returned, which is null if never computed.
     */
    public b_2 getTime(int lastRequested) {
        baseTime = getNow();
        if (lastRequested == -1) {
            b_2 regularTime = baseTime.h(1);
            b_2 nextRegularTime = findNextTime(regularTime);
            // Falls back to regularTime when findNextTime returns null.
            selectedTime = nextRegularTime != null ? nextRegularTime : regularTime;
            // Stored times are written only for a trigger that has a rule id.
            if (getRuleId() != null) {
                setStoredTimes(getRuleId(), selectedTime.c(), true, false);
            }
        }
        return selectedTime;
    }
}
