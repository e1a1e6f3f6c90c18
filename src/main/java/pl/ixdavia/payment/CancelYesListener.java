package pl.ixdavia.payment;

/**
 * "Yes" to cancelling the payment: the cancel request is sent.
 */
final class CancelYesListener implements Runnable {

    private final PaymentHDActivity activity;

    CancelYesListener(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PaymentHDActivity.cancelPayment(activity);
    }
}
