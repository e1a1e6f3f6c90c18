/*
 * Receives the result of a buy-now request for BuyNowDialogActivity. Success stores the BuyResults
 * on the activity and calls completePurchase. A server error unlocks interaction and shows the
 * default warning for I/O failures, or the default error otherwise. An API error unlocks
 * interaction and passes the exception to the activity's ApiErrorHandler.
 */
package pl.ixdavia.android.buyers.offers.dialog;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.buyers.offers.config.OfferConfigs;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.BuyResults;

final class BuyNowRequestCallback implements SuccessCallback {
    final BuyNowDialogActivity activity;

    BuyNowRequestCallback( BuyNowDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess( Object result) {
        // Success does not unlock interaction in this callback, unlike both failure paths.
        final BuyResults buyResults = (BuyResults) result;
        activity.buyResults = buyResults;
        activity.completePurchase();
    }

    @Override
    public final void onServerError( ServerException serverException) {
        if (serverException.isIOException()) {
            activity.setInteractionLocked(false);
            new DialogHelper(activity, activity.handler).showDefaultWarning();
        } else {
            activity.setInteractionLocked(false);
            new DialogHelper(activity, activity.handler).showDefaultError();
        }
    }

    @Override
    public final void onApiError(AllegroApiException apiException) {
        activity.setInteractionLocked(false);
        OfferConfigs.getFeaturesConfig();

        activity.errorHandler.handleError(apiException);
    }
}
