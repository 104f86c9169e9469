/*
 * Adds app-specific shortcuts on top of ItemBuilder. Each method supplies a localized title from
 * StringResources and a drawable from DrawableIds, then calls the matching generic builder with
 * the WizardStep given at construction. Those generic builders write the starting selections into
 * that wizard's argument bundle.
 */
package com.bradero.wizards.items.factory;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.StringResources;
import com.bradero.model.Condition;
import com.bradero.model.ConditionType;
import com.bradero.model.RuleFactory2;
import com.bradero.services.location.Place;
import com.bradero.services.location.PlaceGroup;
import com.bradero.wizards.items.MultipleChoiceItem;
import com.bradero.wizards.items.PickPlaceItem;
import com.bradero.wizards.items.TimeIntervalItem;

import java.util.List;

/**
 * A model for app specific wizard step items.
 */
public class AppItemBuilder extends ItemBuilder {
    /**
     * The wizard whose argument bundle every item built here reads and writes.
     */
    private WizardStep store;

    public AppItemBuilder(WizardStep wizard) {
        store = wizard;
    }

    /**
     * Selected conditions are reduced to their ConditionTypes. The overload without implied values
     * is used, so selected entries get null hints.
     */
    public MultipleChoiceItem createTalkIfItem(String prefix, ConditionType[] options, List<Condition> selectedChoices) {
        return createMultiChoiceItem(store, prefix, App.getContext().getString(StringResources.wizard_item_talk_if_options), DrawableIds.ic_action_options, options, RuleFactory2.getConditionTypes(selectedChoices));
    }

    /**
     * Only public addresses and the user's saved addresses are passed as the place groups for the
     * item.
     */
    public PickPlaceItem createLocationItem(String prefix, Place selectedChoice) {
        return createPlaceItem(store, prefix, App.getContext().getString(StringResources.wizard_item_location_options), DrawableIds.ic_action_location, selectedChoice,
                new PlaceGroup[]{PlaceGroup.PLACE_PUBLIC_ADDRESS, PlaceGroup.PLACE_USER_SAVED_ADDRESS});
    }

    public TimeIntervalItem createTimeIntervalItem(String prefix, org.joda.time.DateTime initialTime, org.joda.time.DateTime endTime) {
        return createTimeIntervalItem(store, prefix, App.getContext().getString(StringResources.wizard_item_time_interval_options), DrawableIds.ic_action_clock_small, initialTime, endTime);
    }

}
