/*
 * Chooses the preferences for a listing. Search listings get SearchSortPreferences; every other
 * type, null included, gets the base SortPreferences.
 */
package pl.ixdavia.android.buyers.listings.sort;

import android.content.Context;

import pl.ixdavia.android.buyers.listings.ListingType;
import pl.ixdavia.android.buyers.listings.dialogs.SearchSortPreferences;

public final class SortPreferencesFactory {

    public static SortPreferences create(final Context context, final ListingType listingType) {
        return ListingType.SEARCH.equals(listingType) ? new SearchSortPreferences(context)
                : new SortPreferences(context);
    }
}
