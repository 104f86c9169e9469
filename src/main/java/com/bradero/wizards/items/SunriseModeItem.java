package com.bradero.wizards.items;

import com.alralio.commons.billing.ProductId;
import com.alralio.commons.model.Choice;
import com.alralio.commons.ui.base.WizardStep;
import com.bradero.alarm.settings.SunriseModeOptionSettingsDialog;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.model.ActionType;
import com.bradero.ui.fragments.AbstractWizardItemFragment;

/**
 * A custom wizard item model for the toggle Sunrise Mode alarm setting.
 */
public class SunriseModeItem extends MultipleChoiceItem {
    @SuppressWarnings("unchecked")
    public SunriseModeItem(WizardStep wizard, String prefix) {
        // The title is empty and the icon is zero; getLabel supplies the shown text. The list
        // holds exactly one choice, which setSunriseValue reads at index 0.
        super(wizard, prefix, "", 0);
        Choice choice = new Choice(ActionType.SUNRISE_MODE.getId(), ActionType.SUNRISE_MODE.getTitle());
        choice.setDialogClass(SunriseModeOptionSettingsDialog.class);
        // The note carries the in-app billing product id for this choice.
        choice.setNote(ProductId.IAB_PRODUCT_SUNRISE.getSku());
        setChoices(choice);
    }

    /**
     * Set the hint of the Sunrise Mode choice from the given string value.
     *
     * @param sunriseValue a string value representation of the Sunrise Mode setup
     */
    public void setSunriseValue(String sunriseValue) {
        Choice choice = getChoice(0);
        choice.setHint(sunriseValue);
    }

    @Override
    public String getLabel() {
        return App.getContext().getString(StringResources.sunrise_mode);
    }

    @Override
    public AbstractWizardItemFragment createFragment() {
        return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(), SunriseModeWizardItemFragment.class);
    }

    @Override
    public boolean isValid() {
        // Adds canComplete on top of the parent check, so it is required even when the item is not
        // configured.
        return canComplete && super.isValid();
    }
}
