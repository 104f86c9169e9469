/*
 * Quick rule that runs a news action on a time trigger, with the user picking a feed from a
 * cursor-backed list and a recurrence for the trigger. The two createWizardItems overloads return
 * the same kinds of step in different orders, and applyItems and applyItemValues each read the
 * list in the order of one of them. onCursorChoice stores the selected row's feed URL in the
 * choice's extras, which the apply methods pass into newsAction.setFeed. The add* methods restore
 * a saved rule and point timeTrigger and newsAction at the stored objects when their types match.
 */
package com.bradero.model.quickrules;

import android.database.Cursor;
import android.os.Bundle;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui2.FilterAware;
import com.alralio.commons.ui2.WizardListener;
import com.alralio.commons.ui.base.CursorChoiceListener;
import com.alralio.commons.ui.base.CursorChoiceStep;
import com.alralio.commons.ui.base.WizardStep;
import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.Action;
import com.bradero.model.ActionType;
import com.bradero.model.Condition;
import com.bradero.model.QuickRule;
import com.bradero.model.QuickRuleType;
import com.bradero.model.actions.ActionNews;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.model.triggers.TriggerType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RuleQuickCurrentNews extends QuickRule implements CursorChoiceListener {

    /**
     * Reassigned only when addTrigger or addTriggers receives a time trigger; otherwise the field
     * keeps its previous object while the list is still replaced.
     */
    private TriggerTime timeTrigger;

    private ActionNews newsAction;

    /**
     * Resolved once in the constructor and used as the label for every step.
     */
    private final String title;


    public RuleQuickCurrentNews() {
        super(QuickRuleType.QUICK_CURRENT_NEWS);
        title = App.getContext().getString(StringResources.wizard_current_updates_new_title);
        timeTrigger = new TriggerTime();
        triggers.add(timeTrigger);
        newsAction = new ActionNews();
        this.actions.add(newsAction);
    }

    @Override
    public WizardStep[] createWizardItems(WizardListener wl, FilterAware fa, Boolean isConfigurable, Trigger[] mandatoryTrigger, Trigger partialTrigger) {
        List<WizardStep> steps = new ArrayList<WizardStep>();
        CursorChoiceStep cursorChoiceStep =
                new CursorChoiceStep(wl, App.getContext().getResources().getString(StringResources.quick_rule_select_news_source), this);
        // The feed step is required and prefilled under the "_" key with the current feed name.
        cursorChoiceStep.setRequired(true);
        cursorChoiceStep.setLabel(title);
        cursorChoiceStep.setCompleted(true);
        cursorChoiceStep.getArguments().putString("_",
                newsAction.getFeedName());
        steps.add(cursorChoiceStep);
        // Five recurrence labels, from no recurrence to weekly, handed to the time trigger's
        // legacy entries.
        String[] timeOptions = {App.getContext().getString(StringResources.time_no_recurrence),
                App.getContext().getString(StringResources.time_every_minute),
                App.getContext().getString(StringResources.time_every_hour),
                App.getContext().getString(StringResources.time_every_day),
                App.getContext().getString(StringResources.time_every_week),};
        WizardStep[] _steps = timeTrigger.getLegacyEntries(wl, new String[]{App.getContext().getResources().getString(StringResources.condition_time_title)},
                timeOptions, title);
        steps.addAll(Arrays.asList(_steps));
        steps.add(super.createAlertOptionsStep(wl, isConfigurable, title));
        return steps.toArray(new WizardStep[0]);
    }

    @Override
    public WizardStep[] createWizardItems(WizardListener wl, FilterAware fa, Trigger[] mandatoryTrigger, Trigger partialTrigger) {
        List<WizardStep> steps = new ArrayList<WizardStep>();
        String[] timeOptions = {App.getContext().getString(StringResources.time_no_recurrence),
                App.getContext().getString(StringResources.time_every_minute),
                App.getContext().getString(StringResources.time_every_hour),
                App.getContext().getString(StringResources.time_every_day),
                App.getContext().getString(StringResources.time_every_week),};


        WizardStep[] _steps = timeTrigger.getLegacyEntries(wl, new String[]{App.getContext().getResources().getString(StringResources.condition_time_title)},
                timeOptions, title);
        steps.addAll(Arrays.asList(_steps));

        CursorChoiceStep cursorChoiceStep =
                new CursorChoiceStep(wl, App.getContext().getResources().getString(StringResources.quick_rule_select_news_source), this);
        cursorChoiceStep.setRequired(true);
        cursorChoiceStep.getArguments().putString("_",
                newsAction.getFeedName());
        steps.add(cursorChoiceStep);
        steps.add(super.createAlertOptionsStep(wl, true, title));
        return steps.toArray(new WizardStep[0]);
    }

    @Override
    public void applyItems(List<WizardStep> list, int position) {
        // Example: with position 0, the time step is list index 1 and the feed choice index 2.
        // Alert options are not saved on this path.
        timeTrigger.setLegacyEntries(new WizardStep[]{list.get(position + 1)});
        // The choice must be present; the URL comes from the extras set in onCursorChoice.
        Choice choice = list.get(position + 2).getArguments().getParcelable("choice");
        newsAction.setFeed(choice.getId(), choice.getTitle(), choice.getExtras().getString("extra_url"));
    }

    @Override
    public void applyItemValues(List<WizardStep> list, int position) {
        // Reads the feed before the time step, the reverse of applyItems, following the
        // five-argument overload's order.
        Choice choice = list.get(position + 1).getArguments().getParcelable("choice");
        newsAction.setFeed(choice.getId(), choice.getTitle(), choice.getExtras().getString("extra_url"));
        timeTrigger.setLegacyEntries(new WizardStep[]{list.get(position + 2)});
        super.saveAlertOptions(list.get(position + 3));
    }

    @Override
    public void addActions(List<Action> actions) {
        // Only a single news action updates newsAction; any other list is logged as an error but
        // still replaces the actions list.
        if (actions.size() == 1 && actions.get(0).getActionType() == ActionType.NEWS) {
            this.newsAction = (ActionNews) actions.get(0);
        } else {
            App.log("Wrong types of actions passed to this rule", LogType.LOG_TYPE_E);
        }
        this.actions.clear();
        this.actions.addAll(actions);
    }

    @Override
    public void addAction(Action action) {

        // After a wrong type is logged, the list is still replaced and newsAction keeps its
        // earlier object.
        if (action.getActionType() != ActionType.NEWS) {
            App.log("Wrong type of action passed to this rule", LogType.LOG_TYPE_E);
        } else {
            this.newsAction = (ActionNews) action;
        }
        this.actions.clear();
        this.actions.add(action);
    }

    @Override
    public void addConditions(List<Condition> conditions) {
        // Appends without clearing, so repeated calls accumulate conditions.
        this.conditions.addAll(conditions);
    }

    @Override
    public void addCondition(Condition condition) {
        this.conditions.add(condition);
    }

    @Override
    public void addTriggers(List<Trigger> triggers) {
        // Mirrors addActions: one time trigger becomes timeTrigger, anything else is logged, and
        // the triggers list is replaced in both cases.
        if (triggers.size() == 1 && triggers.get(0).getTriggerType() == TriggerType.TIME)
            this.timeTrigger = (TriggerTime) triggers.get(0);
        else
            App.log("Wrong types of triggers passed to this rule", LogType.LOG_TYPE_E);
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
    public String getActionsDescription() {
        // Shows the label followed by the feed name held by newsAction.
        return App.getContext().getString(StringResources.action_news) + ": " + newsAction.getFeedName();

    }


    @Override
    public void onCursorChoice(Cursor cursor, Choice choice) {
        Bundle extras = new Bundle();
        // Column index 2 of the selected row is taken as the feed URL, so the cursor's column
        // layout must keep it there.
        extras.putString("extra_url", cursor.getString(2));
        choice.setExtras(extras);
    }

    @Override
    public void registerFilter(FilterAware filterAware) {

    }

}
