/*
 * Numbers the three place groups with fixed integer ids and converts between groups, ids and
 * arrays of decimal id strings. The static lookup map is filled once from values(), which is safe
 * because enum constants are created before the static block runs.
 */
package com.bradero.services.location;

import java.util.HashMap;
import java.util.Map;

public enum PlaceGroup {

    PLACE_ADDRESS_TYPE(1),
    PLACE_USER_SAVED_ADDRESS(2),
    PLACE_PUBLIC_ADDRESS(3);

    private int id;
    private static final Map<Integer, PlaceGroup> lookupById = new HashMap<Integer, PlaceGroup>();

    static {
        for (PlaceGroup p : PlaceGroup.values()) {
            lookupById.put(p.getId(), p);
        }
    }

    PlaceGroup(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Throws a RuntimeException for any id other than 1, 2 or 3, rather than returning null.
     */
    public static PlaceGroup fromId(int id) {
        PlaceGroup result = lookupById.get(id);

        if (result == null) {
            throw new RuntimeException("Unknown id for place group found.");
        }

        return result;
    }

    /**
     * Example: {PLACE_PUBLIC_ADDRESS, PLACE_ADDRESS_TYPE} becomes {"3", "1"}; fromStrings reverses
     * it.
     */
    public static String[] toStrings(PlaceGroup[] placeGroups) {
        String[] stringArray = new String[placeGroups.length];
        for(int i =0; i< placeGroups.length; i++){
            stringArray[i]=Integer.toString((placeGroups[i].getId()));
        }

        return stringArray;
    }

    /**
     * A non-numeric string throws NumberFormatException, and an unknown number throws from fromId.
     */
    public static PlaceGroup[] fromStrings(String[] stringArray) {
        PlaceGroup[] placeGroups = new PlaceGroup[stringArray.length];
        for(int i =0; i< stringArray.length; i++){
            placeGroups[i]=PlaceGroup.fromId(Integer.parseInt(stringArray[i]));
        }

        return placeGroups;
    }
}
