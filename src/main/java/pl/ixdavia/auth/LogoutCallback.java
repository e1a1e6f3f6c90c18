/*
 * Supplies a NotificationCancelable whose dismiss does nothing; it keeps the AccountManager it was
 * built with in a field.
 */
package pl.ixdavia.auth;

import pl.ixdavia.gcm.callback.NotificationCancelable;

final class LogoutCallback implements NotificationCancelable {
    final AccountManager accountManager;

    LogoutCallback(AccountManager manager) {
        this.accountManager = manager;
    }

    @Override
    public final void dismiss() {
        // Nothing to do once unregistering has finished.
    }
}
