/*
 * Fluent builder for OffersInput. Each with-method records a value and a flag. build creates the
 * input from the limit via ListingInputBuilderFactory, then applies only flagged values, in a
 * fixed order that ends with page. Because page and offset both end up as the input's offset, that
 * order decides which wins when both are given. but produces a shallow clone, letting a configured
 * base builder spawn variations.
 */
package pl.ixdavia.api.input;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.List;

import pl.ixdavia.api.input.builder.ListingInputBuilderFactory;
import pl.ixdavia.api.model.Sort;

public class OffersInputBuilder
    implements Cloneable {

    protected String searchString;
    protected boolean searchStringSet = false;
    protected String categoryId;
    protected boolean categoryIdSet = false;
    protected String userId;
    protected boolean userIdSet = false;
    protected boolean searchByEan;
    protected boolean searchByEanSet = false;
    protected boolean searchInDescription;
    protected boolean searchInDescriptionSet = false;
    protected boolean searchInEnded;
    protected boolean searchInEndedSet = false;
    protected int limit;
    protected boolean limitSet = false;
    protected int page;
    protected boolean pageSet = false;
    protected int offset;
    protected boolean offsetSet = false;
    protected Sort sort;
    protected boolean sortSet = false;
    /**
     * Kept by reference; a clone from but shares the same list and its FilterInput elements.
     */
    protected List<FilterInput> filters;
    protected boolean filtersSet = false;
    /**
     * Returned by all with-methods; clone re-points it at the copy.
     */
    protected OffersInputBuilder self = this;

    public OffersInputBuilder withSearchString(String aSearchString) {
        searchString = aSearchString;
        searchStringSet = true;
        return self;
    }

    public OffersInputBuilder withCategoryId(String aCategoryId) {
        categoryId = aCategoryId;
        categoryIdSet = true;
        return self;
    }

    public OffersInputBuilder withUserId(String aUserId) {
        userId = aUserId;
        userIdSet = true;
        return self;
    }

    public OffersInputBuilder withSearchByEan(boolean aSearchByEan) {
        searchByEan = aSearchByEan;
        searchByEanSet = true;
        return self;
    }

    public OffersInputBuilder withSearchInDescription(boolean aSearchInDescription) {
        searchInDescription = aSearchInDescription;
        searchInDescriptionSet = true;
        return self;
    }

    public OffersInputBuilder withSearchInEnded(boolean aSearchInEnded) {
        searchInEnded = aSearchInEnded;
        searchInEndedSet = true;
        return self;
    }

    public OffersInputBuilder withLimit(int aLimit) {
        limit = aLimit;
        limitSet = true;
        return self;
    }

    public OffersInputBuilder withPage(int aPage) {
        page = aPage;
        pageSet = true;
        return self;
    }

    public OffersInputBuilder withOffset(int aOffset) {
        offset = aOffset;
        offsetSet = true;
        return self;
    }

    public OffersInputBuilder withSort(Sort aSort) {
        sort = aSort;
        sortSet = true;
        return self;
    }

    public OffersInputBuilder withFilters(List<FilterInput> aFilters) {
        filters = aFilters;
        filtersSet = true;
        return self;
    }

    @Override
    public Object clone() {
        try {
            OffersInputBuilder copy = (OffersInputBuilder) super.clone();
            // Without this line the copy's self would still be the original, so in
            // base.but().withPage(2).withSort(s) the page would land on the copy but the sort on
            // base.
            copy.self = copy;
            return copy;
        } catch (CloneNotSupportedException ex) {
            throw new InternalError(ex.getMessage());
        }
    }

    public OffersInputBuilder but() {
        return (OffersInputBuilder) clone();
    }

    public OffersInput build() {
        try {
            // limit goes to the factory even if withLimit was never called, giving 0, and limitSet
            // is not read.
            OffersInput offersInput = ListingInputBuilderFactory.createOffersInput(limit);
            // Flags rather than null checks decide what is applied, so an explicit
            // withCategoryId(null) still reaches setCategoryId.
            if (categoryIdSet) {
                offersInput.setCategoryId(categoryId);
            }
            if (searchInEndedSet) {
                offersInput.setSearchInEnded(searchInEnded);
            }
            if (filtersSet) {
                offersInput.setFilters(filters);
            }
            if (searchByEanSet) {
                offersInput.setSearchByEan(searchByEan);
            }
            if (searchInDescriptionSet) {
                offersInput.setSearchInDescription(searchInDescription);
            }
            // Offset is applied before page, so when both are given, setPage's limit times page
            // replaces the explicit offset. With a limit of 20 in the created input,
            // withOffset(5).withPage(3) ends with offset 60.
            if (offsetSet) {
                offersInput.setOffset(offset);
            }
            if (sortSet) {
                offersInput.setSort(sort);
            }
            if (userIdSet) {
                offersInput.setUserId(userId);
            }
            if (searchStringSet) {
                offersInput.setSearchString(searchString);
            }
            if (pageSet) {
                offersInput.setPage(page);
            }
            return offersInput;
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new UndeclaredThrowableException(ex);
        }
    }
}
