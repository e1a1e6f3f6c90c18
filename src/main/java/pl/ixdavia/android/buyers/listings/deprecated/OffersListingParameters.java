/*
 * Mutable set of listing options, built either from OffersListingParametersBuilder or through the
 * empty constructor. The category is kept as a Gson JSON string: the builder constructor and
 * setCategory serialize it, and getCategory deserializes a new CategoryItem on each call. Changing
 * the returned item therefore leaves the stored category untouched, and callers must pass it back
 * through setCategory to persist an edit.
 */
package pl.ixdavia.android.buyers.listings.deprecated;

import com.google.gson.Gson;

import pl.ixdavia.android.buyers.listings.error.FilterException;
import pl.ixdavia.android.common.base.categories.CategoryItem;

@Deprecated
public final class OffersListingParameters extends ListingTypeHolder {

    private boolean isSmart;

    /**
     * Holds a Gson JSON string of a CategoryItem; Gson serializes a null item as the text "null",
     * so a builder without a category still leaves this field non-null.
     */
    private String category;

    private String categoryName;

    private boolean isLeaf;

    private boolean isTopLevel;

    /**
     * Defaults to true both here and in the builder.
     */
    private boolean isSearchable = true;

    private String query;

    private boolean searchInDescription;

    private boolean searchInEnded;

    private String userId;

    private String userName;

    OffersListingParameters(OffersListingParametersBuilder offersListingParametersBuilder) {
        // The listing type comes from the builder's searchType and is null if the builder never
        // set it.
        super(offersListingParametersBuilder.searchType);

        // Every other builder field is copied unchanged.
        category = new Gson().toJson(offersListingParametersBuilder.category);

        categoryName = offersListingParametersBuilder.categoryName;
        isSmart = offersListingParametersBuilder.isSmart;
        isLeaf = offersListingParametersBuilder.isLeaf;
        isTopLevel = offersListingParametersBuilder.isTopLevel;
        isSearchable = offersListingParametersBuilder.isSearchable;
        query = offersListingParametersBuilder.query;
        searchInDescription = offersListingParametersBuilder.searchInDescription;
        searchInEnded = offersListingParametersBuilder.searchInEnded;
        userId = offersListingParametersBuilder.userId;
        userName = offersListingParametersBuilder.userName;
    }

    public OffersListingParameters() {
    }

    public CategoryItem getCategory() {
        // Gson turns the stored text "null" back into a null item, so callers must handle a null
        // category.
        return new Gson().fromJson(category, CategoryItem.class);
    }

    public void setCategory(CategoryItem category) {
        this.category = new Gson().toJson(category);
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isSmart() {
        return isSmart;
    }

    public void setSmart(boolean isSmart) {
        this.isSmart = isSmart;
    }

    public boolean isLeaf() {
        return isLeaf;
    }

    public void setLeaf(boolean isLeaf) {
        this.isLeaf = isLeaf;
    }

    public boolean isTopLevel() {
        return isTopLevel;
    }

    public void setTopLevel(boolean isTopLevel) {
        this.isTopLevel = isTopLevel;
    }

    public boolean isSearchable() {
        return isSearchable;
    }

    public boolean isSearchInDescription() {
        return searchInDescription;
    }

    public boolean isSearchInEnded() {
        return searchInEnded;
    }

    public void setSearchable(boolean searchable) {
        isSearchable = searchable;
    }

    /**
     * Passes whenever a category string is stored; only the no-argument constructor leaves it
     * null, so validate throws FilterException in that case.
     */
    public void validate() {
        if (category == null) {
            throw new FilterException("OffersListingParameters should contain CategoryItem");
        }
    }

}
