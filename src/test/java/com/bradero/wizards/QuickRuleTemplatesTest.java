/*
 * Drives several wizards through their activities or models and checks the rules they store. The
 * covered flows are the calendar-event alarm, the alarm saved by dragging the plus button, timed
 * and location reminders, and building a location trigger from a database row. The last two tests
 * cover the rule type offered first with the class each template creates, and the app-selection
 * step. Each save test compares new rule ids against the baseline from setUp and drains queued
 * work with TestAlarms.drain before asserting.
 */
package com.bradero.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.support.v4.widget.CursorAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TimePicker;

import com.alralio.commons.ui.base.WizardStep;
import com.alralio.commons.ui.fragments.wizards.SingleChoiceFragment;
import com.alralio.alarmpad.commons.AlarmListActivity;
import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.main.App;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.Address;
import com.bradero.model.QuickRuleType;
import com.bradero.model.QuickRule;
import com.bradero.model.Rule;
import com.bradero.model.quickrules.AlarmCategory;
import com.bradero.model.quickrules.RuleQuickAlarm;
import com.bradero.model.quickrules.RuleQuickCallAnswer;
import com.bradero.model.quickrules.RuleQuickCurrentNews;
import com.bradero.model.quickrules.RuleQuickLocationReminder;
import com.bradero.model.quickrules.RuleQuickPickPhone;
import com.bradero.model.quickrules.RuleQuickRandomPhrase;
import com.bradero.model.quickrules.RuleQuickReminder;
import com.bradero.model.quickrules.RuleQuickSms;
import com.bradero.model.quickrules.RuleQuickTimer;
import com.bradero.model.quickrules.RuleQuickUmbrella;
import com.bradero.model.quickrules.RuleQuickWeather;
import com.bradero.model.triggers.IntervalType;
import com.bradero.model.triggers.TriggerAtLocation;
import com.bradero.model.triggers.TriggerCalendarEvent;
import com.bradero.model.triggers.TriggerType;
import com.bradero.ui.fragments.AutoCompleteEditTextWizardItemFragment;
import com.bradero.services.location.Place;
import com.bradero.utils.UiUtils;
import com.bradero.wizards.apps.SelectMultipleAppsWizard;
import com.melnykov.fab.SeekListener;
import com.bradero.alarm.TestAlarms;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Set;

