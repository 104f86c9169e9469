// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (Play services are not
// rebuilt here): the stand-in GoogleApiClient only ever fails with SERVICE_MISSING, which has no resolution.
package com.google.android.gms.common;

import android.app.PendingIntent;

public final class ConnectionResult {

    public static final int SERVICE_MISSING = 1;

    private final int statusCode;
    private final PendingIntent pendingIntent;

    public ConnectionResult(int statusCode, PendingIntent pendingIntent) {
        this.statusCode = statusCode;
        this.pendingIntent = pendingIntent;
    }

    public boolean hasResolution() {
        return statusCode != 0 && pendingIntent != null;
    }

    public PendingIntent getResolution() {
        return pendingIntent;
    }
}
