/*
 * Handles the outcome of the cancel payment request. Success posts a PaymentCanceledRunnable,
 * which hides the button and reloads the details; the progress dialog then stays open until that
 * reload's callback closes it. Server and API errors show a dialog through DialogHelper. Each
 * error path posts a DismissProgressRunnable so the dialog opened by the click listener is closed.
 */
package pl.ixdavia.my.payu;

import android.widget.Button;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.common.base.util.ApiErrorWrapper;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;

/**
 * Callback for cancel payment method.
 */
final class CancelPaymentCallback implements SuccessCallback {
    final PaymentDetailsFragment fragment;
    final Button button;
    final Runnable onCanceled;

    CancelPaymentCallback(final PaymentDetailsFragment fragment,
                          final Button cancelPayment,
                          final Runnable onCanceled) {
        this.fragment = fragment;
        this.button = cancelPayment;
        this.onCanceled = onCanceled;
    }

    @Override
    public final void onSuccess(final Object result) {
        // Posting to the handler moves the view changes onto the handler's thread. The progress
        // dialog is deliberately left open here, because loadPaymentDetails follows and its
        // callback dismisses it.
        fragment.handler.post(new PaymentCanceledRunnable(this));
    }

    @Override
    public final void onServerError(final ServerException exception) {
        String action;
        // The two branches differ only in the dialog shown: a warning for I/O failures, or an
        // error otherwise. In both, the dialog action is onCanceled, which the fragment supplies
        // as the runnable that re-enables the cancel button.
        if (exception.isIOException()) {
            action = PaymentDetailsFragment.TAG;
            DialogHelper dh = new DialogHelper(fragment.activity, fragment.handler);
            dh.showDefaultWarningWithAction(onCanceled);
            fragment.handler.post(new DismissProgressRunnable(fragment));
        } else {
            action = PaymentDetailsFragment.TAG;
            DialogHelper dh = new DialogHelper(fragment.activity, fragment.handler);
            dh.showDefaultErrorWithAction(onCanceled);
            fragment.handler.post(new DismissProgressRunnable(fragment));
        }
    }

    @Override
    public final void onApiError(final AllegroApiException exception) {
        String action = PaymentDetailsFragment.TAG;
        ApiErrorWrapper wrapper = new ApiErrorWrapper(exception);
        String msg = wrapper.getUserMessage();
        // When the error carries no user message, a generic error dialog is shown. onCanceled is
        // also posted straight to the handler, besides being given as the dialog action.
        if (msg == null) {
            DialogHelper dh = new DialogHelper(fragment.activity, fragment.handler);
            dh.showDefaultErrorWithAction(onCanceled);
            fragment.handler.post(onCanceled);
        } else {
            // For API error codes 7702 and 7703, the OK action hides the cancel button and reloads
            // the details instead of re-enabling the button. Any other message keeps onCanceled as
            // the action.
            if (wrapper.isCode7703() || wrapper.isCode7702()) {
                HideCancelButtonRunnable cancelAndRefresh = new HideCancelButtonRunnable(fragment);
                DialogHelper dh = new DialogHelper(fragment.activity, fragment.handler);
                dh.showPositiveDialog(
                        fragment.activity.getString(R.string.error),
                        wrapper.getUserMessage(), R.string.bs_ok,
                        cancelAndRefresh);
            } else {
                DialogHelper dh = new DialogHelper(fragment.activity, fragment.handler);
                dh.showPositiveDialog(
                        fragment.activity.getString(R.string.error),
                        wrapper.getUserMessage(), R.string.bs_ok,
                        onCanceled);
            }
        }
        // This runs after every API error branch, so the progress dialog is closed whichever
        // dialog was shown.
        fragment.handler.post(new DismissProgressRunnable(fragment));
    }

}
