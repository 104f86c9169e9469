/*
 * Exercises the app's plug-in edit screens and receivers from end to end, with the test playing
 * the host. Each test saves alarm rules through TestAlarms and opens an edit screen with open. It
 * then works the screen through pick and type, takes the returned bundle with save, and sends it
 * back with fire or ask. Finally it checks the database, the started activities or the ordered
 * broadcast's result extras. TestAlarms.drain follows every step that queues app work, so
 * assertions see that work finished.
 */
package com.bradero.tasker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.widget.EditText;
import android.widget.ListView;

import com.alralio.ids.ViewIds;
import com.bradero.alarm.AlarmRules;
import com.bradero.main.App;
import com.bradero.model.ActionType;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.triggers.IntervalType;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.tasker.eventplugin.EditAlarmEventTaskerPluginActivity;
import com.bradero.tasker.nextalarmplugin.EditNextAlarmActivity;
import com.bradero.tasker.setalarm.SetAlarmActivity;
import com.bradero.tasker.variablesplugin.UpdateVariablesActivity;
import com.bradero.services.location.LastLocationFinderService;
import com.bradero.utils.ServiceLauncher;
import com.bradero.wizards.NewQuickAlarmWizard;
import com.bradero.wizards.WizardRules;
import com.bradero.alarm.TestAlarms;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;
import java.util.Set;

