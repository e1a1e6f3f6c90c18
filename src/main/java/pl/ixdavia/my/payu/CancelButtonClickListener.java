/*
 * Starts cancelling the displayed payment when the cancel button is clicked. The click is tracked
 * and the button is disabled. A cancel request for the payment's id is then built with a
 * CancelPaymentCallback that carries the same fragment, button and re-enable runnable. The
 * fragment's shared progress dialog is created on first use and shown, and the request is handed
 * to the fragment's request executor.
 */
package pl.ixdavia.my.payu;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Button;

import cz.aukro.R;

import pl.ixdavia.android.common.analytics.AnalyticsEvents;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.api.input.CancelMyPaymentInput;
import pl.ixdavia.api.method.CancelPaymentMethod;
import pl.ixdavia.api.model.MyPaymentDetails;

/**
 * Cancel button click listener.
 */
final class CancelButtonClickListener implements View.OnClickListener {
    final PaymentDetailsFragment fragment;
    final MyPaymentDetails details;
    final Button button;
    final Runnable onCanceled;

    CancelButtonClickListener(final PaymentDetailsFragment fragment,
                              final MyPaymentDetails myPaymentDetails,
                              final Button cancelPayment,
                              final Runnable onCanceled) {
        this.fragment = fragment;
        this.details = myPaymentDetails;
        this.button = cancelPayment;
        this.onCanceled = onCanceled;
    }

    @Override
    public final void onClick(final View view) {
        AnalyticsManager.getInstance().trackClick(
                AnalyticsEvents.ActionLabel.CANCEL_PAYMENT);
        // Disabling the button stops further taps from queuing another cancel request. The
        // runnable passed on as onCanceled is what turns the button back on after a failed
        // attempt.
        button.setEnabled(false);
        CancelPaymentMethod cpm = new CancelPaymentMethod();
        cpm.setInput(new CancelMyPaymentInput(details.getId()));
        cpm.setCallback(new CancelPaymentCallback(fragment, button, onCanceled));

        // The dialog is kept on the fragment and reused for later clicks and load callbacks, so it
        // is built only the first time and afterwards only shown again.
        if (fragment.progressDialog == null) {
            fragment.progressDialog = new ProgressDialog(fragment.activity,
                    R.style.AllegroProgressDialog);
            fragment.progressDialog
                    .setMessage(fragment.activity.getString(
                            R.string.cancelingPaymentInProgress));
        }
        fragment.progressDialog.show();
        // The fragment's client runs the request, and CancelPaymentCallback reports the outcome
        // through the fragment's handler.
        fragment.requestExecutor.execute(cpm);
    }

}
