package com.bradero.model.quickrules;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alralio.commons.model.Choice;
import com.alralio.commons.model.ChoiceInfo;
import com.alralio.commons.model.ChoiceProvider;
import com.alralio.commons.ui.base.WizardStep;
import com.alralio.commons.ui2.FilterAware;
import com.alralio.commons.ui2.WizardListener;
import com.alralio.extensions.ExtensionManager;
import com.alralio.serverlib.api.ServiceFactory;
import com.bradero.alarm.AlarmDisplayUtils;
import com.bradero.alarm.DismissOption;
import com.bradero.alarm.RingOption;
import com.bradero.alarm.StringSetPrefs;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.StringResources;
import com.bradero.model.Action;
import com.bradero.model.ActionType;
import com.bradero.model.QuickRuleType;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.ModelBase;
import com.bradero.model.QuickRule;
import com.bradero.model.Rule;
import com.bradero.model.RuleCategory;
import com.bradero.model.RuleDevice;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.actions.ActionExtension;
import com.bradero.model.actions.ActionNote;
import com.bradero.model.actions.SunriseAction;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.comparators.ItemComparator;
import com.bradero.model.conditions.ConditionAtLocation;
import com.bradero.model.conditions.ConditionIgnoreOnCalendarEvent;
import com.bradero.model.options.FingerprintAlarmOption;
import com.bradero.model.options.SnoozeRuleOption;
import com.bradero.model.triggers.DaysOfWeek;
import com.bradero.model.triggers.IntervalType;
import com.bradero.model.triggers.Trigger;
import com.bradero.model.triggers.TriggerCalendarEvent;
import com.bradero.model.triggers.TriggerTime;
import com.bradero.model.triggers.TriggerType;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.ListViewItemAlarm;
import com.bradero.ui.listviewitems.ListViewItemQuickRuleListener;
import com.bradero.ui.triggers.TimeProperties;
import com.bradero.utils.GeneralUtils;
import com.bradero.utils.RingtoneHelper;
import com.bradero.utils.TextFormatUtils;
import com.bradero.wizards.apps.CustomOptionsWizard;
import com.bradero.wizards.items.MultipleChoiceItem;
import com.bradero.wizards.items.SelectAlarmCategoryItem;
import com.bradero.wizards.items.TitleDescriptionItem;
import com.bradero.wizards.items.TriggerItem;
import com.bradero.wizards.items.factory.ItemBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Quick alarm rule that keeps a single trigger, one alarm action, an optional note action and at
 * most one tracked location and calendar-ignore condition, all mirrored into the base lists.
 */
@SuppressLint("ParcelCreator")
public class RuleQuickAlarm extends QuickRule {

    private ActionType[] defaultActionTypes = {ActionType.GREETINGS, ActionType.CURRENT_TIME,
            ActionType.WEATHER_FORECAST, ActionType.CALENDAR_ENTRIES};

    private ActionAlarm alarmAction = new ActionAlarm();
    private ActionNote noteAction = new ActionNote();
    private ConditionAtLocation locationCondition = new ConditionAtLocation();
    private ConditionIgnoreOnCalendarEvent calendarIgnoreCondition =
            new ConditionIgnoreOnCalendarEvent();

    /**
     * Holds the text last built by getConditionsDescription; it is rebuilt on every call.
     */
    String summary = "";

    private RuleCategory ruleCategory;

    /**
     * Every instance starts hidden, with alert options taken from a fresh AlarmCategory until a
     * real category is applied.
     */
    private RuleQuickAlarm() {
        super(QuickRuleType.QUICK_ALARM);
        hidden = true;
        ruleCategory = AlarmCategory.initDefaults();
        alertOptions = ruleCategory.getAlertOptions();
    }

    /**
     * Returns a bare instance with no category, trigger or actions applied.
     */
    public static RuleQuickAlarm initDefaults() {
        RuleQuickAlarm rule = new RuleQuickAlarm();
        return rule;
    }

    public static RuleQuickAlarm createDefault(Context context) {
        return RuleQuickAlarm.createFromCategory(context, AlarmCategory.getDefaultCategory());
    }

