/*
 * Turns a recommendations response into loader updates. On success the offers are applied before
 * listeners hear of the page, so they see the filled list. API and server errors both lead to
 * notifyError, and the exception is not passed on.
 */
package pl.ixdavia.android.buyers.listings.recommendations;

import pl.ixdavia.api.ApiCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.RecommendationsResults;

final class RecommendationsLoaderCallback implements ApiCallback {

    final RecommendationsLoader loader;

    RecommendationsLoaderCallback(RecommendationsLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(Object data) {
        final RecommendationsResults results = (RecommendationsResults) data;
        loader.applyResults(results);
        loader.notifyPageLoaded(results);
    }

    @Override
    public final void onApiError(AllegroApiException exception) {
        loader.notifyError();
    }

    @Override
    public final void onServerError(ServerException exception) {
        loader.notifyError();
    }
}
