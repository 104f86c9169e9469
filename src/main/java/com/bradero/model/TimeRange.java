/*
 * Holds a start and end time of day and tests whether a time lies between them, inclusive at both
 * ends. The no-argument range covers the whole day, from start of day to 23:59:59.
 */
package com.bradero.model;

import com.bradero.utils.DateHelper;

public class TimeRange {
    /**
     * The epoch instant supplies one shared date, so both times are placed on the same day when
     * converted.
     */
    private static final org.joda.time.Instant ZERO_DURATION = new org.joda.time.Instant(0L);
    /**
     * Both values are computed once, when the class loads; only their time-of-day fields feed the
     * defaults.
     */
    public static final org.joda.time.DateTime START_OF_DAY = org.joda.time.DateTime.now().withTimeAtStartOfDay();
    public static final org.joda.time.DateTime END_OF_DAY = org.joda.time.DateTime.now().withTime(23, 59, 59, 999);
    public static final org.joda.time.LocalTime DEFAULT_START_TIME = new org.joda.time.LocalTime(START_OF_DAY.getHourOfDay(),
            START_OF_DAY.getMinuteOfHour(), START_OF_DAY.getSecondOfMinute());
    /**
     * Built from hour, minute and second only, so the 999 ms are dropped: the default end is
     * 23:59:59.000, and 23:59:59.500 falls outside the default range.
     */
    public static final org.joda.time.LocalTime DEFAULT_END_TIME = new org.joda.time.LocalTime(END_OF_DAY.getHourOfDay(),
            END_OF_DAY.getMinuteOfHour(), END_OF_DAY.getSecondOfMinute());
    private final org.joda.time.LocalTime start;
    private final org.joda.time.LocalTime end;

    public TimeRange(org.joda.time.LocalTime start, org.joda.time.LocalTime end) {
        this.start = start;
        this.end = end;
    }

    public TimeRange() {
        this(DEFAULT_START_TIME, DEFAULT_END_TIME);
    }

    /**
     * @return the start
     */
    public org.joda.time.LocalTime getStart() {
        return start;
    }

    public String getStartString() {
        return DateHelper.formatDate(start);
    }

    /**
     * @return the end
     */
    public org.joda.time.LocalTime getEnd() {
        return end;
    }

    public String getEndString() {
        return DateHelper.formatDate(end);
    }

    public boolean isWithin(org.joda.time.LocalTime reference) {
        // For 08:00–17:00, both 08:00 and 17:00 match, but 17:00:01 does not. A range whose start
        // is after its end matches no time.
        return !reference.isBefore(start) && !reference.isAfter(end);
    }

    /**
     * Interval throws IllegalArgumentException when its end precedes its start. So 22:00–06:00 is
     * invalid, while equal start and end is a valid zero-length range.
     */
    public boolean isValid() {
        try {
            org.joda.time.Interval interval = toInterval();
            return interval != null;
        } catch (IllegalArgumentException e) {
        }
        return false;
    }

    public boolean isDefault() {
        return start.equals(DEFAULT_START_TIME) && end.equals(DEFAULT_END_TIME);
    }

    private org.joda.time.Interval toInterval() {
        return new org.joda.time.Interval(start.toDateTime(ZERO_DURATION), end.toDateTime(ZERO_DURATION));
    }

}
