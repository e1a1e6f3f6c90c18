/*
 * Rebinds the fragment's settings list with the subscriptions from a successful list call.
 * PushListCallback posts it to the fragment's handler after saving them.
 */
package pl.ixdavia.settings;

import pl.ixdavia.api.model.PushListNotificationResults;

final class PushListRefreshRunnable implements Runnable {

    final PushListCallback parent;

    final PushListNotificationResults result;

    PushListRefreshRunnable(PushListCallback parent, PushListNotificationResults result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        parent.fragment.bindSubscriptions(result.getSubscriptions());
    }
}
