/*
 * Holds one category id; CategoriesActivity wraps a chosen category's id in it as the value of the
 * tracking event.
 */
package pl.ixdavia.categories;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

@Keep
public class CategoryIdValue {

    private final String categoryId;

    public CategoryIdValue(@NonNull String categoryId) {
        this.categoryId = categoryId;
    }

    @NonNull
    public static CategoryIdValue from(@NonNull String categoryId) {
        return new CategoryIdValue(categoryId);
    }
}
