/*
 * Quick rule that reacts to the phone ringing with a custom-message action. A two-step wizard lets
 * the user pick extra conditions, a place, a time window and an optional talk-back task.
 * createWizardItems builds one options step holding four keyed items, followed by the inherited
 * alert-options step. applyItemValues reads those keys, each with a suffix, back from the options
 * step and rebuilds the conditions and the task. The add* methods restore a saved rule and keep
 * customMessage and timeCondition pointing at the objects actually held in the lists, which the
 * wizard and getActionsDescription read.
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
import com.bradero.model.RuleFactory2;
import com.bradero.model.ActionType;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.ModelBase;
import com.bradero.model.QuickRule;
import com.bradero.model.QuickRuleType;
import com.bradero.model.actions.ActionCustomMessage;
import com.bradero.model.conditions.ConditionAtLocation;
import com.bradero.model.conditions.ConditionTimeInterval;
import com.bradero.model.tasks.Task;
import com.bradero.model.tasks.TaskType;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerPhoneRinging;
import com.bradero.services.location.Place;
import com.bradero.wizards.apps.CustomOptionsWizard;
import com.bradero.wizards.items.factory.AppItemBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class RuleQuickCallAnswer extends QuickRule {

    /**
     * Condition types the options item offers; applyItemValues removes only conditions of these
     * types before re-adding the chosen ones, so conditions of any other type survive a wizard
     * pass.
     */
    ConditionType[] conditionTypes = new ConditionType[]{ConditionType.HEADSET, ConditionType.PHONE_SCREEN_STATE};
    /**
     * Task types offered in the talk-back multi-choice item.
     */
    TaskType[] taskTypes = new TaskType[]{TaskType.TASK_SEND_SMS};

    /**
     * Replaced by addAction when a stored custom-message action is restored, so
     * getActionsDescription describes the action that is really in the list.
     */
    private ActionCustomMessage customMessage = new ActionCustomMessage();
    private ConditionAtLocation locationCondition = new ConditionAtLocation();
    private ConditionTimeInterval timeCondition = new ConditionTimeInterval();
    private TriggerPhoneRinging ringingTrigger = new TriggerPhoneRinging();


    public RuleQuickCallAnswer() {
        super(QuickRuleType.QUICK_CALL_ANSWER);
        // The message action goes straight into the inherited actions list, while the ringing
        // trigger is registered through the inherited addTrigger, which this class does not
        // override.
        actions.add(customMessage);
        addTrigger(ringingTrigger);
    }

    @Override
    public WizardStep[] createWizardItems(WizardListener wl, FilterAware fa, Boolean isConfigurable, Trigger[] mandatoryTrigger, Trigger partialTrigger) {
        WizardStep[] steps = new WizardStep[2];
        String title = App.getContext().getString(StringResources.wizard_call_answer_title);
        CustomOptionsWizard WS = new CustomOptionsWizard(wl, App.getContext().getString(StringResources.wizard_call_answer_title));
        WS.setLabel(title);
        WS.setCompleted(true);
        // Each item is stored under a key that is also passed to the builder, and applyItemValues
        // reads the user's values back under that key plus a suffix such as "choice", "_",
        // "initial_time" or "end_time". The talk-back item is preselected with the current task's
        // type when hasTask() is true, and with nothing otherwise.
        AppItemBuilder itemBuilder = new AppItemBuilder(WS);
        /*Talk if set of options */
        WS.putExtra("RuleQuickCallAnswer:OPTIONS",
                itemBuilder.createTalkIfItem("RuleQuickCallAnswer:OPTIONS", conditionTypes, conditions));

        /*Location options*/
        WS.putExtra("RuleQuickCallAnswer:LOCATION_OPTIONS",
                itemBuilder.createLocationItem("RuleQuickCallAnswer:LOCATION_OPTIONS", locationCondition.getPlace()));

        /*Time condition */
        WS.putExtra("RuleQuickCallAnswer:TIME_INTERVAL",
                itemBuilder.createTimeIntervalItem("RuleQuickCallAnswer:TIME_INTERVAL", timeCondition.getStart(), timeCondition.getEnd()));

        /*Talk back */
        WS.putExtra("RuleQuickCallAnswer:TALK_BACK",
                itemBuilder.createMultiChoiceItem(WS, "RuleQuickCallAnswer:TALK_BACK", App.getContext().getString(StringResources.wizard_item_talk_back_options), DrawableIds.ic_action_mic, taskTypes,
                this.hasTask() ? new ChoiceInfo[]{this.getTask().getType()} : null));
        steps[0] = WS;
        steps[1] = super.createAlertOptionsStep(wl, isConfigurable, title);
        return steps;

    }


    @Override
    public WizardStep[] createWizardItems(WizardListener wl, FilterAware fa, Trigger[] mandatoryTrigger, Trigger partialTrigger) {
        // Delegates with isConfigurable set to true and both trigger arguments as null.
        return createWizardItems(wl, fa, true, null, null);

    }

    @Override
    public void applyItems(List<WizardStep> list, int position) {
        // Both entry points share one implementation, so creating and editing the rule read the
        // wizard the same way.
        applyItemValues(list, position);
    }

    @Override
    public void applyItemValues(List<WizardStep> list, int position) {
        Condition c;
        // Example: with position 0, the options come from list index 1 and the alert options from
        // index 2, matching the order createWizardItems returns.
        int conditionPosition = position + 1, actionPosition = position + 2;
        ArrayList<Choice> conditionChoices;
        /*Drop current conditions*/
        for (Iterator<Condition> it = conditions.iterator(); it.hasNext(); ) {
            c = it.next();
            // Removal goes through the iterator so the list can change while it is walked.
            if (Arrays.asList(conditionTypes).contains(c.getConditionType()))
                it.remove();
        }

        /*Create selected conditions*/
        conditionChoices = list.get(conditionPosition).getArguments().getParcelableArrayList("RuleQuickCallAnswer:OPTIONSchoice");
        // A missing choice list means no talk-if condition is re-added; the ones removed above
        // stay removed.
        if (conditionChoices != null)
            for (Choice choice : conditionChoices) {
                // Each choice id maps to a condition type and a fresh condition from ModelBase, so
                // settings on the removed conditions are not carried over.
                c = ModelBase.getCondition(ConditionType.fromId(choice.getId()));
                conditions.add(c);
            }
        /*Place condition parameters*/
        Place place = list.get(conditionPosition).getArguments().getParcelable("RuleQuickCallAnswer:LOCATION_OPTIONS_");
        // The place and the interval update the held locationCondition and timeCondition objects
        // in place; this method does not add either one to the conditions list.
        locationCondition.setPlace(place, true);

        /*Time condition*/
        org.joda.time.DateTime start = new org.joda.time.DateTime(list.get(conditionPosition).getArguments().getLong("RuleQuickCallAnswer:TIME_INTERVALinitial_time")),
                end = new org.joda.time.DateTime(list.get(conditionPosition).getArguments().getLong("RuleQuickCallAnswer:TIME_INTERVALend_time"));
        timeCondition.setInterval(start, end);


        ArrayList<Choice> taskChoices;
        // Task choices are read from the same options step as the conditions.
        taskChoices = list.get(conditionPosition).getArguments().getParcelableArrayList("RuleQuickCallAnswer:TALK_BACKchoice");
        // The task is cleared first, so no selection leaves the rule without a task; with several
        // selections each setTask overwrites the previous one and the last choice wins.
        setTask((Task) null);
        if (taskChoices != null)
            for (Choice choice : taskChoices) {
                setTask(Task.createTask(TaskType.fromId(choice.getId())));
            }
        // Alert options come from the step after the options step.
        super.saveAlertOptions(list.get(actionPosition));

    }


    @Override
    public void addActions(List<Action> actions) {
        // If RuleFactory2 finds no custom-message action, the rule keeps its current action.
        Action action = RuleFactory2.findAction(ActionType.CUSTOM_MESSAGE, actions);
        if (action != null)
            addAction(action);

    }

    @Override
    public void addAction(Action action) {
        // Actions of any other type are ignored without logging; a custom message replaces the
        // whole list, so at most one action is held.
        if (action.getActionType() == ActionType.CUSTOM_MESSAGE) {
            this.actions.clear();
            this.actions.add(action);
            customMessage = (ActionCustomMessage) action;
        }
    }

    @Override
    public void addConditions(List<Condition> conditions) {
        // Clearing first makes the list equal to the input in order; each condition passes through
        // addCondition so a time-interval condition becomes timeCondition.
        this.conditions.clear();
        for (Condition trigger : conditions) {
            addCondition(trigger);
        }
    }


    @Override
    public void addCondition(Condition condition) {

        // Only a time interval is tracked by field; a location condition joins the list, but
        // locationCondition keeps its own object.
        if (condition.getConditionType() == ConditionType.TIME_INTERVAL)
            timeCondition = (ConditionTimeInterval) condition;

        this.conditions.add(condition);

    }

    @Override
    public String getActionsDescription() {
        String result;
        result = App.getContext().getString(StringResources.quick_rule_reminder_description) + ": \"";
        // Example: a 10-character table name against a 25-character default name gives label,
        // colon, the quoted 10 characters and "..." before the closing quote; an equal or longer
        // name gets no ellipsis.
        String actionMessage = customMessage.getTableName();
        result += actionMessage;
        if (actionMessage.length() < customMessage.getDefaultName().length())
            result += "...";
        result += "\"";
        return result;
    }


}
