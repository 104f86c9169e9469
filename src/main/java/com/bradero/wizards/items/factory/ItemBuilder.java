/*
 * Builds wizard step items and seeds each item's starting state into the wizard's argument bundle
 * under keys formed from the item prefix. The usual layout puts a display value, or a list of
 * them, under prefix + "_" and the matching Choice, or list of Choices, under prefix + "choice";
 * the items' isValid checks read these keys. Other keys carry type-specific data such as ringtone
 * type, time bounds, trigger settings or snooze values. The builder has no fields, so one instance
 * can serve several wizards.
 */
package com.bradero.wizards.items.factory;

import android.content.ComponentName;
import android.content.Intent;
import android.database.MatrixCursor;

import com.alralio.commons.model.Choice;
import com.alralio.commons.model.ChoiceInfo;
import com.alralio.commons.ui.base.WizardStep;
import com.alralio.extensions.ConfigureExtensionsActivity;
import com.alralio.extensions.ExtensionInfo;
import com.alralio.extensions.ExtensionManager;
import com.bradero.alarm.DismissOption;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.StringResources;
import com.bradero.model.RuleDevice;
import com.bradero.model.triggers.Trigger;
import com.bradero.services.location.Place;
import com.bradero.services.location.PlaceGroup;
import com.bradero.wizards.apps.CustomOptionsWizard;
import com.bradero.wizards.items.AutoCompleteEditTextItem;
import com.bradero.wizards.items.ChoiceWizardItem;
import com.bradero.wizards.items.DeviceMultipleChoiceItem;
import com.bradero.wizards.items.ExtensionsMultipleChoiceItem;
import com.bradero.wizards.items.FingerprintAlarmOptionItem;
import com.bradero.wizards.items.HelpItem;
import com.bradero.wizards.items.MultipleChoiceItem;
import com.bradero.wizards.items.PickPlaceItem;
import com.bradero.wizards.items.PickRingtoneItem;
import com.bradero.wizards.items.SeekBarItem;
import com.bradero.wizards.items.SnoozeOptionsItem;
import com.bradero.wizards.items.TimeIntervalItem;
import com.bradero.wizards.items.TitleDescriptionItem;
import com.bradero.wizards.items.TriggerItem;
import com.bradero.wizards.items.WizardItemCallback;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Factory class for creating wizard step items of different types used in the multiple flows.
 */
public class ItemBuilder {
    /**
     * Stores the current ringtone value as the item's display value and the ringtone type as an
     * int under ringtone_type_key.
     */
    public PickRingtoneItem createRingtoneItem(WizardStep wizard, String prefix, String title, int icon, int ringtoneType, String selectedChoice) {
        PickRingtoneItem item = new PickRingtoneItem(wizard, prefix, title, icon);
        wizard.getArguments().putString(prefix + "_", selectedChoice);
        wizard.getArguments().putInt(prefix + "ringtone_type_key", ringtoneType);
        return item;
    }

    /**
     * Here prefix + "_" holds the selected Place as a Parcelable rather than a string. The allowed
     * place groups are handed to the item itself.
     */
    public PickPlaceItem createPlaceItem(WizardStep wizard, String prefix, String title, int icon, Place selectedChoice, PlaceGroup[] options) {
        PickPlaceItem item = new PickPlaceItem(wizard, prefix, title, icon, options);
        wizard.getArguments().putParcelable(prefix + "_", selectedChoice);
        return item;
    }

    /**
     * Free text is wrapped in a Choice with id 0, so the stored Choice and the plain string under
     * prefix + "_" carry the same text.
     */
    public AutoCompleteEditTextItem createSimpleChoiceItem(WizardStep wizard, String prefix, String title, int icon, String selectedChoice, int imeOptions, String hint) {
        AutoCompleteEditTextItem item = new AutoCompleteEditTextItem(wizard, prefix, title, icon, imeOptions, hint);
        wizard.getArguments().putParcelable(prefix + "choice", new Choice(0, selectedChoice));
        wizard.getArguments().putString(prefix + "_", selectedChoice);
        return item;
    }

