/*
 * Builds an SMS-received quick rule whose extra conditions, location, time window and optional
 * talk-back task are set through one options step. The constructor seeds the inherited lists with
 * an SMS content action, an SMS trigger, a location condition and a time-interval condition, and
 * the typed fields keep references to them. createWizardItems fills the options step from those
 * objects. applyItemValues writes the answers back: it strips and re-adds the excluded-type
 * conditions and edits the location and interval objects in place. The add methods keep the typed
 * fields in step with whatever the lists hold.
 */
package com.bradero.model.quickrules;

import com.alralio.commons.model.Choice;
import com.alralio.commons.model.ChoiceInfo;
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
import com.bradero.model.actions.ActionSmsContent;
import com.bradero.model.conditions.ConditionAtLocation;
import com.bradero.model.conditions.ConditionTimeInterval;
import com.bradero.model.tasks.Task;
import com.bradero.model.tasks.TaskType;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerSmsReceived;
import com.bradero.model.triggers.TriggerType;
import com.bradero.services.location.Place;
import com.bradero.wizards.apps.CustomOptionsWizard;
import com.bradero.wizards.items.factory.AppItemBuilder;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class RuleQuickSms extends QuickRule {

    /**
     * Passed to the talk-if item builder, and reused by applyItemValues to choose which existing
     * conditions are stripped before the chosen ones are re-added.
     */
    ConditionType[] excludedConditionTypes = {
            ConditionType.HEADSET,
            ConditionType.FROM_CONTACTS,
            ConditionType.PHONE_SCREEN_STATE
    };

    /**
     * The one task type listed for the talk-back item.
     */
    TaskType[] taskTypes = {
            TaskType.TASK_SEND_SMS
    };

    private ActionSmsContent smsContentAction;
    private TriggerSmsReceived smsTrigger;
    private ConditionAtLocation locationCondition;
    private ConditionTimeInterval timeIntervalCondition;


    public RuleQuickSms() {
        // And it's a quick rule
        super(QuickRuleType.QUICK_SMS);

        this.smsContentAction = new ActionSmsContent();
        this.smsTrigger = new TriggerSmsReceived();
        this.locationCondition = new ConditionAtLocation();
        this.timeIntervalCondition = new ConditionTimeInterval();

        // Initialize components
        this.actions.add(smsContentAction);
        // Location and interval conditions are seeded here, so the wizard always has objects to
        // read defaults from and write answers into.
        this.triggers.add(smsTrigger);
        this.conditions.add(locationCondition);
        this.conditions.add(timeIntervalCondition);
    }


    @Override
    public WizardStep[] createWizardItems(WizardListener listener, FilterAware filter, Boolean addFirstPage, Trigger[] availableTriggers, Trigger trigger) {
        // Step 0 is the options step and step 1 the alert options; applyItemValues reads them at
        // choiceIndex + 1 and choiceIndex + 2.
        WizardStep[] steps = new WizardStep[2];

        String title = App.getContext().getString(StringResources.wizard_sms_item_title);

        // Action conditions wizard

        CustomOptionsWizard wizardSms = new CustomOptionsWizard(listener, App.getContext().getString(StringResources.wizard_sms_additional_conditions));
        wizardSms.setLabel(title);
        wizardSms.setCompleted(true);

        AppItemBuilder itemBuilder = new AppItemBuilder(wizardSms);

        // Each extra is stored under its item's key, and the answers are read back under that key
        // plus a suffix such as choice, _, initial_time or end_time.
        wizardSms.putExtra("SMS_OPTIONS", itemBuilder.createTalkIfItem("SMS_OPTIONS", this.excludedConditionTypes, this.conditions));
        wizardSms.putExtra("SMS_LOCATION_OPTIONS", itemBuilder.createLocationItem("SMS_LOCATION_OPTIONS", this.locationCondition.getPlace()));

        wizardSms.putExtra("SMS_TIME_INTERVAL", itemBuilder.createTimeIntervalItem("SMS_TIME_INTERVAL", this.timeIntervalCondition.getStart(), this.timeIntervalCondition.getEnd()));

        // Preselects the current task's type when a task exists; otherwise nothing is preselected.
        wizardSms.putExtra("SMS_TALK_BACK", itemBuilder.createMultiChoiceItem(
                wizardSms,
                "SMS_TALK_BACK",
                App.getContext().getString(StringResources.wizard_item_talk_back_options),
                DrawableIds.ic_action_mic,
                taskTypes,
                this.hasTask() ? new ChoiceInfo[] {getTask().getType()} : null
        ));

        steps[0] = wizardSms;
        steps[1] = super.createAlertOptionsStep(listener, addFirstPage, title);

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
        int i = choiceIndex + 1;
        int j = choiceIndex + 2;

        // Conditions

        for(Iterator<Condition> it = conditions.iterator(); it.hasNext();) {
            Condition condition = it.next();

            // If the condition is one of the excluded ones, remove it (we'll re-add them); otherwise, leave it
            if(Arrays.asList(this.excludedConditionTypes).contains(condition.getConditionType())) {
                it.remove();
            }
        }

        // Now add the chosen conditions
        ArrayList conditionsParcelable = (wizardItems.get(i).getArguments()
                .getParcelableArrayList("SMS_OPTIONSchoice"));

        // With no choices, no excluded-type conditions remain. Each chosen id becomes a fresh
        // condition from ModelBase.getCondition, so earlier settings on those conditions are not
        // carried over.
        if(conditionsParcelable != null) {
            for (Choice choice : (ArrayList<Choice>) conditionsParcelable) {
                Condition condition = ModelBase.getCondition(ConditionType.fromId(choice.getId()));

                this.conditions.add(condition);
            }
        }

        // At location and time

        Place place = (Place) wizardItems.get(i).getArguments()
                .getParcelable("SMS_LOCATION_OPTIONS_");
        // Edits the tracked location object, which the constructor and addCondition keep as the
        // one held in the conditions list.
        this.locationCondition.setPlace(place, true);

        // Start and end are rebuilt from the long values stored under the interval item's key plus
        // initial_time and end_time.
        DateTime startTime = new DateTime(wizardItems.get(i).getArguments()
                .getLong("SMS_TIME_INTERVALinitial_time"));

        DateTime endTime = new DateTime(wizardItems.get(i).getArguments()
                .getLong("SMS_TIME_INTERVALend_time"));

        this.timeIntervalCondition.setInterval(startTime, endTime);

        // Talk back
        ArrayList talkBackParcelable = (wizardItems.get(i).getArguments()
                .getParcelableArrayList("SMS_TALK_BACKchoice"));

        // The task is reset first, then each chosen type replaces it, so the last choice wins and
        // an empty selection leaves no task.
        this.setTask(null);

        if(talkBackParcelable != null) {
            for(Choice choice : (ArrayList<Choice>) talkBackParcelable) {
                Task task = Task.createTask(TaskType.fromId(choice.getId()));

                this.setTask(task);
            }
        }



        // Options
        super.saveAlertOptions(wizardItems.get(j));
    }

    @Override
    public String getActionsDescription() {
        return App.getContext().getString(StringResources.quick_rule_sms_description);
    }


    @Override
    public void addActions(List<Action> actions) {
        Action action;

        // Only an SMS_RECEIVED action is taken; if none is found, actions stay as they were.
        if((action = RuleFactory2.findAction(ActionType.SMS_RECEIVED, actions)) != null) {
            this.addAction(action);
        }
    }

    @Override
    public void addAction(Action action) {
        if(action.getActionType() == ActionType.SMS_RECEIVED) {
            this.actions.clear();
            this.actions.add(action);
            this.smsContentAction = (ActionSmsContent) action;
        }
    }

    @Override
    public void addTriggers(List<Trigger> triggers) {
        Trigger trigger;

        // Only an SMS_RECEIVED trigger is taken; if none is found, triggers stay as they were.
        if((trigger = RuleFactory2.findTrigger(TriggerType.SMS_RECEIVED, triggers)) != null) {
            this.addTrigger(trigger);
        }
    }

    @Override
    public void addTrigger(Trigger trigger) {
        // A trigger of any other type is ignored, leaving both the triggers list and smsTrigger
        // untouched.
        if(trigger.getTriggerType() == TriggerType.SMS_RECEIVED) {
            this.smsTrigger = (TriggerSmsReceived) trigger;

            this.triggers.clear();
            this.triggers.add(trigger);
        }
    }

    @Override
    public void addConditions(List<Condition> conditions) {
        // Rebuilt through addCondition, so the typed fields follow the last AT_LOCATION and
        // TIME_INTERVAL entries in the new list.
        this.conditions.clear();

        for (Condition condition : conditions) {
            this.addCondition(condition);
        }
    }

    @Override
    public void addCondition(Condition condition) {
        // Appended before the type check, so conditions of every type are kept.
        this.conditions.add(condition);

        if (condition.getConditionType() == ConditionType.AT_LOCATION) {
            locationCondition = (ConditionAtLocation) condition;
        } else if (condition.getConditionType() == ConditionType.TIME_INTERVAL) {
            timeIntervalCondition = (ConditionTimeInterval) condition;
        }
    }
}
