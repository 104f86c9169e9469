/*
 * Holds two app-wide constants that are built once when the class loads: a read-only set of
 * package-name strings and the pair of location permissions.
 */
package com.alralio.commons;

import android.Manifest;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AppConstants {

    /**
     * Filled in the static block and then wrapped with Collections.unmodifiableSet. Calling add or
     * remove on it throws UnsupportedOperationException, and contains is a hash lookup.
     */
    public static final Set<String> RELATED_PACKAGES;
    static {
        final Set<String> set = new HashSet<>();
        set.add("com.bradero.main");
        set.add("com.alralio.alarmpad");
        set.add("com.alralio.alarmpadpro");
        RELATED_PACKAGES = Collections.unmodifiableSet(set);
    }

    /**
     * Coarse comes before fine. It is a String[] because that is the form the platform's
     * permission check and request APIs take.
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
}