    /**
     * As with createSimpleChoiceItem, the current text is stored both as an id-0 Choice and as a
     * string. titleHint goes under its own title_data_key entry, separate from the hint passed to
     * the item.
     */
    public TitleDescriptionItem createTitleDescriptionItem(WizardStep wizard, String prefix, String title, int icon, String titleHint,
                                                           String titleText, int imeOptions, CharSequence hint, String description) {
        TitleDescriptionItem item = new TitleDescriptionItem(wizard, prefix, title, icon, imeOptions, hint, description);
        wizard.getArguments().putParcelable(prefix + "choice", new Choice(0, titleText));
        wizard.getArguments().putString(prefix + "_", titleText);
        wizard.getArguments().putString(prefix + "title_data_key", titleHint);
        return item;
    }

    /**
     * Window bounds are stored as epoch milliseconds under initial_time and end_time, the same key
     * names TriggerItem.isValid reads and turns into times of day.
     */
    public TimeIntervalItem createTimeIntervalItem(WizardStep wizard, String prefix, String title, int icon, org.joda.time.DateTime initialTime, org.joda.time.DateTime endTime) {
        TimeIntervalItem timeIntervalItem = new TimeIntervalItem(wizard, prefix, title, DrawableIds.ic_action_time_interval);
        wizard.getArguments().putLong(prefix + "initial_time", initialTime.getMillis());
        wizard.getArguments().putLong(prefix + "end_time", endTime.getMillis());
        return timeIntervalItem;
    }

    /**
     * The current number is stored as an int under prefix + "_".
     */
    public SeekBarItem createNumberItem(WizardStep wizard, String prefix, String title, int icon, int selectedChoice) {
        SeekBarItem item = new SeekBarItem(wizard, prefix, title, icon);
        wizard.getArguments().putInt(prefix + "_", selectedChoice);
        return item;
    }

    /**
     * Shorthand that stores delete_after_running as false.
     */
    public TriggerItem createTriggerItem(WizardStep wizard, String prefix, Trigger[] triggers, Trigger selectedTrigger, String[] forcedKeys) {
        return createTriggerItem(wizard, prefix, triggers, selectedTrigger, forcedKeys, false);
    }

