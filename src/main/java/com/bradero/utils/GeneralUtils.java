package com.bradero.utils;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bradero.main.App;
import com.bradero.main.LogType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralUtils {
    /**
     * Converts SparseArray object into a List object
     *
     * @param array - SparseArray to be converted into a list
     * @return a list filled with values that were in the SparseArray
     */
    public static <C> List<C> sparseArrayToList(SparseArray<C> array) {
        // A null input gives null, not an empty list.
        if (array == null) return null;
        List<C> newList = new ArrayList<C>(array.size());
        for (int i = 0; i < array.size(); i++) {
            // Keys are dropped. Values come out in ascending key order.
            newList.add(array.valueAt(i));
        }
        return newList;
    }

    /**
     * Return a random number inclusively between min and max
     */
    public static int randomInt(int min, int max) {
        Random rand = new Random();
        // Requires min <= max. If max - min + 1 is not positive, nextInt throws. For example, (1,
        // 9) gives nextInt(9) + 1, which is 1..9.
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Return a number of given length with random numbers
     *
     * @param length - the length of the generated number
     * @return an integer of specified length
     */
    public static int randomNumber(int length) {
        int[] digits = new int[length];
        for (int i = 0; i < length; i++) {
            // -1 is outside 0..9, so generateNumber randomises every digit, the last one included.
            digits[i] = -1;
        }
        return generateNumber(length, digits);
    }

    /**
     * Generates a number with a set number of random digits; the last digit is taken from digits
     * when it is between 0 and 9
     */
    public static int generateNumber(int length, int[] digits) {
        char[] numberInChars = new char[length];
        for (int i = 0; i < length; i++) {
            // Only the last position may be fixed. Other entries of digits are never read.
            if (i == (length - 1) && (digits[i] >= 0 && digits[i] <= 9)) {
                numberInChars[i] = Character.forDigit(digits[i], 10);
            } else {
                // The first digit is drawn from 1..9 so the number keeps its full length. A single
                // fixed digit (length 1) may still be 0. For example, length 4 with last digit 7
                // gives something like 5387.
                numberInChars[i] = Character.forDigit(randomInt(i == 0 ? 1 : 0, 9), 10);
            }
        }
        // Length must be 1..9 to always fit an int. Length 0 gives an empty string, which
        // Integer.valueOf rejects.
        return Integer.valueOf(new String(numberInChars));
    }

    /**
     * Limits the number to be between min and max
     */
    public static int clamp(int number, int min, int max) {
        // If min > max, max is returned.
        return Math.min(Math.max(number, min), max);
    }

    /**
     * Returns whether a number is within a given range or not
     *
     * @param value the int to be checked
     * @param min   the minimum value of the range
     * @param max   the max value of the range (inclusive)
     * @return true if in range, false otherwise
     */
    public static boolean isInRange(int value, int min, int max) {
        return value >= min && value <= max;
    }

    /**
     * Returns whether a string is a valid number or not
     * */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)){
            return false;
        }

        char[] chars = str.toCharArray();
        // A sign is allowed only on the first character.
        int sindex = (chars[0] == '-') ? 1 : 0;
        // Only a lowercase "x" marks hex, so "0X1F" takes the decimal path and fails. "-0x1F" is
        // accepted.
        if (chars.length > sindex + 1 && chars[sindex] == '0' && chars[sindex + 1] == 'x') {
            // A hexadecimal number: only hex digits may follow "0x"
            sindex += 2;
            if(sindex == chars.length){
                return false;
            }

            for (int x = sindex; x < chars.length; x++) {
                if ((chars[x] < '0' || chars[x] > '9')      //not a number
                        && (chars[x] < 'a' || chars[x] > 'f')   //not a hex char
                        && (chars[x] < 'A' || chars[x] > 'F')) {

                    return false;
                }
            }

            return true;
        }

        // Whether or not there are digits before the suffix; e.g. "d" should not be a suffix
        boolean hasDigitsBeforeSuffix = false;
        boolean hasE = false;
        // whether a sign may follow, i.e. an "e" or "E" was just read
        boolean checkE = false;
        boolean decimalPattern = false;

        // loop to the next to last character, or to the last one while a digit is still needed after e/E
        int i = sindex;
        // The last character is handled after the loop, because suffixes such as f, d and L are
        // only allowed there.
        for (; i < chars.length - 1 || i < chars.length && (checkE && !hasDigitsBeforeSuffix); i++) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                hasDigitsBeforeSuffix = true;
                checkE = false;
            } else if (chars[i] == '.') {
                //check for a "." after an "e" or "E" (invalid)
                //or if there has already been a "." (invalid also)
                if (hasE || decimalPattern) {
                    return false;
                }
                decimalPattern = true;
            } else if (chars[i] == 'e' || chars[i] == 'E') {
                if (hasE || !hasDigitsBeforeSuffix) {
                    return false;
                }
                checkE = true;
                hasE = true;
            } else if ((chars[i] == '+' || chars[i] == '-') && checkE) {
                // Only allowed immediately after e/E; but, we don't know if we're at the end
                hasDigitsBeforeSuffix = false;
                checkE = false;
            } else {
                // If we haven't matched one of the above cases, then we will have false negatives,
                // e.g. in "0.0f.0f"
                return false;
            }
        }

        // Examples: "1.5e-3" and "12L" are true; "1e", "1.", "." and "-" are false.
        if (i < chars.length) {
            // Check the last character
            if (chars[i] >= '0' && chars[i] <= '9') {
                // Just a digit is ok
                return true;
            } else if (chars[i] == 'e' || chars[i] == 'E') {
                // a trailing exponent is not valid
                return false;
            } else if (!checkE && (chars[i] == 'd' || chars[i] == 'D'
                    || chars[i] == 'f' || chars[i] == 'F')) {
                // d/f is ok iff it's not immediately after e
                return hasDigitsBeforeSuffix;
            } else if (chars[i] == 'l' || chars[i] == 'L') {
                // l is ok iff there are digits, no exponent and no decimal point
                return hasDigitsBeforeSuffix && !hasE && !decimalPattern;
            } else {
                return false;
            }
        }
        // This is reached when the loop consumed every character, for example when the string
        // holds only a sign.
        return !checkE && hasDigitsBeforeSuffix;
    }

    /**
     * Returns a string with a "." appended to it
     *
     * @param str the string to be appended
     * @return the string with a period appended to the string
     */
    public static String appendPeriod(String str) {
        return appendSuffix(str, '.');
    }

    /**
     * Returns a string with a punctuation suffix attached
     *
     * @param str    the string
     * @param suffix the punctuation mark
     * @return the string with the punctuation mark attached
     */
    public static String appendSuffix(String str, char suffix) {
        // Null or empty input gives a single space, never null.
        if (TextUtils.isEmpty(str)) {
            return " ";
        }
        str = str.trim();
        // \p{Punct} covers ASCII punctuation only, so other trailing marks still get the suffix.
        // For example, "Hello" becomes "Hello. " and "Hi!" becomes "Hi! ". A whitespace-only
        // string becomes " ".
        if (str.length() > 0 && !Pattern.matches("\\p{Punct}", str.substring(str.length() - 1))) {
            str += String.valueOf(suffix) + " ";
        } else {
            str += " ";
        }
        return str;
    }

    /**
     * Automatically handles concatenating two objects of the same type
     * */
    public static <T> T[] concat(T[] first, T[] second) {
        // The result has the runtime array type of first. Elements of second that don't fit it
        // throw ArrayStoreException.
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * Returns a new list of a casted type
     *
     * @param clazz the type to be casted to
     * @param c     the list to be casted
     * @return a list with a casted type
     */
    public static <T> List<T> castAll(Class<? extends T> clazz, Collection<?> c) {
        // The first element of the wrong type throws ClassCastException. Null elements pass
        // through as null.
        List<T> result = new ArrayList<T>(c.size());
        for (Object o : c)
            result.add(clazz.cast(o));
        return result;
    }

    /*
     * Returns whether a character is a vowel or not
     *
     * @param character the char to be checked
     * @return true if the character is a vowel, false otherwise
     * */
    public static boolean isVowel(char character) {
        // Only ASCII vowels count; accented letters return false.
        return "AEIOUaeiou".indexOf(character) >= 0;
    }

    /*
     * Converts ints into Integers
     *
     * @param ints - the ints to be converted
     * @return an integer array containing the ints originally provided
     * */
    public static Integer[] toIntegerArray(int[] ints) {
        final Integer[] integers = new Integer[ints.length];
        for (int i = 0; i < ints.length; i++) {
            integers[i] = ints[i];
        }
        return integers;
    }

    /**
     * Converts a set of strings into an int array
     *
     * @param strings the strings in question
     * @return integers corresponding to the convered string values
     * */
    public static int[] toIntArray(Set<String> strings){
        // Output order follows the set's iteration order. A value that is not an integer throws
        // NumberFormatException.
        int[] integers = new int[strings.size()];
        int index = 0;
        for(String toBeParsed : strings){
            integers[index] = Integer.valueOf(toBeParsed);
            index++;
        }
        return integers;
    }

    /**
     * Converts a ContentValues object to a JSON object
     *
     * @param contentValues the ContentValues object to be converted
     * @return a JSONObject with the same values stored in the ContentValues object
     */
    public static JSONObject contentValuesToJson(ContentValues contentValues) {
        JSONObject object = new JSONObject();
        for (String key : contentValues.keySet()) {
            try {
                if (contentValues.get(key) == null) {
                    // JSONObject.put with a null value removes the key, so NULL is put explicitly
                    // to keep it.
                    object.put(key, JSONObject.NULL);
                } else {
                    object.put(key, contentValues.get(key));
                }
            } catch (JSONException je) {
                // A failing key is logged and left out; the remaining keys are still converted.
                App.log("Utils - Error converting to JSONObject: " + je.getMessage(), LogType.LOG_TYPE_E);
            }
        }
        return object;
    }

    /**
     * Converts a JSON object into a ContentValues object
     *
     * @param object the json object to be converted
     */
    public static ContentValues jsonToContentValues(JSONObject object) throws JSONException {
        ContentValues contentValues = new ContentValues();
        Iterator<String> jsonIterator = object.keys();
        while (jsonIterator.hasNext()) {
            String key = jsonIterator.next();
            Object valueObject = object.get(key);

            if (valueObject instanceof Boolean) {
                // Booleans are stored as 1 or 0.
                contentValues.put(key, ((Boolean) valueObject) ? 1 : 0);
            } else if (valueObject instanceof String) {
                // This comes before the NULL check, so the string "null" stays text.
                contentValues.put(key, (String) valueObject);
            } else if (valueObject instanceof JSONObject) {
                // A nested object is stored as its JSON text. Other types, such as JSONArray,
                // match no branch and are left out.
                contentValues.put(key, valueObject.toString());
            } else if (valueObject instanceof Integer) {
                contentValues.put(key, (Integer) valueObject);
            } else if (valueObject instanceof Long) {
                contentValues.put(key, (Long) valueObject);
            } else if (valueObject instanceof Double) {
                contentValues.put(key, (Double) valueObject);
            } else if (valueObject instanceof Float) {
                contentValues.put(key, (Float) valueObject);
            } else if(valueObject != null && JSONObject.NULL.toString().equals(valueObject.toString())) {
                contentValues.putNull(key);
            }
        }
        return contentValues;
    }
}
