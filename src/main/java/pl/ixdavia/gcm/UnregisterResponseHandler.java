/*
 * Handles the server's answer to the device unregister request. Success, server errors and API
 * errors all end in callback.dismiss(), so the caller gets one signal whatever the outcome.
 */
package pl.ixdavia.gcm;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.gcm.callback.NotificationCancelable;

final class UnregisterResponseHandler implements SuccessCallback {

    final GcmRegistrar registrar;

    final NotificationCancelable callback;

    UnregisterResponseHandler(final GcmRegistrar registrar, final NotificationCancelable callback) {
        this.registrar = registrar;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final Object pResult) {
        // Preferences are not touched here; UnregisterRunnable clears them itself after sending
        // the request.
        callback.dismiss();
    }

    @Override
    public final void onServerError(final ServerException pException) {
        // the message is built but not logged
        if (pException.isIOException()) {
            new StringBuilder("Could not unregister in gcm, IOException: ").append(pException.getMessage());
        } else {
            new StringBuilder("Could not unregister in gcm, ServerException: ").append(pException.getMessage());
        }
        callback.dismiss();
    }

    @Override
    public final void onApiError(final AllegroApiException pException) {
        new StringBuilder("Could not unregister in gcm, AllegroApiException: ").append(pException.getMessage());
        callback.dismiss();
    }
}
