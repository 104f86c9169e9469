/*
 * Starts an async fetch of the tapped place through the activity's PlacesDb, with
 * ManagePlacesActivity as the callback for the result.
 */
package com.bradero.ui.places;

import android.view.View;

class RemovePlaceClickListener implements View.OnClickListener {

	final PlacesCursorAdapter adapter;
	final long placeId;

	RemovePlaceClickListener(PlacesCursorAdapter adapter,
			long placeId) {
		this.adapter = adapter;
		this.placeId = placeId;
	}

	@Override
	public void onClick(View v) {

		adapter.activity.placesDao.getPlaceAsync(placeId, adapter.activity);
	}
}
