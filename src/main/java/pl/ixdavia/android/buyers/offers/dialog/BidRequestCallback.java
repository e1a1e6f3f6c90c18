/*
 * Receives the result of a bid request for BidDialogActivity. On success it stores the BidResults
 * on the activity, calls onBidCompleted, unlocks interaction and opens the bid offers list. On any
 * failure it first hides the keyboard and unlocks interaction. A server error then shows a warning
 * or the default error, and an API error goes to the activity's ApiErrorHandler.
 */
package pl.ixdavia.android.buyers.offers.dialog;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.offers.config.OfferConfigs;
import pl.ixdavia.android.common.base.util.ApiErrorWrapper;
import pl.ixdavia.android.common.base.util.UiUtils;
import pl.ixdavia.android.common.base.tile.TileTable;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.BidResults;

final class BidRequestCallback implements SuccessCallback {
    final BidDialogActivity activity;

    BidRequestCallback( BidDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object result) {
        // The cast expects the request to deliver a BidResults; any other type throws
        // ClassCastException.
        final BidResults bidResults = (BidResults) result;
        activity.bidResults = bidResults;
        BidDialogActivity.onBidCompleted(activity);

        activity.setInteractionLocked(false);
        activity.bidHelper.openOffersByFilter(activity, TileTable.BID_OFFERS);
    }

    @Override
    public final void onServerError(ServerException serverException) {
        // An I/O failure gets the default warning, and any other server failure gets the default
        // error dialog.
        if (serverException.isIOException()) {
            UiUtils.hideKeyboard(activity, activity.priceInput);
            activity.setInteractionLocked(false);
            new DialogHelper(activity, activity.handler).showDefaultWarning();
        } else {
            UiUtils.hideKeyboard(activity, activity.priceInput);
            activity.setInteractionLocked(false);
            new DialogHelper(activity, activity.handler).showDefaultError();
        }
    }

    @Override
    public final void onApiError(AllegroApiException apiException) {
        UiUtils.hideKeyboard(activity, activity.priceInput);
        activity.setInteractionLocked(false);
        OfferConfigs.getFeaturesConfig();

        // For isCode7300 the price input is cleared through the handler, posted before handleError
        // shows its dialog.
        if (new ApiErrorWrapper(apiException).isCode7300()) {
            activity.handler.post(new ClearBidMessageRunnable(this));
        }

        activity.errorHandler.handleError(apiException);
    }
}
