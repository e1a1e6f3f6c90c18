package pl.ixdavia.payment;

/**
 * "No" to cancelling the payment: the payment page stays open.
 */
class KeepPaymentListener implements Runnable {

    private final PaymentTransactionWebActivity activity;

    KeepPaymentListener(PaymentTransactionWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUi();
    }
}
