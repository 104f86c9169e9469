/*
 * Runs FabProgressController on a plain FabButton under Robolectric's paused main looper. idleFor
 * moves the looper clock forward, so the timer's posted ticks run without real waiting. The test
 * checks that the listener is told of completion exactly once and that progress then stops.
 */
package com.bradero.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import mbanje.kurt.fabbutton.CircleImageView;
import mbanje.kurt.fabbutton.FabButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FabProgressControllerTest {
    // The mute timer (3 ticks of 33) tells its listener once, on the tick that takes progress past 100
    @Test
    public void completionIsReportedOnceAfterProgressPassesHundred() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FabProgressController timer = new FabProgressController(activity, null, new FabButton(activity, null), 3, 1000);
        // A one-slot array so the anonymous listener can count calls the test reads afterwards.
        final int[] completed = {0};
        timer.setProgressListener(new CircleImageView.OnFabViewListener() {
            @Override
            public void onProgressVisibilityChanged(boolean visible) {
            }

            @Override
            public void onProgressCompleted() {
                completed[0]++;
            }
        });
        timer.startProgress(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // At 2.5 seconds of looper time completion has not been reported and the timer still runs.
        assertEquals(0, completed[0]);
        assertTrue(timer.isProgressing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After 12.5 seconds in all, exactly one report and no further progress.
        assertEquals(1, completed[0]);
        assertFalse(timer.isProgressing());
    }
}
