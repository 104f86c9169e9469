package com.alralio.rule;

import org.a.a.x;

/**
 * Holds start and end as given; their order is not checked.
 */
public class DateRange {
    private final x start, end;

    public DateRange(x start, x end) {
        this.start = start;
        this.end = end;
    }
}
