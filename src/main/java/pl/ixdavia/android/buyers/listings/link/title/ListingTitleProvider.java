/*
 * Builds the readable title of an indexed listing from two string resources, a prefix and a
 * suffix, together with the listing's query, category and category name. TitleBuilder does the
 * composing. The resource strings are looked up again on every call.
 */
package pl.ixdavia.android.buyers.listings.link.title;

import android.content.Context;

import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.android.buyers.listings.deprecated.OffersListingParameters;
import pl.ixdavia.android.common.base.categories.CategoryItem;

public final class ListingTitleProvider {

    /**
     * Resource ids are fixed when the class loads, while getString resolves their text on each
     * buildTitle call.
     */
    final static int titlePrefixRes = ListingResourceIds.titlePrefix;
    final static int titleSuffixRes = ListingResourceIds.titleSuffix;
    private final Context context;

    public ListingTitleProvider(Context context) {
        this.context = context;
    }

    public final String buildTitle(OffersListingParameters params) {
        CategoryItem category = params.getCategory();
        // The listing's category name is passed as the subtitle, so it appears before the
        // category's own name.
        return new TitleBuilder(
                context.getString(titlePrefixRes),
                context.getString(titleSuffixRes)
        ).withQuery(params.getQuery()).
                withCategory(category).
                withSubtitle(params.getCategoryName()).
                build();
    }
}
