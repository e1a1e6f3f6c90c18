package pl.ixdavia.payment;

/**
 * Closes the payment page's progress dialog, if it shows.
 */
class RunOnUiTask implements Runnable {

    private final PaymentTransactionWebActivity activity;

    RunOnUiTask(PaymentTransactionWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
