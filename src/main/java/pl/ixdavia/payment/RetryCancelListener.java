package pl.ixdavia.payment;

/**
 * "Try again" after a cancel request that got no answer: the request is sent again.
 */
class RetryCancelListener implements Runnable {

    private final PaymentTransactionWebActivity activity;

    RetryCancelListener(PaymentTransactionWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PaymentTransactionWebActivity.startCancelRequest(activity);
    }
}
