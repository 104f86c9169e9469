/*
 * Checks whether a date format pattern uses a given pattern letter outside single-quoted literal
 * text. hasUnquotedChar scans the pattern one character at a time. At each quote it asks
 * skipQuotedLiteral how many characters the literal spans, and jumps past them.
 */
package com.bradero.ui.textclock;

public class DatePatternUtils {

    public static boolean hasUnquotedSeconds(CharSequence format) {
        return hasUnquotedChar(format, 's');
    }

    /**
     * A null pattern gives false. Example: for "'s'" the quote at index 0 yields a skip of 3, so
     * the scan ends without ever testing the 's'.
     */
    public static boolean hasUnquotedChar(CharSequence format, char targetChar) {
        if (format == null) {
            return false;
        }

        int length = format.length();
        for (int i = 0; i < length; ) {
            char c = format.charAt(i);
            if (c == '\'') {
                i += skipQuotedLiteral(format, i, length);
            } else {
                if (c == targetChar) {
                    return true;
                }
                i += 1;
            }
        }
        return false;
    }

    // Returns the number of characters taken by the quoted literal that begins at start.
    private static int skipQuotedLiteral(CharSequence str, int start, int length) {
        // Two quotes in a row are an escaped quote, not the start of a literal, so exactly those
        // two characters are skipped.
        if (start + 1 < length && str.charAt(start + 1) == '\'') {
            return 2;
        }

        int count = 1;
        int steps = start + 1;
        while (steps < length) {
            if (str.charAt(steps) == '\'') {
                count++;
                // A doubled quote inside a literal is an escaped quote and does not close it.
                // Example: "'it''s'" counts all 7 characters.
                if ((steps + 1 < length) && str.charAt(steps + 1) == '\'') {
                    steps += 2;
                    count++;
                } else {
                    return count;
                }
            } else {
                steps++;
                count++;
            }
        }

        // An unterminated literal consumes the rest of the string.
        return count;
    }
}
