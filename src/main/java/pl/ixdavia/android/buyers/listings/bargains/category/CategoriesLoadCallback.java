/*
 * Receives the category request result for a CategoriesLoader. Success appends the categories and
 * notifies page listeners with the results; server and API errors both notify an error.
 */
package pl.ixdavia.android.buyers.listings.bargains.category;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.BargainsCategoriesResults;

final class CategoriesLoadCallback implements SuccessCallback<BargainsCategoriesResults> {

    final CategoriesLoader owner;

    CategoriesLoadCallback(CategoriesLoader categoriesLoader) {
        owner = categoriesLoader;
    }

    /**
     * There is no current-callback check here, so every reply is delivered, including replies to
     * an earlier reload.
     */
    @Override
    public final void onSuccess(BargainsCategoriesResults results) {
        owner.showResults(results);
        owner.notifyPageLoaded(results);
    }

    @Override
    public final void onServerError(ServerException serverException) {
        owner.notifyError();

    }

    @Override
    public final void onApiError(AllegroApiException allegroApiException) {
        owner.notifyError();
    }
}
