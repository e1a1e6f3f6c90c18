package pl.ixdavia.gcm;

final class RegistrationFinishedListener implements RefreshListener {

    final RegisterResponseHandler parent;

    RegistrationFinishedListener(final RegisterResponseHandler parent) {
        this.parent = parent;
    }

    /**
     * Final step of a successful registration. It clears the in-progress flag and reports
     * onOpen().
     */
    @Override
    public final void onRefreshed() {
        parent.registrar.prefs.setRegistrationInProgress(false);
        parent.callback.onOpen();
    }
}
