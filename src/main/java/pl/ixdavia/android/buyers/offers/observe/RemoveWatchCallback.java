/*
 * Handles the reply to a remove-from-watched request made by ObserveOfferAction.unwatchOffer. It
 * finds the result whose id equals the owner's offerId, clears owner.running, then shows a toast
 * or a dialog and notifies the listener if one is set. Errors go to owner.showError.
 */
package pl.ixdavia.android.buyers.offers.observe;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.DeleteOfferFromWatchedResults;
import pl.ixdavia.api.model.UnwatchOffer;
import pl.ixdavia.api.model.UnwatchOfferStatus;

final class RemoveWatchCallback implements SuccessCallback {
    final ObserveOfferAction owner;

    RemoveWatchCallback(ObserveOfferAction owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object data) {
        DeleteOfferFromWatchedResults result = (DeleteOfferFromWatchedResults) data;

        UnwatchOffer removeResult = null;
        // There is no break, so a repeated id leaves the last entry, and no match leaves
        // removeResult null.
        for (final UnwatchOffer offer : result.getRemoved()) {
            if (offer.getId().equals(owner.offerId)) {
                removeResult = offer;
            }
        }
        owner.running = false;
        if (removeResult != null) {
            // Either removal status counts as success: a toast, STATE_REMOVED, then onFinished
            // below.
            if (removeResult.getStatus() == UnwatchOfferStatus.REMOVED_FROM_ACTIVE
                    || removeResult.getStatus() == UnwatchOfferStatus.REMOVED_FROM_FINISHED) {
                owner.handler.post(new RemovedToastRunnable(owner));
                if (owner.hasListener()) {
                    owner.listener.onStateChanged(ObserveState.STATE_REMOVED);
                }
            } else if (removeResult.getStatus() == UnwatchOfferStatus.NOT_IN_WATCHED) {
                new DialogHelper(owner.activity, owner.handler)
                        .showDialogByResources(StringRes.dialogTitle, StringRes.invalidOfferMessage);
                if (owner.hasListener()) {
                    owner.listener.onFinished();
                }
                // Returns so that the shared onFinished below does not run a second time for this
                // status.
                return;
            }
        }
        // Reached on success, on any other status and when no entry matched; the last two cases
        // show nothing.
        if (owner.hasListener()) {
            owner.listener.onFinished();
        }
    }

    @Override
    public final void onServerError(ServerException exception) {
        owner.showError(exception, "while removing offer from observed");
    }

    @Override
    public final void onApiError(AllegroApiException exception) {
        owner.showError(exception, "while removing offer from observed");
    }
}
