/*
 * Runs the rule wizards through their activities and checks what reaches the database. The flows
 * are a new alarm in a chosen category, editing an existing alarm, the category wizard, refusal of
 * an unfilled required step, a reminder choice made after the activity is recreated, and a
 * category created from the manage screen with a name, colour and icon. setUp records the rule-id
 * baseline, and queued work is drained after each setup or save before the database is read.
 */
package com.bradero.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui.base.WizardStep;
import com.alralio.commons.ui.fragments.wizards.SingleChoiceFragment;
import com.android.colorpicker.ColorIconPickerDialog;
import com.bradero.main.App;
import com.bradero.main.ArrayRes;
import com.bradero.main.DrawableIds;
import com.bradero.main.ManageRuleCategoriesActivity;
import com.bradero.main.R;
import com.bradero.main.ResourceIds;
import com.bradero.model.QuickRuleType;
import com.bradero.model.Rule;
import com.bradero.model.actions.ActionNote;
import com.bradero.model.quickrules.AlarmCategory;
import com.bradero.model.quickrules.RuleQuickAlarm;
import com.bradero.alarm.TestAlarms;
import com.bradero.ui.fragments.SelectAlarmCategoryWizardItemFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;

/**
 * The rule wizards driven from their activities: new alarm from "+", edit, new category.
 */
@RunWith(RobolectricTestRunner.class)
public class RuleWizardTest {

