/*
 * Holds search and paging values: query, category id, bookmark type and limit are fixed by the
 * four-argument constructor, while page, sort and offset are set afterwards through setters.
 */
package pl.ixdavia.api.input;

import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.Sort;

public class MyAllegroInput {

    private String query;
    private String categoryId;
    private BookmarkType bookmarkType;
    /**
     * Limit and offset are Integer and stay null when not given, whereas page is an int and
     * defaults to 0.
     */
    private Integer limit;
    private int page;
    private Sort sort;
    private Integer offset;

    public MyAllegroInput() {
    }

    /**
     * MyAllegroInputBuilderFactory.createMyAllegroInput passes its four arguments straight here;
     * sort and offset are left null and page 0.
     */
    public MyAllegroInput(String query, String categoryId, BookmarkType bookmarkType, Integer limit) {
        this.query = query;
        this.categoryId = categoryId;
        this.bookmarkType = bookmarkType;
        this.limit = limit;
    }

    public String getQuery() {
        return query;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public BookmarkType getBookmarkType() {
        return bookmarkType;
    }

    public Integer getLimit() {
        return limit;
    }

    public int getPage() {
        return page;
    }

    public Sort getSort() {
        return sort;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setPage(int page) {
        this.page = page;
    }

}
