/*
 * Base for quick rules, which are configured through a wizard and meant to hold a single trigger.
 * createQuickRule maps each QuickRuleType to its concrete subclass, and subclasses build the
 * wizard steps and apply their values back. The shared alert-options step preselects options
 * either from the rule when editing or from the bitmask saved in preferences. saveAlertOptions
 * reads the chosen options back and stores them in preferences only when the remember choice is
 * ticked. The actions description shows the next start time when the trigger exposes time
 * properties.
 */
package com.bradero.model;

import android.content.SharedPreferences;

import com.alralio.commons.model.Choice;
import com.alralio.commons.model.ChoiceInfo;
import com.alralio.commons.ui2.FilterAware;
import com.alralio.commons.ui2.WizardListener;
import com.alralio.commons.ui.base.WizardStep;
import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.LogType;
import com.bradero.main.StringResources;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.quickrules.AlarmCategory;
import com.bradero.model.quickrules.RuleQuickAlarm;
import com.bradero.model.quickrules.RuleQuickCallAnswer;
import com.bradero.model.quickrules.RuleQuickCurrentNews;
import com.bradero.model.quickrules.RuleQuickLocationReminder;
import com.bradero.model.quickrules.RuleQuickPickPhone;
import com.bradero.model.quickrules.RuleQuickRandomPhrase;
import com.bradero.model.quickrules.RuleQuickReminder;
import com.bradero.model.quickrules.RuleQuickSms;
import com.bradero.model.quickrules.RuleQuickTimer;
import com.bradero.model.quickrules.RuleQuickUmbrella;
import com.bradero.model.quickrules.RuleQuickWeather;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.ui.triggers.TimeProperties;
import com.bradero.wizards.apps.CustomOptionsWizard;
import com.bradero.wizards.items.MultipleChoiceItem;
import com.bradero.wizards.items.factory.ItemBuilder;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

abstract public class QuickRule extends Rule {

    /**
     * A single shared Marker instance, created as an empty anonymous subclass.
     */
    static public final Marker MARKER = new Marker() {
    };

    protected QuickRuleType quickRuleType;

    /**
     * Has choice id 1, and its label comes from a different string resource in the alarm app;
     * saveAlertOptions compares selections against this id.
     */
    public final Choice rememberChoice = new Choice(1, App.getContext().getString(App.isAlarmApp() ? StringResources.save_profile_from_alarm : StringResources.alert_option_remember_my_selection));

    protected QuickRule(QuickRuleType quickRuleType) {
        super();
        this.quickRuleType = quickRuleType;
    }

    /**
     * Returns a new rule for the given type. The alarm and alarm-category types start from their
     * initDefaults, and any type without a case yields null.
     */
    public static QuickRule createQuickRule(QuickRuleType quickRuleType) {

        QuickRule rule = null;

        switch (quickRuleType) {
            case QUICK_TIMER:
                rule = new RuleQuickTimer();
                break;
            case QUICK_ALARM:
                rule = RuleQuickAlarm.initDefaults();
                break;
            case QUICK_SMS:
                rule = new RuleQuickSms();
                break;
            case QUICK_CURRENT_NEWS:
                rule = new RuleQuickCurrentNews();
                break;
            case QUICK_PICK_PHONE:
                rule = new RuleQuickPickPhone();
                break;
            case QUICK_UMBRELLA:
                rule = new RuleQuickUmbrella();
                break;
            case QUICK_RANDOM_PHRASE:
                rule = new RuleQuickRandomPhrase();
                break;
            case QUICK_REMINDER:
                rule = new RuleQuickReminder();
                break;
            case QUICK_WEATHER:
                rule = new RuleQuickWeather();
                break;
            case QUICK_LOCATION_REMINDER:
                rule = new RuleQuickLocationReminder();
                break;
            case QUICK_CALL_ANSWER:
                rule = new RuleQuickCallAnswer();
                break;
            case ALARM_CATEGORY:
                rule = AlarmCategory.initDefaults();
            default:
                break;
        }

        return rule;
    }

    abstract public WizardStep[] createWizardItems(WizardListener wizardListener, FilterAware parentWizard, Boolean editMode, Trigger[] forbiddenTriggerTypes, Trigger currentTrigger);

    abstract public WizardStep[] createWizardItems(WizardListener wizardListener, FilterAware parentWizard, Trigger[] forbiddenTriggerTypes, Trigger currentTrigger);

    abstract public void applyItems(List<WizardStep> items, int processAttempts);

    abstract public void applyItemValues(List<WizardStep> items, int processAttempts);

    /**
     * Defaults to a time trigger until addTrigger or addTriggers replaces it.
     */
    protected Trigger trigger = new TriggerTime();

