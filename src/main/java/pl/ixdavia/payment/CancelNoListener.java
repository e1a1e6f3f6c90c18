package pl.ixdavia.payment;

/**
 * "No" to cancelling the payment: the dialog closes and the payment page stays.
 */
final class CancelNoListener implements Runnable {

    private final PaymentHDActivity activity;

    CancelNoListener(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
