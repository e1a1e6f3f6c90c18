/*
 * Re-enables the cancel payment button. The fragment passes this runnable as the onCanceled
 * action, so a failed cancel attempt leaves the button usable again.
 */
package pl.ixdavia.my.payu;

import android.widget.Button;

/**
 * Enables the cancel payment button again.
 */
final class EnableButtonRunnable implements Runnable {
    final PaymentDetailsFragment fragment;
    final Button button;

    EnableButtonRunnable(final PaymentDetailsFragment fragment,
                         final Button cancelPayment) {
        this.fragment = fragment;
        this.button = cancelPayment;
    }

    @Override
    public final void run() {
        button.setEnabled(true);
    }
}
