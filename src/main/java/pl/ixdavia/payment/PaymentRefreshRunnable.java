package pl.ixdavia.payment;

/**
 * The payment form has come: the form is filled from it and shown.
 */
final class PaymentRefreshRunnable implements Runnable {

    private final PaymentHDActivity activity;

    PaymentRefreshRunnable(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PaymentHDActivity.setupForm(activity);
        activity.processStep = ProcessStep.FORM;
        activity.setProcessStep(1);
    }
}
