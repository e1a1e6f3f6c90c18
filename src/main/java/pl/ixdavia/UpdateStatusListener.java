/*
 * Receives each successful update status result from UpdateCheckCallback.
 */
package pl.ixdavia;

import pl.ixdavia.api.model.UpdatesStatusResult;

public interface UpdateStatusListener {
    void onUpdatesStatus(UpdatesStatusResult result);
}
