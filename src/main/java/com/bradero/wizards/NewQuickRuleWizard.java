/*
 * Hosts the quick-rule wizard as an activity whose model is a QuickRuleWizardStep kept in
 * presenter2, while the category applied to the rule is tracked in selectedCategory. Picking a
 * category choice loads it on a background task, and if it differs from the previous one,
 * applyRule merges its options into the first step and rebuilds that step's fragment. Deselecting
 * a choice opens the category editor, passing the choice's screen position so that the editor can
 * slide in from there. When a sticky RuleRefItem is present on resume, the category list is
 * reloaded and the current category is reselected. insertRule writes the rule, and its category
 * when it has one, and returns the rule's URI as the activity result.
 */
package com.bradero.wizards;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.alralio.commons.model.Choice;
import com.alralio.commons.task.BackgroundTask;
import com.alralio.commons.task.TaskCallback;
import com.alralio.commons.ui2.FilterAware;
import com.alralio.commons.ui2.FilterQueryListener;
import com.alralio.commons.ui2.WizardModel;
import com.alralio.commons.ui.base.WizardStep;
import com.alralio.rule.RuleRefItem;
import com.bradero.db.ListCallback;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.ResourceIds;
import com.bradero.model.QuickRule;
import com.bradero.model.Rule;
import com.bradero.model.RuleCategory;
import com.bradero.model.QuickRuleType;
import com.bradero.model.quickrules.AlarmCategory;
import com.bradero.model.triggers.TriggerType;
import com.bradero.ui.fragments.ChoiceCallbacks;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.GeneralUtils;
import com.bradero.wizards.apps.CustomOptionsWizard;
import com.bradero.wizards.items.SelectAlarmCategoryItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NewQuickRuleWizard extends AbstractAddWizard implements FilterAware, ChoiceCallbacks {

    /**
     * Typed reference to the model that createPresenter returns, kept so that getRule and
     * applyRule can be called; subclasses assign their own model here.
     */
    protected QuickRuleWizardStep presenter2;

    /**
     * Category currently applied to the rule, written into the rule by insertRule; it stays null
     * until a loaded rule has a category or a choice task completes.
     */
    AlarmCategory selectedCategory;

    private int initialY = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = findViewById(ResourceIds.fragment_container);
        // Converts the launcher's screen Y into an offset within the content area, e.g. extra 600,
        // action bar 56, status bar 24 gives 520; a missing extra defaults to 0 and yields a
        // negative value, so no animation runs.
        initialY = getIntent().getIntExtra("initial_y_key", 0) - AndroidUtils.getActionBarHeight(this) - getStatusBarHeight();
        if (initialY > 0) {
            // Start at the position of the item that launched this activity and slide up
            ViewCompat.setTranslationY(root, initialY);
            // Animates the translation back by the same amount over 400 ms, ending at the normal
            // position of 0.
            root.animate().setDuration(400L).setInterpolator(new AccelerateDecelerateInterpolator()).translationYBy(-initialY);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes when the presenter reports it is initialized but the rule's id is no longer
        // found in the database.
        if (presenter2.isInitialized() && !App.getDatabase().ruleExists(presenter2.getRule().getId())) {
            finish();
        }
        // The category reload is triggered only by a sticky RuleRefItem on the default event bus;
        // it is read here, not removed.
        final RuleRefItem ri = (RuleRefItem) EventBus.getDefault().getStickyEvent(RuleRefItem.class);
        if (ri != null) {
            registerToastReceiver();
        }
    }

    @Override
    protected WizardModel createPresenter() {
        presenter2 = new QuickRuleWizardStep(this, getIntent());
        // Registering as filter-aware routes filter queries to onFilterChanged.
        presenter2.addFilterAware(this);
        if (presenter2.getRule() != null) {
            // The cast requires the loaded rule's category to be an AlarmCategory.
            selectedCategory = (AlarmCategory) presenter2.getRule().getRuleCategory();
        }
        return presenter2;
    }

    protected void registerToastReceiver() {
        // Reloads every alarm category on a background task, then refreshes the category item's
        // choices and reapplies the selected category on completion.
        App.log("NewQuickRuleWizard - onCategoryUpdated", LogType.LOG_TYPE_I);
        // Reload the categories in a background task
        App.executeTask(new BackgroundTask(new TaskCallback() {
            private List<AlarmCategory> categories;
            private List<Choice> categoryChoices;

            @Override
            public void runInBackground() {
                // Populate categories in Fragment
                categories = GeneralUtils.castAll(AlarmCategory.class, App.getDatabase().getRulesByQuickType(new Integer[]{QuickRuleType.ALARM_CATEGORY.getId()}));
                categoryChoices = new ArrayList<Choice>();
                for (AlarmCategory ac : categories) {
                    categoryChoices.add(ac.toChoice());
                }
            }

            @Override
            public void onComplete() {
                // The activity may have been closed while the task ran, so the UI is left
                // untouched.
                if (isFinishing()) {
                    return;
                }
                // The first step is expected to be a CustomOptionsWizard that holds the category
                // item.
                CustomOptionsWizard custom = (CustomOptionsWizard) presenter2.getSteps().get(0);
                // Make sure to select it again
                if (selectedCategory == null) {
                    selectedCategory = (AlarmCategory) presenter2.getRule().getRuleCategory();
                }
                // Replaces selectedCategory with the freshly loaded instance that equals it, so
                // the reapplied category carries the reloaded data; if nothing matches, the old
                // object is kept.
                for (AlarmCategory cat : categories) {
                    if(cat.equals(selectedCategory)){
                        selectedCategory = cat;
                        break;
                    }
                }
                SelectAlarmCategoryItem alarmCategoryItem = (SelectAlarmCategoryItem) custom.getExtra("RuleQuickAlarm:ALARM_CATEGORY");
                // Without a category item in the step, neither the choices nor the category are
                // reapplied.
                if (alarmCategoryItem != null) {
                    alarmCategoryItem.replaceChoices(categoryChoices);
                    applyRule(selectedCategory);
                }
            }
        }), new Void[0]);
    }

    /**
     * Merges the category into the model's first step, records it as the item's choice, calls
     * onUpdate and then swaps in a new fragment for the first step so that it is built from the
     * merged arguments; rule must not be null.
     */
    private void applyRule(RuleCategory rule) {
        presenter2.applyRule(rule);
        final SelectAlarmCategoryItem acItem = (SelectAlarmCategoryItem) ((CustomOptionsWizard) presenter2.getSteps().get(0)).getExtra("RuleQuickAlarm:ALARM_CATEGORY");
        acItem.saveChoice(rule.toChoice());
        onUpdate();
        currentFragment = steps.get(0).createFragment();
        getSupportFragmentManager().beginTransaction().replace(ResourceIds.fragment_container, currentFragment, "fragment_tag").commit();
    }

    @Override
    public void onFilterChanged(FilterQueryListener filterQueryListener) {
        // Every filter query is answered with the database's reminder filter provider.
        filterQueryListener.onFilterQuery(App.getDatabase().getReminderFilterProvider());
    }

    @Override
    public void onChoiceSelected(Fragment fragment, final Choice choice) {
        // Load the selected category in a background task
        App.executeTask(new BackgroundTask(new TaskCallback() {
            AlarmCategory previousCategory;
            AlarmCategory loadedCategory;

            @Override
            public void runInBackground() {
                // Only the lookup runs on the background thread; selectedCategory is set in onComplete.
                loadedCategory = (AlarmCategory) App.getDatabase().getRule((long) choice.getId());
            }

            @Override
            public void onComplete() {
                // Comparison and assignment run in onComplete, not on the background thread.
                previousCategory = selectedCategory;
                selectedCategory = loadedCategory;
                // A first selection, when no previous category exists, only records the choice;
                // reselecting an equal category also does nothing; only a real change triggers
                // applyRule.
                if (previousCategory != null && !previousCategory.equals(selectedCategory)) {
                    applyRule(selectedCategory);
                }
            }
        }), new Void[0]);
    }

    @Override
    public void onChoiceDeselected(Fragment fragment, Choice choice) {
        // The top edge of the choice's fragment on screen becomes initial_y_key, which the
        // editor's onCreate uses as the start of its slide.
        final int[] topLeft = new int[2];
        fragment.getView().getLocationOnScreen(topLeft);
        // Launch edit category activity
        Intent intent = Rule.buildIntent(this, NewRuleCategoryWizard.class, choice.getId());
        // Set edit rule action in intent
        intent.setAction("edit_rule_action");
        intent.putExtra("initial_y_key", topLeft[1]);
        intent.putExtra("fragment_height_key", fragment.getView().getHeight());
        startActivity(intent);
        // Turns off the default window transition so that only the editor's own slide animation is
        // seen.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onChoiceSelectedAt(Fragment fragment, Choice choice, int position) {
        // The selected choice's position decides the action bar color.
        setActionBarColor(position);
    }

    @Override
    protected void insertRule(int position) {
        // steps comes from presenter, the base class's model; position is shifted down by one for
        // applyItemValues, so position 1 maps to index 0.
        List<WizardStep> steps = presenter.getSteps();

        QuickRule quickRule = presenter2.getRule();
        quickRule.setRuleCategory(selectedCategory);
        quickRule.applyItemValues(steps, position - 1);

        // An initialized model goes through insertRuleWithCallback, any other through
        // saveRuleWithCallback, both without a callback.
        if (presenter2.isInitialized()) {
            App.getDatabase().insertRuleWithCallback(quickRule, null);
        } else {
            App.getDatabase().saveRuleWithCallback((Rule) quickRule, (ListCallback) null);
        }

        // The selected category is also written when the rule reports it belongs to one.
        if (quickRule.isInCategory()) {
            App.getDatabase().insertRuleWithCallback(selectedCategory, null);
        }
        // The result carries the rule's URI, its quick rule type id, and whether it has a
        // notification-received trigger.
        Intent intent = new Intent();
        intent.setData(Rule.toUri(quickRule.getId()));
        intent.putExtra("insertedRule", quickRule.getQuickRuleType().getId());
        intent.putExtra("hasNotificationCondition", quickRule.hasTrigger(TriggerType.NOTIFICATION_RECEIVED));
        setResult(RESULT_OK, intent);
        finish();
    }
}
