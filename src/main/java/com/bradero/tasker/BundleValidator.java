package com.bradero.tasker;

import android.content.Intent;
import android.os.Bundle;

/**
 * Class for checking {@link Intent} and {@link Bundle} extras before they are used.
 */
public final class BundleValidator {
    /**
     * Forces the extras of {@code intent} to unparcel and clears them if they are corrupt.
     *
     * @param intent to check. May be null.
     * @return true if the Intent's extras were corrupt and have been cleared
     */
    public static boolean hasValidExtras(final Intent intent) {
        return (intent == null) ? false : clearIfCorrupt(intent.getExtras());
    }

    /**
     * @param bundle bundle to check. May be null.
     * @return true if unparceling {@code bundle} failed and the Bundle has been cleared
     */
    public static boolean clearIfCorrupt(final Bundle bundle) {
        boolean clearedIfCorrupt = false;

        if (null != bundle) {
            try {
                /*
                 * Trigger unparceling of the Bundle, which will fail in some event where there is a corrupt parcel.
                 */
                bundle.containsKey(null);
            } catch (final Exception e) {
                bundle.clear();
                clearedIfCorrupt = true;
            }
        }

        return clearedIfCorrupt;
    }
}
