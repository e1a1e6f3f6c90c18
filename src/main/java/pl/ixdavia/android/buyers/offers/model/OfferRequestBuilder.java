/*
 * Chains setters for OfferRequest's values in any order, and every setter is optional. build()
 * copies the current fields into a new OfferRequest, so one builder can produce several requests,
 * and later setter calls affect only later builds.
 */
package pl.ixdavia.android.buyers.offers.model;

import pl.ixdavia.api.model.Variant;

public final class OfferRequestBuilder {
    String offerId;
    String offerName;
    double price;
    String categoryId;
    Variant variant;

    public final OfferRequestBuilder setOfferId(String offerId) {
        this.offerId = offerId;
        return this;
    }

    public final OfferRequestBuilder setOfferName(String offerName) {
        this.offerName = offerName;
        return this;
    }

    public final OfferRequestBuilder setPrice(double price) {
        this.price = price;
        return this;
    }

    public final OfferRequestBuilder setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public final OfferRequestBuilder setVariant(Variant variant) {
        this.variant = variant;
        return this;
    }

    public final OfferRequest build() {
        return new OfferRequest(this);
    }
}
