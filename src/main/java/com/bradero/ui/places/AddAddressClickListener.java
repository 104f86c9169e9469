/*
 * Opens the address picker dialog when the add-address control of an AddButtonPlaceView is tapped.
 */
package com.bradero.ui.places;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.bradero.ui.AddressListener;
import com.bradero.ui.PickAddressDialogFragment;

class AddAddressClickListener implements View.OnClickListener {

	final AddButtonPlaceView placeView;

	AddAddressClickListener(AddButtonPlaceView placeView2) {
		this.placeView = placeView2;
	}

	@Override
	public void onClick(View v) {
		FragmentManager fm = placeView.activity.getSupportFragmentManager();
		// The cast throws ClassCastException unless the hosting activity implements
		// AddressListener, which receives the picked address.
		PickAddressDialogFragment addAddress = PickAddressDialogFragment
				.newInstance(null, (AddressListener) placeView.activity);
		addAddress.show(fm, "fragment_edit_name");
	}
}
