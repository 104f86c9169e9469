/*
 * Builds single-element identifier lists for places given as an Address or as a name with
 * coordinates.
 */
package com.bradero.model.places;

import com.alralio.maphandler.model.LocationCoordinates;
import com.bradero.model.Address;

import java.util.ArrayList;
import java.util.List;

public class PlaceIdentifierFactory {

    /**
     * Returns a new mutable ArrayList holding one ADDRESS identifier with name and note left null.
     */
    public static List<PlaceIdentifier> ofAddress(Address address) {
        PlaceIdentifier identifier = new PlaceIdentifier(IdentifierType.ADDRESS);
        identifier.setAddress(address);

        List<PlaceIdentifier> identifiers = new ArrayList<>();
        identifiers.add(identifier);
        return identifiers;
    }

    public static List<PlaceIdentifier> ofNamedLocation(String name, LocationCoordinates coordinates) {
        return ofAddress(new Address(name, coordinates));
    }
}
