/*
 * Quick rule that shows a custom reminder message when a location trigger fires, limited by a
 * time-interval condition. buildLocationItems assembles one options step with a text item, a
 * trigger item and a time-interval item, and both createWizardItems overloads pair it with the
 * alert-options step. applyItemValues rebuilds the trigger and condition lists from that step on
 * every pass, so they hold only what the wizard last returned. The add* methods restore a saved
 * rule and keep customMessage and timeCondition aligned with the stored objects.
 */
package com.bradero.model.quickrules;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui2.FilterAware;
import com.alralio.commons.ui2.WizardListener;
import com.alralio.commons.ui.base.WizardStep;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.StringResources;
import com.bradero.model.Action;
import com.bradero.model.RuleFactory2;
import com.bradero.model.ActionType;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.ModelBase;
import com.bradero.model.QuickRule;
import com.bradero.model.QuickRuleType;
import com.bradero.model.actions.ActionCustomMessage;
import com.bradero.model.conditions.ConditionTimeInterval;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerAtLocation;
import com.bradero.model.triggers.TriggerType;
import com.bradero.wizards.apps.CustomOptionsWizard;
import com.bradero.wizards.items.factory.ItemBuilder;

import java.util.List;

public class RuleQuickLocationReminder extends QuickRule {

    /**
     * Replaced in addAction when a stored custom-message action arrives; the text item and
     * getActionsDescription read it.
     */
    private ActionCustomMessage customMessage;


    /**
     * Filled in by applyItemValues and added to the conditions list there; the constructor does
     * not add it.
     */
    private ConditionTimeInterval timeCondition;

    private final String title;


    public RuleQuickLocationReminder() {
        super(QuickRuleType.QUICK_LOCATION_REMINDER);
        title = App.getContext().getString(StringResources.wizard_location_reminder_activity_title);
        customMessage = new ActionCustomMessage();
        this.actions.add(customMessage);
        timeCondition = new ConditionTimeInterval();
        // The inherited trigger field holds a location trigger used as the preselection in the
        // trigger item; it joins the triggers list only in applyItemValues.
        trigger = new TriggerAtLocation();
    }


    /**
     * Returns a locked, required options step already marked completed; its three items are stored
     * under keys that applyItemValues reads back with a suffix appended.
     */
    public WizardStep buildLocationItems(WizardListener wl, FilterAware fa) {

        CustomOptionsWizard composeWizard = new CustomOptionsWizard(wl, fa, App.getContext().getString(StringResources
                .wizard_location_reminder_title));

        composeWizard.setRequired(true);
        composeWizard.setLabel(title);
        composeWizard.setLocked(true);
        composeWizard.setCompleted(true);
        // The text item is prefilled with the message's default name and shows a hint.
        ItemBuilder builder = new ItemBuilder();
        /*Text option*/
        composeWizard.putExtra("RuleQuickReminder:REMINDER_ITEM_TEXT",
                builder.createSimpleChoiceItem(composeWizard, "RuleQuickReminder:REMINDER_ITEM_TEXT", App.getContext().getString(StringResources
                        .wizard_item_description), DrawableIds.ic_action_options, customMessage.getDefaultName(), 6,
                App.getContext().getString(StringResources.hint_location_reminder)));
        /*Location triggers */
        String[] options = {App.getContext().getString(StringResources.time_no_recurrence), App.getContext().getString(StringResources.time_every_minute),
                App.getContext().getString(StringResources.time_every_hour),
                App.getContext().getString(StringResources.time_every_day),
                App.getContext().getString(StringResources.time_every_week), App.getContext().getString(StringResources.time_every_month),
                App.getContext().getString(StringResources.time_every_year), };
        // Only a location trigger is offered; the seven recurrence labels run from no recurrence
        // to yearly.
        composeWizard.putExtra("RuleQuickReminder:LOCATION_OPTIONS",
                builder.createTriggerItem(composeWizard, "RuleQuickReminder:LOCATION_OPTIONS", new Trigger[]{new TriggerAtLocation()}, trigger, options));
        /*Time conditions */
        composeWizard.putExtra("RuleQuickReminder:TIME_INTERVAL",
                builder.createTimeIntervalItem(composeWizard, "RuleQuickReminder:TIME_INTERVAL", App.getContext().getString(StringResources.wizard_item_time_interval_options),
                DrawableIds.ic_action_clock_small, timeCondition.getStart(), timeCondition.getEnd()));

        return composeWizard;

    }