    /**
     * Builds a new alarm from a category, with the repeat settings last saved as defaults on top.
     */
    public static RuleQuickAlarm createFromCategory(Context context, AlarmCategory category) {

        RuleQuickAlarm alarm = new RuleQuickAlarm();
        alarm.setRuleCategory(category);
        alarm.setCategory(category.getCategory());
        alarm.setAlertOptions(category.getAlertOptions());

        SharedPreferences prefs = App.getPreferences();

        TriggerTime timeTrigger = (TriggerTime) ModelBase.getTrigger(TriggerType.TIME);
        // The saved repeat fields are applied only when "isRepeating" has been stored; otherwise
        // the trigger keeps its own defaults.
        if (prefs.contains("isRepeating")) {
            timeTrigger.setRepeating(prefs.getBoolean("isRepeating", timeTrigger.isRepeating()));
            timeTrigger.setRepetition(
                    IntervalType.fromId(prefs.getInt("typeRepeat", timeTrigger.getTimeSet().getId())),
                    prefs.getInt("numRepeat", timeTrigger.getInterval())
            );
            timeTrigger.setWeekdays(new DaysOfWeek(
                    prefs.getInt("daysOfWeek", 127)
            ));
        }
        alarm.addTrigger(timeTrigger);

        alarm.setDeleteAfterRun(prefs.getBoolean("pref_alarm_delete_after_running", false));

        // Clearing first means the rule ends up with only the category's actions and conditions;
        // adding goes through the overrides, so the note, alarm and condition fields point at the
        // category's objects.
        alarm.getActions().clear();
        alarm.getConditions().clear();

        alarm.addActions(category.getActions());
        alarm.addConditions(category.getConditions());
        // Devices are copied only for a signed-in server user; otherwise the devices field is left
        // untouched.
        if (App.hasServerUser()) {
            alarm.devices = new HashSet<>();
            alarm.devices.addAll(category.getDevices());
        }

        return alarm;
    }

