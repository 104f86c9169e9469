/*
 * Drives the main list activity and the screens it opens the way a user would: through taps,
 * popups, swipes, drawer rows and wizard saves. After each step it checks both the adapter's items
 * and the database. The helpers at the end store alarms and categories straight into the database
 * and launch the activity from the launcher intent. After each step they call drain, which idles
 * every looper several times so that work one looper posts onto another also runs. saveOnTop walks
 * a wizard through the activity lifecycle on top of the screen that started it, so the return path
 * (restart, resume) runs as it would on a device.
 */
package com.bradero.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alralio.alarmpad.commons.AlarmListActivity;
import com.alralio.commons.AppConstants;
import com.alralio.ruledetails.RuleDetailsIntents;
import com.bradero.model.Category;
import com.bradero.model.Rule;
import com.bradero.model.quickrules.AlarmCategory;
import com.bradero.model.quickrules.RuleQuickAlarm;
import com.bradero.model.triggers.IntervalType;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.ui.listviewitems.CalendarEntriesListItem;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.ListViewItemAlarms;
import com.bradero.ui.listviewitems.ListViewItemQuickRule;
import com.bradero.ui.listviewitems.WeatherGroupListItem;
import com.bradero.ui.listviewitems.alerts.PermissionListItem;
import com.bradero.wizards.NewQuickRuleWizard;
import com.bradero.wizards.NewRuleCategoryWizard;
import com.nispok.snackbar.Snackbar;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * The main screen from the launcher intent: the alarm list, its rows' switch, popup and taps, the
 * drawer (home, categories, about, the free/pro test entry) and category management.
 */
