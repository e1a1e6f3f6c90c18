/*
 * Loads offers only to pass their filters and filter sections to the callback, and tracks whether
 * the latest load produced results.
 */
package pl.ixdavia.android.buyers.listings.filters;

import android.content.Context;

import pl.ixdavia.android.buyers.listings.loader.OffersLoader;
import pl.ixdavia.android.buyers.listings.loader.SearchSortFilterConfiguration;
import pl.ixdavia.api.method.OffersMethod;
import pl.ixdavia.api.model.OffersMethodV2Results;

/**
 * Simplified implementation of search offers loader needed for filters purposes.
 */
public final class FilterSearchLoader extends OffersLoader {

    private final FiltersSectionsCallback callback;
    /**
     * True only after onResultsLoaded for the most recent load; it is reset at the start of every
     * load.
     */
    private boolean resultsLoaded;

    public FilterSearchLoader(final Context context, final FiltersSectionsCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onResultsLoaded(final OffersMethodV2Results results) {
        resultsLoaded = true;
        if (callback != null) {
            callback.onFiltersLoaded(results.getFilters(), results.getFiltersSections());
        }
    }

    @Override
    protected void onNoResults() {
    }

    @Override
    public void load(final SearchSortFilterConfiguration config, final OffersMethod offers, final String offerId) {
        // Cleared before delegating, so hasResults answers false until this load reports results.
        resultsLoaded = false;
        super.load(config, offers, offerId);
    }

    public boolean hasResults() {
        return resultsLoaded;
    }
}
