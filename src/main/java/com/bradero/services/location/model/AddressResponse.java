/*
 * Holds the results list of a reverse-geocoding response and pulls a city name from it.
 */
package com.bradero.services.location.model;

import android.text.TextUtils;

import java.util.List;

// data model for deserialization of a reverse geocoding response
public class AddressResponse {
    private List<Results> results;

    public List<Results> getResults() {
        return results;
    }

    /**
     * Scans results and their components in order and returns the first component whose types
     * include "locality", preferring its long name and falling back to the short name. Returns ""
     * when no such component exists or the lists are absent.
     */
    public String getCityName(){

        if(getResults() != null){
            for(Results k : getResults()) {
                if(k.getAddress_components() != null){
                    for(Address_components j : k.getAddress_components()){
                        if(j.getTypes().contains("locality")){
                            return TextUtils.isEmpty(j.getLong_name()) ? j.getShort_name() : j.getLong_name();
                        }
                    }
                }
            }
        }
        return "";
    }
}
