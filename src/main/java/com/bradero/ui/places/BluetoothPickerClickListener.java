/*
 * When the add-Bluetooth control is tapped, shows the paired-device list using the list and
 * adapter that AddButtonPlaceView filled while building its row. A selection goes to that view's
 * bluetoothListener.
 */
package com.bradero.ui.places;

import android.view.View;
import android.widget.ArrayAdapter;

import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.StringResources;

import java.util.List;

class BluetoothPickerClickListener implements View.OnClickListener {

	final AddButtonPlaceView placeView;
	final List bluetoothNames;
	final ArrayAdapter adapter;

	BluetoothPickerClickListener(AddButtonPlaceView placeView2,
			List bluetoothNames2, ArrayAdapter adapter2) {
		placeView = placeView2;
		bluetoothNames = bluetoothNames2;
		adapter = adapter2;
	}

	@Override
	public void onClick(View v) {

		// An empty list gives a message dialog instead of an empty picker. The list is empty when
		// there is no Bluetooth adapter or no paired device.
		if (bluetoothNames.size() > 0) {
			AlertDialogs.showListDialog(placeView.activity,
					"Select Bluetooth device in this place", adapter,
					placeView.bluetoothListener);
		} else {
			AlertDialogs
					.showMessageDialog(
							App.getContext()
									.getString(
											StringResources.alert_bluetooth_list_not_available),
							placeView.activity);
		}
	}
}
