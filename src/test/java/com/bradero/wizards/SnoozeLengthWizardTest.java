/*
 * Drives the new-rule wizard end to end under Robolectric. With the pro key package installed, it
 * finds the snooze options item fragment and picks 15 minutes in the length dialog opened from
 * that item's first row. It then saves from the menu and checks that exactly one rule was added
 * and that its snooze option holds 15 minutes. setUp records the ids of the rules already stored,
 * so that rulesAddedSince can pick out the new rule whatever the database held before.
 */
package com.bradero.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bradero.main.ResourceIds;
import com.bradero.model.ConditionType;
import com.bradero.model.Rule;
import com.bradero.model.options.SnoozeRuleOption;
import com.bradero.ui.fragments.SnoozeOptionsWizardItemFragment;
import com.bradero.alarm.TestAlarms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Set;

/**
 * The snooze length picked in the alarm wizard's snooze options is stored with the alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class SnoozeLengthWizardTest {

    private Application app;
    private Set<Long> rulesBefore;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestAlarms.runTasksInline();
        // Snapshot of the stored rule ids. The final count includes only rules whose ids are
        // missing from it, so earlier rules don't change the expected size of 1.
        rulesBefore = WizardRules.ruleIds();
    }

    @Test
    public void theSnoozeLengthPickedInTheWizardIsStoredWithTheAlarm() {
        // the snooze options are a pro item: the pro key app is installed
        PackageInfo proKey = new PackageInfo();
        proKey.packageName = "com.bradero.talkerprokey";
        shadowOf(app.getPackageManager()).installPackage(proKey);
        NewRuleCategoryWizard wizard = Robolectric.buildActivity(NewRuleCategoryWizard.class,
                new Intent(app, NewRuleCategoryWizard.class)).setup().get();
        TestAlarms.drain();
        // find searches depth first, including child fragment managers, and returns null if
        // nothing matches; the assertion below turns that into a clear failure.
        SnoozeOptionsWizardItemFragment item = WizardRules.find(wizard.getSupportFragmentManager(), SnoozeOptionsWizardItemFragment.class);
        assertNotNull(item);

        // the first row opens the length picker
        ((ViewGroup) item.getView().findViewById(ResourceIds.custom_fragment)).getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) dialog.findViewById(ResourceIds.minutes_picker)).setValue(15);
        // The picker already holds 15 when the positive button is clicked, so the button's handler
        // reads that value.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestAlarms.drain();
        shadowOf(wizard).clickMenuItem(ResourceIds.menu_save);
        TestAlarms.drain();

        List<Rule> added = WizardRules.rulesAddedSince(rulesBefore);
        assertEquals(1, added.size());
        // The expected 15 must match the value given to setValue above.
        assertEquals(15, ((SnoozeRuleOption) added.get(0).findOption(ConditionType.OPTION_SNOOZE)).getSnoozeMinutes());
    }
}
