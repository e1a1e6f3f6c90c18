/*
 * Receives the result of a bargains request and hands it back to the loader that started it. On
 * success the loader shows the results and notifies page listeners; on either error type it
 * notifies an error.
 */
package pl.ixdavia.android.buyers.listings.bargains;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.BargainsResults;

final class BargainsLoadCallback implements SuccessCallback<BargainsResults> {

    final BargainsLoader owner;

    private BargainsLoadCallback(BargainsLoader loader) {
        this.owner = loader;
    }

    /**
     * The byte argument is ignored, and this constructor only delegates to the private one.
     */
    BargainsLoadCallback(BargainsLoader b, byte b2) {
        this(b);
    }

    /*
     * Results and errors are forwarded only if this is still the loader's current callback.
     */
    @Override
    public final void onSuccess(BargainsResults results) {
        // Each reload stores a new callback in owner.callback, so replies to an earlier request
        // fail this check and are dropped.
        if (owner.callback == this) {
            owner.showResults(results);
            owner.notifyPageLoaded(results);
        }
    }

    @Override
    public final void onServerError(ServerException serverException) {
        if (owner.callback == this) {
            owner.notifyError();
        }
    }

    @Override
    public final void onApiError(AllegroApiException allegroApiException) {
        if (owner.callback == this) {
            owner.notifyError();
        }
    }
}
