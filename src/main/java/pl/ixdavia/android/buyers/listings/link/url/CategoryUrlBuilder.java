/*
 * Entry point for category URLs, used by LinkResolver. buildCategoryUrl returns the category path
 * alone. buildSearchUrl returns the same path plus "?string=" and the encoded query when the
 * listing has one. Each call builds a new CategorySearchUrlBuilder, so no state carries over
 * between calls.
 */
package pl.ixdavia.android.buyers.listings.link.url;

import android.support.annotation.NonNull;

import com.dordarex.android.slug.SlugifierProvider;

import pl.ixdavia.android.buyers.listings.deprecated.OffersListingParameters;
import pl.ixdavia.android.buyers.listings.item.ListingDefaults;

public final class CategoryUrlBuilder extends AbstractUrlBuilder {

    private final SlugifierProvider searchSettings;

    public CategoryUrlBuilder(ListingDefaults settings, SlugifierProvider searchSettings) {
        super(settings);
        this.searchSettings = searchSettings;
    }

    public final String buildCategoryUrl(@NonNull OffersListingParameters listing)
    {
        return new CategorySearchUrlBuilder(listing, settings, searchSettings).toString();
    }

    public final String buildSearchUrl(@NonNull OffersListingParameters listing)
    {
        return new CategorySearchUrlBuilder(listing, settings, searchSettings).finish().toString();
    }
}