    /**
     * Builds an alarm from the flat preference keys instead of a category.
     */
    @Deprecated
    public static RuleQuickAlarm createFromPreferences(Context context) {

        RuleQuickAlarm alarm = new RuleQuickAlarm();
        SharedPreferences prefs = App.getPreferences();

        TriggerTime timeTrigger = (TriggerTime) ModelBase.getTrigger(TriggerType.TIME);
        if (prefs.contains("isRepeating")) {
            timeTrigger.setRepeating(prefs.getBoolean("isRepeating", timeTrigger.isRepeating()));
            timeTrigger.setRepetition(
                    IntervalType.fromId(prefs.getInt("typeRepeat", timeTrigger.getTimeSet().getId())),
                    prefs.getInt("numRepeat", timeTrigger.getInterval())
            );
            timeTrigger.setWeekdays(new DaysOfWeek(
                    prefs.getInt("daysOfWeek", 127)
            ));
        }
        alarm.addTrigger(timeTrigger);

        alarm.setDeleteAfterRun(prefs.getBoolean("pref_alarm_delete_after_running", false));

        Set<String> actionTypes = StringSetPrefs.getStringSetCompat(
                prefs, "pref_alarm_selected_actions",
                new HashSet<String>());
        // Ids are stored as strings; a non-numeric entry makes Integer.parseInt throw
        // NumberFormatException.
        if (actionTypes.size() > 0) {
            ActionType[] orderedActions = new ActionType[actionTypes.size()];
            int i = 0;
            for (String actionTypeId : actionTypes) {
                orderedActions[i++] = ActionType.fromId(Integer.parseInt(actionTypeId));
            }
            // Set iteration order is unspecified, so the types are sorted to give a stable action
            // order starting at 1.
            Arrays.sort(orderedActions, new ItemComparator());

            int order = 1;
            for (ActionType actionType : orderedActions) {
                Action action = ModelBase.getAction(actionType);
                action.setActionOrder(order++);
                alarm.addAction(action);
            }
        }

        Set<String> actionExtensions = StringSetPrefs.getStringSetCompat(prefs,
                "pref_alarm_selected_extensions",
                new HashSet<String>());
        ArrayList<Choice> selectedExtensions = new ArrayList<>();
        for (String ext : actionExtensions) {
            Choice choice = Choice.parse(ext);
            // Entries that do not parse are skipped.
            if (choice != null) {
                selectedExtensions.add(choice);
            }
        }
        if (selectedExtensions.size() > 0) {
            ExtensionManager extensionManager = ExtensionManager.getInstance(App.getContext());
            for (Choice extension : selectedExtensions) {
                ComponentName componentName = extensionManager.findComponent(extension.getId());
                // Extensions that can no longer be resolved are dropped.
                if (componentName != null) {
                    ActionExtension extAction = new ActionExtension(
                            componentName, extension.getTitle());
                    alarm.addAction(extAction);
                }
            }
        }

        ActionAlarm alarmAction = alarm.getAlarmAction();
        String alarmRingtoneUri = prefs.getString("pref_alarm_ringtone", alarmAction.getAlertUriString());
        int alarmRingtoneType = prefs.getInt("pref_alarm_ringtone_type", alarmAction.alertType);
        // The URI is only replaced when the stored value differs from the action's current one.
        if (!alarmRingtoneUri.equals(alarm.getAlarmAction().getAlertUriString())) {
            alarm.getAlarmAction().setAlertUri(alarmRingtoneUri);
        }
        alarmAction.setAlertType(alarmRingtoneType);
        // This marker is what applyWizardResult stores when the alert URI is null.
        alarmAction.setSilent("silent_ringtone_key".equals(alarmRingtoneUri));
        alarmAction.setVibrateOptions(RingOption.fromBitmask(App.getPreferences().getInt(
                "pref_alarm_ring_options", RingOption.toBitmask(alarmAction.getVibrateOptions()))));

        // A missing key gives bitmask 0, so both the action and the rule end up with an empty
        // option set.
        EnumSet<AlertOption> newOptions = AlertOption.fromBitmask(prefs.getInt("pref_alarm_alert_options", 0));
        alarmAction.setAlertOptions(newOptions);
        alarm.setAlertOptions(newOptions);

        int defaultDismissOption = alarmAction.getDismissOption().getId();
        int dismissOption = prefs.getInt("pref_alarm_dismiss_option", defaultDismissOption);
        String dismissOptionSettings = prefs.getString("pref_alarm_dismiss_option_settings", "");
        alarmAction.setDismissOption(DismissOption.fromId(dismissOption));
        // The dismiss settings are stored in the ringtone title field, the same field
        // applyWizardResult writes back under this key.
        alarmAction.setRingtoneTitle(dismissOptionSettings);
        alarm.addAction(alarmAction);

        if (App.hasServerUser()) {
            ServiceFactory serviceFactory = App.getConfig().getServiceFactory();

            // Id -1 marks a device link that has not been stored yet.
            RuleDevice ruleDevice = new RuleDevice(-1L,
                    serviceFactory.getDeviceService(context).getCurrentDevice().getId(), "", true);

            alarm.devices = new HashSet<>();
            alarm.devices.add(ruleDevice);
        }

        return alarm;
    }

