package pl.ixdavia.payment.section.callback;

/**
 * Called when the shipment address is clicked.
 */
public interface AddressClickCallback {

    void onShipmentAddressClicked();
}
