/*
 * Handles the pay API response for PaymentSubmitter, using the submitter's activity, handler and
 * listener fields. Success is forwarded to the listener and, if a coupon was used, logged to
 * analytics. Both failure paths first show a dialog built from the submitter's activity and
 * handler, then call listener.onError.
 */
package pl.ixdavia.payment.checkout;

import cz.aukro.R;

import java.util.HashMap;
import java.util.Map;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.common.analytics.AnalyticsEvents.FlowEventLabel;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.base.util.ApiErrorWrapper;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.PayResult;

final class PaymentResponseHandler implements SuccessCallback<PayResult> {

    final PaymentSubmitter submitter;
    private CheckoutData checkoutData;

    public PaymentResponseHandler(PaymentSubmitter submitter, CheckoutData checkoutData) {
        this.submitter = submitter;
        this.checkoutData = checkoutData;
    }

    @Override
    public final void onSuccess(PayResult result) {
        // The listener gets the result first; analytics tracking follows, and only when a coupon
        // id was set.
        submitter.listener.onResult(result);

        String couponId = checkoutData.getCouponId();
        if( couponId != null) {
            // Single parameter under the key "Coupon id" attached to the SELECTED_COUPON event.
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("Coupon id", couponId);
            AnalyticsManager.getInstance().trackActionWithParams(FlowEventLabel.SELECTED_COUPON, paramsMap);
        }
    }

    @Override
    public final void onServerError(ServerException e) {
        final DialogHelper dialogHelper;
        // Network I/O failures get the default warning dialog; every other server failure gets the
        // default error dialog. Both paths end in listener.onError.
        if (e.isIOException()) {
            dialogHelper = new DialogHelper(submitter.activity, submitter.handler);
            dialogHelper.showDefaultWarning();
            submitter.listener.onError();
            return;
        }
        dialogHelper = new DialogHelper(submitter.activity, submitter.handler);
        dialogHelper.showDefaultError();
        submitter.listener.onError();
    }

    @Override
    public final void onApiError(AllegroApiException e) {
        // A non-null user message from the wrapper is shown in an OK dialog titled with the error
        // string; otherwise the generic error dialog is used. onError follows in both cases.
        ApiErrorWrapper apiErrorWrapper = new ApiErrorWrapper(e);
        String userMessage = apiErrorWrapper.getUserMessage();
        if (userMessage != null) {
            DialogHelper errorDialogHelper = new DialogHelper(submitter.activity, submitter.handler);
            errorDialogHelper.showOkDialog(submitter.activity.getString(R.string.error), userMessage);
        } else {
            DialogHelper dialogHelper = new DialogHelper(submitter.activity, submitter.handler);
            dialogHelper.showDefaultError();
        }
        submitter.listener.onError();
    }
}