    /**
     * selectedTrigger must be non-null and its type must appear among triggers. Its type is read
     * on every pass of the loop, and selectedChoice.getTitle() is called after the cursor is
     * built.
     */
    public TriggerItem createTriggerItem(WizardStep wizard, String prefix, Trigger[] triggers, Trigger selectedTrigger, String[] forcedKeys, boolean deleteAfterRunning) {
        TriggerItem item = new TriggerItem(wizard, prefix);
        item.setSelectedKeys(forcedKeys);
        ChoiceInfo[] options = new ChoiceInfo[triggers.length];

        int i = 0;
        // Every trigger writes its own default values to the bundle, except one whose type matches
        // selectedTrigger, which copies the selected trigger's values instead. This way each type
        // has its values in place whether or not it was the chosen one.
        for (Trigger triggerItem : triggers) {
            Choice option = new Choice(triggerItem.getTriggerType().getId(), triggerItem.getDisplayName());
            option.setDialogClass(triggerItem.getTriggerType().getDialogClass());

            options[i++] = option;
            if (selectedTrigger.getTriggerType().equals(triggerItem.getTriggerType())) {
                // Copy the values from the selected trigger
                triggerItem.saveToBundleFrom(prefix, wizard, selectedTrigger);
            } else {
                triggerItem.saveToBundle(prefix, wizard);
            }
            item.addTrigger(triggerItem);
        }

        // The third column, named icon, is filled with each choice's legacy position.
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"_id", "title", "icon"});
        Choice[] allChoices = Choice.fromInfoArray(options);
        Choice selectedChoice = null;
        for (Choice choice : allChoices) {
            MatrixCursor.RowBuilder row = matrixCursor.newRow();
            row.add(Integer.valueOf(choice.getId()));
            row.add(choice.getTitle());
            row.add(Integer.valueOf(choice.getLegacyPosition()));
            // Matching is by trigger type id. If several triggers share the selected type, the
            // last one wins.
            if (choice.getId() == selectedTrigger.getTriggerType().getId()) {
                selectedChoice = choice;
            }
        }
        // Setting the cursor refreshes any listener already registered on the item.
        item.setCursor(matrixCursor);
        wizard.getArguments().putParcelable(prefix + "choice", selectedChoice);
        wizard.getArguments().putString(prefix + "_", selectedChoice.getTitle());

        wizard.getArguments().putBoolean(prefix + "delete_after_running", deleteAfterRunning);

        return item;
    }

    /**
     * Writes nothing to the bundle, so the item starts with no saved selection.
     */
    public HelpItem createSingleSelectItem(WizardStep wizard, String prefix, String title, int icon,
                                           ChoiceInfo[] options) {
        HelpItem item = new HelpItem(wizard, prefix, title, icon);
        item.addChoices(Choice.fromInfoArray(options));
        return item;
    }

    public ChoiceWizardItem createAlarmChoiceItem(WizardStep wizard, String prefix, String title, int icon,
                                                  DismissOption[] options, DismissOption selectedChoice, String impliedValue) {
        // Each option becomes a Choice carrying its IAB product id as the note. Only the option
        // whose id equals the selected one also gets impliedValue as its hint.
        Choice[] choices = new Choice[options.length];
        for (int i = 0; i < choices.length; i++) {
            DismissOption option = options[i];
            Choice choice = Choice.fromInfo(option);
            choice.setNote(option.getIabProductId());
            if (selectedChoice != null && option.getId() == selectedChoice.getId()) {
                choice.setHint(impliedValue);
            }
            choices[i] = choice;
        }
        // The selection is converted on its own and given its note before being passed on. When
        // selectedChoice is null, no selection is saved.
        Choice choice = null;
        if (selectedChoice != null) {
            choice = Choice.fromInfo(selectedChoice);
            choice.setNote(selectedChoice.getIabProductId());
        }
        return createChoiceItem(wizard, prefix, title, icon, choices, choice, impliedValue);
    }

    public ChoiceWizardItem createChoiceItem(WizardStep wizard, String prefix, String title, int icon,
                                             Choice[] options, Choice selectedChoice, String impliedValue) {
        ChoiceWizardItem item = new ChoiceWizardItem(wizard, prefix, title, icon);
        item.setChoices(options);
        // With a null selection nothing is written, so prefix + "_" stays as it was, and that key
        // is what ChoiceWizardItem.isValid requires for a configured item.
        if (selectedChoice != null) {
            String title2 = selectedChoice.getTitle();
            // The passed Choice is itself changed: its hint becomes impliedValue before it is
            // stored.
            selectedChoice.setHint(impliedValue);
            wizard.getArguments().putParcelable(prefix + "choice", selectedChoice);
            wizard.getArguments().putString(prefix + "_", title2);
        }
        return item;
    }

    /**
     * Only devices flagged to run on this device are kept. Their device ids, not titles, go under
     * prefix + "_" and their Choices under prefix + "choice". A null list stores two empty lists.
     */
    public DeviceMultipleChoiceItem createRuleDeviceItem(WizardStep wizard, String prefix, String title, int icon, List<RuleDevice> selectedChoices) {
        DeviceMultipleChoiceItem item = new DeviceMultipleChoiceItem(wizard, prefix, title, icon);
        ArrayList<String> selectedIds = new ArrayList<String>();

        ArrayList<Choice> filteredSelectedChoices = new ArrayList<Choice>();
        if (selectedChoices != null) {
            for (RuleDevice ruleDevice : selectedChoices) {
                if (ruleDevice.isRunOnDevice()) {
                    selectedIds.add(ruleDevice.getDeviceId());
                    filteredSelectedChoices.add(ruleDevice.toChoice());
                }
            }
        }
        wizard.getArguments().putParcelableArrayList(prefix + "choice", filteredSelectedChoices);
        wizard.getArguments().putStringArrayList(prefix + "_", selectedIds);

        return item;
    }

    public MultipleChoiceItem createMultiChoiceItem(WizardStep wizard, String prefix, String title, int icon,
                                                    ChoiceInfo[] options, ChoiceInfo[] selectedChoices) {
        // An all-null array of matching length passes the length check in the full overload, so
        // selected choices get null hints.
        String[] impliedValues = new String[selectedChoices != null ? selectedChoices.length : 0];
        return createMultiChoiceItem(wizard, prefix, title, icon, options, selectedChoices, impliedValues);
    }

    public MultipleChoiceItem createMultiChoiceItem(WizardStep wizard, String prefix, String title, int icon,
                                                    ChoiceInfo[] options, ChoiceInfo[] selectedChoices, String[] impliedValues) {
        MultipleChoiceItem item = new MultipleChoiceItem(wizard, prefix, title, icon);
        Choice[] choices = Choice.fromInfoArray(options);

        ArrayList<String> selectedIds = new ArrayList<String>();

        ArrayList<Choice> filteredSelectedChoices = new ArrayList<Choice>();
        if (selectedChoices != null) {
            // selectedChoices and impliedValues are parallel arrays, and a length mismatch throws
            // InvalidParameterException.
            if (selectedChoices.length != impliedValues.length) {
                throw new InvalidParameterException("Selected choices must have the same number of corresponding settings values");
            }

            // index advances for every selected entry, kept or dropped, so it stays aligned with
            // impliedValues. Example: selected [A, X, B], with X not among options and implied
            // values [a, x, b], stores the titles of A and B with hints a and b.
            int index = 0;
            for (ChoiceInfo selectedChoice : selectedChoices) {
                // Membership is decided by ChoiceInfo equals against the options array. Entries
                // not offered are skipped.
                if (!Arrays.asList(options).contains(selectedChoice)) {
                    index++;
                } else {
                    selectedIds.add(selectedChoice.getTitle());
                    Choice choice = Choice.fromInfo(selectedChoice);
                    choice.setHint(impliedValues[index]);
                    filteredSelectedChoices.add(choice);
                    // Set implied value string
                    Choice.findById(choices, selectedChoice.getId()).setHint(impliedValues[index]);
                    index++;
                }
            }
        }
        // Called after the hints are applied, so the item holds the hinted choices.
        item.setChoices(choices);

        wizard.getArguments().putParcelableArrayList(prefix + "choice", filteredSelectedChoices);
        wizard.getArguments().putStringArrayList(prefix + "_", selectedIds);

        return item;
    }

    /**
     * Options come from the installed extensions rather than from the caller.
     */
    public MultipleChoiceItem createExtensionItem(WizardStep wizard, String prefix, String title, int icon,
                                                  ChoiceInfo[] selectedChoices) {
        final MultipleChoiceItem item = new ExtensionsMultipleChoiceItem(wizard, prefix, title, icon);

        final List<Choice> choices = new ArrayList<Choice>();
        // Fetch user extensions
        loadExtensionChoices(choices);

        ArrayList<String> selectedIds = new ArrayList<String>();
        ArrayList<Choice> filteredSelectedChoices = new ArrayList<Choice>();

        // With no extensions, the step auto-advances and shows a subtitle plus an intent that
        // opens ConfigureExtensionsActivity. In that case setChoices is not called and both stored
        // selection lists are empty.
        item.setAutoAdvance(choices.size() == 0);
        if (choices.size() > 0) {
            item.setChoices(choices.toArray(new Choice[0]));

            if (selectedChoices != null) {
                for (ChoiceInfo selectedChoice : selectedChoices) {
                    // Selections not found among the loaded extensions by equals are dropped. Kept
                    // ones are stored as new Choices with only id and title.
                    if (!choices.contains(selectedChoice)) {
                        continue;
                    }
                    selectedIds.add(selectedChoice.getTitle());
                    filteredSelectedChoices.add(new Choice(selectedChoice.getId(), selectedChoice.getTitle()));
                }
            }
        } else {
            item.setSubtitle(App.getContext().getString(StringResources.get_extension));
            item.setIntent(new Intent(App.getContext(), ConfigureExtensionsActivity.class));
        }
        // When onComplete runs, the extension list is reloaded and replaces the item's choices, so
        // extensions configured in the meantime appear.
        item.setCallback(new WizardItemCallback() {

            @Override
            public void onComplete() {
                List<Choice> choices = new ArrayList<Choice>();
                // Fetch user extensions
                loadExtensionChoices(choices);
                item.setChoices(choices.toArray(new Choice[0]));
            }
        });

        wizard.getArguments().putParcelableArrayList(prefix + "choice", filteredSelectedChoices);
        wizard.getArguments().putStringArrayList(prefix + "_", selectedIds);

        return item;
    }

    /**
     * Appends to the given list in the order of getComponents and skips components without a
     * matching ExtensionInfo. Each Choice id is the component's hashCode. An extension with a
     * settings component gets an intent to it carrying a boolean extra set to true.
     */
    final void loadExtensionChoices(List<Choice> choices) {
        ExtensionManager instance = ExtensionManager.getInstance(App.getContext());
        // Fetch user extensions
        Map<ComponentName, ExtensionInfo> cache = new HashMap<ComponentName, ExtensionInfo>();
        // Indexing by component first lets the second loop find each component's info with a map
        // lookup.
        for (ExtensionInfo extInfo : instance.getExtensions()) {
            cache.put(extInfo.component, extInfo);
        }

        for (ComponentName key : instance.getComponents()) {
            ExtensionInfo extInfo = cache.get(key);
            if (extInfo != null) {
                Choice choice = new Choice(extInfo.component.hashCode(), extInfo.title);
                if (extInfo.settingsComponent != null) {
                    choice.setIntent(new Intent().setComponent(extInfo.settingsComponent)
                            .putExtra("com.alralio.extensions.extra.FROM_MINDME_SETTINGS", true));
                }
                choices.add(choice);
            }
        }
    }

    /**
     * The starting snooze length and decrease are stored as ints under snooze_length_key and
     * snooze_decrease_key.
     */
    public SnoozeOptionsItem createSnoozeItem(CustomOptionsWizard wizard, String prefix, int initialLength, int initialDecrease) {
        SnoozeOptionsItem snoozeItem = new SnoozeOptionsItem(wizard, prefix, App.getContext().getString(StringResources.snooze_options_title), DrawableIds.ic_lockscreen_snooze_small);
        wizard.getArguments().putInt(prefix + "snooze_length_key", initialLength);
        wizard.getArguments().putInt(prefix + "snooze_decrease_key", initialDecrease);
        return snoozeItem;
    }

    /**
     * The current fingerprint option is stored as an int under fingerprint_option_key.
     */
    public FingerprintAlarmOptionItem createFingerprintItem(CustomOptionsWizard wizard, String prefix, int fingerprintOption) {
        FingerprintAlarmOptionItem fingerprintOptionItem = new FingerprintAlarmOptionItem(wizard, prefix, App.getContext().getString(StringResources.fingerprint_sensor_options), DrawableIds.ic_lockscreen_snooze_small);
        wizard.getArguments().putInt(prefix + "fingerprint_option_key", fingerprintOption);
        return fingerprintOptionItem;
    }
}