/**
 * The other wizard jobs: calendar-event alarm, one-gesture alarm, reminder, quick-rule templates.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickRuleTemplatesTest {

    private Set<Long> rulesBefore;

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication();
        TestAlarms.runTasksInline();
        rulesBefore = WizardRules.ruleIds();
    }


    /**
     * All stored rules with the given quick type, read through a one-element id array.
     */
    private static List<Rule> byType(QuickRuleType type) {
        return App.getDatabase().getRulesByQuickType(new Integer[]{type.getId()});
    }

    @Test
    public void theCalendarEventAlarmIsSavedWithItsCalendarTrigger() {
        int before = byType(QuickRuleType.QUICK_ALARM).size();
        TriggerCalendarEvent calendarTrigger = new TriggerCalendarEvent();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewQuickRuleWizard.class)
                .putExtra("extra_allowed_triggers", new Parcelable[]{calendarTrigger})
                .putExtra("extra_selected_trigger", calendarTrigger);

        NewQuickRuleWizard wizard = Robolectric.buildActivity(NewQuickRuleWizard.class, intent).setup().get();
        TestAlarms.drain();
        // The calendar trigger needs the text that marks its events before the alarm can be saved.
        WizardStep step = wizard.getStore().getSteps().get(0);
        assertFalse(step.isValid());
        // The argument key is built with TriggerCalendarEvent.buildKey from the rule's
        // trigger-options prefix and "_".
        step.getArguments().putString(TriggerCalendarEvent.buildKey("RuleQuickAlarm:TRIGGER_OPTIONS", "_"), "#gym");
        step.notifyChanged();
        shadowOf(wizard).clickMenuItem(ResourceIds.menu_save);
        TestAlarms.drain();

        assertEquals(before + 1, byType(QuickRuleType.QUICK_ALARM).size());
        List<Rule> added = WizardRules.rulesAddedSince(rulesBefore);
        assertEquals(1, added.size());
        TriggerCalendarEvent saved = (TriggerCalendarEvent) added.get(0).findTrigger(TriggerType.CALENDAR_EVENT);
        assertEquals("#gym", saved.getEventLabel());
    }

    @Test
    public void draggingThePlusButtonSavesAOneShotAlarmInTheDefaultCategory() {
        AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        AlarmCategory category = AlarmCategory.getDefaultCategory();
        // Count in the default category before the drag; it must rise by exactly one.
        int before = App.getDatabase().getRulesByCategory(category.getId()).size();
        // The listener is read by reflection from the view's private "seekListener" field.
        // Renaming that field breaks this lookup.
        SeekListener seek = ReflectionHelpers.getField(list.findViewById(ResourceIds.fab_actions), "seekListener");

        // Start, change to 10, then stop at 10 plays out a whole drag. The assertions below expect
        // an alarm about ten minutes from now.
        seek.onSeekStart();
        seek.onSeekChange(10);
        seek.onSeekStop(10);
        TestAlarms.drain();

        assertEquals(before + 1, App.getDatabase().getRulesByCategory(category.getId()).size());
        List<Rule> added = WizardRules.rulesAddedSince(rulesBefore);
        assertEquals(1, added.size());
        Rule alarm = added.get(0);
        assertTrue(alarm instanceof RuleQuickAlarm);
        assertEquals(category.getId(), alarm.getRuleCategory().getId());
        // The time properties read as non-repeating, which is what makes the alarm one-shot.
        assertFalse(alarm.getTimeProperties().isRepeating());
        DateTime at = alarm.getTimeProperties().getStartTime();
        // The window of 9 to 12 minutes allows for time passing during the test and for rounding
        // of the start time.
        assertTrue(at.isAfter(DateTime.now().plusMinutes(9)) && at.isBefore(DateTime.now().plusMinutes(12)));
    }

    /** Opens the reminder wizard as the reminder widget does and taps the type in this row. */
    private static NewQuickReminderWizard reminderWizard(int type) {
        NewQuickReminderWizard wizard = Robolectric.buildActivity(NewQuickReminderWizard.class,
                new Intent(RuntimeEnvironment.getApplication(), NewQuickReminderWizard.class)).setup().get();
        // The click goes through the shadow ListView, and the drain lets the page for the chosen
        // type appear before the wizard is returned.
        shadowOf(WizardRules.find(wizard.getSupportFragmentManager(), SingleChoiceFragment.class).getListView()).performItemClick(type);
        TestAlarms.drain();
        return wizard;
    }

    /** The reminder text field that the chosen type's items show. */
    private static AutoCompleteTextView reminderText(NewQuickReminderWizard wizard) {
        // The text field is the first child of the custom_fragment container inside the
        // auto-complete item page. It is found fresh each call, so it works on any wizard
        // instance.
        return (AutoCompleteTextView) ((ViewGroup) WizardRules.find(wizard.getSupportFragmentManager(),
                AutoCompleteEditTextWizardItemFragment.class).getView().findViewById(ResourceIds.custom_fragment)).getChildAt(0);
    }

    /**
     * Taps save from the menu and drains queued work, so the database can be read straight after.
     */
    private static void save(NewQuickReminderWizard wizard) {
        shadowOf(wizard).clickMenuItem(ResourceIds.menu_save);
        TestAlarms.drain();
    }

    @Test
    public void aReminderIsSavedWithTheTextAndTimeEnteredAfterChoosingItsType() {
        NewQuickReminderWizard wizard = reminderWizard(0);
        reminderText(wizard).setText("Buy milk");
        wizard.findViewById(ResourceIds.button_pick_time).performClick();
        TestAlarms.drain();
        AlertDialog timeDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The picker is the first child of the dialog's custom view. The positive button then
        // confirms 18:30.
        TimePicker picker = (TimePicker) ((ViewGroup) shadowOf(timeDialog).getView()).getChildAt(0);
        picker.setHour(18);
        picker.setMinute(30);
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestAlarms.drain();
        save(wizard);

        assertTrue(wizard.isFinishing());
        Rule saved = WizardRules.rulesAddedSince(rulesBefore).get(0);
        assertTrue(saved instanceof RuleQuickReminder);
        assertTrue(saved.getActionsDescription().endsWith("\"Buy milk\""));
        // 18 × 60 + 30 = 1110, the minute of day for 18:30.
        assertEquals(18 * 60 + 30, saved.getTimeProperties().getStartTime().getMinuteOfDay());
        // the next reminder's text suggests the saved one
        CursorAdapter suggestions = (CursorAdapter) reminderText(reminderWizard(0)).getAdapter();
        assertEquals(1, suggestions.runQueryOnBackgroundThread("Buy").getCount());
    }

    @Test
    public void aLocationReminderWithoutItsPlaceCannotBeSaved() {
        NewQuickReminderWizard wizard = reminderWizard(1);
        reminderText(wizard).setText("Call Bob");
        save(wizard);
        // Without a place, saving shows the alert_cannot_save toast and adds no rule. The same
        // wizard stays usable for the next steps.
        assertEquals(wizard.getString(StringResources.alert_cannot_save), ShadowToast.getTextOfLatestToast());
        assertTrue(WizardRules.rulesAddedSince(rulesBefore).isEmpty());

        // The location button is searched for under the content view. Clicking it opens a dialog
        // of places, and the first one is chosen.
        UiUtils.findLocationButton(wizard.findViewById(android.R.id.content)).performClick();
        TestAlarms.drain();
        AlertDialog places = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(places.getListView()).performItemClick(0);
        TestAlarms.drain();
        save(wizard);

        TriggerAtLocation saved = (TriggerAtLocation) WizardRules.rulesAddedSince(rulesBefore).get(0).findTrigger(TriggerType.LOCATION);
        // The saved trigger's place name must equal the dialog's first list item.
        assertEquals(places.getListView().getAdapter().getItem(0), saved.getPlace().getName());
    }

    @Test
    public void aLocationTriggerAtASearchedAddressReadsBackItsAddress() {
        ContentValues row = new ContentValues();
        // Place writes its own columns into the row. The lines after fill in the remaining columns
        // that fromContentValues reads, set to a non-repeating trigger.
        Place.create(new Address("5 Harbour Road, Portsmouth", new LocationCoordinates(50.80, -1.09))).writeToContentValues(row);
        row.put("param_int_4", 0L);
        row.put("interval_type", IntervalType.NO_REPETITION.getId());
        row.put("interval", 0);
        row.put("is_repeating", 0);
        row.put("weekdays", 0);

        TriggerAtLocation trigger = new TriggerAtLocation();
        // Reads the row back into a fresh trigger. The formatted address must survive the round
        // trip.
        trigger.fromContentValues(row);
        assertEquals("5 Harbour Road, Portsmouth", trigger.getPlace().getAddress().getFormattedAddress());
    }

    @Test
    public void theProConfigurationOffersTheAlarmAndEachTemplateBuildsItsOwnRule() {
        // The configuration's first rule type is QUICK_ALARM, and a model built from an intent
        // without extras holds a RuleQuickAlarm.
        assertEquals(QuickRuleType.QUICK_ALARM, App.getConfig().getRuleTypes().get(0));
        QuickRuleWizardStep model = new QuickRuleWizardStep(RuntimeEnvironment.getApplication(),
                new Intent(RuntimeEnvironment.getApplication(), NewQuickRuleWizard.class));
        assertTrue(model.getRule() instanceof RuleQuickAlarm);

        // Each pair is a quick-rule type and the class that QuickRule.createQuickRule must return
        // for it.
        Object[][] templates = {
                {QuickRuleType.QUICK_TIMER, RuleQuickTimer.class},
                {QuickRuleType.QUICK_REMINDER, RuleQuickReminder.class},
                {QuickRuleType.QUICK_LOCATION_REMINDER, RuleQuickLocationReminder.class},
                {QuickRuleType.QUICK_CALL_ANSWER, RuleQuickCallAnswer.class},
                {QuickRuleType.QUICK_SMS, RuleQuickSms.class},
                {QuickRuleType.QUICK_WEATHER, RuleQuickWeather.class},
                {QuickRuleType.QUICK_CURRENT_NEWS, RuleQuickCurrentNews.class},
                {QuickRuleType.QUICK_PICK_PHONE, RuleQuickPickPhone.class},
                {QuickRuleType.QUICK_UMBRELLA, RuleQuickUmbrella.class},
                {QuickRuleType.QUICK_RANDOM_PHRASE, RuleQuickRandomPhrase.class}};
        for (Object[] template : templates) {
            QuickRule rule = QuickRule.createQuickRule((QuickRuleType) template[0]);
            assertEquals(template[1], rule.getClass());
            assertEquals(template[0], rule.getQuickRuleType());
            // The same model is passed as both of the first two arguments, followed by false and
            // two nulls. Each template must yield at least one wizard item.
            assertTrue(rule.createWizardItems(model, model, false, null, null).length > 0);
        }
    }

    @Test
    public void theAppsStepListsSocialAppsFirstAndNeedsAChosenApp() {
        // A minimal package, with only its package names set, registered on the shadow package
        // manager so that loadApps can list it.
        PackageInfo calendar = new PackageInfo();
        calendar.packageName = "com.google.android.calendar";
        calendar.applicationInfo = new ApplicationInfo();
        calendar.applicationInfo.packageName = calendar.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(calendar);

        // An empty anonymous subclass is created directly, with no activity controller, and
        // loadApps is run on it with a null argument.
        SelectMultipleAppsWizard apps = new SelectMultipleAppsWizard() {
        };
        apps.loadApps(null);
        TestAlarms.drain();

        // "favorite_apps" comes first and the installed package second. The cursor has one row for
        // each entry in the list.
        assertEquals("favorite_apps", apps.getSelectedPackages().get(0));
        assertEquals("com.google.android.calendar", apps.getSelectedPackages().get(1));
        assertEquals(apps.getSelectedPackages().size(), apps.getCursor().getCount());
        // No app has been clicked, and the step is not valid.
        assertFalse(apps.isValid());
    }
}
