/*
 * Fluent builder whose package-visible fields are copied into a new OfferParams by build. Unset
 * strings stay null and an unset price stays 0.0. Each with-method overwrites the previous value
 * and returns the same builder.
 */
package pl.ixdavia.routing;

public final class OfferParamsBuilder {

    String offerId;
    String query;
    double price;
    String categoryId;

    public OfferParamsBuilder withOfferId(String offerId) {
        this.offerId = offerId;
        return this;
    }

    public OfferParamsBuilder withQuery(String query) {
        this.query = query;
        return this;
    }

    public OfferParamsBuilder withPrice(double price) {
        this.price = price;
        return this;
    }

    public OfferParamsBuilder withCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public OfferParams build() {
        return new OfferParams(this);
    }
}
