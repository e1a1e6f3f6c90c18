/*
 * Collects one search's fields in package-private fields that the SearchRequest constructor reads
 * directly, so build() snapshots whatever the setters left. Setters and their short aliases return
 * this builder for chaining.
 */
package pl.ixdavia.search.suggestions;

import pl.ixdavia.android.common.base.categories.CategoryItem;

/**
 * Builds a SearchRequest. builder() and withDefaults() start from a clean request: no phrase,
 * no category, no options and no seller.
 */
public final class SearchRequestBuilder {

    /**
     * A new builder starts with nulls and false, the same values withDefaults() sets.
     */
    String query;
    CategoryItem category;
    boolean searchInEnded;
    boolean searchInDescription;
    String userId;
    String userName;

    /**
     * Ignores this builder's fields and returns a new, empty one, so new
     * SearchRequestBuilder().builder() starts without earlier settings.
     */
    public SearchRequestBuilder builder() {
        return new SearchRequestBuilder();
    }

    /**
     * Clears this same builder in place instead of creating another, so one builder can be reused
     * for a new request.
     */
    public SearchRequestBuilder withDefaults() {
        query = null;
        category = null;
        searchInEnded = false;
        searchInDescription = false;
        userId = null;
        userName = null;
        return this;
    }

    public SearchRequestBuilder setQuery(String query) {
        this.query = query;
        return this;
    }

    public SearchRequestBuilder query(String query) {
        return setQuery(query);
    }

    public SearchRequestBuilder setCategory(CategoryItem category) {
        this.category = category;
        return this;
    }

    public SearchRequestBuilder category(CategoryItem category) {
        return setCategory(category);
    }

    public SearchRequestBuilder setSearchInEnded(boolean searchInEnded) {
        this.searchInEnded = searchInEnded;
        return this;
    }

    public SearchRequestBuilder setSearchInDescription(boolean searchInDescription) {
        this.searchInDescription = searchInDescription;
        return this;
    }

    public SearchRequestBuilder setUser(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
        return this;
    }

    public SearchRequest build() {
        return new SearchRequest(this);
    }
}
