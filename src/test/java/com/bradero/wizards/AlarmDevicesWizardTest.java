/*
 * Signs in against the Parse test server and inserts two devices into the local database. It then
 * opens the category wizard, ticks one device on the device page by its label and saves. The
 * device rows stored for the new rule are then read back. tearDown deletes both devices by id and
 * signs out, so no later test sees this account or these rows.
 */
package com.bradero.wizards;

import static com.alralio.parse.main.ParseTestSupport.server;
import static com.alralio.parse.main.ParseTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.alralio.parse.main.ParseDeviceInfo;
import com.bradero.db.DatabaseHandler;
import com.bradero.main.App;
import com.bradero.main.ResourceIds;
import com.bradero.model.Rule;
import com.bradero.model.RuleDevice;
import com.bradero.ui.fragments.DeviceMultipleChoiceWizardItemFragment;
import com.bradero.utils.SyncHelper;
import com.parse.ParseObject;
import com.bradero.alarm.TestAlarms;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Signed in, the alarm wizard lists the user's devices; the ones ticked are stored with the alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmDevicesWizardTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both ids carry a System.nanoTime() suffix. JUnit builds a new instance for each test, so
     * every test gets fresh ids that don't collide with rows left from earlier runs.
     */
    private final String tablet = "tablet" + System.nanoTime();
    private final String phone = "phone" + System.nanoTime();
    private Set<Long> rulesBefore;

    @Before
    public void setUp() {
        TestAlarms.runTasksInline();
        rulesBefore = WizardRules.ruleIds();
    }

    @After
    public void tearDown() {
        DatabaseHandler db = (DatabaseHandler) App.getDatabase();
        // Deletes by the same ids that addDevice inserted.
        db.deleteDevice(tablet);
        db.deleteDevice(phone);
        SyncHelper.signOut(app);
    }

    /**
     * The same id is stored as both deviceId and installationId. The ParseObject is only wrapped
     * in ParseDeviceInfo and inserted into the app database; no save call is made on the
     * ParseObject.
     */
    private static void addDevice(String id, String name) {
        ParseObject device = new ParseObject("devices");
        device.put("deviceId", id);
        device.put("installationId", id);
        device.put("deviceName", name);
        App.getDatabase().insertDevice(new ParseDeviceInfo(device));
    }

    /**
     * Walks the view tree depth-first and collects every CheckedTextView, keyed by its text. Two
     * boxes with the same text keep the one visited last. Views that are neither kind are skipped.
     */
    private static void boxes(View view, Map<String, CheckedTextView> out) {
        if (view instanceof CheckedTextView) {
            out.put(((CheckedTextView) view).getText().toString(), (CheckedTextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                boxes(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theDeviceTickedInTheAlarmWizardIsStoredWithTheAlarm() throws Exception {
        server();
        // The address is made unique with System.nanoTime(), so each run signs in with an account
        // of its own.
        signIn("alarmdevices" + System.nanoTime() + "@example.com", "secret1", true);
        addDevice(tablet, "Kitchen tablet");
        addDevice(phone, "Bedroom phone");

        NewRuleCategoryWizard wizard = Robolectric.buildActivity(NewRuleCategoryWizard.class,
                new Intent(app, NewRuleCategoryWizard.class)).setup().get();
        TestAlarms.drain();
        DeviceMultipleChoiceWizardItemFragment page = WizardRules.find(wizard.getSupportFragmentManager(), DeviceMultipleChoiceWizardItemFragment.class);
        assertNotNull(page);
        Map<String, CheckedTextView> shown = new HashMap<String, CheckedTextView>();
        boxes(page.getView(), shown);
        // The assertion message is the set of labels found, so a failure shows what the page
        // actually listed.
        assertTrue(shown.keySet().toString(), shown.containsKey("Kitchen tablet"));
        assertTrue(shown.keySet().toString(), shown.containsKey("Bedroom phone"));

        // Only the tablet is clicked; the phone is left as the page shows it.
        shown.get("Kitchen tablet").performClick();
        shadowOf(wizard).clickMenuItem(ResourceIds.menu_save);
        TestAlarms.drain();

        List<Rule> added = WizardRules.rulesAddedSince(rulesBefore);
        assertEquals(1, added.size());
        Map<String, Boolean> runsOn = new HashMap<String, Boolean>();
        // Collects each stored RuleDevice of the new rule into a map from device id to its run-on
        // flag.
        for (RuleDevice device : ((DatabaseHandler) App.getDatabase()).getRuleDevices(added.get(0).getId())) {
            runsOn.put(device.getDeviceId(), device.isRunOnDevice());
        }
        // The phone must be stored with Boolean.FALSE rather than being absent, which would read
        // null here. An unticked device therefore still gets a row.
        assertEquals(Boolean.TRUE, runsOn.get(tablet));
        assertEquals(Boolean.FALSE, runsOn.get(phone));
    }
}
