/*
 * Carries a search response: the query text, two counts, the offers, category results and two
 * kinds of filter data. It exposes only getters and has value equality, hashing and a text form
 * over all seven fields.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class OffersMethodV2Results {

    private String searchString;
    /**
     * count and promotedCount are separate values. Nothing in this class ties them to
     * offers.size(), so neither should be taken as the length of the list.
     */
    private int count;
    private int promotedCount;
    private List<Offer> offers;
    private SearchCategoriesResults categories;
    private List<Filter> filters;
    private List<FiltersSection> filtersSections;

    public String getSearchString() {
        return searchString;
    }

    public int getCount() {
        return count;
    }

    public int getPromotedCount() {
        return promotedCount;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object's equality and
     * hash.
     */
    public List<Offer> getOffers() {
        return offers;
    }

    public SearchCategoriesResults getCategories() {
        return categories;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public List<FiltersSection> getFiltersSections() {
        return filtersSections;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OffersMethodV2Results that = (OffersMethodV2Results) o;

        // The checks are joined with &&, so comparison stops at the first mismatch. Two results
        // with the same offers but different searchString values are unequal.
        return ModelHelper.equal(searchString, that.searchString) && ModelHelper.equal(count, that.count)
                && ModelHelper.equal(promotedCount, that.promotedCount) && ModelHelper.equal(offers, that.offers)
                && ModelHelper.equal(categories, that.categories) && ModelHelper.equal(filters, that.filters) && ModelHelper.equal(filtersSections, that.filtersSections);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields as equals, so equal results always get equal hashes.
        return Arrays.hashCode(new Object[]{searchString, count, promotedCount, offers, categories, filters, filtersSections});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("searchString", searchString)
                .addInt("count", count)
                .addInt("promotedCount", promotedCount)
                .add("offers", offers)
                .add("categories", categories)
                .add("filters", filters)
                .add("filtersSections", filtersSections).toString();
    }
}
