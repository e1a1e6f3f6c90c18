/*
 * Wraps a category id, which may be null, as the tracking value that is serialized to JSON for
 * category clicks. @Keep stops code shrinking from removing or renaming it.
 */
package pl.ixdavia.android.buyers.listings.menu;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

@Keep
public class CategoryIdTrackValue {
    private final String categoryId;

    private CategoryIdTrackValue(final @Nullable String categoryId) {
        this.categoryId = categoryId;
    }

    @NonNull
    public static CategoryIdTrackValue from(final @Nullable String categoryId) {
        return new CategoryIdTrackValue(categoryId);
    }
}
