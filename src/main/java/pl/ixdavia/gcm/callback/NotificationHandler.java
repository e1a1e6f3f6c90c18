/*
 * Declares open and close callbacks plus a handler for ServicesException.
 */
package pl.ixdavia.gcm.callback;

import pl.ixdavia.util.ServicesException;

public interface NotificationHandler {
    void onOpen();

    void onClose();

    void handle(ServicesException e);
}
