package pl.ixdavia.gcm;

import android.content.Intent;

final class RegistrationFinishedListener implements RefreshListener {

    final RegisterResponseHandler parent;

    RegistrationFinishedListener(final RegisterResponseHandler parent) {
        this.parent = parent;
    }

    /**
     * Final step of a successful registration. It clears the in-progress flag, reports onOpen()
     * and tells the settings screens that the registration is complete.
     */
    @Override
    public final void onRefreshed() {
        parent.registrar.prefs.setRegistrationInProgress(false);
        parent.callback.onOpen();
        parent.registrar.context.sendBroadcast(
                new Intent("pl.ixdavia.comm.MobiusSessionHandler.GCM_REGISTRATION_COMPLETED_RECEIVER"));
    }
}
