package pl.ixdavia.categories;

import pl.ixdavia.android.common.base.categories.CategoryBase;

/**
 * Carries only a category id, and isItem always reports false.
 */
public final class SimpleCategoryItem extends CategoryBase {
    private final String categoryId;

    public SimpleCategoryItem(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public boolean isItem() {
        return false;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
