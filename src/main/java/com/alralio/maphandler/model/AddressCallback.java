package com.alralio.maphandler.model;

import android.location.Address;

/**
 * Adds address resolution to the result and error callbacks inherited from ResultCallback2.
 */
public interface AddressCallback extends ResultCallback2 {

  void onAddressResolved(LatLng latLng, Address address);

}
