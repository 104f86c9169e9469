package com.bradero.tasker;

import android.content.Intent;
import android.os.Bundle;

/**
 * Helpers for the Tasker pass-through data extra.
 */
public class PassThroughData {
    /**
     * Intent extra holding the pass-through data Bundle.
     */
    public static final String EXTRA_PASS_THROUGH_DATA = "net.dinglisch.android.tasker.extras.PASS_THROUGH_DATA"; //$NON-NLS-1$


    /**
     * Merges extras into the {@link #EXTRA_PASS_THROUGH_DATA} Bundle of an Intent, creating it if needed.
     *
     * @param taskerPassThroughData Intent holding the pass through data.
     * @param extrasToMerge         Extras to merge into the pass through data.
     */
    public static void putPassThroughData(final Intent taskerPassThroughData, final Bundle extrasToMerge) {
        final Bundle passThroughData = PassThroughData.getOrCreatePassThroughData(taskerPassThroughData);
        passThroughData.putAll(extrasToMerge);
    }

    /**
     * Retrieves the contents of an Intent's {@link #EXTRA_PASS_THROUGH_DATA} extra.
     *
     * @param taskerPassThroughData Intent containing EXTRA_PASS_THROUGH_DATA
     * @return the {@code EXTRA_PASS_THROUGH_DATA} Bundle
     */
    public static Bundle getPassThroughData(final Intent taskerPassThroughData) {
        return (Bundle) TaskerInputValidator.invokeReflective(taskerPassThroughData,
                PassThroughData.EXTRA_PASS_THROUGH_DATA, Bundle.class, "retrievePassThroughData");
    }

    /**
     * Gets the pass-through data from an Intent, adding an empty Bundle if there is none yet.
     *
     * @param taskerPassThroughData Intent to retrieve {@link #EXTRA_PASS_THROUGH_DATA} from.  May
     *                              not be null.
     * @return Bundle from {@link #EXTRA_PASS_THROUGH_DATA}
     */
    private static Bundle getOrCreatePassThroughData(final Intent taskerPassThroughData) {
        final Bundle result;

        if (taskerPassThroughData.hasExtra(EXTRA_PASS_THROUGH_DATA)) {
            result = taskerPassThroughData.getBundleExtra(EXTRA_PASS_THROUGH_DATA);
        } else {
            result = new Bundle();
            taskerPassThroughData.putExtra(EXTRA_PASS_THROUGH_DATA, result);
        }

        return result;
    }
}
