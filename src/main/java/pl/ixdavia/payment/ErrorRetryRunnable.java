package pl.ixdavia.payment;

/**
 * After a cancel error: the checkout starts over from the payment form.
 */
final class ErrorRetryRunnable implements Runnable {

    private final PaymentHDActivity activity;

    ErrorRetryRunnable(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.processStep = ProcessStep.FORM;
        activity.loadPaymentForm();
    }
}
