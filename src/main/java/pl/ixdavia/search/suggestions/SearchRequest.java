package pl.ixdavia.search.suggestions;

import pl.ixdavia.android.common.base.categories.CategoryItem;

/**
 * One search as the user set it up: phrase, category, options and the seller whose offers are
 * searched (both null for all sellers).
 */
public final class SearchRequest {

    private final String query;
    private final CategoryItem category;
    private final boolean searchInEnded;
    private final boolean searchInDescription;
    private final String userId;
    private final String userName;

    SearchRequest(SearchRequestBuilder builder) {
        this.query = builder.query;
        this.category = builder.category;
        this.searchInEnded = builder.searchInEnded;
        this.searchInDescription = builder.searchInDescription;
        this.userId = builder.userId;
        this.userName = builder.userName;
    }

    public String getQuery() {
        return query;
    }

    public CategoryItem getCategory() {
        return category;
    }

    public boolean isSearchInEnded() {
        return searchInEnded;
    }

    public boolean isSearchInDescription() {
        return searchInDescription;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
