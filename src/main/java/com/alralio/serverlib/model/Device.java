package com.alralio.serverlib.model;

import android.os.Build;
import android.text.TextUtils;

/**
 * Subclasses supply the IDs. The display name falls back to one built from the build info.
 */
public abstract class Device {

    private String name;

    /** Get the device's name, falling back to the default name. */
    public String getName() {
        // A null or empty name is replaced by the default and stored, so the default is only built
        // once.
        if (TextUtils.isEmpty(name)) {
            name = getDefaultName();
        }
        return name;
    }

    /** Get the default name for the device, built from the manufacturer and model. */
    public static String getDefaultName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix test is case-sensitive. For example, manufacturer "acme" with model "acme X1"
        // gives "Acme X1", and with model "X1" gives "Acme X1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Only the first character is upper-cased; the rest is kept as is. Null or empty input gives
     * "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /** Get the device's ID. */
    public abstract String getId();

    /**
     * Get the device's installation ID.
     */
    public abstract String getInstallationId();

    @Override
    public String toString() {
        // Reads the field, not getName(), so the name shows null until getName() has filled it.
        return "Device[ name=" + name + ", id=" + getId() + ", installationId="
                + getInstallationId() + "]";
    }
}
