package pl.ixdavia.android.buyers.listings.menu;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import pl.ixdavia.android.buyers.listings.ListingType;

/**
 * Supplies the listing type and a category id, which may be null.
 */
public interface CategorySource {
    @NonNull
    ListingType getListingType();

    @Nullable
    String getCategoryId();
}
