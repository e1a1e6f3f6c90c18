package pl.ixdavia.payment.section.callback;

/**
 * The payment screen's handler of shipment address clicks.
 */
public interface ShipmentAddressListener extends AddressClickCallback {
}
