/*
 * Enumerates how often a time trigger repeats, giving each constant a fixed integer id. Labels are
 * not cached: each call looks them up in string resources through the application context, so they
 * follow the current resources. byId maps ids back to constants. fromEveryLabel instead compares
 * the input with each constant's "every" label as resolved at call time. Class initialization
 * already resolves labels, so the application context must be available before IntervalType is
 * first used.
 */
package com.bradero.model.triggers;

import com.bradero.main.App;
import com.bradero.main.StringResources;

import java.util.HashMap;
import java.util.Map;

/**
 * Repetition interval of a time trigger.
 */
public enum IntervalType {

    /**
     * Ids run from 0 to 6 and are distinct. TriggerTime writes them to content values, parcels and
     * preferences, so changing an id changes what fromId returns for values already written.
     */
    NO_REPETITION(0), EVERY_MINUTE(1), EVERY_HOUR(2), EVERY_DAY(3),
    EVERY_WEEK(4), EVERY_MONTH(5), EVERY_YEAR(6);

    /**
     * Numeric code that stands for the constant wherever it is written out; fromId reverses it.
     */
    private int                             id;
    private static final Map<String, IntervalType> byEveryLabel = new HashMap<>();
    private static final Map<Integer, IntervalType> byId = new HashMap<>();

    IntervalType(int id) {
        this.id = id;
    }

    static {
        // Running this loop resolves every label through App.getContext() while the enum class
        // initializes.
        for (IntervalType e : values()) {
            byEveryLabel.put(e.getEveryLabel(), e);
        }
    }
    static {
        // Each id is distinct, so no entry overwrites another and every constant can be found by
        // fromId.
        for (IntervalType e : values()) {
            byId.put(e.getId(), e);
        }
    }

    // Plural, singular and "every" labels of this interval
    private String getLabels(int pos) {
        // Index 0 is the plural label, 1 the singular and 2 the "every" phrase. NO_REPETITION uses
        // its no-recurrence text at all three positions, and each constant has its own branch.
        String[] labels = new String[3] ;
        if(this == NO_REPETITION) {
            labels = new String[] {App.getContext().getString(StringResources.time_no_recurrence),
                    App.getContext().getString(StringResources.time_no_recurrence), App.getContext().getString(StringResources.time_no_recurrence)};
        } else if (this == EVERY_MINUTE) {
            labels = new String[] {App.getContext().getString(StringResources.time_minute),
                    App.getContext().getString(StringResources.time_minute_singular), App.getContext().getString(StringResources.time_every_minute)};
        } else if (this == EVERY_HOUR) {
            labels = new String[] {App.getContext().getString(StringResources.time_hour),
                    App.getContext().getString(StringResources.time_hour_singular), App.getContext().getString(StringResources.time_every_hour)};
        } else if (this == EVERY_DAY) {
            labels = new String[] {App.getContext().getString(StringResources.time_day),
                    App.getContext().getString(StringResources.time_day_singular), App.getContext().getString(StringResources.time_every_day)};
        } else if (this == EVERY_WEEK) {
            labels = new String[] {App.getContext().getString(StringResources.time_week),
                    App.getContext().getString(StringResources.time_week_singular), App.getContext().getString(StringResources.time_every_week)};
        } else if (this == EVERY_MONTH) {
            labels = new String[] {App.getContext().getString(StringResources.time_month),
                    App.getContext().getString(StringResources.time_month_singular), App.getContext().getString(StringResources.time_every_month)};
        } else if (this == EVERY_YEAR) {
            labels = new String[] {App.getContext().getString(StringResources.time_year),
                    App.getContext().getString(StringResources.time_year_singular), App.getContext().getString(StringResources.time_every_year)};
        }
        // Any pos outside 0..2 throws ArrayIndexOutOfBoundsException.
        return labels[pos];
    }

    public int getId() {
        return id;
    }
    public String getLabel() {
        return getLabels(0);
    }
    @Override public String toString() { return getLabel(); }
    /**
     * Only a count of exactly 1 picks the singular. For example, 1 with EVERY_HOUR gives the
     * singular hour label, while 0, 3 or any other count gives the plural one.
     */
    public String getLabelForCount(int frequency) {
        return frequency == 1 ? getLabels(1) : getLabel();
    }
    public String getEveryLabel() {
        return getLabels(2);
    }

    /**
     * The input has to equal a label from getEveryLabel under the same resources. Any other
     * string, null included, ends in a RuntimeException.
     */
    public static IntervalType fromEveryLabel(String everyLabel) {
        for (IntervalType e : values()) {
            if (e.getEveryLabel().equals(everyLabel)) {
                return e;
            }
        }
        throw new RuntimeException("Unknown String for IntervalType found: " + everyLabel);
    }

    /**
     * Unknown ids throw instead of returning null, so callers never receive null.
     */
    public static IntervalType fromId(int id) {
        IntervalType intervalType = byId.get(id);
        if(intervalType == null) {
            throw new RuntimeException("Unknown id for IntervalType found: " + id);
        }
        return intervalType;
    }
}
