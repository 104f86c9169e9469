/*
 * Callback that receives a Place the user selected.
 */
package com.bradero.ui;

import com.bradero.services.location.Place;

public interface PlaceListener {
    public void onPlaceSelected(Place place);
}
