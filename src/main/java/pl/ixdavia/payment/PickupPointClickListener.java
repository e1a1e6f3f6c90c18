/*
 * Opens the pickup point chooser for an on-site pickup row. It first makes the shipment, with its
 * section's payment type, the presenter's choice. It then starts PickupPointsActivity for a
 * result, passing the payment type, the seller's general delivery and any selected address.
 * Request code 11 is the one ShipmentMethodFragment.onActivityResult checks.
 */
package pl.ixdavia.payment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import pl.ixdavia.api.model.PaymentFormShipment;
import pl.ixdavia.api.model.PickupPointShipment;
import pl.ixdavia.payment.point.PickupPointsActivity;

final class PickupPointClickListener implements View.OnClickListener {
    
    final ShipmentMethodsPresenter presenter;
    final PaymentFormShipment shipment;
    final PickupPointShipment.PaymentType paymentType;
    
    PickupPointClickListener(ShipmentMethodsPresenter presenter, PaymentFormShipment shipment, PickupPointShipment.PaymentType paymentType) {
        this.presenter = presenter;
        this.shipment = shipment;
        this.paymentType = paymentType;
    }
    
    @Override
    public void onClick(final View view) {
        
        // The choice is set before launching, so on return the fragment attaches the picked point
        // to this shipment.
        presenter.selectedShipment = new PaymentShipmentOption(shipment, paymentType);

        final Intent intent = new Intent(presenter.activity, PickupPointsActivity.class);

        final StringBuilder builder = new StringBuilder();
        // The URI holds only the fixed scheme and host with an empty query; nothing is appended
        // after the question mark.
        builder.append("pl.ixdavia://pickPoint").append("?");
        
        intent.putExtra("payment_type", paymentType);
        intent.putExtra("pickup_points", presenter.generalDelivery);
        
        // The address extra is left out entirely when no address is selected.
        if (presenter.selectedAddress != null) {
            intent.putExtra("shipmentAddressSelected", presenter.selectedAddress);
        }
        
        intent.setData(Uri.parse(builder.toString()));
        presenter.activity.startActivityForResult(intent, 11);
    }
}
