/*
 * Static helpers for the checkout screen turn prices, shipments and addresses into display text,
 * encode the payment page's parameters as a URL-encoded body, and check whether a seller offers a
 * given shipment under a payment timing. The class holds no state and cannot be instantiated.
 * Seller and parameter lists arrive as raw LinkedLists whose items are cast to the form types.
 */
package pl.ixdavia.payment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;

import cz.aukro.R;

import pl.ixdavia.android.common.base.PriceFormatter;
import pl.ixdavia.api.ApiClient;
import pl.ixdavia.comm.webapi.Address;
import pl.ixdavia.comm.webapi.PayLinkParam;
import pl.ixdavia.comm.webapi.PaymentFormSeller;
import pl.ixdavia.comm.webapi.PaymentFormShipment;
import pl.ixdavia.comm.webapi.PaymentTiming;

/**
 * Texts and rules of the one-screen checkout.
 */
final class PaymentUtils {

    private PaymentUtils() {
    }

    static String formatSellerHeader(Context context, String sellerName) {
        return context.getString(R.string.hdBoughtFromSeller, sellerName);
    }

    /** For example 3 items at buy-now 20.0 give "3 x 20,00 Kc per piece"; without buy-now the bid. */
    static String formatPricePerItem(Context context, ApiClient apiClient, int items, double buyNowPrice,
                                     double bidPrice) {
        // A positive buy-now price wins, and zero or below falls back to the bid; e.g. 2 items
        // with buy-now 0.0 and bid 15.5 show "2 x ", then the formatted 15.5.
        return items + " x " + apiClient.formatPrice(buyNowPrice > 0.0 ? buyNowPrice : bidPrice) + " "
                + context.getString(R.string.perPiece);
    }

    static String formatShipment(String name, double price) {
        return name + " (" + PriceFormatter.formatWithCurrency(price) + ")";
    }

    static void showTotalPrice(ApiClient apiClient, double totalPrice, View totalPriceLayout) {
        ((TextView) totalPriceLayout.findViewById(R.id.totalPrice)).setText(apiClient.formatPrice(totalPrice));
    }

    /** The address on one line: company, name, street, then post code and city. */
    static String formatAddress(Address address) {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{address.getCompany(), address.getName(), address.getStreet(),
                (address.getPostCode() + " " + address.getCity()).trim()}) {
            if (part != null && part.length() > 0) {
                // The separator goes only before the second and later non-empty parts, e.g.
                // company null, name "A" and street "B" give "A, B".
                builder.append(builder.length() > 0 ? ", " : "").append(part);
            }
        }
        return builder.toString();
    }

    /** The payment page's parameters as a form body, e.g. "order=T%201&sig=ab". */
    static String parseParameters(LinkedList params) {
        StringBuilder builder = new StringBuilder();
        try {
            for (Object item : params) {
                PayLinkParam param = (PayLinkParam) item;
                // URLEncoder writes spaces as '+', so in values they become %20 while keys keep
                // '+'; e.g. the value "T 1" becomes T%201.
                builder.append(builder.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8").replace("+", "%20"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a standard charset every Java platform supports, so this is not expected;
            // it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }

    /** Whether the seller offers the shipment paid that way (in advance, or on delivery). */
    static boolean hasPaymentTiming(LinkedList sellers, String sellerId, PaymentTiming timing,
                                    PaymentFormShipment shipment) {
        for (Object item : sellers) {
            PaymentFormSeller seller = (PaymentFormSeller) item;
            // Every seller with the matching id is searched, not just the first, and shipments
            // match by id rather than by object identity.
            if (seller.getId().equals(sellerId)) {
                LinkedList shipments = timing == PaymentTiming.IN_ADVANCE ? seller.getShipments().getInAdvance()
                        : seller.getShipments().getOnDelivery();
                for (Object other : shipments) {
                    if (((PaymentFormShipment) other).getId().equals(shipment.getId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
