/*
 * Runs on the fragment's handler after a successful cancel. It hides the cancel button, stores the
 * canceled flag as true and reloads the details; the reload's callback later closes the progress
 * dialog.
 */
package pl.ixdavia.my.payu;

import android.view.View;

/**
 * Payment canceled callback.
 */
final class PaymentCanceledRunnable implements Runnable {
    final CancelPaymentCallback owner;

    PaymentCanceledRunnable(final CancelPaymentCallback cancelPaymentCallback) {
        this.owner = cancelPaymentCallback;
    }

    @Override
    public final void run() {
        owner.button.setVisibility(View.GONE);
        owner.fragment.persistCanceledFlag(true);
        owner.fragment.loadPaymentDetails();
    }
}
