/*
 * Carries loaded payment details to the fragment's handler, so that showPaymentDetails renders
 * them on the handler's thread and not inside the request callback. The fragment is reached
 * through the load callback that created this runnable.
 */
package pl.ixdavia.my.payu;

import pl.ixdavia.api.model.MyPaymentDetails;

/**
 * Render view Runnable.
 */
final class ShowPaymentDetailsRunnable implements Runnable {
    final PaymentDetailsLoadCallback owner;
    final MyPaymentDetails details;

    ShowPaymentDetailsRunnable(final PaymentDetailsLoadCallback paymentDetailsLoadCallback,
                               final MyPaymentDetails myPaymentDetails) {
        this.owner = paymentDetailsLoadCallback;
        this.details = myPaymentDetails;
    }

    @Override
    public final void run() {
        owner.fragment.showPaymentDetails(details);
    }
}
