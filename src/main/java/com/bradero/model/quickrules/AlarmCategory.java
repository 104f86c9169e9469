/*
 * Models an alarm category: a quick rule that holds shared alarm settings such as devices, spoken
 * extras, extensions, ringtone, vibration, dismiss method, snooze, fingerprint, location and
 * calendar exceptions. The static buildWizardItems fills a CustomOptionsWizard with one item per
 * setting, seeded from the rule's current values. The static applyToRule later reads the values
 * those items saved into the step's arguments and rebuilds the rule's devices, actions and
 * conditions from scratch. The instance methods connect the two by passing the rule's own state
 * into the wizard and its own instance back to applyToRule. addAction and addCondition also keep
 * typed references to the alarm action, location condition and calendar condition, which the
 * wizard and the summary text read.
 */
package com.bradero.model.quickrules;

import android.content.ComponentName;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alralio.commons.model.Choice;
import com.alralio.commons.model.ChoiceInfo;
import com.alralio.commons.ui2.WizardListener;
import com.alralio.commons.ui.base.WizardStep;
import com.alralio.commons.ui2.FilterAware;
import com.alralio.extensions.ExtensionManager;
import com.alralio.serverlib.api.AccountService;
import com.bradero.alarm.DismissOption;
import com.bradero.alarm.FingerprintAlarmHandler;
import com.bradero.alarm.RingOption;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.Drawables;
import com.bradero.main.StringResources;
import com.bradero.model.Action;
import com.bradero.model.RuleFactory2;
import com.bradero.model.ActionType;
import com.bradero.model.Category;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.QuickRule;
import com.bradero.model.Rule;
import com.bradero.model.RuleDevice;
import com.bradero.model.QuickRuleType;
import com.bradero.model.ModelBase;
import com.bradero.model.RuleCategory;
import com.bradero.model.actions.ActionAlarm;
import com.bradero.model.actions.ActionExtension;
import com.bradero.model.actions.SunriseAction;
import com.bradero.model.alert.AlertOption;
import com.bradero.model.conditions.ConditionAtLocation;
import com.bradero.model.conditions.ConditionIgnoreOnCalendarEvent;
import com.bradero.model.options.FingerprintAlarmOption;
import com.bradero.model.options.SnoozeRuleOption;
import com.bradero.model.triggers.Trigger;
import com.bradero.services.location.LocationUtils;
import com.bradero.services.location.Place;
import com.bradero.services.location.PlaceGroup;
import com.bradero.utils.GeneralUtils;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.RingtoneHelper;
import com.bradero.utils.TextFormatUtils;
import com.bradero.utils.UiUtils;
import com.bradero.wizards.apps.CustomOptionsWizard;
import com.bradero.wizards.items.ChoiceWizardItem;
import com.bradero.wizards.items.DeviceMultipleChoiceItem;
import com.bradero.wizards.items.FingerprintAlarmOptionItem;
import com.bradero.wizards.items.IgnoreCalendarEntriesItem;
import com.bradero.wizards.items.MultipleChoiceItem;
import com.bradero.wizards.items.PickPlaceItem;
import com.bradero.wizards.items.PickRingtoneItem;
import com.bradero.wizards.items.SelectAlarmCategoryItem;
import com.bradero.wizards.items.SnoozeOptionsItem;
import com.bradero.wizards.items.SunriseModeItem;
import com.bradero.wizards.items.factory.ItemBuilder;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AlarmCategory extends QuickRule implements RuleCategory {
    /**
     * Spoken extras offered as choices in the "what to say" item; the rule's current actions
     * decide which of them start checked.
     */
    private static ActionType[] defaultActionTypes = new ActionType[]{ActionType.GREETINGS, ActionType.CURRENT_TIME,
            ActionType.WEATHER_FORECAST, ActionType.CALENDAR_ENTRIES};

    /**
     * Starts as an empty alarm action so the wizard and summary always have one to read; addAction
     * replaces it when an ALARM action is added.
     */
    private ActionAlarm alarmAction = new ActionAlarm();
    /**
     * Replaced by addCondition when an AT_LOCATION condition arrives, and by applyToRule on every
     * apply even when no place is chosen.
     */
    private ConditionAtLocation locationCondition = new ConditionAtLocation();
    private ConditionIgnoreOnCalendarEvent calendarIgnoreCondition = new ConditionIgnoreOnCalendarEvent();
    /**
     * Cache of the last text built by getConditionsDescription, which overwrites it on every call.
     */
    String summary = "";

    /**
     * Factory for a fresh category, since the constructor is private.
     */
    public static AlarmCategory initDefaults() {
        return new AlarmCategory();
    }

    /**
     * Looks up the category stored under the default-category preference; if that id gives no
     * rule, it takes the first ALARM_CATEGORY rule the query returns and stores its id as the new
     * default, so later calls find it directly. Returns null when no such rule exists.
     */
    public static AlarmCategory getDefaultCategory() {
        long default_alarm_category = AndroidUtils.getLongPref("pref_default_alarm_category", Rule.NO_ID);
        AlarmCategory alarmCategory = (AlarmCategory) App.getDatabase().getRule(default_alarm_category);
        if (alarmCategory == null) {
            List<Rule> list = App.getDatabase().queryRulesByQuickType(new Integer[]{QuickRuleType.ALARM_CATEGORY.getId()}, true, 1);
            if (list.size() == 1) {
                alarmCategory = (AlarmCategory) list.get(0);
                AndroidUtils.putLongPref("pref_default_alarm_category", Long.valueOf(alarmCategory.getId()));
            }
        }
        return alarmCategory;
    }

    /**
     * Each item is stored in the wizard under its key; the item saves its values into the wizard
     * arguments under that key plus a suffix such as "choice" or "_", which is the form
     * applyToRule reads back. editMode only changes which items are shown at first, while the
     * pro-only items further down depend on App.isProVersion() alone.
     */
    public static CustomOptionsWizard buildWizardItems(CustomOptionsWizard wizard,
                                                  List<RuleDevice> devices,
                                                  List<Action> actions,
                                                  List<ActionExtension> extensions,
                                                  SunriseAction sunriseAction,
                                                  ActionAlarm actionAlarm,
                                                  EnumSet<AlertOption> alarmAlertOptions,
                                                  SnoozeRuleOption snoozeOption,
                                                  FingerprintAlarmOption fingerprintAlarmOption,
                                                  ConditionAtLocation locationCondition,
                                                  ConditionIgnoreOnCalendarEvent calendarIgnoreCondition,
                                                  boolean editMode) {

        // Items are enabled in edit mode or in the pro version
        boolean isProVersion = editMode || App.isProVersion();

        // One builder is reused for every item created here.
        ItemBuilder mFactory = new ItemBuilder();

        // Sunrise action
        SunriseModeItem sunriseItem = new SunriseModeItem(wizard, "RuleQuickAlarm:SUNRISE");
        // Sunrise is the only item shown at first in every mode.
        sunriseItem.setShowAtFirst(true);
        ArrayList<Choice> sunriseModeSelected = new ArrayList<Choice>();
        ArrayList<String> sunriseModeStringSelected = new ArrayList<String>();
        // The sunrise selection is written straight into the arguments, so applyToRule finds a
        // sunrise choice under "RuleQuickAlarm:SUNRISEchoice" even if the user never opens this
        // item.
        if (sunriseAction != null && sunriseAction.isEnabled()) {
            sunriseItem.setSunriseValue(sunriseAction.getLabel());
            Choice sunriseChoice = Choice.fromInfo(ActionType.SUNRISE_MODE);
            sunriseChoice.setHint(sunriseAction.getLabel());
            sunriseModeSelected.add(sunriseChoice);
            sunriseModeStringSelected.add(sunriseChoice.getTitle());
        }
        // These argument keys are the sunrise item key plus the suffixes "choice" and "_".
        wizard.getArguments().putParcelableArrayList("RuleQuickAlarm:SUNRISEchoice", sunriseModeSelected);
        wizard.getArguments().putStringArrayList("RuleQuickAlarm:SUNRISE_", sunriseModeStringSelected);
        wizard.putExtra("RuleQuickAlarm:SUNRISE", sunriseItem);

        // Add devices
        AccountService afb = App.getServiceFactory().getAccountService();
        // With no devices yet and a logged-in account, the current device is added to the passed
        // list so it appears as the default selection.
        if (devices.size() == 0
                && afb != null
                && afb.isLoggedIn()) {
            devices.add(RuleDevice.UPDATE_WITH_CURRENT_DEVICE); // default to this device
        }
        DeviceMultipleChoiceItem ld = mFactory.createRuleDeviceItem(wizard, "RuleQuickAlarm:Devices", App.getContext()
                .getString(StringResources.devices_to_run), Drawables.ic_action_phone_small, devices);
        ld.setShowAtFirst(true);
        wizard.putExtra("RuleQuickAlarm:Devices", ld);

        // What to say
        String[] customActionValues = new String[actions.size()];
        // Labels run in step with actions, so index i of customActionValues is the label of
        // actions.get(i).
        for (int i = 0; i < customActionValues.length; i++) {
            customActionValues[i] = actions.get(i).getLabel();
        }
        MultipleChoiceItem selectActionsField = mFactory.createMultiChoiceItem(wizard, "quick_alarm_what_to_say", App.getContext()
                .getString(StringResources.wizard_item_talk_extras), Drawables.ic_action_options_2, defaultActionTypes, RuleFactory2.getActionTypes(actions), customActionValues);
        // Shown at first in edit mode or in the pro version, as is each item below that uses
        // isProVersion.
        selectActionsField.setShowAtFirst(isProVersion);
        wizard.putExtra("quick_alarm_what_to_say", selectActionsField);

        // extensions
        ArrayList<ChoiceInfo> extensionChoices = new ArrayList<ChoiceInfo>();
        for (ActionExtension extension : extensions) {
            // An extension choice's id is the hash code of its component name; applyToRule turns
            // the id back into a component through ExtensionManager.
            extensionChoices.add(new Choice(extension.getComponentName().hashCode(), extension.getDisplayName()));
        }
        MultipleChoiceItem extensionItem = mFactory.createExtensionItem(wizard, "RuleQuickAlarm:Extensions", "", Drawables.ic_action_options,
                extensionChoices.toArray(new ChoiceInfo[0]));
        extensionItem.setShowAtFirst(isProVersion);
        wizard.putExtra("RuleQuickAlarm:Extensions", extensionItem);

        // Ringtone
        PickRingtoneItem ringtoneWizardItem = mFactory.createRingtoneItem(wizard, "RuleQuickAlarm:RINGTONE", App.getContext()
                .getString(StringResources.wizard_item_select_ringtone), Drawables.ic_action_music_2,
                actionAlarm.alertType, actionAlarm.silent ? "silent_ringtone_key" : actionAlarm.getAlertUriString());
        ringtoneWizardItem.setShowAtFirst(isProVersion);
        wizard.putExtra("RuleQuickAlarm:RINGTONE", ringtoneWizardItem);

        // Ringtone options
        MultipleChoiceItem ringtoneWizardOptionsItem = mFactory.createMultiChoiceItem(wizard, "RuleQuickAlarm:RINGTONE_OPTIONS", App.getContext()
                .getString(StringResources.wizard_item_select_ring_options), Drawables.ic_action_options,
                RingOption.listedOptions(),
                actionAlarm.getVibrateOptions().toArray(new ChoiceInfo[0]));
        ringtoneWizardOptionsItem.setShowAtFirst(isProVersion);
        wizard.putExtra("RuleQuickAlarm:RINGTONE_OPTIONS", ringtoneWizardOptionsItem);

        // AlertOption is an enum, so setting the label changes the single shared
        // ALERT_OPTION_SPEAK constant, and every other use of it sees the new label.
        AlertOption speakMessageOption
                = AlertOption.ALERT_OPTION_SPEAK;
        speakMessageOption.setLabel(App.getContext().getString(StringResources.alert_option_speak_after_title));

        // Despite the variable name, this item only offers the speak-after-alarm option; its
        // selection is read back under "RuleQuickAlarm:SPEAK_MESSAGEchoice".
        MultipleChoiceItem dismissActionMode = mFactory.createMultiChoiceItem(wizard, "RuleQuickAlarm:SPEAK_MESSAGE", "",
                -1, new AlertOption[]{speakMessageOption},
                alarmAlertOptions.toArray(new AlertOption[0]));
        dismissActionMode.setShowAtFirst(isProVersion);
        wizard.putExtra("RuleQuickAlarm:SPEAK_MESSAGE", dismissActionMode);

        // dismiss options
        ChoiceWizardItem dismissOptions = mFactory.createAlarmChoiceItem(wizard, "RuleQuickAlarm:DISMISS_OPTIONS",
                App.getContext().getString(StringResources.wizard_item_select_dismiss_options), Drawables.ic_action_puzzle,
                DismissOption.getAvailable(),
                actionAlarm.getDismissOption(),
                actionAlarm.getRingtoneTitle());
        dismissOptions.setShowAtFirst(isProVersion);
        // Marked configured from the start, so the current dismiss option counts as set without
        // the user opening it.
        dismissOptions.setConfigured(true);
        wizard.putExtra("RuleQuickAlarm:DISMISS_OPTIONS", dismissOptions);

        // Snooze, fingerprint, location and calendar items exist only in the pro version; without
        // them applyToRule finds no snooze or fingerprint keys and adds none of those options.
        if (App.isProVersion()) {
            // The stored defaults are strings and are parsed as ints here; they are used only when
            // the rule has no snooze option.
            int snoozeLength = Integer.parseInt(App.getDefaultSnoozeLength(App.getContext()));
            int snoozeDecrease = Integer.parseInt(App.getDefaultSnoozeDecrease(App.getContext()));

            // Snooze
            SnoozeOptionsItem snoozeItem =
                    mFactory.createSnoozeItem(wizard,
                            "RuleQuickAlarm:snooze_options",
                            snoozeOption != null ? snoozeOption.getSnoozeMinutes() : snoozeLength,
                            snoozeOption != null ? snoozeOption.getSnoozeRepeat() : snoozeDecrease);
            snoozeItem.setShowAtFirst(isProVersion);
            wizard.putExtra("RuleQuickAlarm:snooze_options", snoozeItem);


            // Fingerprint
            if (UiUtils.API_23) {
                FingerprintAlarmHandler stateValue = new FingerprintAlarmHandler(App.getContext());
                if (stateValue.isFingerprintAvailable()) { // check if the device has a fingerprint sensor
                    FingerprintAlarmOptionItem fingerprintOption =
                            mFactory.createFingerprintItem(wizard, "RuleQuickAlarm:fingerprint_options",
                                    fingerprintAlarmOption == null ? 0 : fingerprintAlarmOption.getMode());
                    fingerprintOption.setShowAtFirst(isProVersion);
                    wizard.putExtra("RuleQuickAlarm:fingerprint_options", fingerprintOption);
                }
            }

            // location condition
            PickPlaceItem locationField = mFactory.createPlaceItem(wizard, "RuleQuickAlarm:restrict_location",
                    App.getContext().getString(StringResources.wizard_item_restrict_alarm_location),
                    Drawables.ic_action_location, locationCondition.getPlace(), new PlaceGroup[]{PlaceGroup.PLACE_PUBLIC_ADDRESS});
            locationField.setShowAtFirst(isProVersion);
            wizard.putExtra("RuleQuickAlarm:restrict_location", locationField);

            // holiday condition
            IgnoreCalendarEntriesItem calendarOptionsItem =
                    new IgnoreCalendarEntriesItem(wizard, "RuleQuickAlarm:restrict_on_holidays");
            calendarOptionsItem.setShowAtFirst(isProVersion);
            // With a calendar condition, its event-id and keyword settings are copied into the
            // item so they show as the current choice.
            if (calendarIgnoreCondition != null) {
                calendarOptionsItem.saveChoices(calendarIgnoreCondition.hasEventIdsSet(),
                        calendarIgnoreCondition.getEventIds(),
                        calendarIgnoreCondition.hasKeywordsSet(),
                        calendarIgnoreCondition.getKeywords());
            }
            wizard.putExtra("RuleQuickAlarm:restrict_on_holidays", calendarOptionsItem);
        }

        return wizard;
    }


    /**
     * Clears the rule's devices, actions and conditions and rebuilds them from the saved arguments
     * of the page after stepIndex. The alarm action is built locally and added last, after
     * sunrise, spoken extras and extensions. The rule is marked clean at the end.
     */
    public static void applyToRule(Rule alarmCategory, List<WizardStep> pages, int stepIndex) {
        // The items sit on the step after stepIndex; for example, stepIndex 0 reads pages.get(1).
        stepIndex++;
        // all items are on the same page
        int positionIndex = stepIndex;

        // clear devices
        alarmCategory.getDevices().clear();

        // Clearing first means each apply yields only what is selected now; anything not read back
        // below is dropped.
        alarmCategory.getActions().clear();
        alarmCategory.getConditions().clear();

        // update rule devices
        ArrayList<Choice> selectedItems
                = pages.get(stepIndex).getArguments().getParcelableArrayList("RuleQuickAlarm:Deviceschoice");
        // A missing list is treated as empty, so a wizard without device items leaves the rule
        // with no devices.
        if (selectedItems == null) {
            selectedItems = new ArrayList<Choice>();
        }
        ArrayList<Choice> notSelectedItems = pages.get(stepIndex).getArguments().getParcelableArrayList("RuleQuickAlarm:Devicesnot_selected_items_key");
        if (notSelectedItems == null) {
            notSelectedItems = new ArrayList<Choice>();
        }
        Set<RuleDevice> devices = new HashSet<RuleDevice>();
        // Checked and unchecked devices are both kept, with the flag telling them apart; choices
        // without extras carry no device id and are skipped.
        for (Choice choice : selectedItems) {
            if (choice.getExtras() != null) {
                String deviceName = choice.getExtras().getString("id_device");
                devices.add(new RuleDevice(choice.getId(), deviceName, choice.getTitle(), true));
            }
        }

        for (Choice choice : notSelectedItems) {
            if (choice.getExtras() != null) {
                String deviceName = choice.getExtras().getString("id_device");
                devices.add(new RuleDevice(choice.getId(), deviceName, choice.getTitle(), false));
            }
        }
        alarmCategory.setDevices(devices);


        // Category
        Choice categoryChoice = pages.get(stepIndex).getArguments().getParcelable("RuleQuickAlarm:ALARM_CATEGORYchoice");
        // The chosen category is applied only to QUICK_ALARM or composite rules, so an alarm
        // category keeps the category it already has.
        if (categoryChoice != null && (alarmCategory.getQuickRuleType() == QuickRuleType.QUICK_ALARM || alarmCategory.isComposite())) {
            Category category = new Category(categoryChoice.getTitle(), categoryChoice.getFlags());
            category.setColorFromResource(categoryChoice.getPosition());
            alarmCategory.setCategory(category);
        }

        // Sunrise action
        ArrayList<Choice> sunriseChoices = pages.get(stepIndex).getArguments().getParcelableArrayList("RuleQuickAlarm:SUNRISEchoice");
        if (sunriseChoices != null) {
            // Sunrise is added only when exactly one choice is saved and it is SUNRISE_MODE; its
            // label comes from the choice hint.
            if (sunriseChoices.size() == 1) {
                Choice sunriseChoice = (Choice) sunriseChoices.get(0);
                if (sunriseChoice.getId() == ActionType.SUNRISE_MODE.getId()) {

                    SunriseAction sunriseAction = new SunriseAction();
                    sunriseAction.setEnabled(true);
                    sunriseAction.setSunriseEnabled(true);
                    sunriseAction.setLabel(sunriseChoice.getHint());
                    alarmCategory.addAction(sunriseAction);
                }
            }
        }

        // Get ringtone options
        ArrayList<Choice> ringtoneOptions = pages.get(stepIndex).getArguments().getParcelableArrayList("RuleQuickAlarm:RINGTONE_OPTIONSchoice");
        EnumSet<RingOption> ringtoneSettings = EnumSet.noneOf(RingOption.class);
        if (ringtoneOptions != null) {
            for (Choice choice : ringtoneOptions) {
                // Each saved option id is mapped back to a RingOption; the EnumSet drops
                // duplicates.
                ringtoneSettings.add(RingOption.fromId(choice.getId()));
            }
        }
        ActionAlarm actionAlarm = new ActionAlarm();
        actionAlarm.setVibrateOptions(ringtoneSettings);
        String ringtone = pages.get(stepIndex).getArguments().getString("RuleQuickAlarm:RINGTONE_");
        // The silent marker sets silent and leaves the URI unset; any other value, null included,
        // is stored as the alert URI.
        if ("silent_ringtone_key".equals(ringtone)) {
            actionAlarm.setSilent(true);
        } else {
            actionAlarm.setSilent(false);
            actionAlarm.setAlertUri(ringtone);
        }

        // getInt gives 0 when the type key is missing.
        actionAlarm.setAlertType(pages.get(stepIndex).getArguments().getInt("RuleQuickAlarm:RINGTONEringtone_type_key"));

        // the alarm comes first, the other actions follow from 1
        actionAlarm.setActionOrder(0);

        // alarm location condition
        ConditionAtLocation locationCondition = new ConditionAtLocation();
        // The field is set before any place is checked, so an apply with no place still leaves the
        // category with an empty location condition for the next wizard.
        if (alarmCategory instanceof AlarmCategory) {
            ((AlarmCategory) alarmCategory).locationCondition = locationCondition;
        }
        Place selectedPlace =
                pages.get(stepIndex).getArguments().getParcelable("RuleQuickAlarm:restrict_location_");
        // The default place counts as no restriction, so the location condition is added to the
        // rule only for another place.
        if (selectedPlace != null && selectedPlace != LocationUtils.getDefaultPlace()) {
            locationCondition.setPlace(selectedPlace, Boolean.valueOf(true));
            alarmCategory.addCondition(locationCondition);
        }

        // ignore alarm on holidays
        ConditionIgnoreOnCalendarEvent calendarIgnoreEventCondition = new ConditionIgnoreOnCalendarEvent();
        ArrayList<Choice> calendarEventChoices = pages.get(stepIndex)
                .getArguments().getParcelableArrayList("RuleQuickAlarm:restrict_on_holidayschoice");
        if (calendarEventChoices != null) {
            for (Choice selectedChoice : calendarEventChoices) {
                // Choice id 1 holds calendar event ids in its hint and id 2 holds keywords.
                if (1 == selectedChoice.getId()) {
                    calendarIgnoreEventCondition.setEventIds(selectedChoice.getHint());
                } else if (2 == selectedChoice.getId()) {
                    calendarIgnoreEventCondition.setKeywords(selectedChoice.getHint());
                }
            }
        }
        // The calendar condition is added on every apply, even when no choice set ids or keywords.
        alarmCategory.addCondition(calendarIgnoreEventCondition);


        // Dismiss options
        Choice dismissOption = pages.get(stepIndex).getArguments().getParcelable("RuleQuickAlarm:DISMISS_OPTIONSchoice");
        // Reads the dismiss choice with no null check, so the dismiss item must have saved one;
        // the dismiss item is marked configured when the wizard is built.
        DismissOption dismissSetting = DismissOption.fromId(dismissOption.getId());
        actionAlarm.setDismissOption(dismissSetting);
        // Only dismiss methods with a settings dialog keep the hint, stored as the alarm's
        // ringtone title.
        if (dismissSetting.hasSettingsDialog()) {
            actionAlarm.setRingtoneTitle(dismissOption.getHint());
        }

        // save snooze options
        if (pages.get(stepIndex).getArguments().containsKey("RuleQuickAlarm:snooze_optionssnooze_length_key")) {
            int snoozeLength = pages.get(stepIndex).getArguments().getInt("RuleQuickAlarm:snooze_optionssnooze_length_key");
            int snoozeDecrease = pages.get(stepIndex).getArguments().getInt("RuleQuickAlarm:snooze_optionssnooze_decrease_key");

            SnoozeRuleOption snoozeOption;
            // Reuses the snooze option the rule reports, if any, otherwise makes a new one; either
            // way it is added back through addCondition.
            if (alarmCategory.hasConditionType(ConditionType.OPTION_SNOOZE)) {
                snoozeOption = (SnoozeRuleOption) alarmCategory.findOption(ConditionType.OPTION_SNOOZE);
            } else {
                snoozeOption = new SnoozeRuleOption();
            }
            snoozeOption.setSnoozeMinutes(snoozeLength);
            snoozeOption.setSnoozeRepeat(snoozeDecrease);
            alarmCategory.addCondition(snoozeOption);
        }

        // save fingerprint options
        if (pages.get(stepIndex).getArguments().containsKey("RuleQuickAlarm:fingerprint_optionsfingerprint_option_key")) {
            int fingerprintOption = pages.get(stepIndex).getArguments().getInt("RuleQuickAlarm:" +
                    "fingerprint_optionsfingerprint_option_key");

            FingerprintAlarmOption fingerprintAlarmOption;
            if (alarmCategory.hasConditionType(ConditionType.OPTION_FINGERPRINT_ON_ALARM)) {
                fingerprintAlarmOption =
                        (FingerprintAlarmOption) alarmCategory.findOption(ConditionType.OPTION_FINGERPRINT_ON_ALARM);
            } else {
                fingerprintAlarmOption = new FingerprintAlarmOption();
            }
            fingerprintAlarmOption.setMode(fingerprintOption);
            alarmCategory.addCondition(fingerprintAlarmOption);
        }

        // selected quick rules
        ArrayList<Choice> selectedActionChoices = pages.get(positionIndex).getArguments().getParcelableArrayList("quick_alarm_what_to_saychoice");
        Set<String> customActions = new HashSet<String>();
        if (selectedActionChoices != null) {
            // Spoken extras are numbered from 1 in saved order; for example, three choices get
            // orders 1, 2 and 3, after the alarm's 0.
            int i = 1;
            for (Choice choice : selectedActionChoices) {
                ActionType selectedActionType = ActionType.fromId(choice.getId());

                Action action = ModelBase.getAction(selectedActionType);
                action.setActionOrder(i++);
                // A custom label is used only for types with a settings dialog and a non-empty
                // hint; otherwise the action keeps its default label.
                if (selectedActionType.hasSettingsDialog()) {
                    String customQuickRuleValue = choice.getHint();
                    if (!TextUtils.isEmpty(customQuickRuleValue)) {
                        action.setLabel(customQuickRuleValue);
                    }
                }

                alarmCategory.addAction(action);
                // customActions only collects type ids in this method.
                customActions.add(Integer.toString(action.getType2()));
            }
        }


        // save extensions
        ArrayList<Choice> selectedExtensionChoices
                = pages.get(positionIndex).getArguments().getParcelableArrayList("RuleQuickAlarm:Extensionschoice");

        Set<String> selectedExtensionIds = new HashSet<String>();
        if (selectedExtensionChoices != null) {
            ExtensionManager extHelper = ExtensionManager.getInstance(App.getContext());
            for (Choice choice : selectedExtensionChoices) {
                // An id that no longer maps to a component is skipped, so an uninstalled extension
                // drops out of the rule.
                ComponentName cn = extHelper.getComponentName(choice.getId());
                if (cn != null) {
                    ActionExtension extension = new ActionExtension(cn, choice.getTitle());
                    selectedExtensionIds.add(choice.serialize());
                    alarmCategory.addAction(extension);
                }
            }
        }

        // Speak after alarm
        ArrayList<Choice> speakMessageOptions = pages.get(positionIndex).getArguments().getParcelableArrayList("RuleQuickAlarm:SPEAK_MESSAGEchoice");
        EnumSet<AlertOption> alertSettings = EnumSet.noneOf(AlertOption.class);
        if (speakMessageOptions != null) {
            for (Choice choice : speakMessageOptions) {
                // Each saved id is mapped back to an AlertOption; with none saved, both the alarm
                // and the rule get an empty set.
                alertSettings.add(AlertOption.fromId(choice.getId()));
            }
        }


        actionAlarm.setAlertOptions(alertSettings);
        alarmCategory.setAlertOptions(alertSettings);

        // The alarm is added last and goes through addAction, which also points alarmAction at it
        // when the rule is an AlarmCategory.
        alarmCategory.addAction(actionAlarm);
        // The rule is marked not dirty right after being rebuilt.
        alarmCategory.setDirty(Boolean.valueOf(false));
    }


    /**
     * Private; instances come from initDefaults.
     */
    private AlarmCategory() {
        super(QuickRuleType.ALARM_CATEGORY);

        // A new category starts with no alert options and inactive.
        alertOptions = EnumSet.noneOf(AlertOption.class);
        active = false;

        // The default category is named from the title-cased alarm-settings string, with its color
        // set from the alarm icon resource.
        Category settingsCategory = new Category(
                TextFormatUtils.toTitleCase(App.getContext().getString(StringResources.alarm_settings), true), Category.DEFAULT_COLOR);
        settingsCategory.setColorFromResource(DrawableIds.ic_alarm_white_24dp);
        setCategory(settingsCategory);
    }


    @Override
    public String getName() {
        // The category's display name stands in for the rule name.
        return this.getCategory().getName();
    }

    @Override
    public String getDescription() {
        // Joins the display names of every action except the alarm, then the ringtone and
        // vibration summary, with ", "; for example, greetings and weather actions with summary
        // "Ringtone: Bell" give "Greetings, Weather, Ringtone: Bell".
        List<String> actionDescriptions = new ArrayList<String>();

        for (Action action : actions) {
            if (action.getActionType() == ActionType.ALARM) {
                // skip alarm action
            } else {
                actionDescriptions.add(action.getDisplayName());
            }
        }

        actionDescriptions.add(getConditionsDescription());
        return TextFormatUtils.join(actionDescriptions, ", ");
    }

    /**
     * Ignores the argument, so active stays as the constructor set it.
     */
    @Override
    public void setActive(boolean active) {
        // not used
    }

    /**
     * Always reports inactive, whatever the active field holds.
     */
    @Override
    public Boolean getActive() {
        return false;
    }


    /**
     * Builds one locked, required step that is already completed; it can be skipped only when
     * addSteps is true. The category picker is added before resolveWizard so it shows the
     * category's current choice.
     */
    @Override
    public WizardStep[] createWizardItems(WizardListener listener, FilterAware parcelable, Boolean addSteps, Trigger[] triggersAllowed, Trigger selectedTrigger) {

        String title = App.getContext().getString(StringResources.new_profile);
        CustomOptionsWizard wizard = new CustomOptionsWizard(listener, parcelable, title);
        wizard.setRequired(true);
        wizard.setLocked(Boolean.valueOf(true));
        wizard.setLabel(title);
        wizard.setCompleted(true);
        wizard.setSkippable(addSteps);

        // category
        SelectAlarmCategoryItem field = new SelectAlarmCategoryItem(wizard, "RuleQuickAlarm:ALARM_CATEGORY", App.getContext().getString(StringResources.profile), 0);
        field.setEnabled(true);
        // The category picker is shown at first only when addSteps is false.
        field.setShowAtFirst(!addSteps);
        field.setConfigured(true);
        field.saveChoice(toChoice());
        wizard.putExtra("RuleQuickAlarm:ALARM_CATEGORY", field);

        return new WizardStep[]{resolveWizard(wizard)};
    }

    @Override
    public CustomOptionsWizard resolveWizard(CustomOptionsWizard wizard) {
        return buildWizardItems(wizard,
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
                false);
    }

    /**
     * Null when the rule holds no snooze option; buildWizardItems then falls back to the app's
     * default snooze values.
     */
    public SnoozeRuleOption getSnoozeOption() {
        return (SnoozeRuleOption) findOption(ConditionType.OPTION_SNOOZE);
    }

    /**
     * Null when the rule holds no fingerprint option; the wizard then starts at mode 0.
     */
    public FingerprintAlarmOption getFingerprintOption() {
        return (FingerprintAlarmOption) findOption(ConditionType.OPTION_FINGERPRINT_ON_ALARM);
    }

    @Override
    public WizardStep[] createWizardItems(WizardListener listener, FilterAware parcelable, Trigger[] triggersAllowed, Trigger selectedTrigger) {
        WizardStep[] wizardItems = createWizardItems(listener, parcelable, Boolean.valueOf(true), triggersAllowed, selectedTrigger);
        wizardItems[0].setLabel(App.getContext().getString(StringResources.edit_profile));
        return wizardItems;
    }

    @Override
    public void applyItems(List<WizardStep> pages, int startingIndex) {
        this.applyItemValues(pages, startingIndex);
    }

    @Override
    public void applyItemValues(List<WizardStep> pages, int startingIndex) {
        applyToRule(this, pages, startingIndex);
    }

    @Override
    public String getConditionsDescription() {
        String ringtone = "";

        String strAlarmTuneUri = alarmAction.getAlertUriString();
        if (alarmAction.silent) {
            ringtone = TextFormatUtils.capitalize(App.getContext().getString(StringResources.ringtone), false) + ": " + App.getContext().getString(Resources.getSystem().getIdentifier("ringtone_silent", "string", "android"));
        } else if (!TextUtils.isEmpty(strAlarmTuneUri) &&
                !strAlarmTuneUri.equals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()) &&
                !strAlarmTuneUri.equals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString())) {
            RingtoneHelper ringTonePlayer = new RingtoneHelper(App.getContext(), Uri.parse(alarmAction.getAlertUriString()), alarmAction.alertType);

            if (ringTonePlayer != null) {
                // ringtone type 2 is a playlist
                ringtone = (alarmAction.alertType == 2 ? App.getContext().getString(StringResources.playlist) : App.getContext().getString(StringResources.ringtone)) + ": " + ringTonePlayer.getTitle();
            }
        }

        String vibrate = TextFormatUtils.join(alarmAction.getVibrateOptions(), ", ");

        // The ", " separator is used only when both parts are present; for example, "Ringtone:
        // Bell" and "Vibrate" give "Ringtone: Bell, Vibrate", while a lone part is returned
        // unchanged and both empty give "".
        if (!TextUtils.isEmpty(ringtone) && !TextUtils.isEmpty(vibrate)) {
            summary = ringtone + ", " + vibrate;
        } else {
            summary = ringtone + vibrate;
        }

        return summary;
    }

    @Override
    public void addConditions(List<Condition> list) {
        // Each condition goes through addCondition so the typed references stay current.
        for (Condition condition : list) {
            addCondition(condition);
        }
    }

    @Override
    public void addCondition(Condition condition) {
        // The last location and calendar conditions added become the ones the wizard and apply
        // read; every condition, those two included, is also appended to the list, with no check
        // for repeats.
        if (condition.getConditionType() == ConditionType.AT_LOCATION) {
            locationCondition = (ConditionAtLocation) condition;
        } else if (condition.getConditionType() == ConditionType.IGNORE_ON_CALENDAR_EVENT) {
            calendarIgnoreCondition = (ConditionIgnoreOnCalendarEvent) condition;
        }
        conditions.add(condition);
    }

    @Override
    public void addActions(List<Action> list) {
        for (Action action : list) {
            addAction(action);
        }
    }

    @Override
    public void addAction(Action action) {
        // Null actions are ignored; an ALARM action also becomes alarmAction, so the last one
        // added is the one the wizard and summary use.
        if (action != null) {
            if (action.getActionType() == ActionType.ALARM) {
                alarmAction = (ActionAlarm) action;
            }
            super.addAction(action);
        }
    }

    @Override
    public void addTriggers(List<Trigger> list) {
        // Not needed
    }

    @Override
    public void addTrigger(Trigger trigger) {
        // Not needed
    }
}
