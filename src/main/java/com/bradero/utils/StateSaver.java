/*
 * Called by PermissionHelper once all permissions are granted; the bundle may be null.
 */
package com.bradero.utils;

import android.os.Bundle;

public interface StateSaver {
    void saveState(Bundle savedInstanceState);
}
