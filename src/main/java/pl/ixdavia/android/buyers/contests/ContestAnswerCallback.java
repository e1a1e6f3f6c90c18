/*
 * Receives the result of the answer request started by ContestSubmitListener. Each outcome first
 * returns the fragment to page 0, the answer form, and then passes the result on to the fragment's
 * ContestAnswerListener if one is set. The listener is read when the result arrives, so a null
 * callback only skips the notification.
 */
package pl.ixdavia.android.buyers.contests;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.ContestAnswerResults;

final class ContestAnswerCallback implements SuccessCallback {

    final ContestDetailsFragment fragment;

    ContestAnswerCallback(ContestDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object value) {
        ContestAnswerResults results = (ContestAnswerResults) value;
        fragment.showPage(0);
        if (null != fragment.callback) {
            fragment.callback.onAnswerSubmitted();
        }
    }

    @Override
    public final void onApiError(AllegroApiException e) {
        fragment.showPage(0);
        if (null != fragment.callback) {
            fragment.callback.onApiError(e);
        }
    }

    @Override
    public final void onServerError(ServerException e) {
        fragment.showPage(0);
        if (null != fragment.callback) {
            fragment.callback.onServerError(e);
        }
    }
}
