/*
 * Lets the user pick a location and hands it back to the caller as a Parcelable Address. onCreate
 * prepares the autocomplete field, optionally narrowing it to a radius around the last known
 * location. It loads any address passed in, then adds the map fragment on first creation only.
 * Once the map reports ready through onResult, the fragment is looked up and centred on the
 * current address. Later choices arrive from the text field (onAddressSelected) or from a tapped
 * map point resolved to an address (onAddressResolved). Both replace selectedAddress, which is
 * what the save item returns.
 */
package com.bradero.main;

import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.alralio.maphandler.MapEventListener;
import com.alralio.maphandler.MarkerOverlay;
import com.alralio.maphandler.model.AddressCallback;
import com.alralio.maphandler.model.LatLng;
import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.services.location.LocationUtils;
import com.bradero.ui.activity.MindMeActivity;
import com.bradero.ui.widgets.LocationAutoCompleteEditText;
import com.bradero.ui.widgets.OnAddressSelectedListener;

/**
 * Picks a location by tapping the map or by searching an address. The chosen address goes back in
 * "selected_location_key"; one passed in under that key is shown first. A positive
 * "restrict_to_near_key" limits the search to that many km around the last known location.
 */
public class SelectLocationActivity extends MindMeActivity implements AddressCallback, OnAddressSelectedListener {

    private LocationAutoCompleteEditText addressEditText;
    /**
     * Null until onResult runs, so showSelectedAddress does nothing before the map is ready.
     */
    private MapEventListener mapFragment;
    /**
     * Shared by both ways of picking and by the save item; null when nothing was passed in or
     * picked.
     */
    private com.bradero.model.Address selectedAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_select_location);

        addressEditText = (LocationAutoCompleteEditText) findViewById(ResourceIds.address_autocomplete);
        addressEditText.setupAdapter();
        addressEditText.setSelectionListener(this);
        // A missing extra gives -1, and zero or less skips the radius limit altogether. For
        // example, 5 narrows suggestions to 5 km around the stored last known location.
        int restrictToNear = getIntent().getIntExtra("restrict_to_near_key", -1);
        if (restrictToNear > 0) {
            addressEditText.updateLocationRadius(LocationUtils.getLastKnownLocation(App.getPreferences()), restrictToNear);
        }
        // Null when the caller passed no address. The map then shows nothing until the user picks
        // one.
        selectedAddress = getIntent().getParcelableExtra("selected_location_key");
        addressEditText.setSelectedAddress(selectedAddress);

        // After recreation the fragment manager restores the map fragment itself. Adding it again
        // would place a second map in the same container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(ResourceIds.map_fragment, App.getConfig().getMapFactory().createFragment()).commit();
        }
    }

    @Override
    public void onResult(MarkerOverlay overlay) {
        // The map is ready: show the address passed in, if any.
        mapFragment = (MapEventListener) getSupportFragmentManager().findFragmentById(ResourceIds.map_fragment);
        showSelectedAddress();
    }

    @Override
    public void onError(Throwable e) {
        // Only logged: the current selection and the text field stay as they were.
        App.logError("SelectLocationActivity - Map error", e);
    }

    @Override
    public void onAddressResolved(LatLng latLng, Address address) {
        // When geocoding yields no address, the point still gets a title, the generic
        // selected-location string.
        String title = address != null ? address.getAddressLine(0) : getString(StringResources.selected_location);
        // The new Address gets the default radius and the street-address place type, since the
        // two-argument constructor sets neither.
        selectedAddress = new com.bradero.model.Address(title, new LocationCoordinates(latLng.latitude, latLng.longitude));
        // Only the text field is updated here. The map is not re-centred, because the point came
        // from the map.
        addressEditText.setSelectedAddress(selectedAddress);
    }

    @Override
    public void onAddressSelected() {
        selectedAddress = addressEditText.getSelectedAddress();
        showSelectedAddress();
    }

    private void showSelectedAddress() {
        if (mapFragment != null && selectedAddress != null) {
            // The circle drawn uses the address's own radius, which is LocationUtils.defaultRadius
            // unless it was set explicitly.
            mapFragment.showLocation(selectedAddress.getCoordinates().toLatLng(), selectedAddress.getTitle(), selectedAddress.getRadius());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ResourceIds.menu_save) {
            // Nothing picked yet: stay on the screen.
            if (selectedAddress != null) {
                // Returned under the same key that onCreate reads, so a caller can pass the result
                // back in to reopen the screen on that address.
                setResult(RESULT_OK, new Intent().putExtra("selected_location_key", selectedAddress));
                finish();
            }
            // True even when nothing was saved, so the save tap counts as handled and goes no
            // further.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