/**
 * The Tasker/Locale plug-ins, with the test as the host: it opens the edit screen with the host's
 * extras, takes the bundle the screen returns and fires that bundle at the plug-in's receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskerPluginsTest {

    /**
     * Host intent actions and the extra key under which the plug-in bundle travels; save reads
     * BUNDLE from the result and hostIntent writes it back.
     */
    static final String FIRE = "com.twofortyfouram.locale.intent.action.FIRE_SETTING";
    static final String EDIT = "com.twofortyfouram.locale.intent.action.EDIT_SETTING";
    static final String BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE";
    /** What Tasker says it can do: return variables (2), pass test variables (4), replace variables (8), wait (32). */
    static final String CAPABILITIES = "net.dinglisch.android.tasker.extras.HOST_CAPABILITIES";
    /**
     * The flags combine to 46, and this value goes out with every edit and fire intent, so screens
     * and receivers see the same host abilities.
     */
    static final int TASKER = 2 | 4 | 8 | 32;

    /**
     * Ids of the rules stored before each test; rulesAddedSince compares against this snapshot to
     * find what a fired bundle created.
     */
    private Set<Long> rulesBefore;

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication();
        TestAlarms.runTasksInline();
        // Taken after the setup calls above, so only rules created by the test body count as
        // added.
        rulesBefore = WizardRules.ruleIds();
    }

    /** The host opens an edit screen the manifest lists for the action, with no earlier bundle. */
    static <T extends Activity> T open(Class<T> screen, String action) {
        // The flag starts false and any matching manifest entry sets it, so the order of the
        // resolved activities does not matter.
        boolean listed = false;
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(new Intent(action), 0)) {
            listed |= screen.getName().equals(info.activityInfo.name);
        }
        // Fails the test when the manifest does not declare the screen for this action, even
        // though the explicit intent below would still start it.
        assertTrue(listed);
        // An explicit class plus the host action and extras, so the screen starts as it would from
        // the host, with no earlier bundle to restore.
        Intent intent = new Intent(action).setClass(RuntimeEnvironment.getApplication(), screen)
                .putExtra("com.twofortyfouram.locale.intent.extra.BREADCRUMB", "Tasker")
                .putExtra(CAPABILITIES, TASKER);
        // setup() drives the screen through create, start and resume before any field is touched.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Recorded as started for a result by the host's component, which the host would be when
        // it opens the screen.
        shadowOf(activity).setCallingActivity(new ComponentName("net.dinglisch.android.taskerm", "Tasker"));
        // Work the screen queued while starting has run before the test reads its views.
        TestAlarms.drain();
        return activity;
    }

    /** The user ticks the rule in the screen's rule list. */
    static void pick(Activity screen, long ruleId) {
        // The list adapter holds Rule items, so each position is cast and matched on id; the click
        // passes a null view with the position and adapter id, as a tap would.
        ListView list = (ListView) screen.findViewById(com.bradero.main.ResourceIds.list);
        for (int i = 0; i < list.getCount(); i++) {
            if (((Rule) list.getItemAtPosition(i)).getId() == ruleId) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        // Reached only when no item has the id, so a pick of -2 in the last test depends on the
        // list offering an item with that id.
        throw new AssertionError("rule " + ruleId + " not listed");
    }

    /** The user saves: the bundle the screen hands back to the host. */
    static Bundle save(Activity screen) {
        // finish() is where a screen builds its result; a screen can refuse to finish on bad
        // input, which is why isFinishing is checked before the result is read.
        screen.finish();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bundle bundle = shadowOf(screen).getResultIntent().getBundleExtra(BUNDLE);
        assertNotNull(bundle);
        return bundle;
    }

    /** The host fires the saved bundle at the plug-in. */
    static void fire(Bundle bundle) {
        // Package-restricted by hostIntent, so only this app's receivers get the fire; the drain
        // lets the receiver's queued work finish before the caller asserts.
        RuntimeEnvironment.getApplication().sendBroadcast(hostIntent(FIRE, bundle));
        TestAlarms.drain();
    }

    /**
     * Every host broadcast carries the bundle and the capability flags, so receivers see the same
     * extras the edit screens got.
     */
    static Intent hostIntent(String action, Bundle bundle) {
        return new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(BUNDLE, bundle).putExtra(CAPABILITIES, TASKER);
    }

    /** The host sends the intent ordered and reads the result code and extras the plug-in set. */
    static Object[] ask(Intent intent) {
        // Slot 0 holds the final result code and slot 1 the result extras; slot 0 stays null until
        // the final receiver runs, which ends the wait loop below.
        final Object[] answer = new Object[2];
        // Ordered, with no permission or handler, an initial code of 0 and no initial data or
        // extras, so whatever ends up there was set by the plug-in.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent i) {
                answer[0] = getResultCode();
                // true makes an empty bundle when the plug-in set none, so variable() gets a
                // Bundle rather than null.
                answer[1] = getResultExtras(true);
            }
        }, null, 0, null, null);
        // The variables wait for the location service (which the test starts, as the system
        // would) and finish the broadcast from the app's background thread.
        long end = System.currentTimeMillis() + 10000;
        // Polls for at most 10 seconds of wall time; past the deadline slot 0 stays null and the
        // caller's assertEquals on the code fails.
        while (answer[0] == null && System.currentTimeMillis() < end) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            // Only the location service is built and given a start command (flags 0, id 1); any
            // other started service is taken off the queue and ignored.
            if (started != null && LastLocationFinderService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(LastLocationFinderService.class, started).create().startCommand(0, 1);
            }
            TestAlarms.drain();
        }
        return answer;
    }

    static String variable(Object[] answer, String name) {
        // Throws NullPointerException when the result extras carry no variables bundle.
        return ((Bundle) answer[1]).getBundle("net.dinglisch.android.tasker.extras.VARIABLES").getString(name);
    }

    @Test
    public void aDisableBundleForOneRuleDisablesIt() {
        Rule alarm = TestAlarms.save(AlarmRules.alarmAt(6, 15, IntervalType.EVERY_DAY));
        // Precondition: the saved alarm starts active, so the later false comes from the fired
        // bundle.
        assertTrue(App.getDatabase().getRule(alarm.getId()).getActive());

        EditActivity screen = open(EditActivity.class, EDIT);
        // The mode is chosen before the rule is picked, as a user would.
        screen.findViewById(ViewIds.radioDisable).performClick();
        pick(screen, alarm.getId());
        Bundle bundle = save(screen);

        fire(bundle);

        assertFalse(App.getDatabase().getRule(alarm.getId()).getActive());
    }

    @Test
    public void aDisableBundleNamingADeletedRuleLeavesThePickedAlarmOn() {
        Rule alarm = TestAlarms.save(AlarmRules.alarmAt(6, 15, IntervalType.EVERY_DAY));

        EditActivity screen = open(EditActivity.class, EDIT);
        screen.findViewById(ViewIds.radioDisable).performClick();
        pick(screen, alarm.getId());
        // Ticking the id box and typing a variable makes the bundle carry a text id for the host
        // to fill in, not only the picked rule.
        screen.findViewById(ViewIds.check_alarm_id).performClick();
        type(screen, ViewIds.rule_id, "%alarmid");
        Bundle bundle = save(screen);

        // Tasker fills in the variable: an alarm that has since been deleted
        bundle.putString("com.bradero.extra.STRING_RESTRICT_RULE_ID_NAME", Long.toString(alarm.getId() + 100));
        fire(bundle);

        assertTrue(App.getDatabase().getRule(alarm.getId()).getActive());
    }

    @Test
    public void runWithAnEditedLabelRenamesThatAlarmInsteadOfAddingACopy() {
        Rule alarm = TestAlarms.save(AlarmRules.alarmAt(6, 15, IntervalType.EVERY_DAY));
        // Snapshot taken after the alarm exists, so any extra rule after saving would show as a
        // difference.
        Set<Long> stored = WizardRules.ruleIds();

        EditActivity screen = open(EditActivity.class, EDIT);
        screen.findViewById(ViewIds.radioRun).performClick();
        // Drained after switching to run mode and before picking, so work started by the mode
        // change has finished.
        TestAlarms.drain();
        pick(screen, alarm.getId());
        type(screen, android.R.id.text1, "Gym");
        // No fire here: the label change is checked right after the screen finishes.
        save(screen);
        TestAlarms.drain();

        // Same id set means the edit renamed the existing rule rather than storing a second one.
        assertEquals(stored, WizardRules.ruleIds());
        assertEquals("Gym", ((ActionAlarm) App.getDatabase().getRule(alarm.getId()).findAction(ActionType.ALARM)).label2);
    }

    @Test
    public void aBundleMissingItsKeysOrFromAnotherAppIsRefused() {
        Rule alarm = TestAlarms.save(AlarmRules.alarmAt(6, 15, IntervalType.EVERY_DAY));
        Bundle bundle = PluginBundleManager.buildBundle(RuntimeEnvironment.getApplication(), "", 2, new long[]{alarm.getId()});
        // Marks the bundle as a run request for the picked rule; only the validity keys change
        // below.
        bundle.putString("com.bradero.extra_fire_action", "com.bradero.fire_action_run_operation");

        // Without the version key the bundle is refused, and the assertions read a still-active
        // rule as that refusal.
        bundle.remove("com.bradero.extra.INT_VERSION_CODE");
        fire(bundle);
        assertTrue(App.getDatabase().getRule(alarm.getId()).getActive());

        // The version key is back but the package name is foreign, so the bundle must be refused
        // again.
        bundle.putInt("com.bradero.extra.INT_VERSION_CODE", 1);
        bundle.putString("com.bradero.extra.STRING_PACKAGE_NAME", "com.example.other");
        fire(bundle);
        assertTrue(App.getDatabase().getRule(alarm.getId()).getActive());
    }

    /**
     * Sets the text directly, without key events or focus changes.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void aSetAlarmBundleFor0645SavesThatAlarm() {
        SetAlarmActivity screen = open(SetAlarmActivity.class, EDIT);
        type(screen, ViewIds.text_hour, "6");
        type(screen, ViewIds.text_minute, "45");
        Bundle bundle = save(screen);

        fire(bundle);

        // Firing a set-alarm bundle starts an ACTION_SET_ALARM activity, which the package manager
        // must resolve to the app's quick-alarm wizard.
        Intent setAlarm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_ALARM, setAlarm.getAction());
        assertEquals(NewQuickAlarmWizard.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(setAlarm, 0).activityInfo.name);
        // Only create() runs; that is enough for the wizard to store the rule from the intent.
        Robolectric.buildActivity(NewQuickAlarmWizard.class, setAlarm).create();
        TestAlarms.drain();
        List<Rule> added = WizardRules.rulesAddedSince(rulesBefore);
        // Exactly one rule must have appeared since setUp, and its first trigger holds the start
        // time checked below.
        assertEquals(1, added.size());
        DateTime time = ((TriggerTime) added.get(0).getFirstTrigger()).getStartTime();
        assertEquals(6, time.getHourOfDay());
        assertEquals(45, time.getMinuteOfHour());
    }

    @Test
    public void taskerVariablesInATimeFieldAreKeptForTaskerToFillIn() {
        SetAlarmActivity screen = open(SetAlarmActivity.class, EDIT);
        type(screen, ViewIds.text_hour, "%alarm_hour");
        type(screen, ViewIds.text_minute, "30");
        Bundle bundle = save(screen);

        // A variable in the hour field is stored as text under its own key instead of being parsed
        // as a number.
        assertEquals("%alarm_hour", bundle.getString("com.bradero.extra.HOUR_VAR"));
        // Listing that key among the replace keys is what lets the host substitute the variable
        // before firing.
        assertTrue(bundle.getString("net.dinglisch.android.tasker.extras.VARIABLE_REPLACE_KEYS")
                .contains("com.bradero.extra.HOUR_VAR"));

        // neither a number nor a variable: the screen stays open on the field
        SetAlarmActivity again = open(SetAlarmActivity.class, EDIT);
        // "six" is neither digits nor a variable, so finish() must be refused and the screen left
        // open.
        type(again, ViewIds.text_hour, "six");
        type(again, ViewIds.text_minute, "30");
        again.finish();
        assertFalse(again.isFinishing());
    }

    @Test
    public void theNextAlarmBundleReturnsTheAlarmTimeInTheResultExtras() {
        Rule alarm = TestAlarms.save(AlarmRules.alarmAt(6, 45, IntervalType.EVERY_DAY));

        EditNextAlarmActivity screen = open(EditNextAlarmActivity.class, EDIT);
        // Milliseconds format chosen, so the returned variable is the epoch-millis string of the
        // next alarm.
        screen.findViewById(ViewIds.radioTimeMilli).performClick();
        type(screen, android.R.id.text1, "%nextalarm");
        pick(screen, alarm.getId());
        Bundle bundle = save(screen);

        Object[] answer = ask(hostIntent(FIRE, bundle));

        // -1 is the value of Activity.RESULT_OK, which the plug-in sets on the ordered broadcast.
        assertEquals(-1, answer[0]);
        // Expected value computed from the same helper at test time, for 6:45 with false as the
        // third argument.
        assertEquals(Long.toString(AlarmRules.next(6, 45, false, DateTime.now()).getMillis()),
                variable(answer, "%nextalarm"));
    }

    @Test
    public void theUpdateVariablesBundleReturnsTheRuleVariables() {
        Rule alarm = TestAlarms.save(AlarmRules.alarmAt(6, 45, IntervalType.EVERY_DAY));

        UpdateVariablesActivity screen = open(UpdateVariablesActivity.class, EDIT);
        pick(screen, alarm.getId());
        Bundle bundle = save(screen);

        Object[] answer = ask(hostIntent(FIRE, bundle));

        assertEquals(-1, answer[0]);
        // The plug-in returns the rule's id, its active flag as "1" and the minute of the 6:45
        // alarm as "45".
        assertEquals(Long.toString(alarm.getId()), variable(answer, "%alarmid"));
        assertEquals("1", variable(answer, "%isactive"));
        assertEquals("45", variable(answer, "%minute"));
    }

    @Test
    public void anAlarmStartedSatisfiesTheConditionAndADismissedOneDoesNot() {
        // Installing a host package with a label lets screens that look the host up in the package
        // manager find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(taskerPackage());
        EditAlarmEventTaskerPluginActivity screen = open(EditAlarmEventTaskerPluginActivity.class,
                "com.twofortyfouram.locale.intent.action.EDIT_CONDITION");
        screen.findViewById(ViewIds.radioTrigger).performClick();
        Bundle bundle = save(screen);

        // Each query first makes the app announce a status, then asks with that announcement's
        // data: status 0 must answer 16 and status 2 must answer 17.
        assertEquals(16, ask(query(bundle, 0))[0]);
        assertEquals(17, ask(query(bundle, 2))[0]);
    }

    /** The app tells Tasker the status; Tasker then queries the condition with the data it was given. */
    private static Intent query(Bundle bundle, int status) {
        // Cleared so that index 0 below is the broadcast sent by this call and not one left from
        // an earlier query.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearBroadcastIntents();
        // The status and 42L are sent as the app would send them; the request it broadcasts
        // carries the pass-through data.
        ServiceLauncher.sendTaskerStatus(RuntimeEnvironment.getApplication(), status, 42L);
        Intent request = app.getBroadcastIntents().get(0);
        assertEquals("com.twofortyfouram.locale.intent.action.REQUEST_QUERY", request.getAction());
        // The query reuses the saved bundle and copies the pass-through data from the request, as
        // a host echoes it back.
        return hostIntent("com.twofortyfouram.locale.intent.action.QUERY_CONDITION", bundle)
                .putExtra(PassThroughData.EXTRA_PASS_THROUGH_DATA,
                        request.getBundleExtra(PassThroughData.EXTRA_PASS_THROUGH_DATA));
    }

    /**
     * Only the package name and a non-localized label are filled in, which is all the host lookup
     * in the last test reads for the title.
     */
    private static PackageInfo taskerPackage() {
        PackageInfo info = new PackageInfo();
        info.packageName = "net.dinglisch.android.taskerm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "Tasker";
        return info;
    }

    @Test
    public void theBaseScreenTakesTheHostsNameAndDontSaveReturnsNothing() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(taskerPackage());
        // Built without a breadcrumb or capability extras, so the title can only come from the
        // calling package.
        Intent intent = new Intent(EDIT).setClass(RuntimeEnvironment.getApplication(), EditActivity.class);
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class, intent);
        // Set on the activity before setup() so the calling package is already known when the
        // screen is created.
        shadowOf(controller.get()).setCallingPackage("net.dinglisch.android.taskerm");
        EditActivity screen = controller.setup().get();
        TestAlarms.drain();
        assertEquals("Tasker", screen.getTitle().toString());

        screen.findViewById(ViewIds.radioToggle).performClick();
        // Toggle mode with the item of id -2 picked before the menu is rebuilt.
        pick(screen, -2);
        // Rebuilding the menu makes the don't-save item present in the shadow's options menu
        // before it is clicked.
        screen.invalidateOptionsMenu();
        assertNotNull(shadowOf(screen).getOptionsMenu().findItem(ViewIds.twofortyfouram_locale_menu_dontsave));
        shadowOf(screen).clickMenuItem(ViewIds.twofortyfouram_locale_menu_dontsave);

        assertTrue(screen.isFinishing());
        // Leaving by don't-save finishes with RESULT_CANCELED, so the host gets no bundle.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
