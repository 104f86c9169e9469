/*
 * Holds one configuration record: a string key, its string value and the DateTime attached to it,
 * all set once in the constructor and only read afterwards.
 */
package com.bradero.model;

import org.joda.time.DateTime;

public final class ConfigEntry {

    private String key;
    private String value;
    private DateTime dateTime;

    public ConfigEntry(String key, String value, DateTime dateTime) {
        this.key = key;
        this.value = value;
        this.dateTime = dateTime;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public DateTime getDateTime() {
        return dateTime;
    }
}
