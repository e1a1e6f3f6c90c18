/*
 * Builds an offers search from a SearchSortFilterConfiguration and runs it through an ApiClient
 * created in the constructor. Each load call replaces the stored OffersInput. Subclasses receive
 * the outcome through onResultsLoaded or onNoResults, which ApiCallback calls for the requests
 * this class builds.
 */
package pl.ixdavia.android.buyers.listings.loader;

import android.content.Context;

import pl.ixdavia.android.common.base.ApiClientFactory;
import pl.ixdavia.api.input.OffersInput;
import pl.ixdavia.api.method.ApiClient;
import pl.ixdavia.api.method.ObservableMethod;
import pl.ixdavia.api.method.OffersMethod;
import pl.ixdavia.api.model.OffersMethodV2Results;

public abstract class OffersLoader {
    static final String TAG = OffersLoader.class.getSimpleName();

    private OffersInput offersInput;
    private ObservableMethod request;
    private final ApiClient apiClient;

    public OffersLoader(Context context) {
        apiClient = new ApiClientFactory().createApiClient(context);
    }

    protected abstract void onResultsLoaded(OffersMethodV2Results results);

    protected abstract void onNoResults();

    /**
     * A null configuration makes the call do nothing. When request is null, a new OffersMethod is
     * built with category, query, EAN flag and an ApiCallback. A supplied request only receives
     * the new input and keeps its own callback, and those three settings are not set on it.
     */
    public void load(SearchSortFilterConfiguration configuration, OffersMethod request, String newCategoryId) {
        if (configuration != null) {
            this.request = request;
            offersInput = new OffersInput(1);

            // A non-null newCategoryId overrides the configuration's category.
            String categoryId = newCategoryId == null ? configuration.getCategoryId() : newCategoryId;
            // "0" stands for no category
            if ("0".equals(categoryId)) {
                categoryId = null;
            }

            if (request == null) {
                offersInput.setCategoryId(categoryId);
                offersInput.setSearchString(configuration.getQuery());
                offersInput.setSearchByEan(configuration.isSearchByEan());

                OffersMethod offersMethod = new OffersMethod();
                offersMethod.setInput(offersInput);
                offersMethod.setCallback(new ApiCallback(this));
                this.request = offersMethod;
            } else {
                request.setInput(offersInput);
            }

            OffersInput offersInput = this.offersInput;
            offersInput.setUserId(configuration.getUserId());
            offersInput.setFilters(configuration.getFilters());
            offersInput.setSort(configuration.getSort());
            offersInput.setSearchInDescription(configuration.isSearchInDescription());
            offersInput.setSearchInEnded(configuration.isSearchInEnded());

            apiClient.execute(this.request);
        }
    }
}
