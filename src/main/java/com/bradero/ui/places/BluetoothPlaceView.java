/*
 * Shows a Bluetooth identifier as a white row with a Bluetooth icon, on top of the row and remove
 * control built by PlaceIdentifierView.buildView. The title is the note, which
 * BluetoothSelectionListener fills with the device name.
 */
package com.bradero.ui.places;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradero.main.App;
import com.bradero.main.ColorResources;
import com.bradero.main.DrawableIds;
import com.bradero.main.ResourceIds;
import com.bradero.model.places.PlaceIdentifier;

public class BluetoothPlaceView extends PlaceIdentifierView {

	@Override
	public View buildView(LayoutInflater inflater, PlaceIdentifier placeIdentifier) {
		
		View view = super.buildView(inflater, placeIdentifier);
		
		view.findViewById(ResourceIds.list_item).setBackgroundColor(App.getContext().getResources().getColor(ColorResources.white));
		
		((ImageView) view.findViewById(ResourceIds.icon)).setImageDrawable(App.getContext().getResources().getDrawable(DrawableIds.ic_action_bluetooth_medium_blue));
		
		((TextView) view.findViewById(ResourceIds.text_title)).setText(placeIdentifier.getNote());
		
		return view;
	}
}
