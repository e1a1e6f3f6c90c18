/*
 * Receives the server's answer to the device registration request sent by RegisterRunnable. On
 * success it stores the GCM registration id and the returned device id, then starts a subscription
 * refresh. RegistrationFinishedListener ends the flow when that refresh reports back. On either
 * kind of error it stores no ids, clears the in-progress flag and reports onClose().
 */
package pl.ixdavia.gcm;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.input.PushRegisterDeviceInput;
import pl.ixdavia.api.model.PushRegisterDeviceResults;
import pl.ixdavia.gcm.callback.NotificationHandler;

final class RegisterResponseHandler implements SuccessCallback {

    final GcmRegistrar registrar;

    final PushRegisterDeviceInput input;

    final NotificationHandler callback;

    RegisterResponseHandler(final GcmRegistrar registrar, final PushRegisterDeviceInput input, final NotificationHandler
            callback) {
        this.registrar = registrar;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(final Object pResult) {
        final String deviceId = ((PushRegisterDeviceResults) pResult).getDeviceId();

        // The ids are stored before the refresh, so isRegistered() is already true while
        // subscriptions load.
        registrar.prefs.setRegId(input.getRegisterId());
        registrar.prefs.setDeviceId(deviceId);

        final SubscriptionRefresher refresher = new SubscriptionRefresher(registrar.context, deviceId);
        refresher.setListener(new RegistrationFinishedListener(this));
        // The in-progress flag stays set here; RegistrationFinishedListener clears it when the
        // refresh reports completion.
        refresher.fetchSubscriptions();

        // the message is built but not logged
        new StringBuilder("Registered in gcm. reg id: ").append(input.getRegisterId());
    }

    @Override
    public final void onServerError(final ServerException pException) {
        if (pException.isIOException()) {
            new StringBuilder("Could not register in gcm, IOException: ").append(pException.getMessage());
        } else {
            new StringBuilder("Could not register in gcm, ServerException: ").append(pException.getMessage());
        }

        // Both error paths clear the flag together with onClose(), and neither writes the
        // registration id.
        registrar.prefs.setRegistrationInProgress(false);
        callback.onClose();
    }

    @Override
    public final void onApiError(final AllegroApiException pException) {
        registrar.prefs.setRegistrationInProgress(false);
        callback.onClose();

        new StringBuilder("Could not register in gcm, AllegroMobiusApiException: ").append(pException.getMessage());
    }
}
