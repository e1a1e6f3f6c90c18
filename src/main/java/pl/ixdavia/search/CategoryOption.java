/*
 * Wraps one CategoryItem as a row that shows the category name. onOptionClicked reads the item
 * back to set the selected category.
 */
package pl.ixdavia.search;

import pl.ixdavia.android.common.base.categories.CategoryItem;

final class CategoryOption extends SearchOption {
    private final CategoryItem categoryItem;

    public CategoryOption(CategoryItem categoryItem) {
        super(SearchOptionType.CATEGORY);
        this.categoryItem = categoryItem;
    }

    @Override
    public final String getDisplayName() {
        return categoryItem.getName();
    }

    public final CategoryItem getCategoryItem() {
        return categoryItem;
    }
}
