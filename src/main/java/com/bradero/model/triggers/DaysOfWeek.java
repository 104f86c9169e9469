package com.bradero.model.triggers;

import android.content.Context;

import com.bradero.main.StringResources;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Set of weekdays kept as a bitset.
 */
public final class DaysOfWeek {

    // Bit index of each day: Monday = 0, Tuesday = 1, ..., Sunday = 6
    private static int[] DAY_ORDER = new int[] {
        Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
        Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY,
    };

    /**
     * Inverse of DAY_ORDER, from a Calendar day constant to a bit index. For example,
     * Calendar.SUNDAY maps to 6.
     */
    public static HashMap<Integer, Integer> DAY_TO_INDEX = new HashMap<>();

    static {
        for (int i = 0; i < DAY_ORDER.length; i++) {
            DAY_TO_INDEX.put(DAY_ORDER[i], i);
        }
    }

    int mDays;

    /**
     * Constructs a DaysOfWeek from a bitset.
     *
     * @param days bitset of days, bit 0 = Monday, ..., bit 6 = Sunday
     */
    public DaysOfWeek(int days) {
        mDays = days;
    }

    /**
     * Creates a human-readable string representing the bitset.
     *
     * @param context A context.
     * @param showNever Return the "never" text instead of an empty string if true
     * @param forceCaps Whether the full day names should be used when several days are set
     *
     * @return A human-readable string representing the bitset.
     */
    final String format(Context context, boolean showNever, boolean forceCaps) {
        // 0x7f means all seven bits are set. Two or more days use short names unless forceCaps is
        // set, so bits 0 and 2 print the short Monday and Wednesday names joined by day_concat.
        StringBuilder sb = new StringBuilder();
        String days = "";
        // no days
        if (mDays == 0) {
            days = showNever ?
                    context.getText(StringResources.basic_words_never).toString() : "";

            // every day
        } else if (mDays == 0x7f) {
            days = context.getText(StringResources.basic_words_every_day).toString();

            // count selected days
        } else {
            int dayCount = 0, days_temp = mDays;
            while (days_temp > 0) {
                if ((days_temp & 1) == 1) dayCount++;
                days_temp >>= 1;
            }

            // short or long form?
            DateFormatSymbols dfs = new DateFormatSymbols();
            String[] dayList = (dayCount > 1 && !forceCaps) ?
                    dfs.getShortWeekdays() : dfs.getWeekdays();

            // selected days
            for (int i = 0; i < 7; i++) {
                if ((mDays & (1 << i)) != 0) {
                    // DateFormatSymbols weekday arrays are indexed by Calendar constants (Sunday =
                    // 1), hence the lookup through DAY_ORDER.
                    sb.append(dayList[DAY_ORDER[i]]);
                    // Counting down leaves no separator after the last day.
                    dayCount -= 1;
                    if (dayCount > 0)
                        sb.append(context.getText(StringResources.day_concat));
                }
            }
            days = sb.toString();
        }
        return days;

    }

    private boolean isDaySet(int day) {
        return ((mDays & (1 << day)) > 0);
    }

    /** Sets the days.
     *
     * @param day Calendar day constant (e.g. {@link Calendar#SUNDAY}), transformed to its
     *            index at <code>DAY_ORDER</code> array
     * @param set Whether the day is to be set
     */
    public void setDay(int day, boolean set) {
        // A value that is not a Calendar weekday constant gets null from the map, and unboxing it
        // throws NullPointerException.
        setDayByIndex(DAY_TO_INDEX.get(day), set);
    }

    /** Sets the day by index you want
     *
     * @param dayIndex Index of the days
     * @param set whether it should be checked or unchecked
     */
    public void setDayByIndex(int dayIndex, boolean set) {
        // dayIndex is the bit position, from 0 for Monday to 6 for Sunday.
        if (set) {
            mDays |= (1 << dayIndex);
        } else {
            mDays &= ~(1 << dayIndex);
        }
    }

    public void copyFrom(DaysOfWeek other) {
        // Only the bits are copied, so the two objects stay independent.
        mDays = other.mDays;
    }

    public int getDays() {
        return mDays;
    }

    /**
     * Returns days of week encoded in an array of booleans.
     *
     * @return array of booleans. Mon = 0, Tue = 1, etc.
     */
    public boolean[] toBooleanArray() {
        boolean[] ret = new boolean[7];
        for (int i = 0; i < 7; i++) {
            ret[i] = isDaySet(i);
        }
        return ret;
    }

    /**
     * Returns the number of days from the given date to the next set day,
     * -1 if no day is set, or 7 if none of the seven days is set.
     */
    public int nextDayIndex(Calendar dateToInstance) {
        if (mDays == 0) {
            return -1;
        } else {
            // Date to instance -> 1-7 with Sunday = 1
            int shiftDayIndex = (dateToInstance.get(Calendar.DAY_OF_WEEK) + 5) % 7;

            // Check each day, starting with the given day.
            for (int i = 0; i < 7; ++i) {
                // Adding 5 mod 7 maps Calendar's Sunday = 1 to 6 and Monday = 2 to 0, matching the
                // bit order. For example, from a Thursday (5, index 3) with only Monday set, i = 4
                // because (3 + 4) % 7 = 0. A result of 0 means the given day itself is set.
                if (isDaySet((shiftDayIndex + i) % 7)) {
                    return i;
                }
            }
        }
        return 7;
    }

    @Override
    public String toString() {
        return "DaysOfWeek{" +
                "mDays=" + mDays +
                '}';
    }
}
