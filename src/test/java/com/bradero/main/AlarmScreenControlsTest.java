/*
 * Drives the alarm screen through its controls and checks what each one produces: glow pad drags
 * counted as broadcasts, the torch button checked against the shadow camera, the overflow share
 * checked as a chooser around a PNG stream, and a note's text and extra looked for in the view
 * tree. Each test saves a daily 7:30 alarm with a chosen dismiss option and opens the screen
 * through ShowTalkerMessageActivityTest.openAlarmScreen. Broadcasts are read from the
 * application's shadow, so counts add up across every screen opened within one test.
 */
package com.bradero.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bradero.alarm.AlarmRules;
import com.bradero.alarm.DismissOption;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.actions.ActionNote;
import com.bradero.utils.Flashlight;
import com.bradero.model.triggers.IntervalType;
import com.bradero.alarm.TestAlarms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.concurrent.TimeUnit;

/**
 * The controls of the alarm screen opened by the full-screen alarm: the glow pad targets, and the
 * screen's own extras.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShowTalkerMessageActivityTest.TabHostInLayout.class)
public class AlarmScreenControlsTest {

    /**
     * This application's shadow records every broadcast the screens send, and its permissions and
     * package manager are set by the tests before a screen opens.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the alarm screen for a saved 7:30 alarm with the dismiss option, as the full-screen alarm does. */
    private ShowTalkerMessageActivity ring(DismissOption option, Rule rule) {
        ((ActionAlarm) rule.findAction(ActionType.ALARM)).setDismissOption(option);
        // The rule is saved before the screen opens, so the screen is opened for a stored alarm
        // that has an id.
        return ShowTalkerMessageActivityTest.openAlarmScreen(TestAlarms.save(rule));
    }

    private ShowTalkerMessageActivity ring(DismissOption option) {
        // Uses the default alarm, a daily one at 7:30.
        return ring(option, AlarmRules.alarmAt(7, 30, IntervalType.EVERY_DAY));
    }

    private int sent(String action) {
        // Counts the broadcasts with this action among all those the application has sent during
        // the test, not just since the last screen opened.
        int count = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theGlowPadSnoozesToTheLeftAndDismissesToTheRight() {
        View pad = ring(DismissOption.glowPadOption).findViewById(ResourceIds.glow_pad_view);
        dragTo(pad, Math.PI);
        assertEquals(1, sent("com.bradero.alarm.ALARM_SNOOZE"));
        assertEquals(0, sent("com.bradero.alarm.ALARM_DISMISS"));

        // A second screen is opened in the same test, so the snooze count is still 1 here because
        // the first drag's broadcast stays in the shadow's list.
        pad = ring(DismissOption.glowPadOption).findViewById(ResourceIds.glow_pad_view);
        dragTo(pad, 0);
        assertEquals(1, sent("com.bradero.alarm.ALARM_DISMISS"));
        assertEquals(1, sent("com.bradero.alarm.ALARM_SNOOZE"));
    }

    @Test
    public void theButtonGlowPadDismissesOnItsOneTarget() {
        View pad = ring(DismissOption.buttonGlowPadOption).findViewById(ResourceIds.glow_pad_view);

        // the dismiss target is at a random place on the ring: go round it
        for (int step = 0; step < 24 && sent("com.bradero.alarm.ALARM_DISMISS") == 0; step++) {
            // Tries 24 angles, 15 degrees apart (2π·step/24). The loop stops after the first
            // dismiss broadcast, so exactly one is expected and snooze must never fire on the way
            // round.
            dragTo(pad, 2 * Math.PI * step / 24);
        }
        assertEquals(1, sent("com.bradero.alarm.ALARM_DISMISS"));
        assertEquals(0, sent("com.bradero.alarm.ALARM_SNOOZE"));
    }

    /** Drags the pad's handle from its centre to the ring at the angle (counter-clockwise from the right) and lets go. */
    private static void dragTo(View pad, double angle) {
        // The handle starts at the pad's centre.
        float cx = pad.getWidth() / 2f, cy = pad.getHeight() / 2f;
        // The target ring's radius is three quarters of half the smaller side. For example, a 400
        // by 600 pad has its centre at (200, 300) and gets r = 150.
        float r = Math.min(pad.getWidth(), pad.getHeight()) / 2f * 0.75f;
        // The sine is subtracted because screen y grows downward, so positive angles point up.
        // With the pad above, angle π releases at (50, 300) and angle 0 releases at (350, 300).
        float x = cx + r * (float) Math.cos(angle), y = cy - r * (float) Math.sin(angle);
        long down = SystemClock.uptimeMillis();
        // A press at the centre and a release at the target 200 ms later, with no move events in
        // between, is the whole gesture the pad sees.
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, cx, cy, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits for the torch button's own thread to switch the torch. */
    private static void awaitTorch(boolean on) throws InterruptedException {
        // Polls up to 100 times with 20 ms between checks, about two seconds in all. It does not
        // fail when time runs out; the assertions after it do.
        for (int i = 0; i < 100 && Flashlight.isTorchOn() != on; i++) {
            Thread.sleep(20);
        }
        // Drains the work the torch switch queued, so the camera state is read after it.
        TestAlarms.drain();
    }

    @Test
    public void theTorchButtonTurnsTheTorchOnAndOff() throws Exception {
        // The torch needs both the camera flash feature and the CAMERA permission, and both are
        // set on the shadows before the screen opens.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShowTalkerMessageActivity activity = ring(DismissOption.buttonsOption);

        activity.findViewById(ResourceIds.flashlight_button).performClick();
        awaitTorch(true);
        // The camera is read once, after the torch goes on, so the same Camera object is checked
        // again after it goes off.
        Camera camera = Flashlight.camera;
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());

        activity.findViewById(ResourceIds.flashlight_button).performClick();
        awaitTorch(false);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertFalse(shadowOf(camera).isPreviewing());
    }

    @Test
    public void shareScreenSharesAScreenshotOfTheAlarm() {
        ShowTalkerMessageActivity activity = ring(DismissOption.buttonsOption);

        activity.findViewById(ResourceIds.button_overflow).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's click listener directly with the share item, rather than tapping the
        // item in the shown menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(ResourceIds.share_screen));
        // One second of main looper time plus a drain lets the screenshot be written and the
        // chooser be started before the activity's started intents are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestAlarms.drain();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri's path is opened as a plain file; a non-empty file shows the screenshot
        // was written.
        assertTrue(new java.io.File(image.getPath()).length() > 0);
    }

    @Test
    public void theAlarmsNoteIsShownWithIt() {
        Rule rule = AlarmRules.alarmAt(7, 30, IntervalType.EVERY_DAY);
        // The note carries both a text and an extra, and each must show up on the screen as its
        // own exact text.
        ActionNote note = new ActionNote();
        note.setText("Take the pills");
        note.setExtra("with a glass of water");
        rule.addAction(note);
        ShowTalkerMessageActivity activity = ring(DismissOption.buttonsOption, rule);

        assertTrue(shows(activity.getWindow().getDecorView(), "Take the pills"));
        assertTrue(shows(activity.getWindow().getDecorView(), "with a glass of water"));
    }

    /**
     * Searches the view tree depth first for a TextView whose whole text equals the given string.
     * It returns true at the first match and false when no view in the tree matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
