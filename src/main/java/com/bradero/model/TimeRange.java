package com.bradero.model;

import com.bradero.utils.DateHelper;

public class TimeRange {
    private static final org.a.a.s ZERO_DURATION = new org.a.a.s(0L);
    /**
     * Computed once when the class loads, and the default start and end times are derived from
     * these values.
     */
    public static final org.a.a.b_2 START_OF_DAY = org.a.a.b_2.a().y_();
    public static final org.a.a.b_2 END_OF_DAY = org.a.a.b_2.a().a(23, 59, 59, 999);
    public static final org.a.a.x DEFAULT_START_TIME = new org.a.a.x(START_OF_DAY.m(),
            START_OF_DAY.n(), START_OF_DAY.o());
    public static final org.a.a.x DEFAULT_END_TIME = new org.a.a.x(END_OF_DAY.m(),
            END_OF_DAY.n(), END_OF_DAY.o());
    private final org.a.a.x start;
    private final org.a.a.x end;

    public TimeRange(org.a.a.x start, org.a.a.x end) {
        this.start = start;
        this.end = end;
    }

    public TimeRange() {
        this(DEFAULT_START_TIME, DEFAULT_END_TIME);
    }

    /**
     * @return the start
     */
    public org.a.a.x getStart() {
        return start;
    }

    public String getStartString() {
        return DateHelper.formatDate(start);
    }

    /**
     * @return the end
     */
    public org.a.a.x getEnd() {
        return end;
    }

    public String getEndString() {
        return DateHelper.formatDate(end);
    }

    public boolean isWithin(org.a.a.x reference) {
        return !reference.c(start) && !reference.b(end);
    }

    /**
     * False when building the interval throws IllegalArgumentException; any other exception
     * propagates.
     */
    public boolean isValid() {
        try {
            org.a.a.t interval = toInterval();
            return interval != null;
        } catch (IllegalArgumentException e) {
        }
        return false;
    }

    public boolean isDefault() {
        // Uses equals against the defaults fixed at class load.
        return start.equals(DEFAULT_START_TIME) && end.equals(DEFAULT_END_TIME);
    }

    private org.a.a.t toInterval() {
        return new org.a.a.t(start.a(ZERO_DURATION), end.a(ZERO_DURATION));
    }

}
