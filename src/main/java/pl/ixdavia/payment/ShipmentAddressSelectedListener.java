/*
 * Handles a tap on an address button whose tag must hold an Address. It stores that address and
 * its type on the activity as the shipment choice. It then shows the address, formatted on one
 * line, in the paymentShipmentAddress view and makes that view visible.
 */
package pl.ixdavia.payment;

import android.view.View;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.comm.webapi.Address;

/**
 * An address's radio button: it becomes the shipment address, its type the address type.
 */
final class ShipmentAddressSelectedListener implements View.OnClickListener {

    private final PaymentHDActivity activity;

    ShipmentAddressSelectedListener(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Address address = (Address) v.getTag();
        activity.shipmentAddress = address;
        activity.shipmentType = address.getType();
        TextView addressView = (TextView) activity.findViewById(R.id.paymentShipmentAddress);
        addressView.setText(PaymentUtils.formatAddress(address));
        addressView.setVisibility(View.VISIBLE);
    }
}
