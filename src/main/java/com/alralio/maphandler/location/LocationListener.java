/*
 * A one-method callback that LocationFinder calls with the fresh single fix.
 */
package com.alralio.maphandler.location;

import android.location.Location;

public interface LocationListener {
    public void onLocation(final Location location);
}
