/*
 * Fluent builder for MyAllegroInput query settings: search text, category, bookmark type, paging
 * and sort. build passes query, category id, bookmark type and limit straight to the factory. It
 * then applies sort, offset and page through setters, only when their with-methods were called.
 * Clones from but share object references with the original but get their own self pointer.
 */
package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;

import pl.ixdavia.api.input.builder.MyAllegroInputBuilderFactory;
import pl.ixdavia.api.model.BookmarkType;
import pl.ixdavia.api.model.Sort;

public class MyAllegroInputBuilder
    implements Cloneable {

    protected String query;
    protected boolean querySet = false;
    protected String categoryId;
    protected boolean categoryIdSet = false;
    protected BookmarkType bookmarkType;
    protected boolean bookmarkTypeSet = false;
    /**
     * Boxed, so limit can be null, both after withLimit(null) and when withLimit is never called.
     */
    protected Integer limit;
    protected boolean limitSet = false;
    protected int page;
    protected boolean pageSet = false;
    protected Sort sort;
    protected boolean sortSet = false;
    /**
     * Also boxed; withOffset(null) sets the flag and later hands null to setOffset.
     */
    protected Integer offset;
    protected boolean offsetSet = false;
    protected MyAllegroInputBuilder self = this;

    public MyAllegroInputBuilder withQuery(String aQuery) {
        query = aQuery;
        querySet = true;
        return self;
    }

    public MyAllegroInputBuilder withCategoryId(String aCategoryId) {
        categoryId = aCategoryId;
        categoryIdSet = true;
        return self;
    }

    public MyAllegroInputBuilder withBookmarkType(BookmarkType aBookmarkType) {
        bookmarkType = aBookmarkType;
        bookmarkTypeSet = true;
        return self;
    }

    public MyAllegroInputBuilder withLimit(Integer aLimit) {
        limit = aLimit;
        limitSet = true;
        return self;
    }

    public MyAllegroInputBuilder withPage(int aPage) {
        page = aPage;
        pageSet = true;
        return self;
    }

    public MyAllegroInputBuilder withSort(Sort aSort) {
        sort = aSort;
        sortSet = true;
        return self;
    }

    public MyAllegroInputBuilder withOffset(Integer aOffset) {
        offset = aOffset;
        offsetSet = true;
        return self;
    }

    @Override
    public Object clone() {
        try {
            MyAllegroInputBuilder copy = (MyAllegroInputBuilder) super.clone();
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new InternalError(ex.getMessage());
        }
    }

    public MyAllegroInputBuilder but() {
        return (MyAllegroInputBuilder) clone();
    }

    public MyAllegroInput build() {
        try {
            // These four go to the factory on every build, flags ignored, so any left unset are
            // null.
            MyAllegroInput myAllegroInput = MyAllegroInputBuilderFactory.createMyAllegroInput(query, categoryId, bookmarkType, limit);
            // Setters run in the order sort, offset, page, so page is always applied after offset.
            if (sortSet) {
                myAllegroInput.setSort(sort);
            }
            if (offsetSet) {
                myAllegroInput.setOffset(offset);
            }
            if (pageSet) {
                myAllegroInput.setPage(page);
            }
            return myAllegroInput;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new UndeclaredThrowableException(ex);
        }
    }
}
