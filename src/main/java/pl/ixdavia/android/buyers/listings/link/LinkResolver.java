package pl.ixdavia.android.buyers.listings.link;

import android.support.annotation.NonNull;

import com.dordarex.android.slug.SlugifierProvider;

import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.deprecated.OffersListingParameters;
import pl.ixdavia.android.buyers.listings.item.ListingDefaults;
import pl.ixdavia.android.buyers.listings.link.url.CategoryUrlBuilder;
import pl.ixdavia.android.buyers.listings.link.url.ListingUrlBuilder;

public final class LinkResolver {

    private final ListingDefaults settings;
    private final SlugifierProvider searchSettings;

    public LinkResolver(ListingDefaults settings, SlugifierProvider searchSettings) {
        this.settings = settings;
        this.searchSettings = searchSettings;
    }

    /**
     * No category (a search in all categories) or a category id of "0" selects the generic listing
     * URL whatever the listing type. A null id is not "0". Otherwise SHOW_CATEGORY gives a category
     * URL without the query, and any other type adds the query.
     */
    public final String resolve(@NonNull OffersListingParameters listing) {
        return listing.getCategory() == null || "0".equals(listing.getCategory().getId())
            ? new ListingUrlBuilder(settings).buildUrl(listing) :
            ListingType.SHOW_CATEGORY.equals(listing.getListingType()) ?
                new CategoryUrlBuilder(settings, searchSettings).buildCategoryUrl(listing) :
                new CategoryUrlBuilder(settings, searchSettings).buildSearchUrl(listing);
    }
}
