/*
 * Collects search parameters through chained setters and turns them into a SearchRequest. Its
 * fields are package-private so the SearchRequest constructor can copy them. Each build() call
 * takes a fresh snapshot, so one builder can produce several requests.
 */
package pl.ixdavia.routing;

import pl.ixdavia.android.buyers.offers.model.OfferListType;

public final class SearchRequestBuilder {

    String categoryId;

    String categoryPath;

    String priceFrom;

    String priceTo;

    String query;

    /**
     * Both constructors assign this too, so NONE only remains for the mode-based constructor.
     */
    OfferListType offerType = OfferListType.NONE;

    boolean onlyAvailable;

    int sortFlags;

    String sellerName;

    int type;

    public SearchRequestBuilder(final int searchMode) {
        type = searchMode;
        offerType = OfferListType.NONE;
    }

    /**
     * An offer-type search always gets mode MODE_6, the same value as SearchMode.OFFER.
     */
    public SearchRequestBuilder(final OfferListType offer) {
        type = SearchMode.MODE_6;
        offerType = offer;
    }

    /**
     * Id and path are set together. Passing nulls clears both.
     */
    public final SearchRequestBuilder withCategory(final String categoryId, final String categoryPath) {
        this.categoryId = categoryId;
        this.categoryPath = categoryPath;
        return this;
    }

    public final SearchRequestBuilder withOnlyAvailable(final boolean useOnlyAvailable) {
        onlyAvailable = useOnlyAvailable;
        return this;
    }

    public final SearchRequestBuilder withSellerName(final String name) {
        sellerName = name;
        return this;
    }

    /**
     * Strings are stored without checks, so a range where "from" is greater than "to" is passed
     * through unchanged.
     */
    public final SearchRequestBuilder withPriceRange(final String from, final String to) {
        priceFrom = from;
        priceTo = to;
        return this;
    }
    public final SearchRequestBuilder withSortFlags(final int flags) {
        sortFlags = flags;
        return this;
    }

    /**
     * Each call returns a new request built from the current field values.
     */
    public final SearchRequest build() {
        return new SearchRequest(this);
    }

}
