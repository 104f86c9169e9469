/*
 * Base for the rows that each show one place identifier. create picks the subclass from the
 * identifier type and sets the host activity, which subclasses use for resources and dialogs.
 * buildView inflates the common row, wires its remove control and records the identifier and row.
 * RemoveIdentifierClickListener later hands that identifier and row to listener.removeIdentifier.
 * The listener also receives the identifiers added through the Wi-Fi and Bluetooth selection
 * listeners.
 */
package com.bradero.ui.places;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.model.places.IdentifierType;
import com.bradero.model.places.PlaceIdentifier;

public abstract class PlaceIdentifierView {

	protected PlaceIdentifierListener listener;

	protected PlaceIdentifier identifier;

	protected FragmentActivity activity;

	protected View view;

	public static PlaceIdentifierView create(IdentifierType identifier,
			FragmentActivity activity) {

		PlaceIdentifierView placeIdentifierView = null;
		switch (identifier) {
		case ADDRESS:
			placeIdentifierView = new AddressPlaceView();
			break;
		case WIFI:
			placeIdentifierView = new WifiPlaceView();
			break;
		case BLUETOOTH:
			placeIdentifierView = new BluetoothPlaceView();
			break;
		case ADD_BUTTON:
			placeIdentifierView = new AddButtonPlaceView();
			break;
		default:
			break;
		}
		
		placeIdentifierView.activity = activity;

		return placeIdentifierView;
	}

	public void setListener(PlaceIdentifierListener listener) {
		this.listener = listener;
	}

	protected View buildView(LayoutInflater inflater,
			PlaceIdentifier placeIdentifier) {
		// The identifier and row are stored so the remove click can report which identifier to
		// drop and which row to take away.
		this.identifier = placeIdentifier;
		this.view = (LinearLayout) inflater.inflate(
				LayoutIds.list_item_place_identifier, null);
		
		TextView remove = (TextView) this.view
				.findViewById(ResourceIds.remove_identifier);
		remove.setOnClickListener(new RemoveIdentifierClickListener(this));
		
		return this.view;
	}
}
