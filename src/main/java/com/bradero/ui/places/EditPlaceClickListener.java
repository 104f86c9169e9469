/*
 * Opens AddEditPlaceActivity for one place, passing its id. Request code 20 is the value
 * ManagePlacesActivity.onActivityResult matches to handle the returned place.
 */
package com.bradero.ui.places;

import android.content.Intent;
import android.view.View;

class EditPlaceClickListener implements View.OnClickListener {

	final PlacesCursorAdapter adapter;
	final long placeId;

	EditPlaceClickListener(PlacesCursorAdapter adapter,
			long placeId) {
		this.adapter = adapter;
		this.placeId = placeId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				AddEditPlaceActivity.class);
		intent.putExtra("place_id", placeId);
		intent.putExtra("request_code", 20);
		adapter.activity.startActivityForResult(intent, 20);
	}
}
