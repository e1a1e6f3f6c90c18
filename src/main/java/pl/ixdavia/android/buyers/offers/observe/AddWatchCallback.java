/*
 * Handles the reply to an add-to-watched request made by ObserveOfferAction.watchOffer and works
 * through the owner's package fields. It picks the result whose id equals the owner's offerId,
 * clears owner.running, reports the status with a toast or a dialog, and tells the listener if one
 * is set. Server and API errors go to owner.showError, which shows a dialog, clears running and
 * calls onFinished.
 */
package pl.ixdavia.android.buyers.offers.observe;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.offers.StringRes;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.AddOfferToWatchedResults;
import pl.ixdavia.api.model.AddWatchOfferResult;
import pl.ixdavia.api.model.AddWatchOfferStatus;

final class AddWatchCallback implements SuccessCallback {
    final ObserveOfferAction owner;

    AddWatchCallback(ObserveOfferAction owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object data) {
        AddOfferToWatchedResults result = (AddOfferToWatchedResults) data;

        AddWatchOfferResult addResult = null;
        // Scans the whole list without breaking, so if the id appears twice the last entry wins;
        // no matching entry leaves addResult null.
        for (final AddWatchOfferResult offer : result.getAdded()) {
            if (offer.getId().equals(owner.offerId)) {
                addResult = offer;
            }
        }
        // Cleared before any feedback is shown, so a new watch or unwatch request is accepted from
        // here on.
        owner.running = false;
        if (addResult != null) {
            boolean added = false;
            if (addResult.getStatus() == AddWatchOfferStatus.OK) {
                owner.handler.post(new AddedToastRunnable(owner));
                added = true;
            } else if (addResult.getStatus() == AddWatchOfferStatus.ALREADY_WATCHED) {
                new DialogHelper(owner.activity, owner.handler)
                        .showDialogByResources(StringRes.dialogTitle, StringRes.alreadyWatchedMessage);
                // an already watched offer still counts as added
                added = true;
            } else if (addResult.getStatus() == AddWatchOfferStatus.OFFER_FINISHED) {
                new DialogHelper(owner.activity, owner.handler)
                        .showDialogByResources(StringRes.dialogTitle, StringRes.offerFinishedMessage);
            } else if (addResult.getStatus() == AddWatchOfferStatus.WRONG_ID) {
                new DialogHelper(owner.activity, owner.handler)
                        .showDialogByResources(StringRes.dialogTitle, StringRes.invalidOfferMessage);
            } else {
                new DialogHelper(owner.activity, owner.handler).showDefaultError();
            }
            // With a listener, an OK or ALREADY_WATCHED status sends STATE_ADDED here and then
            // onFinished below; every other status gets only this onFinished.
            if (owner.hasListener()) {
                if (added) {
                    owner.listener.onStateChanged(ObserveState.STATE_ADDED);
                } else {
                    owner.listener.onFinished();
                }
            }
        }
        // Also covers the no-match case: a reply without this offer shows nothing and only calls
        // onFinished.
        if (owner.hasListener() && (addResult == null
                || addResult.getStatus() == AddWatchOfferStatus.OK
                || addResult.getStatus() == AddWatchOfferStatus.ALREADY_WATCHED)) {
            owner.listener.onFinished();
        }
    }

    @Override
    public final void onServerError(ServerException exception) {
        owner.showError(exception, "while adding offer to observed");
    }

    @Override
    public final void onApiError(AllegroApiException exception) {
        owner.showError(exception, "while adding offer to observed");
    }
}
