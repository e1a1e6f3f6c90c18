/*
 * Handles the update status reply to the request that UpdateChecker.run sends. It records the
 * check time, forwards the result to any listener, and marks the outdated state in the owner's
 * preferences.
 */
package pl.ixdavia;

import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.UpdatesStatusResult;

final class UpdateCheckCallback implements SuccessCallback {
    final UpdateChecker owner;

    UpdateCheckCallback(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object response) {
        UpdatesStatusResult result = (UpdatesStatusResult) response;
        owner.updatePrefs.saveDateChecked(System.currentTimeMillis());
        if (owner.listener != null) {
            owner.listener.onUpdatesStatus(result);
        }

        // Only OUTDATED shows the notification. OUTDATED_OS_NOTSUPPORTED sets both markers without
        // notifying, and other statuses store nothing beyond the check time.
        if (result.getStatus() == UpdatesStatusResult.UpdatesStatus.OUTDATED) {
            owner.updatePrefs.markOutdated();
            owner.showUpdateNotification();
        } else if (result.getStatus() == UpdatesStatusResult.UpdatesStatus.OUTDATED_OS_NOTSUPPORTED) {
            owner.updatePrefs.markOutdated();
            owner.updatePrefs.markOsNotSupported();
        }

    }

    /**
     * Errors save no check time, so the next checkIfDue still finds a check due.
     */
    @Override
    public final void onServerError(ServerException exp) {
    }

    @Override
    public final void onApiError(AllegroApiException e) {
    }
}
