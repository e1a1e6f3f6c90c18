package pl.ixdavia.payment;

/**
 * "Try again" after a cancel request that got no answer: the request is sent again.
 */
final class RetryCancelPaymentListener implements Runnable {

    private final PaymentHDActivity activity;

    RetryCancelPaymentListener(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PaymentHDActivity.cancelPayment(activity);
    }
}
