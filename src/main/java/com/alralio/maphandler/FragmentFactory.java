/*
 * Gives callers a way to obtain fragments: either a plain one, or a deprecated one built from an
 * address, a location, a place and nearby places.
 */
package com.alralio.maphandler;

import android.location.Location;
import android.support.v4.app.Fragment;

import java.util.List;

import org.gmarz.googleplaces.models.Place;

public interface FragmentFactory {
    public Fragment createFragment();
    @Deprecated
    public Fragment createPlaceFragment(final String address, final Location location, final Place place,
                                        final List<Place> nearbyPlaces);
}
