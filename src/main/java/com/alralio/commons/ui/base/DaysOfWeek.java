package com.alralio.commons.ui.base;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Encapsulates the days of the week into a bit set. Provides convenience methods to create the
 * bitset and access flags for particular days.
 */
public final class DaysOfWeek {
    /**
     * Bit i stands for DAY_VALUES[i], so bit 0 is Monday and bit 6 is Sunday. This differs from
     * Calendar's own numbering. For example, Monday plus Wednesday gives bits 0 and 2, which is 5.
     */
    private static int[] DAY_VALUES = new int[] {
            Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
            Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY,
    };
    private static HashMap<Integer, Integer> DAY_INDEX_BY_VALUE;
    private int bits;

    static {
        DAY_INDEX_BY_VALUE = new HashMap<Integer, Integer>();
        for (int i = 0; i < DAY_VALUES.length; i++) {
            DAY_INDEX_BY_VALUE.put(DAY_VALUES[i], i);
        }
    }

    public DaysOfWeek(int bits) {
        this.bits = bits;
    }

    /* Return true if bit is set at a given position */
    private boolean isBitSet(int position) {
        // Only used for positions 0 to 6, where the masked value is always positive.
        return (bits & (1 << position)) > 0;
    }

    public void setDay(int day, boolean set) {
        // day must be a Calendar day constant. Any other value finds no index, and unboxing the
        // missing index throws.
        setBit(DAY_INDEX_BY_VALUE.get(day), set);
    }

    /* Sets or clears the bit at the given index */
    public void setBit(int bitIndex, boolean set) {
        // Any index is accepted, but getDays reports only bits 0 to 6.
        if (set)
            bits |= 1 << bitIndex;
        else
            bits &= ~(1 << bitIndex);
    }

    public void copyFrom(DaysOfWeek rhs) {
        bits = rhs.bits;
    }

    public int getBits() {
        return bits;
    }

    public HashSet<Integer> getDays() {
        HashSet<Integer> set = new HashSet<Integer>();
        // Higher bits are ignored here but kept in getBits.
        for (int i = 0; i < 7; i++) {
            if (isBitSet(i)) {
                set.add(DAY_VALUES[i]);
            }
        }
        return set;
    }

    @Override
    public String toString() {
        return "DaysOfWeek{" + "mDays=" + bits + "}";
    }
}