    @Override
    public WizardStep[] createWizardItems(WizardListener wizardListener, FilterAware filterAware, Boolean forEdit, Trigger[] triggers, Trigger trigger) {
        // When editing, a category that is not an AlarmCategory is reloaded from the database by
        // id. Otherwise a missing, non-alarm or unsaved category is replaced by the default, and
        // kept as is when there is no default.
        if (forEdit && !(ruleCategory instanceof AlarmCategory)) {
            ruleCategory = (AlarmCategory) App.getDatabase().getRule(ruleCategory.getId());
        } else if (ruleCategory == null || !(ruleCategory instanceof AlarmCategory) || ruleCategory.getId() == NO_ID) {
            RuleCategory r = AlarmCategory.getDefaultCategory();
            if (r != null) {
                ruleCategory = (AlarmCategory) r;
            }
        }

        String label = App.getContext().getString(StringResources.wizard_alarm_activity_title);
        String[] timeRecurrenceOptions = new String[]{
                App.getContext().getString(StringResources.time_no_recurrence),
                App.getContext().getString(StringResources.time_every_minute),
                App.getContext().getString(StringResources.time_every_hour),
                App.getContext().getString(StringResources.time_every_day),
                App.getContext().getString(StringResources.time_every_week),
                App.getContext().getString(StringResources.time_every_month)
        };

        // Editing and advanced mode both use the full option layout.
        boolean isNewWay = forEdit || App.isAdvancedMode();

        CustomOptionsWizard step = new CustomOptionsWizard(wizardListener, filterAware, label);
        step.setRequired(true);
        step.setLabel(label);
        step.setCompleted(true);
        // Only the edit wizard can be skipped.
        step.setSkippable(forEdit);

        // With no triggers passed in, a fresh time trigger becomes both the only choice and the
        // selected one.
        if (triggers == null) {
            trigger = new TriggerTime(App.getContext().getString(StringResources.wizard_reminder_trigger_title));
            triggers = new Trigger[]{trigger};
        }

        SharedPreferences prefs = App.getPreferences();
        boolean deleteAfterRunning = isDeleteAfterRun();
        // Saved defaults are applied only to new rules, never when editing, and they also override
        // the rule's delete-after-run flag.
        if (!forEdit && App.getPreferences().contains("isRepeating")
                && trigger instanceof TriggerTime) {

            TriggerTime timeTrigger = (TriggerTime) trigger;

            timeTrigger.setRepeating(
                    prefs.getBoolean("isRepeating", timeTrigger.isRepeating()));

            timeTrigger.setRepetition(
                    IntervalType.fromId(prefs.getInt("typeRepeat", timeTrigger.getTimeSet().getId())),
                    prefs.getInt("numRepeat", timeTrigger.getInterval()));

            timeTrigger.setWeekdays(
                    new DaysOfWeek(prefs.getInt("daysOfWeek", 127)));

            deleteAfterRunning = prefs.getBoolean("pref_alarm_delete_after_running", false);

        } else if (!forEdit && trigger instanceof TriggerCalendarEvent) {

            TriggerCalendarEvent calendarTrigger = (TriggerCalendarEvent) trigger;

            calendarTrigger.setMinutesInterval(prefs.getInt(
                    TriggerCalendarEvent.buildKey("TriggerCalendarEvent", "minutes_interval"),
                    calendarTrigger.getMinutesInterval()));

        }

        ItemBuilder builder = new ItemBuilder();
        TriggerItem triggerItem = builder.createTriggerItem(step,
                "RuleQuickAlarm:TRIGGER_OPTIONS",
                triggers,
                trigger,
                timeRecurrenceOptions,
                deleteAfterRunning
        );
        triggerItem.setJumpStart(!forEdit);
        triggerItem.setShowAtFirst(true);
        step.putExtra("RuleQuickAlarm:TRIGGER_OPTIONS", triggerItem);

        TitleDescriptionItem customMessageItem = builder.createTitleDescriptionItem(step,
                "quick_alarm_custom_message",
                App.getContext().getString(StringResources.wizard_item_custom_message),
                -1,
                noteAction.getText2(), noteAction.getExtra(),
                6,
                App.getContext().getText(StringResources.hint_alarm_custom_title),
                App.getContext().getString(StringResources.hint_alarm_custom_note));
        customMessageItem.setShowAtFirst(true);
        step.putExtra("quick_alarm_custom_message", customMessageItem);

        if (App.isAdvancedMode()) {
            SelectAlarmCategoryItem alarmCategoryItem = new SelectAlarmCategoryItem(step,
                    "RuleQuickAlarm:ALARM_CATEGORY",
                    App.getContext().getString(StringResources.profile),
                    0
            );
            alarmCategoryItem.setShowAtFirst(true);

            alarmCategoryItem.setCategory(Rule.colorOf((ChoiceInfo) trigger.getTriggerType()));
            alarmCategoryItem.saveChoice(ruleCategory.toChoice(trigger.getTriggerType()));
            alarmCategoryItem.loadChoicesAsync(new ChoiceProvider() {
                @Override
                public List<Choice> getChoices() {
                    List<AlarmCategory> categories = GeneralUtils.castAll(AlarmCategory.class,
                            App.getDatabase().getRulesByQuickType(new Integer[]{Integer.valueOf(QuickRuleType.ALARM_CATEGORY.getId())}));
                    List<Choice> choices = new ArrayList<>();
                    for (AlarmCategory category : categories) {
                        choices.add(category.toChoice());
                    }
                    return choices;
                }
            });
            step.putExtra("RuleQuickAlarm:ALARM_CATEGORY", alarmCategoryItem);
        }

        // Editing builds the options from this rule's own actions and conditions; a new rule takes
        // them from its category.
        if (forEdit) {
            step = AlarmCategory.buildWizardItems(step,
                    getDevices(),
                    actions,
                    GeneralUtils.castAll(ActionExtension.class, findActions(ActionType.EXTENSION)),
                    (SunriseAction) findAction(ActionType.SUNRISE_MODE),
                    alarmAction,
                    alertOptions,
                    getSnoozeOption(),
                    getFingerprintOption(),
                    locationCondition,
                    calendarIgnoreCondition,
                    isNewWay);
        } else {
            step = ruleCategory.resolveWizard(step);
        }

        // The save-as-default choice appears only for new rules, shown up front only in advanced
        // mode.
        if (!forEdit) {
            MultipleChoiceItem saveOptionItem = builder.createMultiChoiceItem(
                    step,
                    "QUICK_RULE_SAVE_OPTIONS",
                    "",
                    DrawableIds.ic_action_options,
                    new ChoiceInfo[]{rememberChoice},
                    new ChoiceInfo[]{});
            saveOptionItem.setShowAtFirst(isNewWay);
            step.putExtra("QUICK_RULE_SAVE_OPTIONS", saveOptionItem);
        }

        return new WizardStep[]{step};
    }

