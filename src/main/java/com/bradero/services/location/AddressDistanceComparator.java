/*
 * Sorts android Address results by their distance from the helper's origin, closest first.
 */
package com.bradero.services.location;

import android.location.Address;

import com.alralio.maphandler.model.LocationCoordinates;

import java.util.Comparator;

class AddressDistanceComparator implements Comparator
{

	final AddressSearchHelper owner;

	AddressDistanceComparator(AddressSearchHelper helper)
	{
		owner = helper;
	}
	
	@Override
	public int compare(Object obj1, Object obj2)
	{
		// Both arguments must be android Address objects, or the casts throw ClassCastException.
		return compareByDistance((android.location.Address) obj1, (android.location.Address) obj2);
	}
	
	public int compareByDistance(android.location.Address address1, android.location.Address address2)
	{
	    LocationCoordinates coord1 = new LocationCoordinates(address1.getLatitude(), address1.getLongitude());
	    LocationCoordinates coord2 = new LocationCoordinates(address2.getLatitude(), address2.getLongitude());
	    // Each address is measured to owner.origin, which must be set before sorting. Comparing
	    // boxed values avoids overflow from subtracting two distances, and equal distances return
	    // 0.
	    return Integer.valueOf(coord1.distanceToFast(owner.origin)).compareTo(Integer.valueOf(coord2.distanceToFast(owner.origin)));
	}

}
