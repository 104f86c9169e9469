package com.bradero.services;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.bradero.main.App;
import com.bradero.main.LogType;
import com.bradero.model.places.IdentifierType;
import com.bradero.model.places.PlaceIdentifier;
import com.bradero.services.location.Place;

/**
 * Checks a place's identifiers: the connected Wi-Fi network matches a Wi-Fi identifier, or a
 * Bluetooth identifier is a paired device while a headset or audio device is connected.
 */
public class PlaceChecker {

    private final Context context;

    public PlaceChecker(Context context) {
        this.context = context;
    }

    /**
     * With log set, the identifier that matched is written to the app log.
     */
    public PlaceCheckResult check(Place place, boolean log) {
        boolean hasAddress = false;
        for (PlaceIdentifier identifier : place.getIdentifiers()) {
            if (identifier.getType() == IdentifierType.WIFI && isWifiConnected(identifier.getNote())
                    || identifier.getType() == IdentifierType.BLUETOOTH && isBluetoothConnected(identifier.getName())) {
                if (log) {
                    App.log("PlaceChecker - " + identifier.getNote() + " found for " + place.getName(), LogType.LOG_TYPE_I);
                }
                return PlaceCheckResult.CAN_TRIGGER;
            }
            if (identifier.getType() == IdentifierType.ADDRESS) {
                hasAddress = true;
            }
        }
        return hasAddress ? PlaceCheckResult.HAS_ADDRESS : PlaceCheckResult.NONE;
    }

    private boolean isWifiConnected(String ssid) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The connected SSID comes in quotes, e.g. "\"Home\"".
        return wifi.getConnectionInfo().getSSID().replace("\"", "").equals(ssid);
    }

    private boolean isBluetoothConnected(String macAddress) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        if (adapter.getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_CONNECTED
                && adapter.getProfileConnectionState(BluetoothProfile.A2DP) != BluetoothProfile.STATE_CONNECTED) {
            return false;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (device.getAddress().equals(macAddress)) {
                return true;
            }
        }
        return false;
    }
}
