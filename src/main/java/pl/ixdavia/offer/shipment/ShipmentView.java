/*
 * ShipmentFragment fills its text from getCity and getPostInfo and shows or hides one row for each
 * of the three yes/no flags.
 */
package pl.ixdavia.offer.shipment;

import pl.ixdavia.comm.webapi.PaymentOptions;
import pl.ixdavia.comm.webapi.ShipmentOptionsExtra;

/**
 * The shipment screen, as its fragment reads it.
 */
public interface ShipmentView {

    ShipmentOptionsExtra getShipmentOptions();

    PaymentOptions getPaymentOptions();

    boolean isVatInvoice();

    String getPostInfo();

    String getCity();

    int getCountryId();

    boolean isCostHandledBySeller();

    boolean isShippingAbroad();
}
