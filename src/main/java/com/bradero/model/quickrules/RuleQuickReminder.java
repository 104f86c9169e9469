/*
 * Builds a reminder quick rule that shows a custom message when a user-chosen trigger fires.
 * createReminderItems assembles one CustomOptionsWizard step holding a text item and a trigger
 * item, keyed by the strings later used to read the answers back. createWizardItems pairs that
 * step with an alert-options step. applyItemValues rebuilds the trigger from the chosen type, sets
 * the message text and attaches an all-day time-interval condition. The add methods keep the typed
 * fields customMessageAction and timeIntervalCondition pointing at matching entries in the
 * inherited lists.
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
import com.bradero.model.ActionType;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.RuleFactory2;
import com.bradero.model.QuickRule;
import com.bradero.model.ModelBase;
import com.bradero.model.QuickRuleType;
import com.bradero.model.TimeRange;
import com.bradero.model.actions.ActionCustomMessage;
import com.bradero.model.conditions.ConditionTimeInterval;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.model.triggers.TriggerType;
import com.bradero.wizards.apps.CustomOptionsWizard;
import com.bradero.wizards.items.AutoCompleteEditTextItem;
import com.bradero.wizards.items.TriggerItem;
import com.bradero.wizards.items.factory.ItemBuilder;

import org.joda.time.DateTime;

import java.util.List;

public class RuleQuickReminder extends QuickRule {

    /**
     * Resolved once, when the class is first loaded, so it keeps the string resources that were
     * active at that moment.
     */
    private static String reminderTitle = App.getContext().getString(StringResources.wizard_reminder_item_title);


    private ActionCustomMessage customMessageAction;
    private ConditionTimeInterval timeIntervalCondition;


    public RuleQuickReminder() {
        super(QuickRuleType.QUICK_REMINDER);

        this.customMessageAction = new ActionCustomMessage();
        // Created here but placed in the conditions list only by applyItemValues or addCondition.
        this.timeIntervalCondition = new ConditionTimeInterval();

        this.actions.add(customMessageAction);
    }

    /**
     * Passing true for disableTrigger turns jump start off for both items; otherwise jump start
     * follows the app config.
     */
    public WizardStep createReminderItems(WizardListener listener, FilterAware filter, boolean disableTrigger) {

        CustomOptionsWizard wizardSms = new CustomOptionsWizard(listener, filter, reminderTitle);
        wizardSms.setRequired(true);
        wizardSms.setLocked(true);
        wizardSms.setLabel(reminderTitle);
        wizardSms.setCompleted(true);

        ItemBuilder itemBuilder = new ItemBuilder();


        // Text

        AutoCompleteEditTextItem acetReminderItem = itemBuilder.createSimpleChoiceItem(wizardSms,
                "RuleQuickReminder:REMINDER_ITEM_TEXT",
                App.getContext().getString(StringResources.wizard_item_description),
                DrawableIds.ic_action_options,
                customMessageAction.getDefaultName(),
                6,
                App.getContext().getString(StringResources.hint_time_reminder));

        // Item keys double as prefixes of the argument keys read in applyItemValues, so renaming
        // one side breaks the round trip.
        acetReminderItem.setShowAtFirst(true);
        acetReminderItem.setJumpStart(!disableTrigger && App.getConfig().isJumpStartEnabled());
        wizardSms.putExtra("RuleQuickReminder:REMINDER_ITEM_TEXT", acetReminderItem);


        // Time options

        String[] triggerOptions = new String[7];
        triggerOptions[0] = App.getContext().getString(StringResources.time_no_recurrence);
        triggerOptions[1] = App.getContext().getString(StringResources.time_every_minute);
        triggerOptions[2] = App.getContext().getString(StringResources.time_every_hour);
        triggerOptions[3] = App.getContext().getString(StringResources.time_every_day);
        triggerOptions[4] = App.getContext().getString(StringResources.time_every_week);
        triggerOptions[5] = App.getContext().getString(StringResources.time_every_month);
        triggerOptions[6] = App.getContext().getString(StringResources.time_every_year);

        // Offers a single TriggerTime candidate and passes the inherited this.trigger as the
        // current one; the seven labels run from no recurrence up to yearly.
        TriggerItem triggerItemContacts = itemBuilder.createTriggerItem(
                wizardSms,
                "RuleQuickReminder:LOCATION_OPTIONS",
                new Trigger[] {new TriggerTime(App.getContext().getString(StringResources.wizard_reminder_trigger_title))},
                this.trigger, triggerOptions);

        triggerItemContacts.setShowAtFirst(true);
        triggerItemContacts.setJumpStart(!disableTrigger && App.getConfig().isJumpStartEnabled());
        wizardSms.putExtra("RuleQuickReminder:LOCATION_OPTIONS", triggerItemContacts);


        return wizardSms;
    }


    @Override
    public WizardStep[] createWizardItems(WizardListener listener, FilterAware filter, Boolean enableCondition, Trigger[] availableTriggers, Trigger trigger) {
        // The Boolean is forwarded as disableTrigger, and the alert step always gets false in this
        // overload.
        return new WizardStep[] {
                this.createReminderItems(listener, filter, enableCondition),
                super.createAlertOptionsStep(listener, false, reminderTitle)
        };
    }

    @Override
    public WizardStep[] createWizardItems(WizardListener listener, FilterAware filter, Trigger[] availableTriggers, Trigger trigger) {
        // The four-argument form always disables jump start and passes true for the alert step
        // flag.
        return new WizardStep[] {
                this.createReminderItems(listener, filter, true),
                super.createAlertOptionsStep(listener, true, reminderTitle)
        };
    }

    @Override
    public void applyItems(List<WizardStep> wizardItems, int choiceIndex) {
        this.applyItemValues(wizardItems, choiceIndex);
    }

    @Override
    public void applyItemValues(List<WizardStep> wizardItems, int choiceIndex) {
        // With choiceIndex 0, step 1 is the reminder step and step 2 the alert options, in the
        // order createWizardItems returns them.
        int i = choiceIndex + 1;

        // Both lists are emptied first, so applying the wizard drops any trigger or condition
        // loaded earlier.
        this.triggers.clear();
        this.conditions.clear();

        // Text

        String value = wizardItems.get(i).getArguments()
                .getString("RuleQuickReminder:REMINDER_ITEM_TEXT_");

        this.customMessageAction.setCustomText(value);

        // New Time options
        this.trigger = ModelBase.getTrigger(TriggerType.fromId(((Choice) wizardItems.get(i).getArguments()
                .getParcelable("RuleQuickReminder:LOCATION_OPTIONSchoice"))
                .getId()));
        this.trigger.restoreFromBundle("RuleQuickReminder:LOCATION_OPTIONS", wizardItems.get(i));
        this.triggers.add(this.trigger);

        // The condition spans the whole day, from START_OF_DAY to END_OF_DAY.
        DateTime startTime = TimeRange.START_OF_DAY;
        DateTime endTime = TimeRange.END_OF_DAY;

        this.timeIntervalCondition.setInterval(startTime, endTime);
        this.conditions.add(this.timeIntervalCondition);


        super.saveAlertOptions(wizardItems.get(choiceIndex + 2));
    }

    @Override
    public String getActionsDescription() {
        // Produces the description, a colon, then the table name in quotes. When the table name is
        // shorter than the default name, for example 12 characters against 30, an ellipsis goes
        // inside the closing quote.
        String finalText = App.getContext().getString(StringResources.quick_rule_reminder_description) + ": \"";

        String name = this.customMessageAction.getTableName();

        finalText += name;

        if (name.length() < this.customMessageAction.getDefaultName().length()) {
            finalText += "...";
        }

        finalText += "\"";

        return finalText;
    }


    @Override
    public String getConditionsDescription() {
        // Reads the inherited trigger, which applyItemValues sets.
        return this.trigger.getTableName();
    }


    @Override
    public void addActions(List<Action> actions) {
        Action action;

        // Keeps only the CUSTOM_MESSAGE action that RuleFactory2 finds; if none is found, the
        // current actions stay unchanged.
        if ((action = RuleFactory2.findAction(ActionType.CUSTOM_MESSAGE, actions)) != null) {
            this.addAction(action);
        }
    }

    @Override
    public void addAction(Action action) {
        // Other action types are ignored entirely, leaving actions and customMessageAction as they
        // were.
        if (action.getActionType() == ActionType.CUSTOM_MESSAGE) {
            this.actions.clear();
            this.actions.add(action);
            this.customMessageAction = (ActionCustomMessage) action;
        }
    }

    @Override
    public void addConditions(List<Condition> conditions) {
        // The list is cleared once, then each condition goes through addCondition; with several
        // TIME_INTERVAL entries, the last one becomes timeIntervalCondition.
        this.conditions.clear();

        for (Condition condition : conditions) {
            this.addCondition(condition);
        }
    }

    @Override
    public void addCondition(Condition condition) {
        if (condition.getConditionType() == ConditionType.TIME_INTERVAL) {
            timeIntervalCondition = (ConditionTimeInterval) condition;
        }

        // Every condition is appended, whatever its type.
        this.conditions.add(condition);
    }
}
