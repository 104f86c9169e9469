/*
 * Seeds the "list_locations" preference with two log entries of the form "millis;lat,lon;provider"
 * and opens ListLocationsActivity on them. It then checks three things: the list order, the text
 * handed to the send chooser, and that clearing empties both the list and the stored set. The
 * preference is committed before the activity is built, so the entries are already stored when the
 * activity starts.
 */
package com.bradero.utils.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.bradero.alarm.StringSetPrefs;
import com.bradero.main.App;
import com.bradero.main.ResourceIds;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The location log screen lists the logged fixes newest first, emails them and clears them.
 */
@RunWith(RobolectricTestRunner.class)
public class ListLocationsActivityTest {

    @Test
    public void logIsListedEmailedAndCleared() {
        SharedPreferences.Editor editor = App.getPreferences().edit();
        // Two entries: timestamp 1000 from gps and timestamp 2000 from network.
        StringSetPrefs.putStringSetCompat(editor, "list_locations",
                new HashSet<String>(Arrays.asList("1000;51.5,-0.12;gps", "2000;40.0,-75.0;network")));
        // commit() writes synchronously, so the values are stored before the activity below is
        // created.
        editor.commit();

        ListLocationsActivity activity = Robolectric.buildActivity(ListLocationsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ListLocationsActivity.class)).setup().get();
        assertEquals(2, activity.getListAdapter().getCount());
        // Row 0 is the 2000 entry, which shows that the larger leading number is listed first.
        // Each row's text ends in "provider | lat,lon".
        assertTrue(activity.getListAdapter().getItem(0).toString().endsWith("network | 40.0,-75.0"));

        activity.findViewById(ResourceIds.SendButton).performClick();
        // The send button starts a chooser. The ACTION_SEND intent itself is carried in the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("gps | 51.5,-0.12"));

        activity.findViewById(ResourceIds.ClearButton).performClick();
        assertEquals(0, activity.getListAdapter().getCount());
        // After clearing, the stored string set reads back empty, not just the adapter.
        assertTrue(StringSetPrefs.getStringSetCompat(App.getPreferences(), "list_locations", null).isEmpty());
    }
}
