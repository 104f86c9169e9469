/*
 * Checks how chosen extensions get refreshed, end to end. ExtensionManager lists installed
 * extensions. MindMeExtensionService schedules a repeating alarm; when it fires, an update is
 * started, and the service binds each chosen extension and stores its reply. The first test uses
 * the messenger-based test extension, the second a world-readable DashClock extension beside the
 * app's own DashClockAlarm. The main looper is idled for two seconds after each start command so
 * binds and replies complete.
 */
package com.alralio.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.bradero.alarm.TestAlarms;
import com.bradero.model.Action;
import com.bradero.model.ActionCallback;
import com.bradero.model.actions.ActionExtension;
import com.bradero.services.dashclock.DashClockAlarm;
import com.bradero.utils.ServiceLauncher;
import com.google.android.apps.dashclock.api.DashClockExtension;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/**
 * The periodic alarm that MindMeExtensionService schedules refreshes the chosen extensions through it;
 * what a DashClock extension publishes reaches the store as the app's own extensions' data does.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtensionRefreshTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestExtension.install(app);
    }

    @After
    public void tearDown() {
        TestExtension.reset(app);
    }

    @Test
    public void thePeriodicAlarmFetchesTheChosenExtensionsDataAndTellsOfTheChange() throws Exception {
        ExtensionManager manager = ExtensionManager.getInstance(app);
        boolean listed = false;
        for (ExtensionInfo info : manager.getExtensions()) {
            // The extension must be listed, with the label given at install as its title.
            listed |= info.component.equals(TestExtension.COMPONENT) && "Weather".equals(info.title);
        }
        assertTrue(listed);
        manager.setComponents(Collections.singletonList(TestExtension.COMPONENT));

        // The service, once created, schedules the periodic alarm; it goes off.
        ServiceController<MindMeExtensionService> service = Robolectric.buildService(MindMeExtensionService.class).create();
        // TestAlarms.scheduled finds the alarm by its action; it must repeat, so its interval is
        // positive.
        ShadowAlarmManager.ScheduledAlarm periodic = TestAlarms.scheduled("com.alralio.action.PERIODIC_ALARM");
        assertTrue(periodic.interval > 0);
        // Sending the pending operation stands for the alarm going off.
        periodic.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent update = TestExtension.startedUpdate(app);
        // Reason 2 is what the periodic path passes; the extension echoes it, so the description
        // below reads "Forecast for reason 2".
        assertEquals(2, update.getIntExtra("com.alralio.extra.UPDATE_REASON", 0));
        // Robolectric records started services without running them, so the update intent is
        // delivered to the service by hand.
        service.withIntent(update).startCommand(0, 1);
        // Two seconds of main-looper time let the bind, the request and the reply go through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ExtensionEntry entry = manager.getEntry(TestExtension.COMPONENT);
        assertNotNull(entry);
        assertEquals("Sunny, 21 degrees", entry.data.getLabel());
        assertEquals("Forecast for reason 2", entry.data.getDescription());
        boolean changed = false;
        // The stored change must also be announced by an EXTENSIONS_CHANGED broadcast.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            changed |= "com.alralio.action.EXTENSIONS_CHANGED".equals(sent.getAction());
        }
        assertTrue(changed);
        service.destroy();
    }

    @Test
    public void whatADashClockExtensionPublishesReachesTheAlarmsReadOut() throws Exception {
        TestExtension.installDashClock(app);
        // The app's own next-alarm extension, listed too, lets only DashClock read it.
        ComponentName own = new ComponentName(app, DashClockAlarm.class);
        Intent bind = new Intent(DashClockExtension.ACTION_EXTENSION).setComponent(own);
        // Binding the app's own DashClockAlarm is wired by hand, so an update can reach it as it
        // reaches any installed extension.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, own,
                Robolectric.buildService(DashClockAlarm.class, bind).create().get().onBind(bind));
        ExtensionManager.getInstance(app).setComponents(Arrays.asList(own, TestExtension.DashClock.COMPONENT));
        // Requests an update with reason 3 through the app's own launcher; startedUpdate below
        // picks up the intent it started.
        ServiceLauncher.updateExtensions(app, 3);
        ServiceController<MindMeExtensionService> service = Robolectric.buildService(MindMeExtensionService.class,
                TestExtension.startedUpdate(app)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Drains remaining background work before the stored data is read.
        TestAlarms.drain();

        // The action reads the stored DashClock entry; its display name must equal the published
        // expanded title, not the status.
        ActionExtension action = new ActionExtension(TestExtension.DashClock.COMPONENT, "forecast");
        action.writeDetails(new ActionCallback() {
            @Override
            public void visit(Action visited) {
            }
        });
        assertEquals("Cloudy, 18 degrees", action.getDisplayName());
        assertTrue(action.isActive());
        // No entry is stored for the app's own extension, even though it was chosen.
        assertNull(ExtensionManager.getInstance(app).getEntry(own));
        service.destroy();
    }
}
