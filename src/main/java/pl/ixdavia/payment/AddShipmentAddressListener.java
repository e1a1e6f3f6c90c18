package pl.ixdavia.payment;

import android.view.View;

import pl.ixdavia.comm.webapi.Address;

/**
 * Adds the address typed in the shipment address part to its list and chooses it.
 */
final class AddShipmentAddressListener implements View.OnClickListener {

    private final PaymentHDActivity activity;

    AddShipmentAddressListener(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Address address = activity.shipmentAddressSection.readNewAddress();
        if (address != null) {
            activity.pendingAddress = address;
            activity.shipmentAddressSection.addAddress(address);
        }
    }
}
