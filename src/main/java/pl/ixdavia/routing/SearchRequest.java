/*
 * A serializable value holding the parameters of one search. It is filled only from a
 * SearchRequestBuilder and then read through getters. Prices are kept as the strings they were
 * given, not parsed numbers.
 */
package pl.ixdavia.routing;

import java.io.Serializable;

import pl.ixdavia.android.buyers.offers.model.OfferListType;

public final class SearchRequest implements Serializable {

    /**
     * Holds a SearchMode value, such as MODE_6 when the request was built for an offer type.
     */
    private int type;

    private OfferListType offerType;

    private String categoryId;

    private String categoryPath;

    private boolean onlyAvailable;

    private String sellerName;

    private String priceFrom;

    private String priceTo;

    private String query;

    private int sortFlags;

    /**
     * The constructor is package-private, so requests come only from SearchRequestBuilder.build().
     * It reads the builder's package-private fields directly. Later changes to the builder do not
     * affect a request that was already built.
     */
    SearchRequest(final SearchRequestBuilder builder) {
        type = builder.type;
        offerType = builder.offerType;
        categoryId = builder.categoryId;
        categoryPath = builder.categoryPath;
        onlyAvailable = builder.onlyAvailable;
        sellerName = builder.sellerName;
        priceFrom = builder.priceFrom;
        priceTo = builder.priceTo;
        query = builder.query;
        sortFlags = builder.sortFlags;
    }

    public final int getType() {
        return type;
    }

    public final String getCategoryId() {
        return categoryId;
    }

    public final String getCategoryPath() {
        return categoryPath;
    }

    /**
     * Returned as given. It may be null when withPriceRange was never called.
     */
    public final String getPriceFrom() {
        return priceFrom;
    }

    public final String getPriceTo() {
        return priceTo;
    }

    public final OfferListType getOfferType() {
        return offerType;
    }

    public final boolean isOnlyAvailable() {
        return onlyAvailable;
    }


    public final String getQuery() {
        return query;
    }

    public final int getSortFlags() {
        return sortFlags;
    }

}
