/*
 * Opens the quick-rule wizard with a calendar-event trigger, fills the two text fields of the
 * calendar page, saves from the menu and reads back the one rule that the save added. setUp
 * records the existing rule ids first, because rulesAddedSince compares against that set. It must
 * run before anything is saved. TestAlarms.drain is called after the wizard is built and again
 * after saving, so queued work has finished before the test reads views or the database.
 */
package com.bradero.ui.triggers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bradero.main.App;
import com.bradero.main.ResourceIds;
import com.bradero.model.Rule;
import com.bradero.model.triggers.TriggerCalendarEvent;
import com.bradero.model.triggers.TriggerType;
import com.bradero.wizards.NewQuickRuleWizard;
import com.bradero.wizards.WizardRules;
import com.bradero.alarm.TestAlarms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;

/**
 * The calendar trigger's page in the alarm wizard: what is typed there is what the alarm is saved
 * with, and the minutes start at the app's calendar interval.
 */
@RunWith(RobolectricTestRunner.class)
public class TriggerCalendarEventFragmentTest {

    /**
     * Rule ids that existed before the test. WizardRules.rulesAddedSince returns only rules whose
     * ids are missing from this set.
     */
    Set<Long> rulesBefore;

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication();
        // Called before the baseline is taken, in the same order as the other wizard tests use.
        TestAlarms.runTasksInline();
        rulesBefore = WizardRules.ruleIds();
    }

    @Test
    public void theTypedEventTextAndMinutesAreSaved() {
        TriggerCalendarEvent calendarTrigger = new TriggerCalendarEvent();
        // The same trigger instance is passed twice: as the only entry of the allowed-triggers
        // array and as the selected trigger.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewQuickRuleWizard.class)
                .putExtra("extra_allowed_triggers", new Parcelable[]{calendarTrigger})
                .putExtra("extra_selected_trigger", calendarTrigger);
        NewQuickRuleWizard wizard = Robolectric.buildActivity(NewQuickRuleWizard.class, intent).setup().get();
        TestAlarms.drain();

        ViewGroup page = (ViewGroup) WizardRules.find(wizard.getSupportFragmentManager(), TriggerCalendarEventFragment.class).getView();
        // The fields are taken by child position: 0 is the event text and 2 is the minutes. If the
        // page's layout reorders its children, these casts or the assertions below fail.
        EditText eventText = (EditText) page.getChildAt(0);
        EditText minutesText = (EditText) page.getChildAt(2);
        // This check runs before anything is typed, so it sees the initial minutes text, which is
        // App.getCalendarInterval() written in decimal.
        assertEquals(Integer.toString(App.getCalendarInterval()), minutesText.getText().toString());
        eventText.setText("#gym");
        minutesText.setText("45");
        // Robolectric's shadow fires the save menu item as if the user had tapped it.
        shadowOf(wizard).clickMenuItem(ResourceIds.menu_save);
        TestAlarms.drain();

        List<Rule> added = WizardRules.rulesAddedSince(rulesBefore);
        // Exactly one new rule must exist, so a save that wrote no row, or two rows, fails here.
        assertEquals(1, added.size());
        TriggerCalendarEvent saved = (TriggerCalendarEvent) added.get(0).findTrigger(TriggerType.CALENDAR_EVENT);
        assertEquals("#gym", saved.getEventLabel());
        assertEquals(45, saved.getMinutesInterval());
    }
}