    /**
     * Builds the alert options step, marked as required and already completed. In edit mode the
     * rule's current alertOptions are preselected. Otherwise the bitmask stored under
     * "alert_options" in preferences is used, which is empty when nothing was saved, since the
     * default is 0. The remember checkbox is added only for new rules.
     */
    protected WizardStep createAlertOptionsStep(WizardListener wizardListener, Boolean editMode, String title) {

        final CustomOptionsWizard step = new CustomOptionsWizard(wizardListener, App.getContext().getString(StringResources.wizard_alert_options_title));
        step.setRequired(true);
        step.setLabel(title);
        step.setCompleted(true);

        ItemBuilder builder = new ItemBuilder();

        EnumSet<AlertOption> savedAlertOptions = AlertOption.fromBitmask(App.getPreferences().getInt("alert_options", 0));

        MultipleChoiceItem retriggerOptionsItem = builder.createMultiChoiceItem(step, "QUICK_RULE_ALERT_OPTIONS", App.getContext().getString(StringResources.wizard_alert_options_edit_title), DrawableIds.ic_action_bell_small, AlertOption.values(), editMode ? alertOptions.toArray(new AlertOption[0]) : savedAlertOptions.toArray(new AlertOption[0]));
        retriggerOptionsItem.setConfigured(true);
        retriggerOptionsItem.setShowAtFirst(true);

        // Extras are keyed by item name; saveAlertOptions reads the selections back from the step
        // arguments under the same names with "choice" appended.
        step.putExtra("QUICK_RULE_ALERT_OPTIONS", retriggerOptionsItem);

        if (!editMode) {
            MultipleChoiceItem rememberOptionsItem = builder.createMultiChoiceItem(step, "QUICK_RULE_SAVE_OPTIONS", "", DrawableIds.ic_action_options, new ChoiceInfo[]{rememberChoice}, new ChoiceInfo[]{});
            rememberOptionsItem.setShowAtFirst(true);

            step.putExtra("QUICK_RULE_SAVE_OPTIONS", rememberOptionsItem);
        }

        return step;
    }

    @Override
    public QuickRuleType getQuickRuleType() {
        return quickRuleType;
    }

    @Override
    public boolean isQuick() {
        return true;
    }

    /**
     * Replaces the rule's alertOptions with the chosen ones, leaving the set empty when nothing
     * was selected. If the remember choice (id 1) is among the selections, the new set is saved as
     * a bitmask under "alert_options", which createAlertOptionsStep preselects next time.
     */
    protected void saveAlertOptions(WizardStep step) {
        ArrayList<Choice> result = step.getArguments().getParcelableArrayList("QUICK_RULE_ALERT_OPTIONSchoice");

        alertOptions.clear();

        if (result != null) {
            for (Choice choice : result) {
                AlertOption option = AlertOption.fromId(choice.getId());
                alertOptions.add(option);
            }
        }

        ArrayList<Choice> rememberedOptions = step.getArguments().getParcelableArrayList("QUICK_RULE_SAVE_OPTIONSchoice");

        boolean remember = false;

        if (rememberedOptions != null) {
            for (Choice choice : rememberedOptions) {
                if (choice.getId() == rememberChoice.getId())
                    remember = true;
            }
        }

        if (remember) {
            SharedPreferences.Editor sharedPreferencesEditor = App.getPreferences().edit();
            sharedPreferencesEditor.putInt("alert_options", AlertOption.toBitmask(alertOptions));
            // apply writes the change in the background without blocking the caller.
            sharedPreferencesEditor.apply();
        }
    }

    /**
     * With an active time-based trigger it shows the formatted start time, and an inactive one
     * shows the no-events string; any other trigger falls back to Rule's description.
     */
    @Override
    public String getActionsDescription() {
        if (this.trigger instanceof TimeProperties) {
            final TimeProperties nextTimeProperties = (TimeProperties) this.trigger;

            if (nextTimeProperties.isActive(App.getContext())) {
                return AlarmDisplayUtils.formatDateTime(App.getContext(), nextTimeProperties.getStartTime(), true);
            } else {
                return App.getContext().getString(StringResources.action_calendar_no_events);
            }
        } else {
            return super.getActionsDescription();
        }
    }

    @Override
    public void addActions(List<Action> actions) {
        super.addActions(actions);
    }

    @Override
    public void addAction(Action action) {
        super.addAction(action);
    }

    /**
     * Keeps a single trigger: the field is replaced and the list cleared before delegating to the
     * superclass.
     */
    @Override
    public void addTrigger(Trigger trigger) {
        this.trigger = trigger;
        this.triggers.clear();

        super.addTrigger(trigger);
    }

    /**
     * Expects exactly one trigger. Any other count is logged and leaves the trigger field
     * unchanged, but in either case the triggers list is replaced with everything passed in.
     */
    @Override
    public void addTriggers(List<Trigger> triggers) {
        if (triggers.size() != 1) {
            App.log("QuickRule - Wrong number of triggers passed to this rule", LogType.LOG_TYPE_E);
        } else {
            this.trigger = triggers.get(0);
        }

        this.triggers.clear();
        this.triggers.addAll(triggers);
    }

}
