package com.bradero.tasker;

import android.os.Bundle;

public class TaskerQueryFlags {
    /**
     * @param bundle The bundle to query.
     * @return True if flag 4 is set in the Bundle.
     */
    public static boolean hasFlag4(final Bundle bundle) {
        return TaskerInputValidator.hasFlag(bundle, 4);
    }
}
