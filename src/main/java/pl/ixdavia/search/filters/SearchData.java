/*
 * Carries the filters of one phrase search in final fields, set only by the constructor. To change
 * a filter, the filter page builds a whole new instance, copies the other values from the previous
 * one and hands it to SearchDataListener.
 */
package pl.ixdavia.search.filters;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The filters of a phrase search: price range, offer type, condition, region, city, seller,
 * parameters ("name=value"), words to leave out, and where to search.
 */
public final class SearchData implements Serializable {

    /**
     * Boxed so that null can mean no bound; the filter page passes null for an empty or unparsable
     * price field.
     */
    private final Double priceFrom;
    private final Double priceTo;
    private final String offerType;
    private final String condition;
    private final String state;
    private final String city;
    private final String sellerId;
    /**
     * Parameter filters as "name=value" strings; the list reference is stored as given, so later
     * changes to that list, or to the one getAttributes returns, show in this object.
     */
    private final ArrayList<String> attributes;
    private final String excludedWords;
    /**
     * False means titles only; the filter page's first search, made without earlier filters, sets
     * both flags false.
     */
    private final boolean searchInDescription;
    private final boolean searchInEnded;

    public SearchData(final Double priceFrom, final Double priceTo, final String offerType, final String condition,
                      final String state, final String city, final String sellerId,
                      final ArrayList<String> attributes, final String excludedWords,
                      final boolean searchInDescription, final boolean searchInEnded) {
        this.priceFrom = priceFrom;
        this.priceTo = priceTo;
        this.offerType = offerType;
        this.condition = condition;
        this.state = state;
        this.city = city;
        this.sellerId = sellerId;
        this.attributes = attributes;
        this.excludedWords = excludedWords;
        this.searchInDescription = searchInDescription;
        this.searchInEnded = searchInEnded;
    }

    public Double getPriceFrom() {
        return priceFrom;
    }

    public Double getPriceTo() {
        return priceTo;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getCondition() {
        return condition;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getSellerId() {
        return sellerId;
    }

    public ArrayList<String> getAttributes() {
        return attributes;
    }

    public String getExcludedWords() {
        return excludedWords;
    }

    public boolean isSearchInDescription() {
        return searchInDescription;
    }

    public boolean isSearchInEnded() {
        return searchInEnded;
    }
}
