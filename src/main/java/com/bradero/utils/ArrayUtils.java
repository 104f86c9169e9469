package com.bradero.utils;

import java.util.Arrays;

/**
 * Array helpers: search, append, reverse, and reading back the text Arrays.toString(long[]) writes.
 */
public class ArrayUtils {

    public static boolean contains(Object[] array, Object value) {
        return indexOf(array, value) >= 0;
    }

    public static boolean contains(long[] array, long value) {
        for (long item : array) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the index of the first element equal to value, or -1 when there is none.
     */
    public static int indexOf(Object[] array, Object value) {
        for (int i = 0; i < array.length; i++) {
            if (value == null ? array[i] == null : value.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns a copy of array with value appended; the given array is left as it is.
     */
    public static long[] add(long[] array, long value) {
        long[] result = Arrays.copyOf(array, array.length + 1);
        result[array.length] = value;
        return result;
    }

    /**
     * Parses a list such as "[1, 2, 3]"; "[]" gives an empty array. A part that is not a number
     * throws NumberFormatException.
     */
    public static long[] parseLongArray(String text) {
        String body = text.replace("[", "").replace("]", "").trim();
        if (body.length() == 0) {
            return new long[0];
        }
        String[] parts = body.split(",");
        long[] result = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Long.parseLong(parts[i].trim());
        }
        return result;
    }

    /**
     * Reverses the array in place.
     */
    public static void reverse(Object[] array) {
        for (int i = 0, j = array.length - 1; i < j; i++, j--) {
            Object tmp = array[i];
            array[i] = array[j];
            array[j] = tmp;
        }
    }
}
