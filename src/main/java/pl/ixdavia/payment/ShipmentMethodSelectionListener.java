/*
 * Ends the shipment method screen. It puts the chosen shipment and whether any rendered shipment
 * supports transfer payment into a result intent, sets RESULT_OK on the fragment's activity and
 * finishes it.
 */
package pl.ixdavia.payment;

import android.app.Activity;
import android.content.Intent;

import pl.ixdavia.payment.section.callback.SellerListener;

/**
 * Provides a way to finally select shipment method.
 */
final class ShipmentMethodSelectionListener implements SellerListener {

    final ShipmentMethodFragment fragment;
    
    ShipmentMethodSelectionListener(ShipmentMethodFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onSellerSelected(final PaymentShipmentOption shipment) {
        Intent intent = new Intent();
        intent.putExtra("shipmentMethod", shipment);
        // The transfer flag is accumulated while rows are rendered, so it reflects every rendered
        // option, not only the chosen one.
        intent.putExtra("paymentWithTransferAvailable", fragment.container.isTransferAvailable());
        fragment.activity.setResult(Activity.RESULT_OK, intent);
        fragment.activity.finish();
    }
}
