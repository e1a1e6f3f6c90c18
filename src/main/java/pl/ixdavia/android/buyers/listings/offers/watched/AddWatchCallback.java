/*
 * Turns the response to a single-offer add-to-watched request into UI feedback for its
 * WatchOfferTask. onSuccess picks this offer's entry from the results and branches on its status
 * to update the indicator, show a toast or dialog and notify the task's listener; the two error
 * methods only show dialogs. All feedback goes through the task, which supplies the activity, the
 * handler and the offer id.
 */
package pl.ixdavia.android.buyers.listings.offers.watched;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.listings.ListingResourceIds;
import pl.ixdavia.android.common.base.util.ApiErrorWrapper;
import pl.ixdavia.api.ApiCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.AddOfferToWatchedResults;
import pl.ixdavia.api.model.AddWatchOfferResult;
import pl.ixdavia.api.model.AddWatchOfferStatus;

final class AddWatchCallback implements ApiCallback {
    final WatchOfferTask task;

    AddWatchCallback(WatchOfferTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(Object apiResult) {
        AddOfferToWatchedResults offerResults = (AddOfferToWatchedResults)apiResult;
        AddWatchOfferResult matchingResult = null;

        // Keeps the last result that belongs to this task's offer.
        AddWatchOfferResult result;
        // Example: added results A, B, A with task id A leave the second A as the match; with no
        // entry for A the match stays null.
        for(Iterator iterator = offerResults.getAdded().iterator(); iterator.hasNext(); matchingResult = result) {
            result = (AddWatchOfferResult)iterator.next();
            if(!result.getId().equals(task.offerId)) {
                result = matchingResult;
            }
        }

        // A response without this offer's id produces no feedback and no listener call.
        if(matchingResult != null) {
            AddWatchOfferStatus status = matchingResult.getStatus();
            switch(status) {
            case OK:
                task.handler.post(new AddedToastRunnable(task));
                task.showWatched();
                task.notifyListener(WatchAction.ACTION_ADD);
                return;
            // No return here: after marking the offer watched and notifying, control falls through
            // to show the already-watched message.
            case ALREADY_WATCHED:
                task.showWatched();
                task.notifyListener(WatchAction.ACTION_ADD);
            case OFFER_FINISHED:
            case WRONG_ID:
                // Only the current status is put and then read back, so the map holds one entry
                // chosen by the if chain.
                Map<AddWatchOfferStatus, String> resultErrorMessagesMap = new HashMap();
                if(status == AddWatchOfferStatus.ALREADY_WATCHED) {
                    resultErrorMessagesMap.put(status, task.activity.getString(ListingResourceIds.OFFER_ALREADY_WATCHED_MESSAGE));
                } else if(status == AddWatchOfferStatus.OFFER_FINISHED) {
                    resultErrorMessagesMap.put(status, task.activity.getString(ListingResourceIds.OFFER_FINISHED_MESSAGE));
                } else if(status == AddWatchOfferStatus.WRONG_ID) {
                    resultErrorMessagesMap.put(status, task.activity.getString(ListingResourceIds.WRONG_OFFER_ID_MESSAGE));
                }

                task.showMessage(resultErrorMessagesMap.get(status));
                break;
            default:
                task.showError();
            }
        }
    }

    @Override
    public final void onApiError(AllegroApiException error) {
        String tag = WatchOfferTask.TAG;
        (new StringBuilder()).append(error.getClass().getSimpleName()).append(" while adding offer to observed");
        // A user message from the wrapper is shown as is; without one the generic error dialog
        // appears.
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
        // I/O failures get the default warning dialog; every other server error gets the default
        // error dialog.
        if(error.isIOException()) {
            (new DialogHelper(task.activity, task.handler)).showDefaultWarning();
        } else {
            task.showError();
        }
    }
}
