/*
 * Callback that receives the coordinates of a selected location.
 */
package com.bradero.ui.widgets;

import com.alralio.maphandler.model.LocationCoordinates;

public interface OnLocationSelectedListener {
	void onLocationSelected(LocationCoordinates coordinates);
}
