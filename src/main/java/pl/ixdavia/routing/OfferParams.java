/*
 * Holds an offer's id, query, price and category id. It is filled only from an OfferParamsBuilder
 * through the package-private constructor and exposes getters with no setters.
 */
package pl.ixdavia.routing;

public final class OfferParams {

    private String offerId;
    private String query;
    private double price;
    private String categoryId;

    OfferParams(OfferParamsBuilder builder) {
        this.offerId = builder.offerId;
        this.query = builder.query;
        this.price = builder.price;
        this.categoryId = builder.categoryId;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getQuery() {
        return query;
    }

    public double getPrice() {
        return price;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
