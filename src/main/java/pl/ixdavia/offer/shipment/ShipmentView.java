package pl.ixdavia.offer.shipment;

import pl.ixdavia.comm.webapi.PaymentOptions;
import pl.ixdavia.comm.webapi.ShipmentOptions2;

/**
 * The shipment screen, as its fragment reads it.
 */
public interface ShipmentView {

    ShipmentOptions2 getShipmentOptions();

    PaymentOptions getPaymentOptions();

    boolean isVatInvoice();

    String getPostInfo();

    String getCity();

    int getCountryId();

    boolean isCostHandledBySeller();

    boolean isShippingAbroad();
}
