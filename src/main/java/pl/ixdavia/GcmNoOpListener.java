/*
 * NotificationHandler with empty open, close and handle callbacks; GcmReregisterFixInvoker
 * registers with it, so results and any ServicesException are ignored.
 */
package pl.ixdavia;

import pl.ixdavia.gcm.callback.NotificationHandler;
import pl.ixdavia.util.ServicesException;

final class GcmNoOpListener implements NotificationHandler {
    final GcmReregisterFixInvoker owner;

    GcmNoOpListener(GcmReregisterFixInvoker owner) {
        this.owner = owner;
    }

    @Override
    public final void onOpen() {
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void handle(ServicesException result) {
    }
}
