package com.bradero.services.location.model;

import java.util.List;

/**
 * One entry of "address_components" in a geocoding result; fields are named after the response
 * keys so deserialization can match them.
 */
public class Address_components {

    private String long_name;

    private String short_name;

    private List<String> types;

    public String getLong_name() {
        return long_name;
    }

    public String getShort_name() {
        return short_name;
    }

    public List<String> getTypes() {
        return types;
    }
}
