/*
 * Background step of registration, run on its own thread by GcmRegistrar.register(). It sets the
 * in-progress flag, checks Play Services and gets a registration id from GoogleCloudMessaging. It
 * then sends that id to the server with RegisterPushDeviceMethod, and RegisterResponseHandler
 * takes over. Each early failure clears the flag and reports to the callback: handle(e) when Play
 * Services are missing, onClose() when GCM registration fails.
 */
package pl.ixdavia.gcm;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import pl.ixdavia.api.input.PushRegisterDeviceInput;
import pl.ixdavia.api.method.RegisterPushDeviceMethod;
import pl.ixdavia.gcm.callback.NotificationHandler;
import pl.ixdavia.util.NoGooglePlayServicesException;
import pl.ixdavia.util.PlayServicesChecker;

final class RegisterRunnable implements Runnable {

    final GcmRegistrar registrar;

    final NotificationHandler callback;

    RegisterRunnable(final GcmRegistrar registrar, final NotificationHandler callback) {
        this.registrar = registrar;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Set first so the flag covers the whole attempt; each early return below clears it again.
        registrar.prefs.setRegistrationInProgress(true);

        final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(registrar.context);
        final String regId;
        try {
            PlayServicesChecker.checkAvailability(registrar.context);
        } catch (NoGooglePlayServicesException e) {
            registrar.prefs.setRegistrationInProgress(false);
            callback.handle(e);

            // the message is built but not logged
            new StringBuilder("Could not register in gcm, NoGooglePlayServicesException: ").append(e.getMessage());
            return;
        }

        // GoogleCloudMessaging.register() blocks on network I/O, which is why this runs on a
        // background thread.
        try {
            // GCM sender id
            regId = gcm.register("YOUR_GCM_SENDER_ID");
        } catch (IOException e) {
            registrar.prefs.setRegistrationInProgress(false);
            callback.onClose();

            new StringBuilder("Could not register in gcm, IOException: ").append(e.getMessage());
            return;
        }

        final RegisterPushDeviceMethod method = new RegisterPushDeviceMethod();
        final PushRegisterDeviceInput input = new PushRegisterDeviceInput();
        input.setProtocol(PushRegisterDeviceInput.ProtocolType.GCM);
        input.setRegisterId(regId);
        method.setInput(input);

        // The input goes to the response handler, which reads the registration id back from it on
        // success.
        method.setCallback(new RegisterResponseHandler(registrar, input, callback));
        registrar.api.execute(method);
    }
}
