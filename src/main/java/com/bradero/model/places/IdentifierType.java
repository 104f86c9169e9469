/*
 * Place identifier kinds, each with a fixed int id that fromId maps back to the constant.
 */
package com.bradero.model.places;

import java.util.HashMap;
import java.util.Map;

public enum IdentifierType {

    ADD_BUTTON(0x01),
    ADDRESS(0x02),
    WIFI(0x03),
    BLUETOOTH(0x04);

    private static final Map<Integer, IdentifierType> TYPES_BY_ID = new HashMap<Integer, IdentifierType>();

    static {
        for (IdentifierType s : values()) {
            TYPES_BY_ID.put(s.id, s);
        }
    }

    private int id;

    IdentifierType(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Looks the id up in the table built at class load; an id outside 1 to 4, such as 5, throws
     * RuntimeException instead of returning null.
     */
    public static IdentifierType fromId(int id) {
        IdentifierType type = TYPES_BY_ID.get(id);
        if (type == null) {
            throw new RuntimeException("Unknown id for identifier type found.");
        }
        return type;
    }
}
