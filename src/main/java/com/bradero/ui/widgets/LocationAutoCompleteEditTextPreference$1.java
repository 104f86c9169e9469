/*
 * A change listener for a LocationAutoCompleteEditTextPreference. It rejects the new value, with
 * an invalid-location alert, unless the owner's edit text holds a selected address. When it
 * accepts the value, it passes the selected coordinates to the owner's location listener, if one
 * is set.
 */
package com.bradero.ui.widgets;

import android.preference.Preference;

import com.bradero.main.AlertDialogs;
import com.bradero.main.StringResources;

class LocationAutoCompleteEditTextPreference$1 implements android.preference.Preference.OnPreferenceChangeListener {
  final LocationAutoCompleteEditTextPreference owner;

  LocationAutoCompleteEditTextPreference$1(LocationAutoCompleteEditTextPreference preference) {
    this.owner = preference;
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    if (!owner.locationEditText.isAddressSelected()) {
      AlertDialogs.showAlert(owner.getContext().getString(StringResources.alert_invalid_location), owner.getContext());
      // Returning false leaves the stored preference value unchanged.
      return false;
    }
    if (owner.locationListener != null) {
      owner.locationListener.onLocationSelected(owner.locationEditText.getSelectedLocation());
    }
    return true;
  }
}
