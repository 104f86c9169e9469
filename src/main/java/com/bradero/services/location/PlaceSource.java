package com.bradero.services.location;

import android.location.Address;

import java.util.List;

/**
 * Extra search results: places become addresses carrying name and type extras, and addresses are
 * appended as returned.
 */
public interface PlaceSource {
    /**
     * Get locations for the given search term
     * @param term search term
     * @return list of locations
     */
    List<org.gmarz.googleplaces.models.Place> getPlaces(String term);

    /**
     * Get address data for the given search term
     * @param term search term
     * @return list of addresses
     */
    List<Address> getAddresses(String term);
}
