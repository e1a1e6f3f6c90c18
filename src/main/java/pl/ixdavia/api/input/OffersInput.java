/*
 * Holds the parameters of an offer search: text, category, user id, search flags, filters, sort
 * and paging. The page size is fixed at construction, and paging is kept only as an item offset,
 * which setPage derives from that size. Other fields start at Java defaults (false, null, 0).
 */
package pl.ixdavia.api.input;

import java.util.List;

import pl.ixdavia.api.model.Sort;

public class OffersInput {

    private boolean searchByEan;
    private boolean searchInDescription;
    private boolean searchInEnded;
    private String searchString;
    private String categoryId;
    private String userId;
    private int offset;
    private List<FilterInput> filters;
    private Sort sort;
    /**
     * Final, so setPage always multiplies by the size given to the constructor.
     */
    private final int limit;

    public OffersInput(int limit) {
        this.limit = limit;
    }

    public String getSearchString() {
        return searchString;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public boolean isSearchByEan() {
        return searchByEan;
    }

    public int getLimit() {
        return limit;
    }

    public Sort getSort() {
        return sort;
    }

    public String getUserId() {
        return userId;
    }

    public int getOffset() {
        return offset;
    }

    public List<FilterInput> getFilters() {
        return filters;
    }

    public boolean isSearchInDescription() {
        return searchInDescription;
    }

    public boolean isSearchInEnded() {
        return searchInEnded;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSearchByEan(boolean searchByEan) {
        this.searchByEan = searchByEan;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPage(int page) {
        // Converts a page number into an item offset: with limit 25, page 2 gives 50 and page 0
        // gives 0. The page is not kept, and very large products wrap around in int arithmetic.
        this.offset = limit * page;
    }

    public void setOffset(int offset) {
        // Shares the field with setPage, so whichever of the two is called last decides the
        // offset.
        this.offset = offset;
    }

    public void setFilters(List<FilterInput> filters) {
        this.filters = filters;
    }

    public void setSearchInDescription(boolean searchInDescription) {
        this.searchInDescription = searchInDescription;
    }

    public void setSearchInEnded(boolean searchInEnded) {
        this.searchInEnded = searchInEnded;
    }
}
