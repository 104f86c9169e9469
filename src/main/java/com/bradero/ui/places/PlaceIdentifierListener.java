package com.bradero.ui.places;

import android.view.View;

import com.bradero.model.places.PlaceIdentifier;

/**
 * Receives the identifiers the user adds to or removes from the place being edited.
 */
public interface PlaceIdentifierListener {

	void addIdentifier(PlaceIdentifier identifier);

	void removeIdentifier(PlaceIdentifier identifier, View view);
}
