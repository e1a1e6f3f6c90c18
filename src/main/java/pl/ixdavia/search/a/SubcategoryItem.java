package pl.ixdavia.search.a;

import pl.ixdavia.comm.webapi.CategoryInfo;

/**
 * A subcategory row of the category results screen's category page.
 */
public final class SubcategoryItem extends pl.ixdavia.search.filters.ResultsCategoryItem {

    public SubcategoryItem(final CategoryInfo info, final String baseCategoryId) {
        super(info.getId(), info.getName(), baseCategoryId, -1L);
    }
}