    public SnoozeRuleOption getSnoozeOption() {
        return (SnoozeRuleOption) findOption(ConditionType.OPTION_SNOOZE);
    }

    public FingerprintAlarmOption getFingerprintOption() {
        return (FingerprintAlarmOption) findOption(ConditionType.OPTION_FINGERPRINT_ON_ALARM);
    }

    @Override
    public WizardStep[] createWizardItems(WizardListener wizardListener, FilterAware filterAware,
                                         Trigger[] triggers, Trigger trigger) {
        // Reuses the new-rule wizard in edit mode and relabels its only step.
        WizardStep[] steps = createWizardItems(wizardListener, filterAware, true, triggers, trigger);
        steps[0].setLabel(
                App.getContext().getString(StringResources.menu_item_edit)
        );
        return steps;
    }

    @Override
    public void applyItems(List<WizardStep> steps, int startIndex) {
        applyItemValues(steps, startIndex);
    }

    @Override
    public void applyItemValues(List<WizardStep> steps, int startIndex) {

        // The category's results are applied to this rule first; the category object itself is
        // updated only when the save choice was picked.
        AlarmCategory.applyToRule(this, steps, startIndex);

        // Every result below is read from the step at startIndex + 1.
        trigger = ModelBase.getTrigger(TriggerType.fromId(
                ((Choice) steps.get(startIndex + 1).getArguments().getParcelable("RuleQuickAlarm:TRIGGER_OPTIONSchoice")).getId()
        ));
        // A non-repeating trigger still gets a repeat type and count, every day and 1, so the
        // bundle always carries both before restoreFromBundle reads it.
        if (!steps.get(startIndex + 1).getArguments().getBoolean("RuleQuickAlarm:TRIGGER_OPTIONSisRepeating")) {
            steps.get(startIndex + 1).getArguments().putString("RuleQuickAlarm:TRIGGER_OPTIONStypeRepeat", IntervalType.EVERY_DAY.getEveryLabel());
            steps.get(startIndex + 1).getArguments().putString("RuleQuickAlarm:TRIGGER_OPTIONSnumRepeat", "1");
        }
        trigger.restoreFromBundle("RuleQuickAlarm:TRIGGER_OPTIONS", steps.get(startIndex + 1));
        addTrigger(trigger);

        String customMessageLabel = steps.get(startIndex + 1).getArguments().getString("quick_alarm_custom_message_");
        String customMessageTitle = steps.get(startIndex + 1).getArguments().getString("quick_alarm_custom_messagetitle_data_key");


        noteAction.setText(customMessageTitle);
        noteAction.setExtra(customMessageLabel);

        // The alarm label falls back to the note text when only the note was filled in.
        if (TextUtils.isEmpty(customMessageTitle) && !TextUtils.isEmpty(customMessageLabel)) {
            alarmAction.setLabel2(customMessageLabel);
        } else {
            alarmAction.setLabel2(customMessageTitle);
        }
        // The alarm action always runs first and the note, if any, second.
        alarmAction.setActionOrder(0);

        // The note action is added only when the title or the note text is non-empty.
        if (!TextUtils.isEmpty(customMessageLabel) || !TextUtils.isEmpty(customMessageTitle)) {
            noteAction.setActionOrder(1);
            addAction(noteAction);
        }

        // The settings are stored as defaults only when the save choice was picked
        ArrayList<Choice> saveOptions = steps.get(startIndex + 1).getArguments().getParcelableArrayList("QUICK_RULE_SAVE_OPTIONS" + "choice");
        boolean saveRule = false;
        if (saveOptions != null) {
            for (Choice choice : saveOptions) {
                if (choice.getId() == rememberChoice.getId()) {
                    saveRule = true;
                    break;
                }
            }
        }

        // A missing flag means the rule is kept after it runs.
        boolean deleteAfterRunning = steps.get(startIndex + 1).getArguments().getBoolean("RuleQuickAlarm:TRIGGER_OPTIONSdelete_after_running", false);
        setDeleteAfterRun(deleteAfterRunning);

        if (saveRule) {
            AlarmCategory.applyToRule((AlarmCategory) ruleCategory, steps, startIndex);
            setInCategory(true);

            SharedPreferences.Editor editor = App.getPreferences().edit();

            editor.putInt("pref_alarm_ringtone_type", alarmAction.alertType);
            String ringtone;
            // A null alert URI is saved as the silent marker, which createFromPreferences turns
            // back into a silent alarm.
            if (alarmAction.alertUri == null) {
                ringtone = "silent_ringtone_key";
            } else {
                ringtone = alarmAction.alertUri.toString();
            }
            editor.putString("pref_alarm_ringtone", ringtone);
            editor.putInt("pref_alarm_ring_options", RingOption.toBitmask(alarmAction.getVibrateOptions()));
            editor.putInt("pref_alarm_alert_options", AlertOption.toBitmask(alertOptions));
            editor.putInt("pref_alarm_dismiss_option", alarmAction.getDismissOption().getId());
            trigger.writePreferences(editor);

            editor.putBoolean("pref_alarm_delete_after_running", deleteAfterRunning);
            // Read back into the ringtone title by createFromPreferences.
            editor.putString("pref_alarm_dismiss_option_settings", alarmAction.getRingtoneTitle());

            editor.apply();
        }

    }

