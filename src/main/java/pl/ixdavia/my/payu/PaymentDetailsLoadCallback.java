/*
 * Receives the result of the payment details request made by loadPaymentDetails. Success stores
 * the details on the fragment and posts rendering, then progress dismissal, to the handler. Server
 * and API errors show a dialog with no action and also post the dismissal.
 */
package pl.ixdavia.my.payu;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;
import pl.ixdavia.android.common.base.util.ApiErrorWrapper;
import pl.ixdavia.api.SuccessCallback;
import pl.ixdavia.api.exception.AllegroApiException;
import pl.ixdavia.api.exception.ServerException;
import pl.ixdavia.api.model.MyPaymentDetails;

/**
 * Payment Details callback.
 */
final class PaymentDetailsLoadCallback implements SuccessCallback {
    final PaymentDetailsFragment fragment;

    PaymentDetailsLoadCallback(final PaymentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(final Object result) {
        MyPaymentDetails myPaymentDetails = (MyPaymentDetails) result;
        // The details are stored so that onActivityCreated can redraw them from the retained
        // instance after recreation instead of requesting them again.
        fragment.paymentDetails = myPaymentDetails;
        fragment.handler.post(new ShowPaymentDetailsRunnable(this, myPaymentDetails));
        // Posted after the rendering runnable on the same handler, so the dialog closes only once
        // the details are drawn.
        fragment.handler.post(new DismissProgressRunnable(fragment));
    }

    @Override
    public final void onServerError(final ServerException exception) {
        String action;
        if (exception.isIOException()) {
            action = PaymentDetailsFragment.TAG;
            DialogHelper dh = new DialogHelper(fragment.activity, fragment.handler);
            // No action is passed to the warning or error dialog, so this callback schedules no
            // retry.
            dh.showDefaultWarningWithAction(null);
        } else {
            action = PaymentDetailsFragment.TAG;
            DialogHelper dh = new DialogHelper(fragment.activity, fragment.handler);
            dh.showDefaultErrorWithAction(null);
        }
        fragment.handler.post(new DismissProgressRunnable(fragment));
    }

    @Override
    public final void onApiError(final AllegroApiException exception) {
        String action = PaymentDetailsFragment.TAG;
        ApiErrorWrapper wrapper = new ApiErrorWrapper(exception);
        String msg = wrapper.getUserMessage();
        // A user message from the API is shown in an error dialog with an OK button. Without one,
        // the default error dialog is used.
        if (msg != null) {
            DialogHelper dh = new DialogHelper(fragment.activity, fragment.handler);
            dh.showPositiveDialog(
                    fragment.activity.getString(R.string.error),
                    msg, R.string.bs_ok,
                    null);
        } else {
            DialogHelper dh = new DialogHelper(fragment.activity, fragment.handler);
            dh.showDefaultErrorWithAction(null);
        }
        fragment.handler.post(new DismissProgressRunnable(fragment));
    }

}
