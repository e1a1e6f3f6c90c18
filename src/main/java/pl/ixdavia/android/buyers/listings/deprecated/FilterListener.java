/*
 * Callback the offers listing calls with its refreshed search configuration each time it prepares
 * an offers fetch.
 */
package pl.ixdavia.android.buyers.listings.deprecated;

import pl.ixdavia.android.buyers.listings.loader.SearchSortFilterConfiguration;

public interface FilterListener {

    void onConfigurationChanged(SearchSortFilterConfiguration searchConfiguration);

}
