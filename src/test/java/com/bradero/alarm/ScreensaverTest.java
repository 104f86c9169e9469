/*
 * Checks that the app's manifest offers exactly one DreamService, Screensaver. A dream starts
 * bright, and after night mode is chosen in ScreensaverSettingsActivity a newly started dream is
 * no longer bright and shows the clock. The dream helper does by hand what the system does when it
 * starts a dream: it makes a window, adds its decor view to the window manager, stores it in
 * DreamService's mWindow field and calls onAttachedToWindow.
 */
package com.bradero.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.Preference;
import android.service.dreams.DreamService;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.bradero.main.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The daydream the system finds through the manifest: its settings screen's night mode keeps the
 * screen dim, and it shows the clock.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensaverTest {

    @Test
    public void nightModeFromTheDaydreamSettingsDimsTheClockScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The query is limited to this package, so only the app's own dreams are counted.
        List<ResolveInfo> dreams = app.getPackageManager().queryIntentServices(
                new Intent(DreamService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0);
        assertEquals(1, dreams.size());
        assertEquals(Screensaver.class.getName(), dreams.get(0).serviceInfo.name);
        assertTrue(dream(app).isScreenBright());

        ScreensaverSettingsActivity settings = Robolectric.buildActivity(ScreensaverSettingsActivity.class).setup().get();
        Preference nightMode = settings.findPreference("screensaver_night_mode");
        ListView list = settings.getListView();
        // Finds the list row holding the night-mode preference and clicks it, as a user tap would,
        // to change the stored setting.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == nightMode) {
                shadowOf(list).performItemClick(i);
            }
        }

        // A newly started dream reads the changed setting when it is attached.
        Screensaver dream = dream(app);
        assertFalse(dream.isScreenBright());
        assertNotNull(dream.findViewById(ResourceIds.the_clock));
    }

    /** The dream as the system starts it: created, given its window, attached. */
    private static Screensaver dream(Context app) throws Exception {
        Screensaver dream = Robolectric.buildService(Screensaver.class).create().get();
        // PhoneWindow is an internal class, so it is built by reflection with the dream as its
        // context.
        Window window = (Window) ReflectionHelpers.callConstructor(
                Class.forName("com.android.internal.policy.PhoneWindow"), ReflectionHelpers.ClassParameter.from(Context.class, dream));
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        window.setWindowManager(windowManager, null, null);
        // As the system's attach does: a bright dream keeps the screen on.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Adding the decor view to the window manager gives the dream's view hierarchy a window,
        // as on a device.
        windowManager.addView(window.getDecorView(), window.getAttributes());
        // Sets the field DreamService keeps its window in, so the dream's window methods use this
        // window.
        ReflectionHelpers.setField(DreamService.class, dream, "mWindow", window);
        dream.onAttachedToWindow();
        return dream;
    }
}
