package com.alralio.maphandler.model;

import android.location.Address;

/**
 * Adds address resolution to the result and error callbacks inherited from ResultCallback.
 */
public interface AddressCallback extends ResultCallback {

  void onAddressResolved(LatLng latLng, Address address);

}
