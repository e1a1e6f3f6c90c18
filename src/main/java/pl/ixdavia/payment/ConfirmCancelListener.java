package pl.ixdavia.payment;

/**
 * "Yes" to cancelling the payment: the cancel request is sent.
 */
class ConfirmCancelListener implements Runnable {

    private final PaymentTransactionWebActivity activity;

    ConfirmCancelListener(PaymentTransactionWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PaymentTransactionWebActivity.startCancelRequest(activity);
    }
}
