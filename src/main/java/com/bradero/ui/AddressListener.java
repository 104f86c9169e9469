/*
 * Callback that receives an Address the user selected.
 */
package com.bradero.ui;

import com.bradero.model.Address;

public interface AddressListener {
    public void onAddressSelected(Address address);
}
