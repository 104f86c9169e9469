/*
 * Builds a quick rule that runs a random-phrase action on a time trigger. The constructor puts one
 * TriggerTime and one ActionRandomPhrase into the inherited trigger and action lists. The typed
 * fields point at those same objects, so the wizard edits them in place. createWizardItems returns
 * the trigger's legacy time steps followed by an alert-options step, and applyItemValues reads
 * them back by their position after choiceIndex. The add methods replace the inherited lists
 * outright and update a typed field only when the incoming item has the expected type.
 */
package com.bradero.model.quickrules;

import com.alralio.commons.ui2.FilterAware;
import com.alralio.commons.ui2.WizardListener;
import com.alralio.commons.ui.base.WizardStep;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.Action;
import com.bradero.model.ActionType;
import com.bradero.model.Condition;
import com.bradero.model.QuickRule;
import com.bradero.model.QuickRuleType;
import com.bradero.model.actions.ActionRandomPhrase;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.model.triggers.TriggerType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RuleQuickRandomPhrase extends QuickRule {

    /**
     * Shares its object with the inherited triggers list from the constructor on; addTrigger and
     * addTriggers replace it only with a TIME trigger.
     */
    private TriggerTime timeTrigger = new TriggerTime();
    private ActionRandomPhrase randomPhraseAction;


    public RuleQuickRandomPhrase()
    {
        super(QuickRuleType.QUICK_RANDOM_PHRASE);
        this.triggers.add(timeTrigger);
        this.randomPhraseAction = new ActionRandomPhrase();
        this.actions.add(randomPhraseAction);
    }

    @Override
    public WizardStep[] createWizardItems(WizardListener listener, FilterAware filter, Boolean step3Position, Trigger[] availableTriggers, Trigger trigger) {
        String title = App.getContext().getString(StringResources.wizard_random_phrase_item_title);

        List<WizardStep> wizardItems = new ArrayList<>();

        // Five recurrence labels, from no recurrence up to weekly, passed to getLegacyEntries
        // together with the time condition title.
        String[] choiceTexts = new String[5];
        choiceTexts[0] = App.getContext().getString(StringResources.time_no_recurrence);
        choiceTexts[1] = App.getContext().getString(StringResources.time_every_minute);
        choiceTexts[2] = App.getContext().getString(StringResources.time_every_hour);
        choiceTexts[3] = App.getContext().getString(StringResources.time_every_day);
        choiceTexts[4] = App.getContext().getString(StringResources.time_every_week);

        wizardItems.addAll(Arrays.asList(timeTrigger.getLegacyEntries(listener, new String[]{App.getContext().getResources().getString(StringResources.condition_time_title)}, choiceTexts, title)));

        wizardItems.add(super.createAlertOptionsStep(listener, step3Position, title));

        return wizardItems.toArray(new WizardStep[0]);

    }

    @Override
    public WizardStep[] createWizardItems(WizardListener listener, FilterAware filter, Trigger[] availableTriggers, Trigger trigger) {
        // The four-argument form always passes true for the alert step's position flag and drops
        // the available triggers and the current trigger.
        return this.createWizardItems(listener, filter, true, null, null);
    }

    @Override
    public void applyItems(List<WizardStep> wizardItems, int choiceIndex) {
        this.applyItemValues(wizardItems, choiceIndex);
    }

    @Override
    public void applyItemValues(List<WizardStep> wizardItems, int choiceIndex) {
        // Answers sit right after the choice step: with choiceIndex 0, index 1 is read as the
        // single time entry and index 2 as the alert options.
        int i = choiceIndex + 1;

        this.timeTrigger.setLegacyEntries(new WizardStep[]{wizardItems.get(i)});

        super.saveAlertOptions(wizardItems.get(choiceIndex + 2));
    }

    @Override
    public String getActionsDescription() {
        return App.getContext().getString(StringResources.wizard_random_phrase_title);
    }

    @Override
    public void addActions(List<Action> actions) {
        // Only a one-element list whose action is RANDOM_PHRASE updates randomPhraseAction, and an
        // empty list throws at get(0). The list is copied into actions in every other case, so a
        // mismatched action still replaces the stored one while the field keeps its earlier
        // reference.
        if (actions.size() > 1 || actions.get(0).getActionType() != ActionType.RANDOM_PHRASE) {
            App.log("Wrong types of actions passed to this rule", LogType.LOG_TYPE_E);
        } else
            this.randomPhraseAction = (ActionRandomPhrase) actions.get(0);

        this.actions.clear();
        this.actions.addAll(actions);
    }

    @Override
    public void addAction(Action action) {
        if (action.getActionType() != ActionType.RANDOM_PHRASE)
            App.log("Wrong type of action passed to this rule", LogType.LOG_TYPE_E);
        else
            this.randomPhraseAction = (ActionRandomPhrase) action;

        this.actions.clear();
        this.actions.add(action);
    }

    @Override
    public void addTriggers(List<Trigger> triggers) {
        // Same pattern as addActions: only a single TIME trigger updates timeTrigger, an empty
        // list throws at get(0), and the list is copied in whatever its contents.
        if (triggers.size() > 1 || triggers.get(0).getTriggerType() != TriggerType.TIME) {
            App.log("Wrong types of trigger passed to this rule", LogType.LOG_TYPE_E);
        } else {
            this.timeTrigger = (TriggerTime) triggers.get(0);
        }
        this.triggers.clear();
        this.triggers.addAll(triggers);
    }

    @Override
    public void addTrigger(Trigger trigger) {
        if (trigger.getTriggerType() != TriggerType.TIME)
            App.log("Wrong type of trigger passed to this rule", LogType.LOG_TYPE_E);
        else
            this.timeTrigger = (TriggerTime) trigger;

        this.triggers.clear();
        this.triggers.add(trigger);
    }

    @Override
    public void addConditions(List<Condition> conditions) {
        // Conditions are not type-checked; the whole list is replaced.
        this.conditions.clear();
        this.conditions.addAll(conditions);
    }

    @Override
    public void addCondition(Condition condition) {
        this.conditions.clear();
        this.conditions.add(condition);
    }
}
