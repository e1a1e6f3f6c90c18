package pl.ixdavia.search.a;

import pl.ixdavia.comm.webapi.CategoryInfo;

/**
 * Told the subcategories of a category (baseCategoryId), and the id of their parent.
 */
public interface CategoriesCallback {

    void onCategoriesLoaded(CategoryInfo[] categoryInfos, String baseCategoryId, String parentId);
}