    private Set<Long> rulesBefore;

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication();
        TestAlarms.runTasksInline();
        rulesBefore = WizardRules.ruleIds();
    }


    /**
     * All stored rules with the given quick type. Tests compare its size before and after a save.
     */
    private static List<Rule> byType(QuickRuleType type) {
        return App.getDatabase().getRulesByQuickType(new Integer[]{type.getId()});
    }

    /**
     * Sets the activity up, drains, taps save and drains again. The wizard is saved with whatever
     * its steps held at start, and the activity is returned so its finishing state and result can
     * be checked.
     */
    private static <T extends Activity> T save(ActivityController<T> controller) {
        T activity = controller.setup().get();
        TestAlarms.drain();
        shadowOf(activity).clickMenuItem(ResourceIds.menu_save);
        TestAlarms.drain();
        return activity;
    }

    /**
     * Saves a default AlarmCategory through the database and returns the one rule that appeared.
     * It uses its own baseline, but that rule also counts as added relative to the test's
     * rulesBefore.
     */
    private static AlarmCategory newCategory() {
        java.util.Set<Long> before = WizardRules.ruleIds();
        App.getDatabase().saveRule(AlarmCategory.initDefaults());
        TestAlarms.drain();
        return (AlarmCategory) WizardRules.rulesAddedSince(before).get(0);
    }

    @Test
    public void thePlusWizardSavedAtItsEndStoresAnAlarmInTheChosenCategory() {
        AlarmCategory category = newCategory();
        int before = byType(QuickRuleType.QUICK_ALARM).size();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewQuickRuleWizard.class)
                .putExtra("selected_rule_category_id", category.getId());
        NewQuickRuleWizard wizard = save(Robolectric.buildActivity(NewQuickRuleWizard.class, intent));

        assertTrue(wizard.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        assertEquals(before + 1, byType(QuickRuleType.QUICK_ALARM).size());
        List<Rule> inCategory = App.getDatabase().getRulesByCategory(category.getId());
        // The category was created empty in this test, so exactly one rule in it means the alarm
        // landed there.
        assertEquals(1, inCategory.size());
        assertTrue(inCategory.get(0) instanceof RuleQuickAlarm);
    }

    @Test
    public void editingARuleSavesTheChangeToTheSameRow() {
        AlarmCategory category = newCategory();
        RuleQuickAlarm alarm = RuleQuickAlarm.createFromCategory(RuntimeEnvironment.getApplication(), category);
        App.getDatabase().saveRule(alarm);
        TestAlarms.drain();
        // Re-read from the database, so the id used below is the stored row's id.
        Rule stored = App.getDatabase().getRulesByCategory(category.getId()).get(0);
        int count = byType(QuickRuleType.QUICK_ALARM).size();

        // The rule id plus the "edit_rule_action" action opens the wizard on the stored rule.
        Intent intent = Rule.buildIntent(RuntimeEnvironment.getApplication(), NewQuickRuleWizard.class, stored.getId())
                .setAction("edit_rule_action");
        ActivityController<NewQuickRuleWizard> controller = Robolectric.buildActivity(NewQuickRuleWizard.class, intent);
        NewQuickRuleWizard wizard = controller.setup().get();
        WizardStep step = wizard.getStore().getSteps().get(0);
        // The message title is written straight into the arguments of step 0. After saving, it is
        // read back as the text of the rule's NOTE action.
        step.getArguments().putString("quick_alarm_custom_messagetitle_data_key", "Gym");
        shadowOf(wizard).clickMenuItem(ResourceIds.menu_save);
        TestAlarms.drain();

        assertTrue(wizard.isFinishing());
        // An unchanged QUICK_ALARM count means the save updated the existing row instead of
        // inserting a new one.
        assertEquals(count, byType(QuickRuleType.QUICK_ALARM).size());
        Rule edited = App.getDatabase().getRule(stored.getId());
        ActionNote note = (ActionNote) edited.findAction(com.bradero.model.ActionType.NOTE);
        assertNotNull(note);
        assertEquals("Gym", note.getText2());
    }

    @Test
    public void theCategoryWizardSavesANewAlarmCategory() {
        int before = byType(QuickRuleType.ALARM_CATEGORY).size();

        NewRuleCategoryWizard wizard = save(Robolectric.buildActivity(NewRuleCategoryWizard.class,
                new Intent(RuntimeEnvironment.getApplication(), NewRuleCategoryWizard.class)));

        assertTrue(wizard.isFinishing());
        assertEquals(before + 1, byType(QuickRuleType.ALARM_CATEGORY).size());
    }

    @Test
    public void aRequiredStepWithoutItsChoiceCannotBeSaved() {
        int before = byType(QuickRuleType.QUICK_REMINDER).size();

        NewQuickReminderWizard wizard = Robolectric.buildActivity(NewQuickReminderWizard.class,
                new Intent(RuntimeEnvironment.getApplication(), NewQuickReminderWizard.class)).setup().get();
        WizardStep choice = wizard.getStore().getSteps().get(0);
        // The first step is required and not yet valid, so the save below must be refused.
        assertTrue(choice.isRequired());
        assertFalse(choice.isValid());
        shadowOf(wizard).clickMenuItem(ResourceIds.menu_save);
        TestAlarms.drain();

        // The refused save leaves the wizard open and stores no reminder.
        assertFalse(wizard.isFinishing());
        assertEquals(before, byType(QuickRuleType.QUICK_REMINDER).size());
    }

    @Test
    public void aReminderTypePickedAfterTheWizardIsRecreatedOpensItsItems() {
        NewQuickReminderWizard wizard = Robolectric.buildActivity(NewQuickReminderWizard.class,
                new Intent(RuntimeEnvironment.getApplication(), NewQuickReminderWizard.class)).setup().recreate().get();
        SingleChoiceFragment choices = WizardRules.find(wizard.getSupportFragmentManager(), SingleChoiceFragment.class);
        // The click goes straight to the ListView with a null view, position 0 and id 0.
        choices.getListView().performItemClick(null, 0, 0);
        TestAlarms.drain();

        // After the choice, the fragment under "fragment_tag" is no longer the single-choice list,
        // and step 0 counts as valid.
        assertFalse(wizard.getSupportFragmentManager().findFragmentByTag("fragment_tag") instanceof SingleChoiceFragment);
        assertTrue(wizard.getStore().getSteps().get(0).isValid());
    }

    @Test
    public void aNewCategoryFromManageProfilesIsSavedUnderTheNameAndColourGivenToIt() {
        ManageRuleCategoriesActivity manage = Robolectric.buildActivity(ManageRuleCategoriesActivity.class).setup().get();
        // The manage screen's new-item menu starts the wizard. That started intent is used below,
        // so the wizard gets the extras the manage screen sends.
        shadowOf(manage).clickMenuItem(R.id.menu_new);
        NewRuleCategoryWizard wizard = Robolectric.buildActivity(NewRuleCategoryWizard.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        TestAlarms.drain();
        // The category row is the parent of the relative_layout inside the category page.
        View row = (View) WizardRules.find(wizard.getSupportFragmentManager(), SelectAlarmCategoryWizardItemFragment.class)
                .getView().findViewById(ResourceIds.relative_layout).getParent();

        // a name already taken is refused, another one is kept
        for (String name : new String[]{"Alarm Settings", "Gym"}) {
            row.findViewById(android.R.id.title).performClick();
            AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(nameDialog).getView()).setText(name);
            nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestAlarms.drain();
        }
        assertEquals(wizard.getString(R.string.profile_name_already_existis), ShadowToast.getTextOfLatestToast());
        row.findViewById(ResourceIds.icon).performClick();
        TestAlarms.drain();
        // The picker is looked up under tag "cal" in the platform fragment manager, not the
        // support one.
        ColorIconPickerDialog picker = (ColorIconPickerDialog) wizard.getFragmentManager().findFragmentByTag("cal");
        // The first value of the material_700_color_values array is the colour chosen below.
        int red = wizard.getResources().getIntArray(ArrayRes.material_700_color_values)[0];
        picker.onColorSelected(red);
        picker.onIconSelected(DrawableIds.ic_coffee_white_24dp);
        shadowOf(wizard).clickMenuItem(ResourceIds.menu_save);
        TestAlarms.drain();

        AlarmCategory saved = (AlarmCategory) WizardRules.rulesAddedSince(rulesBefore).get(0);
        assertEquals("Gym", saved.getName());
        // The saved category's getCategory().getId() must hold the chosen colour value, and
        // getColorResourceId() the chosen icon id.
        assertEquals(red, saved.getCategory().getId());
        assertEquals(DrawableIds.ic_coffee_white_24dp, saved.getCategory().getColorResourceId());
    }
}
