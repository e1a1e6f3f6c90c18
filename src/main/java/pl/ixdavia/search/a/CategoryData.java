/*
 * Immutable and Serializable, so one object can be kept whole; a change means a new instance built
 * from the old one's values, as ParametersFragment does.
 */
package pl.ixdavia.search.a;

import java.io.Serializable;

/**
 * The filters of a category's offers: price range, the seller's city, buy now only, the seller's
 * kind, size, colour and a parameter ("name=value").
 */
public final class CategoryData implements Serializable {

    /**
     * Boxed, so a price bound may be null, as ParametersFragment passes for filters it does not
     * set.
     */
    private final Double priceFrom;
    private final Double priceTo;
    private final String location;
    /**
     * Boolean, so it may be null as well as true or false; ParametersFragment leaves it null when
     * no earlier data exists.
     */
    private final Boolean buyNow;
    private final String sellerType;
    private final String size;
    private final String colour;
    private final String filter;

    /**
     * Stores every value as given, with no checks, nulls included.
     */
    public CategoryData(final Double priceFrom, final Double priceTo, final String location, final Boolean buyNow,
                        final String sellerType, final String size, final String colour, final String filter) {
        this.priceFrom = priceFrom;
        this.priceTo = priceTo;
        this.location = location;
        this.buyNow = buyNow;
        this.sellerType = sellerType;
        this.size = size;
        this.colour = colour;
        this.filter = filter;
    }

    public Double getPriceFrom() {
        return priceFrom;
    }

    public Double getPriceTo() {
        return priceTo;
    }

    public String getLocation() {
        return location;
    }

    public Boolean getBuyNow() {
        return buyNow;
    }

    public String getSellerType() {
        return sellerType;
    }

    public String getSize() {
        return size;
    }

    public String getColour() {
        return colour;
    }

    public String getFilter() {
        return filter;
    }
}
