/*
 * Turns the response to a single-offer remove-from-watched request into UI feedback for its
 * WatchOfferTask. onSuccess finds this offer's entry, then by status marks the offer unwatched,
 * shows a toast or dialog and notifies the listener with ACTION_REMOVE; the error methods only
 * show dialogs.
 */
package pl.ixdavia.android.buyers.listings.offers.watched;

import java.util.Iterator;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.android.common.base.util.ApiErrorWrapper;
import pl.ixdavia.api.ApiCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.DeleteOfferFromWatchedResults;
import pl.ixdavia.api.model.UnwatchOffer;
import pl.ixdavia.api.model.UnwatchOfferStatus;

final class RemoveWatchCallback implements ApiCallback {
    final WatchOfferTask task;

    RemoveWatchCallback(WatchOfferTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(Object apiResult) {
        DeleteOfferFromWatchedResults offerResults = (DeleteOfferFromWatchedResults)apiResult;
        UnwatchOffer matchingOffer = null;

        // Keeps the last result that belongs to this task's offer.
        UnwatchOffer unwatchOffer;
        // Example: removed entries X, Y with task id Y leave Y as the match; when no entry
        // matches, nothing below runs.
        for(Iterator iterator = offerResults.getRemoved().iterator(); iterator.hasNext(); matchingOffer = unwatchOffer) {
            unwatchOffer = (UnwatchOffer)iterator.next();
            if(!unwatchOffer.getId().equals(task.offerId)) {
                unwatchOffer = matchingOffer;
            }
        }

        if(matchingOffer != null) {
            UnwatchOfferStatus status = matchingOffer.getStatus();
            switch(status) {
            // The offer was not in the watched list: the indicator and the store still switch to
            // unwatched, and the user also sees a message.
            case NOT_IN_WATCHED:
                task.showUnwatched();
                String message = "";
                // This check always holds inside this case, so the dialog always shows the
                // wrong-offer-id text.
                if(status == UnwatchOfferStatus.NOT_IN_WATCHED) {
                    message = task.activity.getString(ListingResourceIds.WRONG_OFFER_ID_MESSAGE);
                }

                task.showMessage(message);
                task.notifyListener(WatchAction.ACTION_REMOVE);
                break;
            // Removal from either active or finished offers is handled the same way: toast,
            // unwatched icon, listener call.
            case REMOVED_FROM_ACTIVE:
            case REMOVED_FROM_FINISHED:
                task.handler.post(new RemovedToastRunnable(task));
                task.showUnwatched();
                task.notifyListener(WatchAction.ACTION_REMOVE);
                break;
            // Any other status shows the generic error dialog without notifying the listener.
            default:
                task.showError();
            }
        }
    }

    @Override
    public final void onApiError(AllegroApiException error) {
        String tag = WatchOfferTask.TAG;
        (new StringBuilder()).append(error.getClass().getSimpleName()).append(" while deleting offer from observed");
        ApiErrorWrapper userMessageFromThrowable = new ApiErrorWrapper(error);
        String userMessage = userMessageFromThrowable.getUserMessage();
        if(userMessage != null) {
            task.showMessage(userMessage);
        } else {
            task.showError();
        }
    }

    @Override
    public final void onServerError(ServerException error) {
        // I/O failures get the default warning dialog; other server errors get the default error
        // dialog.
        if(error.isIOException()) {
            (new DialogHelper(task.activity, task.handler)).showDefaultWarning();
        } else {
            task.showError();
        }
    }
}
