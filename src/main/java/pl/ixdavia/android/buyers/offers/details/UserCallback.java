/*
 * Receives the seller lookup sent by OfferDetailsLoader.loadSeller. A loaded User goes to the
 * loader's listener if one is set, a server error shows the loader's retry dialog, and an API
 * error is dropped.
 */
package pl.ixdavia.android.buyers.offers.details;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.User;

final class UserCallback implements SuccessCallback {

    final OfferDetailsLoader loader;

    UserCallback(OfferDetailsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(Object result) {
        User user = (User) result;

        if (loader.hasListener()) {
            loader.listener.onUserLoaded(user);
        }
    }

    @Override
    public void onServerError(ServerException e) {
        if (e.isIOException()) {
            // Retrying here calls the listener's onRetry, the same action that follows a failed
            // details load.
            new DialogHelper(loader.activity, loader.handler).showDefaultWarningWithAction(loader.createRetryRunnable());
        } else {
            new DialogHelper(loader.activity, loader.handler).showDefaultErrorWithAction(loader.createRetryRunnable());
        }
    }

    @Override
    public void onApiError(AllegroApiException e) {
        // API errors while loading the seller are ignored
    }
}
