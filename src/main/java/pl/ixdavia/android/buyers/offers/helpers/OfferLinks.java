/*
 * Builds the Bundle and deep-link URIs used to open offer screens. offerBundle packs an offer name
 * with serializable payment and shipment options. bidUri and buyNowUri both start from baseUri,
 * which sets the scheme and the shared offer query parameters, and then append their own price
 * parameters.
 */
package pl.ixdavia.android.buyers.offers.helpers;

import android.net.Uri;
import android.os.Bundle;

import pl.ixdavia.api.model.PaymentsCollection;
import pl.ixdavia.api.model.Shipments;

public final class OfferLinks {

    /**
     * The keys "offerName", "paymentOptions" and "shipmentOptions" are the ones a reader of this
     * Bundle has to look up; null options are stored as null.
     */
    public static Bundle offerBundle(String offerName, PaymentsCollection paymentsCollection, Shipments shipments) {
        Bundle args = new Bundle();
        args.putString("offerName", offerName);
        args.putSerializable("paymentOptions", paymentsCollection);
        args.putSerializable("shipmentOptions", shipments);
        return args;
    }

    public static Uri bidUri(
            String offerId,
            double bidPrice,
            boolean cod,
            String offerRegistrationCity,
            int offerRegistrationCountry,
            boolean bidHasOffers
    ) {
        // Query parameters keep call order: the four shared ones from baseUri come first, then
        // bidPrice and bidHasOffers. String.valueOf writes a price of 10 as "10.0".
        final Uri.Builder builder = baseUri("bid", offerId, cod, offerRegistrationCity, offerRegistrationCountry)
                .appendQueryParameter("bidPrice", String.valueOf(bidPrice))
                .appendQueryParameter("bidHasOffers", String.valueOf(bidHasOffers));
        return builder.build();
    }

    public static Uri buyNowUri(
            String offerId,
            double price,
            String referenceId,
            int quantity,
            boolean cod,
            String offerRegistrationCity,
            int offerRegistrationCountry
    ) {
        // referenceId is sent as "cid" and quantity as "item_quantity", after the shared
        // parameters.
        final Uri.Builder builder = baseUri("buyNow", offerId, cod, offerRegistrationCity, offerRegistrationCountry)
                .appendQueryParameter("buyNowPrice", String.valueOf(price))
                .appendQueryParameter("cid", referenceId)
                .appendQueryParameter("item_quantity", String.valueOf(quantity));
        return builder.build();
    }

    private static Uri.Builder baseUri(
            final String authority,
            final String offerId,
            final boolean cod,
            final String offerRegistrationCity,
            final int offerRegistrationCountry
    ) {
        // The authority argument is appended as a path segment, and the cod flag is sent under the
        // name "freeReturn". Uri.Builder encodes each value, so a city containing spaces or
        // non-ASCII letters is escaped.
        return new Uri.Builder()
                .scheme("pl.ixdavia")
                .appendPath(authority)
                .appendQueryParameter("oid", offerId)
                .appendQueryParameter("freeReturn", String.valueOf(cod))
                .appendQueryParameter("city", offerRegistrationCity)
                .appendQueryParameter("countryId", String.valueOf(offerRegistrationCountry));
    }
}
