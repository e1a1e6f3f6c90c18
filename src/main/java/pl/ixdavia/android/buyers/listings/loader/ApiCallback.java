/*
 * Forwards offers API responses to an OffersLoader. A non-null result goes to onResultsLoaded,
 * while a null result, a server error or an API error all go to onNoResults, so the loader treats
 * failures the same as an empty answer.
 */
package pl.ixdavia.android.buyers.listings.loader;

import pl.ixdavia.api.ResponseCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.OffersMethodV2Results;

final class ApiCallback implements ResponseCallback {
    final OffersLoader loader;

    ApiCallback(OffersLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(Object result) {
        // Any result that is not an OffersMethodV2Results throws ClassCastException here.
        OffersMethodV2Results results = (OffersMethodV2Results) result;

        if (results != null) {
            loader.onResultsLoaded(results);
        } else {
            loader.onNoResults();
        }
    }

    @Override
    public final void onServerError(ServerException exception) {
        String tag = OffersLoader.TAG;
        loader.onNoResults();
    }

    @Override
    public final void onApiError(AllegroApiException exception) {
        String tag = OffersLoader.TAG;
        loader.onNoResults();
    }
}
