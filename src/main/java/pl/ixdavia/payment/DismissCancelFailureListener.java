package pl.ixdavia.payment;

/**
 * Gives up cancelling after a failed request: the dialog closes and the payment page stays.
 */
final class DismissCancelFailureListener implements Runnable {

    private final PaymentHDActivity activity;

    DismissCancelFailureListener(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
