/*
 * Holds an immutable category id and name, taken from an API suggestion or given directly;
 * CategoryItem turns it into a non-leaf item with a chosen selection flag.
 */
package pl.ixdavia.android.common.base.categories;

import pl.ixdavia.api.model.SuggestionCategory;

public final class CategorySuggestion {
    private final String categoryId;
    private final String categoryName;

    public CategorySuggestion(SuggestionCategory suggestionCategory) {
        categoryId = suggestionCategory.getId();
        categoryName = suggestionCategory.getName();
    }

    public CategorySuggestion(String id, String name) {
        categoryId = id;
        categoryName = name;
    }

    public final String getId() {
        return categoryId;
    }

    public final String getName() {
        return categoryName;
    }
}
