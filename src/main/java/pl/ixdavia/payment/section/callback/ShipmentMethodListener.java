package pl.ixdavia.payment.section.callback;

/**
 * The payment screen's handler of shipment method clicks.
 */
public interface ShipmentMethodListener extends PaymentClickCallback {
}
