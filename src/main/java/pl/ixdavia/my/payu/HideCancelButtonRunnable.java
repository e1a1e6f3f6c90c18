/*
 * Serves as the OK action of the dialog for API error codes 7702 and 7703. It hides the fragment's
 * cancel button, switches the view animator to the progress page and requests the payment details
 * again.
 */
package pl.ixdavia.my.payu;

import android.view.View;
import android.widget.Button;

import cz.aukro.R;

/**
 * Hide cancel button, show progress and reload data.
 */
final class HideCancelButtonRunnable implements Runnable {
    final PaymentDetailsFragment fragment;

    HideCancelButtonRunnable(final PaymentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Button cancelPayment;
        cancelPayment = (Button) fragment.rootView.findViewById(R.id.cancelPayment);
        cancelPayment.setVisibility(View.GONE);
        fragment.showPage(1);
        fragment.loadPaymentDetails();
    }
}
