/*
 * Quick rule that shows a fixed "pick_phone" message on a time trigger, guarded by a phone-mode
 * condition set to still. Its wizard has the time trigger's legacy steps followed by the
 * alert-options step, and applyItemValues reads them back at fixed offsets from position. When
 * restoring a saved rule, addTriggers and addConditions keep only matching types, and addActions
 * and addAction replace the list with whatever they receive. addTrigger and addCondition change
 * the list only for a matching type.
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
import com.bradero.model.ConditionType;
import com.bradero.model.QuickRule;
import com.bradero.model.QuickRuleType;
import com.bradero.model.actions.ActionFixedMessage;
import com.bradero.model.conditions.ConditionPhoneMode;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.model.triggers.TriggerType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RuleQuickPickPhone extends QuickRule {
    private TriggerTime timeTrigger;

    private ActionFixedMessage pickPhoneAction;

    private ConditionPhoneMode phoneModeCondition;

    public RuleQuickPickPhone() {
        super(QuickRuleType.QUICK_PICK_PHONE);
        pickPhoneAction = new ActionFixedMessage();
        // The message key selects the fixed text; the wizard does not change it.
        pickPhoneAction.setMessageKey("pick_phone");
        this.actions.add(pickPhoneAction);
        this.phoneModeCondition = new ConditionPhoneMode();
        // The condition starts with still set to true and has no wizard item, so only a restored
        // condition can change it.
        phoneModeCondition.setStill(true);
        this.timeTrigger = new TriggerTime();
        this.conditions.add(phoneModeCondition);
        this.triggers.add(timeTrigger);
    }


    @Override
    public WizardStep[] createWizardItems(WizardListener wl, FilterAware fa, Boolean isConfigurable, Trigger[] mandatoryTrigger, Trigger partialTrigger) {
        String title = App.getContext().getString(StringResources.wizard_pick_phone_item_title);
        List<WizardStep> steps = new ArrayList<WizardStep>();
        // Four recurrence labels: no recurrence, hourly, daily and weekly, with no per-minute
        // option.
        String[] timeOptions = {App.getContext().getString(StringResources.time_no_recurrence),
                App.getContext().getString(StringResources.time_every_hour),
                App.getContext().getString(StringResources.time_every_day),
                App.getContext().getString(StringResources.time_every_week),};
        WizardStep[] _steps = timeTrigger.getLegacyEntries(wl, new String[]{App.getContext().getResources().getString(StringResources.condition_time_title)},
                timeOptions, title);
        steps.addAll(Arrays.asList(_steps));
        steps.add(super.createAlertOptionsStep(wl, isConfigurable,
                title));
        return steps.toArray(new WizardStep[0]);
    }

    @Override
    public WizardStep[] createWizardItems(WizardListener wl, FilterAware fa, Trigger[] mandatoryTrigger, Trigger partialTrigger) {
        // Delegates with isConfigurable true and both trigger arguments null.
        return createWizardItems(wl, fa, true, null, null);
    }

    @Override
    public void applyItems(List<WizardStep> list, int position) {
        applyItemValues(list, position);
    }

    @Override
    public void applyItemValues(List<WizardStep> list, int position) {
        // Example: with position 0, the time step is list index 1 and the alert step index 2,
        // which holds when getLegacyEntries returns one step.
        timeTrigger.setLegacyEntries(new WizardStep[]{list.get(position + 1)});
        super.saveAlertOptions(list.get(position + 2));
    }


    @Override
    public String getActionsDescription() {
        return App.getContext().getString(StringResources.quick_rule_pick_phone_description);
    }


    @Override
    public void addActions(List<Action> actions) {
        // Only a single fixed-message action updates pickPhoneAction; other input is logged, yet
        // it still replaces the list.
        if (actions.size() == 1 && actions.get(0).getActionType() == ActionType.FIXED_MESSAGE) {
            this.pickPhoneAction = (ActionFixedMessage) actions.get(0);
        } else {
            App.log("Wrong types of actions passed to this rule", LogType.LOG_TYPE_E);
        }
        this.actions.clear();
        this.actions.addAll(actions);
    }

    @Override
    public void addAction(Action action) {

        if (action.getActionType() != ActionType.FIXED_MESSAGE) {
            App.log("Wrong type of action passed to this rule", LogType.LOG_TYPE_E);
        } else {
            this.pickPhoneAction = (ActionFixedMessage) action;
        }
        this.actions.clear();
        this.actions.add(action);
    }

    @Override
    public void addTriggers(List<Trigger> triggers) {
        // Clearing first and adding only time triggers means an input with no time trigger leaves
        // the list empty while timeTrigger keeps its earlier object; with several, the last one
        // becomes timeTrigger.
        this.triggers.clear();
        for (Trigger trigger :
                triggers) {
            if (trigger.getTriggerType() == TriggerType.TIME) {
                this.timeTrigger = (TriggerTime) trigger;
                this.triggers.add(trigger);
            } else {
                App.log("Wrong type of trigger passed to this rule", LogType.LOG_TYPE_E);
            }
        }
    }

    @Override
    public void addConditions(List<Condition> conditions) {
        this.conditions.clear();
        for (Condition condition :
                conditions) {

            // Same filter as addTriggers, for phone-mode conditions; others are logged and
            // dropped.
            if (condition.getConditionType() == ConditionType.PHONE_MODE) {
                this.phoneModeCondition = (ConditionPhoneMode) condition;
                this.conditions.add(condition);
            } else {
                App.log("Wrong type of condition passed to this rule", LogType.LOG_TYPE_E);
            }
        }

    }

    @Override
    public void addTrigger(Trigger trigger) {
        // A non-time trigger is ignored without logging, unlike in addCondition.
        if (trigger.getTriggerType() == TriggerType.TIME) {
            this.timeTrigger = (TriggerTime) trigger;
            this.triggers.clear();
            this.triggers.add(trigger);
        }
    }


    @Override
    public void addCondition(Condition condition) {

        // A matching condition replaces the whole list, so at most one condition is held after
        // this call.
        if (condition.getConditionType() == ConditionType.PHONE_MODE) {
            this.phoneModeCondition = (ConditionPhoneMode) condition;
            this.conditions.clear();
            this.conditions.add(condition);
        } else {
            App.log("Wrong type of condition passed to this rule", LogType.LOG_TYPE_E);
        }

    }
}
