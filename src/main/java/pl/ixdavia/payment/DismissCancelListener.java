package pl.ixdavia.payment;

/**
 * "Cancel" after a cancel request that got no answer: the payment page stays open, as it was.
 */
class DismissCancelListener implements Runnable {

    private final PaymentTransactionWebActivity activity;

    DismissCancelListener(PaymentTransactionWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUi();
    }
}
