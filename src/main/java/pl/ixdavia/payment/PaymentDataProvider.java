package pl.ixdavia.payment;

import pl.ixdavia.comm.webapi.PayLinks;
import pl.ixdavia.comm.webapi.PaymentForm;
import pl.ixdavia.comm.webapi.PaymentFormShipment;
import pl.ixdavia.comm.webapi.PaymentMethod;
import pl.ixdavia.common.Thumbnail;

/**
 * The payment page screen as its fragment sees it: what is paid for, how, and the payment links.
 */
interface PaymentDataProvider {

    String getOfferName();

    double getBuyNowPrice();

    int getItemsBought();

    String getSellerId();

    double getTotalCost();

    Thumbnail getThumbnail();

    PaymentFormShipment getShipmentMethod();

    PaymentMethod getPaymentMethod();

    PayLinks getPayLinks();

    PaymentForm getPayForm();
}
