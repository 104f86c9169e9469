/*
 * Builds a quick rule that pairs a custom message action with a time trigger configured from a
 * ReminderStep. createWizardItems writes the current text, repeat count, unit label and
 * delete-after flag into the step's arguments. applyItemValues reads the same keys back, maps the
 * unit label to its every-unit label, and reconfigures the trigger and action. The constructor
 * adds nothing to the inherited lists; the action and trigger join them only through
 * applyItemValues or the add methods.
 */
package com.bradero.model.quickrules;

import com.alralio.commons.ui2.FilterAware;
import com.alralio.commons.ui2.WizardListener;
import com.alralio.commons.ui.base.ReminderStep;
import com.alralio.commons.ui.base.WizardStep;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.model.Action;
import com.bradero.model.ActionType;
import com.bradero.model.Condition;
import com.bradero.model.RuleFactory2;
import com.bradero.model.QuickRule;
import com.bradero.model.QuickRuleType;
import com.bradero.model.actions.ActionCustomMessage;
import com.bradero.model.triggers.IntervalType;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.model.triggers.TriggerType;

import org.joda.time.DateTime;

import java.util.List;

public class RuleQuickTimer extends QuickRule {


    private ActionCustomMessage messageAction;
    private TriggerTime timeTrigger;


    public RuleQuickTimer() {
        super(QuickRuleType.QUICK_TIMER);

        this.messageAction = new ActionCustomMessage();
        this.timeTrigger = new TriggerTime();
    }

    /**
     * Clears the repeating flag; applyItemValues calls it before setting the repetition and clears
     * the flag again afterwards.
     */
    private void initDefaults() {
        this.timeTrigger.setRepeating(false);
    }

    @Override
    public WizardStep[] createWizardItems(WizardListener listener, FilterAware filter, Boolean addFirstPage, Trigger[] availableTriggers, Trigger trigger) {
        WizardStep[] steps = new WizardStep[2];


        ReminderStep timerStep = new ReminderStep(listener, filter, this.quickRuleType.getTitle());
        timerStep.setRequired(true);

        // The argument keys written here are the ones applyItemValues reads; renaming either side
        // breaks the round trip.
        timerStep.getArguments().putString("textReminder", messageAction.getDefaultName());

        // The count is prefilled only when the interval is not 1, so an interval of 1 leaves
        // numRepeatReminder unset.
        if (!(this.timeTrigger.getInterval() == 1)) {
            timerStep.getArguments().putString("numRepeatReminder", Integer.toString(this.timeTrigger.getInterval()));
        }

        timerStep.getArguments().putBoolean("deleteAfter", super.isDeleteAfterRun());

        // Maps the trigger's every-unit label to the bare unit, so the every-hour label becomes
        // the hour label; a label matching none leaves typeRepeatReminder unset.
        if (this.timeTrigger.getTimeSet().getLabel().equals(App.getContext().getString(StringResources.time_every_minute))) {
            timerStep.getArguments().putString("typeRepeatReminder", App.getContext().getString(StringResources.time_minute));
        } else if (this.timeTrigger.getTimeSet().getLabel().equals(App.getContext().getString(StringResources.time_every_hour))) {
            timerStep.getArguments().putString("typeRepeatReminder", App.getContext().getString(StringResources.time_hour));
        } else if (this.timeTrigger.getTimeSet().getLabel().equals(App.getContext().getString(StringResources.time_every_day))) {
            timerStep.getArguments().putString("typeRepeatReminder", App.getContext().getString(StringResources.time_day));
        } else if (this.timeTrigger.getTimeSet().getLabel().equals(App.getContext().getString(StringResources.time_every_week))) {
            timerStep.getArguments().putString("typeRepeatReminder", App.getContext().getString(StringResources.time_week));
        } else if (this.timeTrigger.getTimeSet().getLabel().equals(App.getContext().getString(StringResources.time_every_month))) {
            timerStep.getArguments().putString("typeRepeatReminder", App.getContext().getString(StringResources.time_month));
        } else if (this.timeTrigger.getTimeSet().getLabel().equals(App.getContext().getString(StringResources.time_every_year))) {
            timerStep.getArguments().putString("typeRepeatReminder", App.getContext().getString(StringResources.time_year));
        }

        steps[0] = timerStep;
        steps[1] = super.createAlertOptionsStep(listener, addFirstPage, App.getContext().getString(StringResources.wizard_reminder_item_title));

        return steps;
    }

    @Override
    public WizardStep[] createWizardItems(WizardListener listener, FilterAware filter, Trigger[] availableTriggers, Trigger trigger) {
        return this.createWizardItems(listener, filter, true, null, null);
    }


    @Override
    public void applyItems(List<WizardStep> wizardItems, int choiceIndex) {
        this.applyItemValues(wizardItems, choiceIndex);
    }

