/*
 * Handles the add-new-address button by reading the manually entered address from the fragment's
 * presenter. When one is returned, it makes it the selection and ends the host activity with it.
 */
package pl.ixdavia.payment;

import android.view.View;

import pl.ixdavia.api.model.Address;

final class AddNewAddressClickListener implements View.OnClickListener {
    
    private final ShipmentAddressesFragment fragment;
    
    AddNewAddressClickListener(final ShipmentAddressesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View v) {
        final Address newAddress = fragment.addressPresenter.readManualAddress();
        // On a null result nothing happens and the screen stays open.
        if (newAddress != null) {
            fragment.addressPresenter.setSelectedAddress(newAddress);
            fragment.finishWithAddress(true);
        }
    }
}
