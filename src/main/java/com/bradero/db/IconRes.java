package com.bradero.db;

import java.util.Set;

/**
 * Names for new rule categories that do not clash with the stored ones.
 */
public class IconRes {

    /**
     * Returns name when no stored category uses it; otherwise the base name numbered from
     * counter + 1 upwards ("Alarm settings 2", "Alarm settings 3", ...) until a free one is found.
     */
    public static String generateUniqueName(Set<String> existingNames, String baseName, String name, int counter) {
        if (!existingNames.contains(name)) {
            return name;
        }
        return generateUniqueName(existingNames, baseName, baseName + " " + (counter + 1), counter + 1);
    }
}
