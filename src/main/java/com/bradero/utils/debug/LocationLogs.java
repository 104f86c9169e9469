package com.bradero.utils.debug;

import android.content.SharedPreferences;
import android.util.Pair;

import com.bradero.alarm.StringSetPrefs;
import com.bradero.main.App;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * Reads location entries stored as "time;a" or "time;a;b" strings in the "list_locations"
 * preference set.
 */
public class LocationLogs {
    public static Pair<StringBuilder, String[]> getLog() {
        return getLogSince(new DateTime(0L));
    }

    public static Pair<StringBuilder, String[]> getLogSince(final DateTime lastUpdate) {
        final StringBuilder result = new StringBuilder();
        final SharedPreferences prefs = App.getPreferences();

        final Set<String> locationStrings = StringSetPrefs.getStringSetCompat(prefs, "list_locations", new HashSet<String>());

        final String [] locations = locationStrings.toArray(new String[0]);

        // This is a plain string sort, so it follows time order only while the leading numbers
        // have the same number of digits.
        Arrays.sort(locations);

        int i = 0;
        final String second[] = new String[locations.length];
        for(String locationString: locations) {
            // parts[0] must parse as a long, or a NumberFormatException is thrown. parts[1] must
            // exist. With exactly two parts, the middle column is empty, so "1000;x" shows "... |
            // | x".
            final String parts[] = locationString.split(";");
            final DateTime time = new DateTime(Long.parseLong(parts[0]));
            if (time.isAfter(lastUpdate)) {
                second[i] = time.getDayOfMonth() + "/" + time.getMonthOfYear() + " " + time.getHourOfDay() +":"+time.getMinuteOfHour()
                        + " | " + (parts.length == 2 ? "" : parts[2]) + " | " + parts[1];
                result.append(second[i] + "<br>" + System.getProperty("line.separator"));
            }
            // The counter advances for skipped entries too. Each stored entry keeps its slot, and
            // slots for entries that fail the time check stay null.
            i++;

        }
        return new Pair<StringBuilder, String[]>(result, second);
    }

}
