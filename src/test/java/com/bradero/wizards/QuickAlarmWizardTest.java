/*
 * Covers the wizard reached by AlarmClock.ACTION_SET_ALARM. With EXTRA_SKIP_UI the activity saves
 * an active quick alarm and finishes. QuickAlarmWizardStep is also built straight from intents, to
 * check weekday bits and that an invalid hour falls back to showing the wizard. The last test
 * checks which activities the package manager resolves for three intents. setUp records the
 * rule-id baseline before any of this.
 */
package com.bradero.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.AlarmClock;

import com.bradero.main.App;
import com.bradero.model.QuickRuleType;
import com.bradero.model.Rule;
import com.bradero.model.quickrules.RuleQuickAlarm;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.alarm.TestAlarms;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

/**
 * The quick-alarm wizard from other apps: AlarmClock.ACTION_SET_ALARM.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickAlarmWizardTest {

    private Set<Long> rulesBefore;

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication();
        TestAlarms.runTasksInline();
        rulesBefore = WizardRules.ruleIds();
    }


    /**
     * Every stored rule whose quick type is QUICK_ALARM. Tests compare its size before and after a
     * save.
     */
    static List<Rule> alarms() {
        return App.getDatabase().getRulesByQuickType(new Integer[]{QuickRuleType.QUICK_ALARM.getId()});
    }

    /**
     * The intent has only an action and extras, with no component. It reaches an activity only
     * through the explicit buildActivity call or through intent resolution.
     */
    private static Intent setAlarm(int hour, int minute) {
        return new Intent(AlarmClock.ACTION_SET_ALARM)
                .putExtra(AlarmClock.EXTRA_HOUR, hour)
                .putExtra(AlarmClock.EXTRA_MINUTES, minute);
    }

    @Test
    public void setAlarmWithSkipUiSavesOneActiveAlarmAt0730WithoutShowingTheWizard() {
        int before = alarms().size();

        NewQuickAlarmWizard wizard = Robolectric.buildActivity(NewQuickAlarmWizard.class,
                setAlarm(7, 30).putExtra(AlarmClock.EXTRA_SKIP_UI, true)).create().get();
        TestAlarms.drain();

        assertTrue(wizard.isFinishing());
        // Both the QUICK_ALARM count and the set of new ids are checked, so the one rule added
        // must be this quick alarm.
        assertEquals(before + 1, alarms().size());
        List<Rule> added = WizardRules.rulesAddedSince(rulesBefore);
        assertEquals(1, added.size());
        Rule saved = added.get(0);
        assertTrue(saved instanceof RuleQuickAlarm);
        assertTrue(saved.getActive());
        DateTime next = ((TriggerTime) saved.getFirstTrigger()).getStartTime();
        assertEquals(7, next.getHourOfDay());
        assertEquals(30, next.getMinuteOfHour());
    }

    @Test
    public void setAlarmWithDaysRepeatsOnThoseWeekdays() {
        ArrayList<Integer> days = new ArrayList<Integer>();
        // Calendar.MONDAY is 2 and Calendar.FRIDAY is 6, yet the mask asserted below is 0x11 = 1 +
        // 16, bits 0 and 4. The step therefore maps calendar constants onto its own bit order;
        // using them directly as bit positions would give 0x44.
        days.add(Calendar.MONDAY);
        days.add(Calendar.FRIDAY);
        QuickAlarmWizardStep model = new QuickAlarmWizardStep(RuntimeEnvironment.getApplication(),
                setAlarm(6, 45).putIntegerArrayListExtra(AlarmClock.EXTRA_DAYS, days));

        TriggerTime time = (TriggerTime) model.getRule().getFirstTrigger();
        assertTrue(time.isRepeating());
        // Monday is bit 0, Friday bit 4.
        assertEquals(0x11, time.getTimeRange().getDays());
        // No EXTRA_SKIP_UI was given, so the step keeps the UI.
        assertFalse(model.skipUi);
    }

    @Test
    public void anInvalidHourShowsTheWizardInsteadOfSaving() {
        QuickAlarmWizardStep model = new QuickAlarmWizardStep(RuntimeEnvironment.getApplication(),
                setAlarm(25, 0).putExtra(AlarmClock.EXTRA_SKIP_UI, true));

        assertFalse(model.skipUi);
        assertEquals(1, model.getSteps().size());
    }

    /**
     * Asks the package manager for the default activity that handles the intent and returns its
     * class name, or null when no activity matches.
     */
    private static String handler(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null ? null : info.activityInfo.name;
    }

    @Test
    public void otherAppsReachTheQuickAlarmWizards() {
        assertEquals(NewQuickAlarmWizard.class.getName(), handler(new Intent(AlarmClock.ACTION_SET_ALARM)));
        // A custom wear action reaches the same wizard as SET_ALARM. Plain-text ACTION_SEND goes
        // to a separate send wizard.
        assertEquals(NewQuickAlarmWizard.class.getName(), handler(new Intent("com.bradero.wear.action.SET_ALARM")));
        assertEquals(NewSendQuickAlarmWizard.class.getName(),
                handler(new Intent(Intent.ACTION_SEND).setType("text/plain")));
    }
}
