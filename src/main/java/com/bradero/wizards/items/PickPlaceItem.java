/*
 * A wizard item for picking a place from a PlaceGroup array given at construction. It keeps the
 * radius and selected index in memory for PickPlaceWizardItemFragment, while validity rests only
 * on a parcelable stored under prefix + "_".
 */
package com.bradero.wizards.items;

import com.alralio.commons.ui.base.WizardStep;
import com.bradero.services.location.PlaceGroup;
import com.bradero.ui.fragments.AbstractWizardItemFragment;
import com.bradero.ui.fragments.PickPlaceWizardItemFragment;

public class PickPlaceItem extends WizardItem {

    private PlaceGroup[] places;
    private int radius;
    /**
     * Index 0 counts as no selection, as hasSelection shows.
     */
    private int selectedIndex = 0;

    public PickPlaceItem(WizardStep wizard, String prefix, String label, int position,
                         PlaceGroup[] places) {
        super(wizard, prefix, label, position);

        this.places = places;
    }

    @Override
    public AbstractWizardItemFragment createFragment() {
        return AbstractWizardItemFragment.newInstance(getTitle(), getPrefix(),
                PickPlaceWizardItemFragment.class);
    }

    @Override
    public boolean isValid() {
        // Ignores isConfigured and canComplete; the in-memory index and radius play no part.
        return wizard.getArguments().getParcelable(prefix + "_") != null;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getRadius() {
        return radius;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean hasSelection() {
        return selectedIndex != 0;
    }

    public PlaceGroup[] getPlaces() {
        return places;
    }
}
