/*
 * Handles the result of the list-notifications API call started by PushSettingsFragment.refresh.
 * On success it first stores the subscriptions through the loader, then posts a rebind of the list
 * to the fragment's handler. On failure it shows a dialog whose action closes the activity: a
 * warning for I/O errors, a generic error for other server errors, and a subscription error for
 * API errors.
 */
package pl.ixdavia.settings;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.PushListNotificationResults;

final class PushListCallback implements SuccessCallback {

    final PushSettingsFragment fragment;

    PushListCallback(PushSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        PushListNotificationResults result = (PushListNotificationResults) o;
        // Saving comes before the posted rebind, so the local cache already matches the server
        // when the list is redrawn.
        fragment.loader.saveSubscriptions(result.getSubscriptions());
        fragment.handler.post(new PushListRefreshRunnable(this, result));
    }

    @Override
    public void onServerError(ServerException e) {
        FinishActivityRunnable onCancel = new FinishActivityRunnable(this);
        if (e.isIOException()) {
            new DialogHelper(fragment.activity, fragment.handler).showDefaultWarningWithAction(onCancel);
        } else {
            new DialogHelper(fragment.activity, fragment.handler).showDefaultErrorWithAction(onCancel);
        }
    }

    @Override
    public void onApiError(AllegroApiException e) {
        new DialogHelper(fragment.activity, fragment.handler).showResourceDialog(
                R.string.error,
                R.string.subscriptionGeneralError,
                R.string.bs_ok,
                new FinishActivityOnCancelRunnable(this)
        );
    }
}
