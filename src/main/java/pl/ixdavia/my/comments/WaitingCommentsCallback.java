/*
 * Callback for the waiting-comments request: it feeds each response into its WaitingCommentsLoader
 * and reports failures to it.
 */
package pl.ixdavia.my.comments;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.WaitingCommentsResults;

final class WaitingCommentsCallback implements SuccessCallback {
    final WaitingCommentsLoader loader;

    WaitingCommentsCallback(WaitingCommentsLoader waitingFeedbackLoader) {
        this.loader = waitingFeedbackLoader;
    }

    @Override
    public void onSuccess(Object response) {
        WaitingCommentsResults results = (WaitingCommentsResults) response;
        // Results are added and hasMore updated before notifyPageLoaded, so anything notified sees
        // the new page.
        loader.handleResults(results);
        loader.notifyPageLoaded(results);
    }

    @Override
    public void onServerError(ServerException e) {
        // Server errors and API errors are handled the same way.
        loader.notifyError();
    }

    @Override
    public void onApiError(AllegroApiException e) {
        loader.notifyError();
    }
}
