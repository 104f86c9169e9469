/*
 * Builds the row that offers three ways to add a place identifier: by address, by Wi-Fi network or
 * by paired Bluetooth device. When the row is built, the current and saved Wi-Fi network names and
 * the paired Bluetooth devices are read into lists. Each list is wrapped in an ArrayAdapter and
 * handed, with the list, to a picker click listener. A chosen entry comes back through
 * wifiListener or bluetoothListener, which turn it into a PlaceIdentifier for this view's
 * listener. The lists are filled only when the view is built, so they do not change while the row
 * is shown.
 */
package com.bradero.ui.places;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradero.main.App;
import com.bradero.main.ColorResources;
import com.bradero.main.IndexedStringListener;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.places.PlaceIdentifier;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddButtonPlaceView extends PlaceIdentifierView {

	/**
	 * The picker listeners pass these to the list dialog as its selection callbacks, so each one
	 * must exist before any picker is clicked.
	 */
	IndexedStringListener wifiListener = new WifiSelectionListener(this);
	IndexedStringListener bluetoothListener = new BluetoothSelectionListener(this);

	@Override
	public View buildView(LayoutInflater inflater, PlaceIdentifier placeIdentifier) {

		LinearLayout view = (LinearLayout) inflater.inflate(
				LayoutIds.list_item_add_place_identifier, null);
		view.setBackgroundColor(App.getContext().getResources()
				.getColor(ColorResources.darkish_grey));

		TextView title = (TextView) view
				.findViewById(ResourceIds.text_title);
		title.setText(activity.getString(StringResources.label_add_identifier_title));

		((TextView) view.findViewById(ResourceIds.add_address)).setOnClickListener(new AddAddressClickListener(this));

		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);

		List<String> names = new ArrayList<String>();
		// The current network is added first, so it heads the list; an empty SSID or the "<unknown
		// ssid>" placeholder is skipped. Quotes are stripped, so a quoted Home becomes Home.
		if (!TextUtils.isEmpty(wifi.getConnectionInfo().getSSID())
				&& !"<unknown ssid>".equals(wifi.getConnectionInfo().getSSID())) {
			names.add(wifi.getConnectionInfo().getSSID().replace(
					"\"", ""));
		}
		
		// This can return null, for example while Wi-Fi is off; only the current network is then
		// listed.
		if (wifi.getConfiguredNetworks() != null) {

			for (final WifiConfiguration network : wifi
					.getConfiguredNetworks()) {
				// Unquoted names are compared, so a saved network that matches the current one is
				// not listed twice.
				if (!names.contains(network.SSID.replace("\"", ""))) {
					names.add(network.SSID.replace("\"", ""));
				}
			}
		}

		final ArrayAdapter adapter = new ArrayAdapter(activity,
				android.R.layout.simple_list_item_1, names);

		((TextView) view.findViewById(ResourceIds.add_wifi)).setOnClickListener(
				new WifiPickerClickListener(this, names, adapter));

		Set<BluetoothDevice> pairedDevices;
		// getDefaultAdapter returns null on a device without Bluetooth. The empty set then leaves
		// the name list empty, and the picker shows its not-available message.
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		if (mBluetoothAdapter != null) {
			pairedDevices = mBluetoothAdapter.getBondedDevices();
		} else {
			pairedDevices = new HashSet<BluetoothDevice>();
		}

		final List<String> bluethoothDeviceNames = new ArrayList<String>();
		if (pairedDevices != null) {
			for (final BluetoothDevice btDevice : pairedDevices) {
				// Each entry is "name;address", which BluetoothSelectionListener splits back apart
				// at the semicolon.
				bluethoothDeviceNames.add(btDevice.getName() + ";"
						+ btDevice.getAddress());
			}
		}

		final ArrayAdapter adapter2 = new ArrayAdapter(activity,
				android.R.layout.simple_list_item_1, bluethoothDeviceNames);

		((TextView) view.findViewById(ResourceIds.add_bluetooth)).setOnClickListener(
				new BluetoothPickerClickListener(this,
						bluethoothDeviceNames, adapter2));

		return view;
	}
}
