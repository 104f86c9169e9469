/*
 * Holds an optional string array by reference; a null array and a zero-length array both count as
 * having no strings.
 */
package com.alralio.commons.model;

public class StringArrayHolder {

    private String[] strings;

    public boolean hasStrings() {
        return strings != null && strings.length > 0;
    }

    public String[] getStrings() {
        return strings;
    }

    public void setStrings(String[] strings) {
        this.strings = strings;
    }
}
