/*
 * Holds a start and an end LocalTime, set once and never exposed.
 */
package com.alralio.rule;

import org.joda.time.LocalTime;

public class DateRange {
    private final LocalTime start, end;

    public DateRange(LocalTime start, LocalTime end) {
        this.start = start;
        this.end = end;
    }
}