    @Override
    public WizardStep[] createWizardItems(WizardListener wl, FilterAware fa, Boolean isConfigurable, Trigger[] mandatoryTrigger, Trigger partialTrigger) {

        WizardStep[] items = new WizardStep[2];
        items[0] = buildLocationItems(wl, fa);
        items[1] = super.createAlertOptionsStep(wl, false, title);
        return items;
    }

    @Override
    public WizardStep[] createWizardItems(WizardListener wl, FilterAware fa, Trigger[] mandatoryTrigger, Trigger partialTrigger) {

        WizardStep[] items = new WizardStep[2];
        items[0] = buildLocationItems(wl, fa);
        items[1] = super.createAlertOptionsStep(wl, true, title);
        return items;
    }


    @Override
    public void applyItems(List<WizardStep> list, int position) {
        applyItemValues(list, position);
    }

    @Override
    public void applyItemValues(List<WizardStep> list, int position) {
        // Example: with position 0, the options step is list index 1 and the alert step index 2,
        // the order createWizardItems returns.
        int optionsPosition = position + 1, actionPosition = position + 2;
        // Both lists are emptied first, so each pass leaves exactly one trigger and one condition,
        // the time interval.
        triggers.clear();
        conditions.clear();
        /*Get action params*/
        String customText = list.get(optionsPosition).getArguments().getString("RuleQuickReminder:REMINDER_ITEM_TEXT_");
        customMessage.setCustomText(customText);
        // The choice must be present; its id picks the trigger type, and ModelBase builds a new
        // trigger that replaces the one created in the constructor.
        trigger = ModelBase.getTrigger(TriggerType.fromId(((Choice) list.get(optionsPosition).getArguments().getParcelable("RuleQuickReminder:LOCATION_OPTIONSchoice")).getId()));
        // The new trigger loads its own settings from the step using the item key.
        trigger.restoreFromBundle("RuleQuickReminder:LOCATION_OPTIONS", list.get(optionsPosition));
        triggers.add(trigger);

        /*Time condition */
        org.joda.time.DateTime start = new org.joda.time.DateTime(list.get(optionsPosition).getArguments().getLong("RuleQuickReminder:TIME_INTERVALinitial_time")),
                end = new org.joda.time.DateTime(list.get(optionsPosition).getArguments().getLong("RuleQuickReminder:TIME_INTERVALend_time"));
        // The same timeCondition object is updated in place and re-added after the clear above.
        timeCondition.setInterval(start, end);
        conditions.add(timeCondition);
        super.saveAlertOptions(list.get(actionPosition));

    }


    @Override
    public String getActionsDescription() {
        String result;
        result = App.getContext().getString(StringResources.quick_rule_reminder_description) + ": \"";
        // "..." is appended when the table name is shorter than the default name, for example 12
        // against 30 characters.
        String actionMessage = customMessage.getTableName();
        result += actionMessage;
        if (actionMessage.length() < customMessage.getDefaultName().length())
            result += "...";
        result += "\"";
        return result;
    }


    @Override
    public void addActions(List<Action> actions) {
        // With no custom-message action in the list, the current action is kept.
        Action action = RuleFactory2.findAction(ActionType.CUSTOM_MESSAGE, actions);
        if (action != null)
            addAction(action);

    }

    @Override
    public void addAction(Action action) {
        // Other action types are ignored without logging.
        if (action.getActionType() == ActionType.CUSTOM_MESSAGE) {
            this.actions.clear();
            this.actions.add(action);
            customMessage = (ActionCustomMessage) action;
        }
    }

    @Override
    public void addConditions(List<Condition> conditions) {
        // Clearing first makes the list match the input; a time-interval condition among them
        // becomes timeCondition, so the wizard then shows its interval.
        this.conditions.clear();
        for (Condition trigger : conditions) {
            addCondition(trigger);
        }
    }

    @Override
    public void addCondition(Condition condition) {

        if (condition.getConditionType() == ConditionType.TIME_INTERVAL)
            timeCondition = (ConditionTimeInterval) condition;

        this.conditions.add(condition);

    }


}
