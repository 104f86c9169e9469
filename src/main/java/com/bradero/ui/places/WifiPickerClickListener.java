/*
 * When the add-Wi-Fi control is tapped, shows the network list using the name list and adapter
 * that AddButtonPlaceView built. A choice goes to that view's wifiListener.
 */
package com.bradero.ui.places;

import android.view.View;
import android.widget.ArrayAdapter;

import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.StringResources;

import java.util.List;

class WifiPickerClickListener implements View.OnClickListener {

	final AddButtonPlaceView placeView;
	final List wifiNames;
	final ArrayAdapter adapter;

	WifiPickerClickListener(AddButtonPlaceView placeView2, List wifiNames2,
			ArrayAdapter adapter2) {
		placeView = placeView2;
		wifiNames = wifiNames2;
		adapter = adapter2;
	}

	@Override
	public void onClick(View v) {

		// If there are no current or saved networks, a not-available message replaces the empty
		// picker.
		if (wifiNames.size() > 0) {
			AlertDialogs.showListDialog(placeView.activity,
					"Select Wi-Fi network in this place", adapter,
					placeView.wifiListener);
		} else {
			AlertDialogs
					.showMessageDialog(
							App.getContext()
									.getString(
											StringResources.alert_wifi_list_not_available),
							placeView.activity);
		}
	}
}
