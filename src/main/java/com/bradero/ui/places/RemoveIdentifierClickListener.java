/*
 * Passes a tapped remove control to the identifier view's listener, along with the identifier and
 * row that PlaceIdentifierView.buildView recorded.
 */
package com.bradero.ui.places;

import android.view.View;

class RemoveIdentifierClickListener implements View.OnClickListener {

	final PlaceIdentifierView placeView;

	RemoveIdentifierClickListener(PlaceIdentifierView placeView2) {
		this.placeView = placeView2;
	}

	@Override
	public void onClick(View v) {
		placeView.listener.removeIdentifier(placeView.identifier, placeView.view);
	}
}