    @Override
    public String getActionsDescription() {
        String actionsDescription;
        // Time-based triggers show their next start time, or the no-events text when inactive;
        // other triggers use the base description.
        if (trigger instanceof TimeProperties) {
            TimeProperties triggerTime = (TimeProperties) trigger;
            if (triggerTime.isActive(App.getContext())) {
                actionsDescription = AlarmDisplayUtils.formatDateTime(App.getContext(), triggerTime.getStartTime(), true);
            } else {
                actionsDescription = App.getContext().getString(StringResources.action_calendar_no_events);
            }
        } else {
            actionsDescription = super.getActionsDescription();
        }
        return actionsDescription;
    }

    @Override
    public String getConditionsDescription() {
        String ringtoneDescription = "";
        String alarmUri = alarmAction.getAlertUriString();
        if (alarmAction.silent) {
            ringtoneDescription = TextFormatUtils.capitalizeWord(App.getContext().getString(StringResources.ringtone))
                    + ": "
                    + App.getContext().getString(
                    Resources.getSystem().getIdentifier("ringtone_silent",
                            "string",
                            "android"));
        } else if (!TextUtils.isEmpty(alarmUri) &&
                (!alarmUri.equals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()) &&
                        !alarmUri.equals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString()))) {
            RingtoneHelper helper = new RingtoneHelper(App.getContext(),
                    Uri.parse(alarmAction.getAlertUriString()), alarmAction.alertType);
            if (helper != null) {
                // Alert type 2 is labelled as a playlist; any other type is labelled as a
                // ringtone.
                String ringtone = alarmAction.alertType == 2 ?
                        App.getContext().getString(StringResources.playlist) : App.getContext().getString(StringResources.ringtone);
                ringtoneDescription = ringtone + ": " + helper.getTitle();
            }
        }

        String optionsDescription = TextFormatUtils.join(alarmAction.getVibrateOptions(), ", ");
        // The separator is used only when both parts are non-empty, so "Ringtone: X" plus "" gives
        // "Ringtone: X".
        if (!TextUtils.isEmpty(ringtoneDescription) && !TextUtils.isEmpty(optionsDescription)) {
            summary = ringtoneDescription + ", " + optionsDescription;
        } else {
            summary = ringtoneDescription + optionsDescription;
        }

        return summary;
    }

    @Override
    public String getTriggersDescription() {
        return trigger.getTableName();
    }

    @Override
    public void addConditions(List<Condition> conditions) {
        for (Condition condition : conditions) {
            addCondition(condition);
        }
    }

    @Override
    public void addCondition(Condition condition) {
        // The last added location or calendar-ignore condition becomes the tracked one, but every
        // condition is still appended to the list.
        if (condition.getConditionType() == ConditionType.AT_LOCATION) {
            this.locationCondition = (ConditionAtLocation) condition;
        } else if (condition.getConditionType() == ConditionType.IGNORE_ON_CALENDAR_EVENT) {
            this.calendarIgnoreCondition = (ConditionIgnoreOnCalendarEvent) condition;
        }
        this.conditions.add(condition);
    }

    @Override
    public void addTriggers(List<Trigger> triggers) {
        for (Trigger trigger : triggers) {
            addTrigger(trigger);
        }
    }

    @Override
    public void addTrigger(Trigger trigger) {
        // The rule keeps one trigger: each call replaces the previous one, so addTriggers leaves
        // only the last element.
        this.trigger = trigger;
        this.triggers.clear();
        this.triggers.add(trigger);
    }

    @Override
    public void addActions(List<Action> actions) {
        for (Action action : actions) {
            addAction(action);
        }
    }

    @Override
    public void addAction(Action action) {
        // Null actions are ignored. A later note or alarm action replaces the tracked field but is
        // still appended, so the base list may hold several of either type.
        if (action != null) {
            if (action.getActionType() == ActionType.NOTE) {
                this.noteAction = (ActionNote) action;
            } else if (action.getActionType() == ActionType.ALARM) {
                this.alarmAction = (ActionAlarm) action;
            }
            super.addAction(action);
        }
    }

    @Override
    public ListItem createListItem(Activity activity, ListViewItemQuickRuleListener quickRuleListener) {
        return new ListViewItemAlarm(activity, getId(), this, quickRuleListener);
    }

    public ActionAlarm getAlarmAction() {
        return alarmAction;
    }

    @Override
    public void setRuleCategory(RuleCategory ruleCategory) {
        super.setRuleCategory(ruleCategory);
        // The rule is marked as in a category when it had none, or when a saved category is
        // swapped for one with a different id. Replacing an unsaved category does not mark it, and
        // the flag is never cleared here.
        if (this.ruleCategory == null ||
                (this.ruleCategory.getId() != Rule.NO_ID && ruleCategory.getId() != this.ruleCategory.getId())) {
            setInCategory(true);
        }
        this.ruleCategory = ruleCategory;
    }

    @Override
    public boolean hasCategory() {
        // An unsaved category, one with NO_ID, does not count.
        return ruleCategory != null && ruleCategory.getId() != Rule.NO_ID;
    }

    @Override
    public RuleCategory getRuleCategory() {
        return ruleCategory;
    }

}
