/*
 * Read-only request to open an offer, holding its id, name, price, category id and optional
 * variant. Only OfferRequestBuilder creates one. Fields the builder never set stay null, and price
 * stays 0.0.
 */
package pl.ixdavia.android.buyers.offers.model;

import pl.ixdavia.api.model.Variant;

public final class OfferRequest {
    private String offerId;
    private String offerName;
    private double price;
    private String categoryId;
    private Variant variant;

    OfferRequest(OfferRequestBuilder builder) {
        offerId = builder.offerId;
        offerName = builder.offerName;
        price = builder.price;
        categoryId = builder.categoryId;
        variant = builder.variant;
    }

    public final String getOfferId() {
        return offerId;
    }

    public final String getOfferName() {
        return offerName;
    }

    public final double getPrice() {
        return price;
    }

    public final String getCategoryId() {
        return categoryId;
    }

    public final Variant getVariant() {
        return variant;
    }
}
