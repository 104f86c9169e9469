/*
 * Shows an alert dialog whose only content is a location autocomplete field, preset with the
 * address given to newInstance. The field calls back onAddressSelected when a suggestion is
 * picked. The picked address is then read back from the field and handed on, while Cancel closes
 * the dialog without any call. newInstance has to be used so the address and listener are set
 * before onCreateDialog runs.
 */
package com.bradero.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.bradero.main.ResourceIds;
import com.bradero.main.StringResources;
import com.bradero.model.Address;
import com.bradero.ui.widgets.LocationAutoCompleteEditText;
import com.bradero.ui.widgets.OnAddressSelectedListener;

/**
 * Asks for an address with the address autocomplete; the address picked from the suggestions
 * goes to the listener and the dialog closes.
 */
public class PickAddressDialogFragment extends DialogFragment implements OnAddressSelectedListener {

    private Address address;
    private AddressListener listener;
    LocationAutoCompleteEditText addressEditText;

    /**
     * address is shown first and may be null.
     */
    public static PickAddressDialogFragment newInstance(Address address, AddressListener listener) {
        PickAddressDialogFragment fragment = new PickAddressDialogFragment();
        fragment.address = address;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        addressEditText = new LocationAutoCompleteEditText(getActivity());
        addressEditText.setId(ResourceIds.address_autocomplete);
        addressEditText.setHint(StringResources.pick_address_edittext_hint);
        addressEditText.setupAdapter();
        addressEditText.setSelectedAddress(address);
        // Registering this fragment is what routes a pick from the suggestions to
        // onAddressSelected below.
        addressEditText.setSelectionListener(this);
        return new AlertDialog.Builder(getActivity())
                .setTitle(StringResources.pick_address_dialog_title)
                .setView(addressEditText)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onAddressSelected() {
        // When no listener was given, the hosting activity must implement AddressListener, or this
        // cast throws.
        AddressListener target = listener != null ? listener : (AddressListener) getActivity();
        target.onAddressSelected(addressEditText.getSelectedAddress());
        dismiss();
    }
}
