/*
 * Holds one result's address components, which are null when the response has none.
 */
package com.bradero.services.location.model;

import java.util.List;

public class Results {

    private List<Address_components> address_components;

    public List<Address_components> getAddress_components() {
        return address_components;
    }
}
