package pl.ixdavia.search.a;

import pl.ixdavia.comm.webapi.CategoryInfo;

/**
 * A subcategory row of the category results screen's category page.
 */
public final class CategoryItem2 extends pl.ixdavia.search.filters.CategoryItem2 {

    public CategoryItem2(final CategoryInfo info, final String baseCategoryId) {
        super(info.getId(), info.getName(), baseCategoryId, -1L);
    }
}
