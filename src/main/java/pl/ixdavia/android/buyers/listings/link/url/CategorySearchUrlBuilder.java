/*
 * Builds the path of a category URL during construction. After the host it appends the slug of the
 * listing's category name and a dash. It then appends the slug of the category's own name and, for
 * a category that is not top-level, a dash and its id. finish adds the query string. The listing's
 * category must be non-null, because its getters are called without a check.
 */
package pl.ixdavia.android.buyers.listings.link.url;

import com.dordarex.android.slug.SlugifierProvider;

import pl.ixdavia.android.buyers.listings.deprecated.OffersListingParameters;
import pl.ixdavia.android.buyers.listings.item.ListingDefaults;

final class CategorySearchUrlBuilder extends UrlBuilder {

    private final SlugifierProvider settings;

    public CategorySearchUrlBuilder(OffersListingParameters listing,
                                    ListingDefaults listingSettings, SlugifierProvider settings) {
        super(listing, listingSettings);
        this.settings = settings;

        String categoryName = listing.getCategoryName();
        if (categoryName != null) {
            url.append(encode(categoryName)).append("-");
        }


        // Name "A" and category "B" with id "7" give slug(A), "-", slug(B), "-7"; a top-level
        // category drops the "-7".
        String name = listing.getCategory().getName();
        if (name != null) {
            url.append(encode(name));

            String id = listing.getCategory().getId();
            if (id != null && !listing.isTopLevel()) {
                url.append("-").append(id);
            }
        }
    }

    /**
     * The cast holds because appendQuery returns this same instance.
     */
    public final CategorySearchUrlBuilder finish() {
        return (CategorySearchUrlBuilder) appendQuery();
    }

    private String encode(String value) {
        return settings.getSlugifier().slugify(value);
    }
}
