/*
 * Runs a one-time GCM unregister and re-register, guarded by a flag in the given
 * SharedPreferences. runOnce unregisters with a ReregisterCallback, whose dismiss registers again
 * using the shared noOpListener field.
 */
package pl.ixdavia;

import android.content.SharedPreferences;

import pl.ixdavia.gcm.GcmRegistrar;
import pl.ixdavia.gcm.callback.NotificationHandler;

public class GcmReregisterFixInvoker {
    private final static String TAG = GcmReregisterFixInvoker.class.getSimpleName();
    private static final String PREF_FIXPERFORMED = "ReregisterGcmFixInvoker_executed";

    final GcmRegistrar gcmClient;
    final NotificationHandler noOpListener = new GcmNoOpListener(this);
    private final SharedPreferences preferences;

    GcmReregisterFixInvoker(GcmRegistrar gcmClient, SharedPreferences preferences) {
        this.gcmClient = gcmClient;
        this.preferences = preferences;
    }

    public final void runOnce() {

        if (!preferences.getBoolean(PREF_FIXPERFORMED, false)) {
            // commit writes the flag synchronously before unregistering, and it is set even when
            // the client is not registered, so that case is never retried.
            preferences.edit().putBoolean(PREF_FIXPERFORMED, true).commit();

            // unregister first, register again once unregistering is done
            if (gcmClient.isRegistered()) {
                gcmClient.unregister(new ReregisterCallback(this));
            }
        }
    }

}
