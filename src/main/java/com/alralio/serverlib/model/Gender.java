package com.alralio.serverlib.model;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

/**
 * An enum type indicating the user's gender.
 */
public enum Gender {
    /**
     * Female.
     */
    FEMALE(1, "female"),

    /**
     * Male.
     */
    MALE(0, "male"),

    /**
     * Other.
     */
    OTHER(2, "other");

    /**
     * Both maps are filled by the static blocks below. Those blocks run after every constant has
     * been constructed.
     */
    private static final Map<String, Gender> valueMap = new HashMap<String, Gender>();
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, Gender> codeMap;

    static {
        for (Gender color : Gender.values()) {
            valueMap.put(color.key, color);
        }
    }

    static {
        codeMap = new HashMap<Integer, Gender>();
        for (Gender type : Gender.values()) {
            codeMap.put(type.code, type);
        }
    }

    private String key;
    private int code;

    /**
     * Codes are fixed per constant and do not follow ordinal() (MALE is 0, FEMALE is 1). Store the
     * code or the key, never the ordinal.
     */
    Gender(int code, String key) {
        this.code = code;
        this.key = key;
    }

    /**
     * @return the key
     */
    public String getKey() {
        return key;
    }

    /**
     * Get the enum from string key.
     *
     * @param key the string key to find
     * @return the associated enum or null if not found
     */
    public static Gender fromKey(String key) {
        // The lookup is case-sensitive: "Female" and null both return null.
        return valueMap.get(key);
    }

    /** Get the enum from its numeric code, or null if not found. */
    public static Gender fromCode(int id) {
        return codeMap.get(id);
    }
}
