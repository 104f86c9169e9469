/*
 * A multiple-choice item for ignoring calendar events, offering a calendar choice and a keyword
 * choice. Only the calendar choice is registered through setChoices. saveChoices writes the
 * checked subset, with hints, straight into the step arguments.
 */
package com.bradero.wizards.items;

import com.alralio.commons.model.Choice;
import com.alralio.commons.ui.base.WizardStep;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.model.ConditionType;
import com.bradero.ui.fragments.settings.ListCalendarEntriesSettingsDialog;

import java.util.ArrayList;

public class IgnoreCalendarEntriesItem extends MultipleChoiceItem {

    /**
     * Kept from the constructor, so saveChoices writes to this step even if setWizard later
     * changes the inherited field.
     */
    private final WizardStep wizard2;
    private final String prefix2;
    private Choice ignoreChoice;
    private Choice keywordChoice;

    public IgnoreCalendarEntriesItem(WizardStep wizard, String prefix) {
        super(wizard, prefix, App.getContext().getString(
                StringResources.ignore_on_calendar_event_title), 0);

        wizard2 = wizard;
        prefix2 = prefix;

        // Ids are 1 and 2, and both choices carry the same condition strings. Only this one opens
        // ListCalendarEntriesSettingsDialog.
        ignoreChoice = new Choice(1, App.getContext().getString(StringResources.ignore_on_calendars));
        ignoreChoice.setDialogClass(ListCalendarEntriesSettingsDialog.class);
        ignoreChoice.setStrings(ConditionType.IGNORE_ON_CALENDAR_EVENT.getStrings());

        keywordChoice = new Choice(2, App.getContext().getString(StringResources.ignore_when_containing_keyword));
        keywordChoice.setStrings(ConditionType.IGNORE_ON_CALENDAR_EVENT.getStrings());

        setChoices(new Choice[]{ignoreChoice});
    }

    public void saveChoices(boolean ignoreCalendarsChecked, String selectedCalendarsText, boolean ignoreKeywordsChecked, String selectedKeywordsText) {
        ArrayList<Choice> choices = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();

        // The calendar hint is set even when that box is unchecked, while the keyword hint changes
        // only when keywords are checked.
        ignoreChoice.setHint(selectedCalendarsText);

        if (ignoreCalendarsChecked) {
            choices.add(ignoreChoice);
            keys.add(ignoreChoice.getTitle());
        }

        if (ignoreKeywordsChecked) {
            keywordChoice.setHint(selectedKeywordsText);
            choices.add(keywordChoice);
            keys.add(keywordChoice.getTitle());
        }

        // prefix + "choice" receives the Choice objects and prefix + "_" their titles, in the same
        // order. With both boxes checked, each list holds two entries; with neither, both are
        // empty.
        wizard2.getArguments().putParcelableArrayList(prefix2 + "choice", choices);
        wizard2.getArguments().putStringArrayList(prefix2 + "_", keys);
    }

}
