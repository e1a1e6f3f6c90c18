/*
 * Background step of unregistering, run on its own thread by GcmRegistrar.unregister(). It checks
 * Play Services and unregisters from GCM. Then, if a device id is stored, it sends
 * UnregisterPushDeviceMethod with that id and clears the stored registration. If either of the
 * first two steps fails, it reports dismiss() and leaves preferences untouched, so isRegistered()
 * keeps its earlier result.
 */
package pl.ixdavia.gcm;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import pl.ixdavia.api.input.PushUnregisterDeviceInput;
import pl.ixdavia.api.method.UnregisterPushDeviceMethod;
import pl.ixdavia.gcm.callback.NotificationCancelable;
import pl.ixdavia.util.NoGooglePlayServicesException;
import pl.ixdavia.util.PlayServicesChecker;

final class UnregisterRunnable implements Runnable {

    final GcmRegistrar registrar;

    final NotificationCancelable callback;

    UnregisterRunnable(final GcmRegistrar registrar, final NotificationCancelable callback) {
        this.registrar = registrar;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            PlayServicesChecker.checkAvailability(registrar.context);
        } catch (NoGooglePlayServicesException e) {
            // the message is built but not logged
            new StringBuilder("Could not unregister in gcm, NoGooglePlayServicesException: ").append(e.getMessage());
            callback.dismiss();
            return;
        }

        final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(registrar.context);
        try {
            // GoogleCloudMessaging.unregister() blocks on network I/O, which is why this runs on a
            // background thread.
            gcm.unregister();
        } catch (IOException e) {
            new StringBuilder("Could not unregister in gcm, IOException: ").append(e.getMessage());
            callback.dismiss();
            return;
        }

        // Without a stored device id, no request is sent; preferences are cleared, then the callback
        // is dismissed, so a callback that registers again is not undone by the clear.
        if (registrar.prefs.hasDeviceId()) {
            final UnregisterPushDeviceMethod method = new UnregisterPushDeviceMethod();
            // The device id is read before the clear below, which removes it.
            final PushUnregisterDeviceInput input = new PushUnregisterDeviceInput(registrar.prefs.getDeviceId());
            method.setInput(input);
            method.setCallback(new UnregisterResponseHandler(registrar, callback));
            registrar.api.execute(method);
        } else {
            registrar.prefs.clearRegistration();
            callback.dismiss();
            return;
        }

        // Local registration is cleared here whatever the server answers, because the response
        // handler leaves preferences alone.
        registrar.prefs.clearRegistration();
    }
}
