/*
 * Handles the answer to a single unsubscribe request from GcmRegistrar.unsubscribe(). Success,
 * server errors and API errors all end in callback.onTap(), so the callback alone cannot tell them
 * apart. Nothing is stored or changed locally.
 */
package pl.ixdavia.gcm;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.gcm.callback.NotificationTappable;

final class UnsubscribeResponseHandler implements SuccessCallback {

    final GcmRegistrar registrar;

    final NotificationTappable callback;

    UnsubscribeResponseHandler(final GcmRegistrar registrar, final NotificationTappable callback) {
        this.registrar = registrar;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final Object pResult) {
        callback.onTap();
    }

    @Override
    public final void onServerError(final ServerException pException) {
        // the message is built but not logged
        if (pException.isIOException()) {
            new StringBuilder("Could not unsubscribe notification, IOException: ").append(pException.getMessage());
        } else {
            new StringBuilder("Could not unsubscribe notification, ServerException: ")
                    .append(pException.getMessage());
        }
        callback.onTap();
    }

    @Override
    public final void onApiError(final AllegroApiException pException) {
        new StringBuilder("Could not unsubscribe notification, AllegroApiException: ")
                .append(pException.getMessage());
        callback.onTap();
    }
}
