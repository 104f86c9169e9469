/*
 * Turns a picked network name into a WIFI PlaceIdentifier, using the name as both note and name,
 * and passes it to the owning view's listener.
 */
package com.bradero.ui.places;

import com.bradero.main.IndexedStringListener;
import com.bradero.model.places.IdentifierType;
import com.bradero.model.places.PlaceIdentifier;

class WifiSelectionListener implements IndexedStringListener {

	final AddButtonPlaceView placeView;

	WifiSelectionListener(AddButtonPlaceView placeView2) {
		this.placeView = placeView2;
	}

	@Override
	public void onIndexedValue(int selectedIndex, String value) {
		PlaceIdentifier placeIdentifier = new PlaceIdentifier(IdentifierType.WIFI);
		placeIdentifier.setNote(value);
		placeIdentifier.setName(value);
		// Nothing is added when no listener has been set.
		if (placeView.listener != null) {
			placeView.listener.addIdentifier(placeIdentifier);
		}
	}
}