    @Override
    public void applyItemValues(List<WizardStep> wizardItems, int choiceIndex) {
        // All four answers come from the timer step at choiceIndex + 1.
        String value = wizardItems.get(choiceIndex + 1).getArguments().getString("textReminder");
        String number = wizardItems.get(choiceIndex + 1).getArguments().getString("numRepeatReminder");
        String time = wizardItems.get(choiceIndex + 1).getArguments().getString("typeRepeatReminder");
        Boolean deleteAfter = wizardItems.get(choiceIndex + 1).getArguments().getBoolean("deleteAfter");

        String type;
        // The reverse of the mapping in createWizardItems: a unit label becomes its every-unit
        // label, and any other text passes through unchanged. time must be non-null, since equals
        // is called on it.
        if (time.equals(App.getContext().getString(StringResources.time_minute)))
            type = App.getContext().getString(StringResources.time_every_minute);
        else if (time.equals(App.getContext().getString(StringResources.time_hour)))
            type = App.getContext().getString(StringResources.time_every_hour);
        else if (time.equals(App.getContext().getString(StringResources.time_day)))
            type = App.getContext().getString(StringResources.time_every_day);
        else if (time.equals(App.getContext().getString(StringResources.time_week)))
            type = App.getContext().getString(StringResources.time_every_week);
        else if (time.equals(App.getContext().getString(StringResources.time_month)))
            type = App.getContext().getString(StringResources.time_every_month);
        else if (time.equals(App.getContext().getString(StringResources.time_year)))
            type = App.getContext().getString(StringResources.time_every_year);
        else
            type = time;

        // Without a repeat count, only the alert options are saved, and the action and trigger
        // keep their previous state.
        if (!(number == null)) {
            // The text is also passed to insertReminderAsync before the rule itself is updated.
            App.getDatabase().insertReminderAsync(value);
            this.initDefaults();

            this.messageAction.setCustomText(value);
            this.setDeleteAfterRun(deleteAfter);

            // fromEveryLabel receives an every-unit label for the known units. Integer.valueOf
            // throws NumberFormatException on text that is not a whole number: "5" is accepted,
            // "five" is not.
            IntervalType intervalType = IntervalType.fromEveryLabel(type);

            this.timeTrigger.setRepetition(intervalType, Integer.valueOf(number));
            this.timeTrigger.setRepeating(false);
            this.timeTrigger.setTimeElapsed(true);

            // The run date is taken from the current time when the wizard is applied.
            this.timeTrigger.setDateToRun(DateTime.now());
            this.timeTrigger.setDateToRun(DateTime.now());

            // These calls replace the actions and triggers lists with the single message action
            // and the single time trigger.
            this.addAction(this.messageAction);
            this.addTrigger(this.timeTrigger);
        }

        super.saveAlertOptions(wizardItems.get(choiceIndex + 2));
    }

    @Override
    public String getActionsDescription() {
        String finalText = App.getContext().getString(StringResources.quick_rule_timer_description) + ": \"";

        String name = this.messageAction.getTableName();

        finalText += name;

        // An ellipsis is added inside the quotes when the table name is shorter than the default
        // name, for example 12 characters against 30.
        if (name.length() < this.messageAction.getDefaultName().length()) {
            finalText += "...";
        }

        finalText += "\"";

        return finalText;
    }


    @Override
    public void addActions(List<Action> actions) {
        Action action;

        // Keeps only the CUSTOM_MESSAGE action that RuleFactory2 finds; if none is found, the
        // actions stay unchanged.
        if ((action = RuleFactory2.findAction(ActionType.CUSTOM_MESSAGE, actions)) != null) {
            this.addAction(action);
        }
    }

    @Override
    public void addAction(Action action) {
        // Clear previos items
        this.actions.clear();

        // The list is cleared and the action added whatever its type; only a CUSTOM_MESSAGE action
        // also becomes messageAction.
        if (action.getActionType() == ActionType.CUSTOM_MESSAGE) {
            this.messageAction = (ActionCustomMessage) action;
        }

        this.actions.add(action);
    }


    @Override
    public void addConditions(List<Condition> conditions) {
        // Appends without clearing, whereas addCondition replaces the whole list with one entry.
        this.conditions.addAll(conditions);
    }

    @Override
    public void addCondition(Condition condition) {
        this.conditions.clear();

        this.conditions.add(condition);
    }

    @Override
    public void addTriggers(List<Trigger> triggers) {
        TriggerTime trigger;

        // The trigger found is cast to TriggerTime; if none is found, the triggers stay unchanged.
        if ((trigger = (TriggerTime) RuleFactory2.findTrigger(TriggerType.TIME, triggers)) != null) {
            this.addTrigger(trigger);
        }
    }

    @Override
    public void addTrigger(Trigger trigger) {
        // Any trigger replaces the list, but only a TIME trigger becomes timeTrigger, the object
        // applyItemValues reconfigures.
        if (trigger.getTriggerType() == TriggerType.TIME) {
            this.timeTrigger = (TriggerTime) trigger;
        }

        this.triggers.clear();

        this.triggers.add(trigger);
    }
}
