package pl.ixdavia.payment.section.callback;

/**
 * Called when the shipment method of a seller is clicked.
 */
public interface PaymentClickCallback {

    void onShipmentMethodClicked();
}
