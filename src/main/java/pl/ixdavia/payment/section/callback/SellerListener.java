/*
 * Single-method callback that hands the implementer a PaymentShipmentOption.
 */
package pl.ixdavia.payment.section.callback;

import pl.ixdavia.payment.PaymentShipmentOption;

public interface SellerListener {

    void onSellerSelected(PaymentShipmentOption shipment);
}
