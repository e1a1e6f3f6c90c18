/*
 * Fluent builder for OffersListingParameters: each setter stores one value and returns the builder
 * for chaining, and build hands the whole builder to the parameters' package-private constructor,
 * which copies every field. The fields are package-private so that constructor can read them
 * directly. isSmart, categoryName and isTopLevel have no setter here, so they keep false, null and
 * false, and isSearchable stays true.
 */
package pl.ixdavia.android.buyers.listings.deprecated;

import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.common.base.categories.CategoryItem;

public final class OffersListingParametersBuilder {

    boolean isSmart;

    CategoryItem category;

    String categoryName;

    boolean isLeaf;

    boolean isTopLevel;

    boolean isSearchable = true;

    String query;

    boolean searchInDescription;

    boolean searchInEnded;

    String userId;

    String userName;

    ListingType searchType;

    public OffersListingParametersBuilder category(CategoryItem category) {
        this.category = category;
        return this;
    }

    public OffersListingParametersBuilder leaf(boolean isLeaf) {
        this.isLeaf = isLeaf;
        return this;
    }

    public OffersListingParametersBuilder query(String query) {
        this.query = query;
        return this;
    }

    public OffersListingParametersBuilder searchInDescription(boolean searchInDescription) {
        this.searchInDescription = searchInDescription;
        return this;
    }

    public OffersListingParametersBuilder searchInEnded(boolean searchInEnded) {
        this.searchInEnded = searchInEnded;
        return this;
    }

    public OffersListingParametersBuilder userId(String userId) {
        this.userId = userId;
        return this;
    }

    public OffersListingParametersBuilder userName(String userName) {
        this.userName = userName;
        return this;
    }

    public OffersListingParametersBuilder searchType(ListingType searchType) {
        this.searchType = searchType;
        return this;
    }

    /**
     * Each call creates a new parameters object, so the builder can be reused or adjusted between
     * builds.
     */
    public OffersListingParameters build() {
        return new OffersListingParameters(this);
    }

}
