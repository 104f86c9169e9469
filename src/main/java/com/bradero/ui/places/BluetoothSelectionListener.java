/*
 * Turns a picked "name;address" entry into a BLUETOOTH PlaceIdentifier and passes it to the owning
 * view's listener.
 */
package com.bradero.ui.places;

import com.bradero.main.IndexedStringListener;
import com.bradero.model.places.IdentifierType;
import com.bradero.model.places.PlaceIdentifier;

class BluetoothSelectionListener implements IndexedStringListener {

	final AddButtonPlaceView placeView;

	BluetoothSelectionListener(AddButtonPlaceView placeView2) {
		this.placeView = placeView2;
	}

	@Override
	public void onIndexedValue(int selectedIndex, String value) {
		PlaceIdentifier placeIdentifier = new PlaceIdentifier(
				IdentifierType.BLUETOOTH);
		// For example, "Headset;AA:BB" gives the note "Headset" and the name "AA:BB".
		String[] name_mac = value.split(";");
		placeIdentifier.setNote(name_mac[0].trim());
		placeIdentifier.setName(name_mac[1].trim());
		// With no listener set, the choice is dropped.
		if (placeView.listener != null) {
			placeView.listener.addIdentifier(placeIdentifier);
		}
	}
}
