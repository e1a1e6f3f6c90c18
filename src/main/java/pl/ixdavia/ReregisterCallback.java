/*
 * Unregister callback whose dismiss registers the owner's gcmClient again with the owner's no-op
 * listener.
 */
package pl.ixdavia;

import pl.ixdavia.gcm.callback.NotificationCancelable;

final class ReregisterCallback implements NotificationCancelable {
    final GcmReregisterFixInvoker owner;

    ReregisterCallback(GcmReregisterFixInvoker owner) {
        this.owner = owner;
    }

    @Override
    public final void dismiss() {
        owner.gcmClient.register(owner.noOpListener);
    }
}