@RunWith(RobolectricTestRunner.class)
public class RuleListActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The app's AsyncTasks run at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Past the tutorial that the first tap on "+" shows.
        App.getPreferences().edit().putBoolean("pref_show_fab_tutorial", false).commit();
    }

    @Test
    public void launcherListsTheSavedAlarmsWithTheDrawerAndThePlusButton() {
        // Two one-shot alarms, two and three hours ahead, are expected in the list in that order.
        Rule first = saveAlarm(AlarmCategory.getDefaultCategory(), inHours(2));
        Rule second = saveAlarm(AlarmCategory.getDefaultCategory(), inHours(3));

        RuleListActivity activity = launch();

        assertEquals(Arrays.asList(first.getId(), second.getId()), ruleIds(activity));
        // The drawer must offer at least ids -1 to -5 and -7. Other tests use -1 for home and -7
        // for about, and this one does not require -6.
        assertTrue(activity.getDrawerOptions().keySet().containsAll(Arrays.asList(-1, -2, -3, -4, -5, -7)));
        assertEquals(View.VISIBLE, activity.getFabMenu().getVisibility());
    }

    @Test
    public void homeShowsTheNextAlarmAndTheCalendarPromptThatGrantingReplaces() {
        Rule rule = saveAlarm(AlarmCategory.getDefaultCategory(), inHours(2));
        RuleListActivity activity = launch();
        drawer(activity, -1);

        // Drawer id -1 is expected to switch the screen to HomeFragment.
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
        List<ListItem> items = activity.getCurrentFragment().getAdapter().getItems();
        // Home lists the next alarm first and the calendar permission prompt second.
        assertEquals(rule.getId(), ((ListViewItemAlarms) items.get(0)).getRule().getId());
        assertTrue(Arrays.asList(((PermissionListItem) items.get(1)).getPermissions()).contains(Manifest.permission.READ_CALENDAR));

        ArrayList<View> grant = new ArrayList<>();
        // The grant button is found by its label text, so a change to that string resource changes
        // what this test taps.
        items.get(1).getView().findViewsWithText(grant, app.getString(R.string.action_request_permission), View.FIND_VIEWS_WITH_TEXT);
        grant.get(0).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The permission is granted in the shadow before the result is delivered, so the app's own
        // check of the permission then succeeds.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // One second of main looper time lets the home list rebuild, after which the prompt at
        // index 1 must be replaced by the calendar entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.getCurrentFragment().getAdapter().getItems().get(1) instanceof CalendarEntriesListItem);
    }

    @Test
    public void aGrantedLocationShowsTheHomeWeatherInsteadOfItsPrompt() {
        // The location permissions are granted before launch, so home builds its weather group at
        // the bottom of the list.
        shadowOf(app).grantPermissions(AppConstants.LOCATION_PERMISSIONS);
        RuleListActivity activity = launch();
        drawer(activity, -1);

        List<ListItem> items = activity.getCurrentFragment().getAdapter().getItems();
        assertTrue(items.get(items.size() - 1) instanceof WeatherGroupListItem);
    }

    @Test
    public void theRowSwitchSavesTheAlarmOff() throws Exception {
        Rule rule = saveAlarm(AlarmCategory.getDefaultCategory(), inHours(2));
        RuleListActivity activity = launch();

        row(activity, rule).getView().findViewById(ResourceIds.onoff).performClick();
        // The row saves its switch 300 ms later on its own thread.
        Thread.sleep(800);
        // drain runs the work the background save posted back, before the database is read.
        drain();

        assertFalse(App.getDatabase().getRule(rule.getId()).getActive());
        // Switching the alarm off keeps its row in the list.
        assertEquals(Arrays.asList(rule.getId()), ruleIds(activity));
    }

    @Test
    public void popupDeleteRemovesTheAlarmAndSwipeUndoKeepsTheOther() {
        Rule deleted = saveAlarm(AlarmCategory.getDefaultCategory(), inHours(2));
        Rule kept = saveAlarm(AlarmCategory.getDefaultCategory(), inHours(3));
        RuleListActivity activity = launch();

        popup(activity, deleted, ResourceIds.menu_delete);
        // One second of main looper time after the delete lets the delayed work it posted run
        // before the list and database are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drain();
        assertFalse(App.getDatabase().ruleExists(deleted.getId()));
        assertEquals(Arrays.asList(kept.getId()), ruleIds(activity));

        // Swiping the kept row brings up its undo bar. Tapping undo must leave that alarm both
        // stored and listed.
        View undoRow = swipe(activity, row(activity, kept));
        assertTrue(undoRow.findViewById(ResourceIds.undo_row_undobutton).isShown());
        undoRow.findViewById(ResourceIds.undo_row_undobutton).performClick();
        drain();
        assertTrue(App.getDatabase().ruleExists(kept.getId()));
        assertEquals(Arrays.asList(kept.getId()), ruleIds(activity));
    }

    @Test
    public void popupSkipMovesADailyAlarmToTheNextDay() {
        DateTime at = inHours(2);
        Rule rule = saveAlarm(AlarmCategory.getDefaultCategory(), at, IntervalType.EVERY_DAY);
        RuleListActivity activity = launch();

        popup(activity, rule, ResourceIds.menu_skip);
        drain();

        // Skip is checked on the row's rule and on the stored rule alike: both must be exactly one
        // day later at the same minute.
        assertEquals(at.plusDays(1), row(activity, rule).getRule().getTimeProperties().getNow());
        assertEquals(at.plusDays(1), App.getDatabase().getRule(rule.getId()).getTimeProperties().getNow());
    }

    @Test
    public void popupPlayRunsTheAlarmNowAndPopupEditOpensTheWizard() {
        Rule rule = saveAlarm(AlarmCategory.getDefaultCategory(), inHours(2));
        RuleListActivity activity = launch();
        // Earlier service starts are cleared, so the next started service read below is the one
        // the play entry caused.
        shadowOf(app).clearStartedServices();

        popup(activity, rule, ResourceIds.menu_play);
        drain();
        // Play is expected to start a service with the action "RUN_RULE_ID_".
        assertEquals("RUN_RULE_ID_", shadowOf(app).getNextStartedService().getAction());

        popup(activity, rule, ResourceIds.menu_edit);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewQuickRuleWizard.class.getName(), edit.getComponent().getClassName());
        // Edit opens NewQuickRuleWizard with the action "edit_rule_action".
        assertEquals("edit_rule_action", edit.getAction());
    }

    @Test
    public void tappingTheTimeSetsANewTimeOnTheAlarmKeepingItsDay() {
        // The alarm is three days ahead, so the date check below can tell a kept day from the
        // current one.
        Rule rule = saveAlarm(AlarmCategory.getDefaultCategory(), inHours(2).plusDays(3));
        RuleListActivity activity = launch();

        row(activity, rule).getView().findViewById(ResourceIds.text_time).performClick();
        Intent setTime = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetTimeActivity.class.getName(), setTime.getComponent().getClassName());
        // The SetTimeActivity is built from the captured intent; it shows a time picker, which is
        // set to 6:45 and confirmed.
        Robolectric.buildActivity(SetTimeActivity.class, setTime).setup();
        android.app.TimePickerDialog dialog = (android.app.TimePickerDialog) ShadowAlertDialog.getLatestDialog();
        dialog.updateTime(6, 45);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        drain();

        TriggerTime time = (TriggerTime) App.getDatabase().getRule(rule.getId()).getFirstTrigger();
        assertEquals(6, time.getNow().getHourOfDay());
        assertEquals(45, time.getNow().getMinuteOfHour());
        // Only the time of day changes; the date must stay the alarm's original date.
        assertEquals(inHours(2).plusDays(3).toLocalDate(), time.getNow().toLocalDate());
    }

    @Test
    public void aNewTimeGivenToARowIsSetOnItsAlarm() {
        Rule rule = saveAlarm(AlarmCategory.getDefaultCategory(), inHours(2));
        RuleListActivity activity = launch();
        DateTime at = inHours(5).plusDays(1);

        // updateTime takes the year, month (Joda's 1 to 12), day, hour and minute, and is expected
        // to return true and put the new time on the row's rule.
        assertTrue(row(activity, rule).updateTime(at.getYear(), at.getMonthOfYear(), at.getDayOfMonth(), at.getHourOfDay(), at.getMinuteOfHour()));

        assertEquals(at, row(activity, rule).getRule().getTimeProperties().getNow());
    }

    @Test
    public void tappingARowOpensItsDetails() {
        Rule rule = saveAlarm(AlarmCategory.getDefaultCategory(), inHours(2));
        RuleListActivity activity = launch();

        // Taps the row body, not its time, switch or menu, which must start RuleDetailsActivity.
        tap(row(activity, rule));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(RuleDetailsActivity.class.getName(), details.getComponent().getClassName());

        // The details screen is built from RuleDetailsIntents.createIntent for the same rule, and
        // it must load that rule into a RuleDetailsFragment.
        RuleDetailsActivity shown = Robolectric.buildActivity(RuleDetailsActivity.class,
                RuleDetailsIntents.createIntent(app, rule)).setup().get();
        drain();
        assertEquals(rule.getId(), shown.ruleItem.getRuleId());
        assertTrue(shown.getCurrentFragment() instanceof RuleDetailsFragment);
    }

    @Test
    public void aDrawerCategoryShowsOnlyItsAlarms() {
        AlarmCategory work = saveCategory("Work");
        Rule home = saveAlarm(AlarmCategory.getDefaultCategory(), inHours(2));
        Rule office = saveAlarm(work, inHours(3));
        RuleListActivity activity = launch();
        assertEquals(Arrays.asList(home.getId(), office.getId()), ruleIds(activity));

        // The category's long id is cast to int to match the drawer's option ids. The alarm in the
        // default category must then drop out of the list.
        drawer(activity, (int) work.getId());

        assertEquals(Arrays.asList(office.getId()), ruleIds(activity));
    }

    @Test
    public void manageCategoriesRefusesTheDefaultAndDeletesAnotherWithItsAlarmsAfterConfirming() {
        AlarmCategory work = saveCategory("Work");
        Rule office = saveAlarm(work, inHours(3));
        ManageRuleCategoriesActivity activity = Robolectric.buildActivity(ManageRuleCategoriesActivity.class).setup().get();
        drain();
        ListRuleCategoriesFragment fragment = (ListRuleCategoriesFragment) activity.getCurrentFragment();
        // The list holds two categories: the default one and Work.
        assertEquals(2, fragment.getAdapter().getCount());

        // Asking to delete the default category, identified only by its id, must be refused with a
        // toast.
        fragment.onOverflowClick(2, new com.bradero.model.NamedItem(AlarmCategory.getDefaultCategory().getId(), ""));
        assertEquals(app.getString(R.string.alert_default_profile_cannot_be_deleted), ShadowToast.getTextOfLatestToast());

        fragment.onOverflowClick(2, new com.bradero.model.NamedItem(work.getId(), "Work"));
        drain();
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        drain();
        // The category is checked with ruleExists because saveCategory stores it through saveRule.
        // Deleting it must also delete the alarm in it.
        assertFalse(App.getDatabase().ruleExists(work.getId()));
        assertFalse(App.getDatabase().ruleExists(office.getId()));
        assertEquals(1, fragment.getAdapter().getCount());
    }

    @Test
    public void aboutFromTheDrawerListsVersionContactPrivacyAndTerms() {
        RuleListActivity activity = launch();
        drawer(activity, -7);
        Intent about = shadowOf(activity).getNextStartedActivity();

        // Drawer id -7 started the about screen, which is built from that intent.
        AboutActivity shown = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        // The about list has four rows. Row 0's summary ends with the version " 1.0", and tapping
        // row 1 starts an intent whose data is a mailto: address.
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(((AboutItem) list.getAdapter().getItem(0)).getSummary().endsWith(" 1.0"));
        shadowOf(list).performItemClick(1);
        assertTrue(shadowOf(shown).getNextStartedActivity().getData().toString().startsWith("mailto:"));
    }

    @Test
    public void theTestEntryTogglesFreeAndProWhereTheConfigurationAllowsIt() {
        // With the configuration read-only, the drawer is still expected to offer the test entry
        // with id 100.
        App.getConfig().setReadOnly(true);
        RuleListActivity activity = launch();
        boolean before = App.getConfig().isShowDebug();

        assertTrue(activity.createDrawerOptions().containsKey(100));
        // Choosing entry 100 must flip isShowDebug and store the new value under
        // "pref_alpha_pro_version".
        activity.onPositionChanged(100);

        assertEquals(!before, App.getConfig().isShowDebug());
        // The default value is before, so a preference that was never written returns before and
        // fails this check, which expects !before.
        assertEquals(!before, App.getPreferences().getBoolean("pref_alpha_pro_version", before));
    }

    @Test
    public void alarmsSavedInThePlusWizardAreListedOnReturnUnderABarThatClosingTheScreenOutlives() {
        // The controller is kept so the test can drive the screen's lifecycle itself.
        ActivityController<AlarmListActivity> main = start();
        RuleListActivity activity = main.get();
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);

        // The main button of the "+" menu opens the quick rule wizard; saveOnTop checks which
        // activity was started.
        activity.getFabMenu().getMainButton().performClick();
        saveOnTop(main, NewQuickRuleWizard.class, null);
        assertEquals(1, ruleIds(activity).size());
        assertNotNull(bar(activity));
        // Five seconds of main looper time lets the bar's timed dismiss run, after which no bar is
        // left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(bar(activity));

        activity.getFabMenu().getMainButton().performClick();
        saveOnTop(main, NewQuickRuleWizard.class, null);
        assertEquals(2, ruleIds(activity).size());
        assertNotNull(bar(activity));
        // Back while the bar is up: its timed dismiss must not reach the closed screen.
        activity.onBackPressed();
        // The screen is destroyed while the second bar is still up. The ten seconds of idling
        // afterwards run whatever the bar had scheduled, and the test passes if none of it throws.
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** The "Alarm set for ..." bar at the bottom of the screen, or null once it has gone. */
    private static Snackbar bar(Activity activity) {
        // Looks only at the direct children of the content view.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof Snackbar) {
                return (Snackbar) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void anAlarmEditedFromItsMenuShowsTheChangeOnReturn() {
        Rule rule = saveAlarm(AlarmCategory.getDefaultCategory(), inHours(2));
        ActivityController<AlarmListActivity> main = start();

        popup(main.get(), rule, ResourceIds.menu_edit);
        // Before saving, the lambda puts the label "Gym" into the first wizard step's arguments
        // under that step's key.
        saveOnTop(main, NewQuickRuleWizard.class, wizard -> wizard.getStore().getSteps().get(0)
                .getArguments().putString("quick_alarm_custom_messagetitle_data_key", "Gym"));

        TextView label = (TextView) row(main.get(), rule).getView().findViewById(ResourceIds.label);
        // The label is trimmed before comparing, so whitespace around it in the view does not
        // count.
        assertEquals("Gym", label.getText().toString().trim());
    }

    @Test
    public void aCategoryFromTheNewWizardIsListedOnReturn() {
        ActivityController<ManageRuleCategoriesActivity> manage = Robolectric.buildActivity(ManageRuleCategoriesActivity.class).setup();
        drain();
        // The new-category menu item starts NewRuleCategoryWizard.
        shadowOf(manage.get()).clickMenuItem(R.id.menu_new);
        saveOnTop(manage, NewRuleCategoryWizard.class, null);
        // After the save there are two categories: the default one and the new one.
        assertEquals(2, manage.get().getCurrentFragment().getAdapter().getCount());
    }

    // --- the program's own ways in ---

    private RuleListActivity launch() {
        return start().get();
    }

    private ActivityController<AlarmListActivity> start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup takes the activity through create, start and resume; the drain then settles the
        // list the activity posts.
        ActivityController<AlarmListActivity> main = Robolectric.buildActivity(AlarmListActivity.class, launch).setup();
        drain();
        return main;
    }

    /**
     * The wizard the screen started comes on top and stops it; the user fills it in and saves,
     * and the screen comes back.
     */
    private static <T extends Activity> void saveOnTop(ActivityController<? extends Activity> below, Class<T> wizardClass, Consumer<T> fill) {
        Intent started = shadowOf(below.get()).getNextStartedActivity();
        assertEquals(wizardClass.getName(), started.getComponent().getClassName());
        // The order follows what Android does when one screen comes on top of another: the screen
        // below pauses, the new one is created and resumed, and then the screen below saves its
        // state and stops.
        below.pause();
        ActivityController<T> wizard = Robolectric.buildActivity(wizardClass, started).setup();
        below.saveInstanceState(new Bundle()).stop();
        drain();
        if (fill != null) {
            // fill runs once the wizard is up and before save, so it can change what gets saved.
            fill.accept(wizard.get());
        }
        shadowOf(wizard.get()).clickMenuItem(ResourceIds.menu_save);
        drain();
        // The screen below restarts and resumes before the wizard is torn down, which is the order
        // a finishing activity on top produces.
        below.restart().resume();
        wizard.pause().stop().destroy();
        drain();
    }

    private Rule saveAlarm(AlarmCategory category, DateTime at) {
        return saveAlarm(category, at, IntervalType.NO_REPETITION);
    }

    /** An alarm as the "+" seek bar makes it, in the given category. */
    private Rule saveAlarm(AlarmCategory category, DateTime at, IntervalType repetition) {
        RuleQuickAlarm rule = RuleQuickAlarm.createFromCategory(app, category);
        TriggerTime time = (TriggerTime) rule.getFirstTrigger();
        // The trigger repeats only for an interval other than NO_REPETITION, and the repetition
        // count is set to 1.
        time.setRepeating(repetition != IntervalType.NO_REPETITION);
        time.setRepetition(repetition, 1);
        time.setDateToRun(at);
        App.getDatabase().saveRule(rule);
        // Draining after the save settles the work the save posted before the alarm is used.
        drain();
        return rule;
    }

    private AlarmCategory saveCategory(String name) {
        // Starts from the default category values, then gives the category its own name and the
        // colour blue before storing it as a rule.
        AlarmCategory category = AlarmCategory.initDefaults();
        category.setCategory(new Category(name, Color.BLUE));
        App.getDatabase().saveRule(category);
        drain();
        return category;
    }

    private static DateTime inHours(int hours) {
        // Seconds and milliseconds are zeroed so that times read back from the database compare
        // equal to values derived from this one, such as at.plusDays(1).
        return DateTime.now().plusHours(hours).withSecondOfMinute(0).withMillisOfSecond(0);
    }

    /** Runs what the app's threads have queued, and lays out the screen. */
    private static void drain() {
        // Runs three rounds. Each round idles every looper and then advances the main looper by 50
        // ms, so work posted from one looper to another during a round runs in the next round.
        for (int i = 0; i < 3; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                shadowOf(looper).idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Taps the drawer entry with this id, as its row in the drawer list holds it. */
    private static void drawer(RuleListActivity activity, int optionId) {
        // The drawer fragment is looked up by its tag, "drawer_options_fragment".
        DrawerOptionsFragment drawer = (DrawerOptionsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("drawer_options_fragment");
        ListView list = drawer.getListView().getWrappedList();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (drawer.getAdapter().getItem(i).getId() == optionId) {
                // Builds a fresh row view for each position whose option id matches and clicks
                // that row's last child.
                ViewGroup row = (ViewGroup) drawer.getAdapter().getView(i, null, list);
                row.getChildAt(row.getChildCount() - 1).performClick();
            }
        }
        drain();
    }

    /** Taps the row itself (not its time, switch or menu). */
    private static void tap(ListViewItemQuickRule row) {
        View view = row.getView().findViewById(ResourceIds.label);
        // Climbs from the label to the nearest ancestor that has a click listener, and treats that
        // view as the row's tap target.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static List<Long> ruleIds(RuleListActivity activity) {
        List<Long> ids = new ArrayList<>();
        // Collects only alarm rows, in adapter order, so alert and other item types in the list
        // are skipped.
        for (ListItem item : activity.getCurrentFragment().getAdapter().getItems()) {
            if (item instanceof ListViewItemQuickRule) {
                ids.add(((ListViewItemQuickRule) item).getRuleId());
            }
        }
        return ids;
    }

    private static ListViewItemQuickRule row(RuleListActivity activity, Rule rule) {
        for (ListItem item : activity.getCurrentFragment().getAdapter().getItems()) {
            if (item instanceof ListViewItemQuickRule && ((ListViewItemQuickRule) item).getRuleId() == rule.getId()) {
                return (ListViewItemQuickRule) item;
            }
        }
        // Throwing AssertionError fails the test with the rule id when no row is found.
        throw new AssertionError("no row for rule " + rule.getId());
    }

    /** Opens the row's overflow menu and picks an entry of it. */
    private static void popup(RuleListActivity activity, Rule rule, int menuItemId) {
        row(activity, rule).getView().findViewById(ResourceIds.button_overflow).performClick();
        // performIdentifierAction runs the item with that id as if the user had chosen it from the
        // menu.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(menuItemId, 0);
        drain();
    }

    /** Swipes the row sideways across the list; returns the list row that now shows its undo bar. */
    private static View swipe(RuleListActivity activity, ListViewItemQuickRule item) {
        ListView list = activity.getCurrentFragment().getDynamicListView();
        View rowView = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The list's children wrap the rows. The child that directly contains the item's view
            // is the one swiped, and the last match wins.
            if (child instanceof android.view.ViewGroup && ((android.view.ViewGroup) child).indexOfChild(item.getView()) >= 0) {
                rowView = child;
            }
        }
        // The swipe runs at the row's vertical middle.
        float y = rowView.getTop() + rowView.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The gesture presses at x 10, moves to 80% of the list's width 10 ms later, and lifts
        // there at 20 ms. For example, a 1000-wide list is swiped from 10 to 800.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, list.getWidth() * 0.8f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, list.getWidth() * 0.8f, y, 0));
        return rowView;
    }
}
