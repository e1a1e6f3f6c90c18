/*
 * It reads the activity's progressDialog when it runs, not when it is built.
 */
package pl.ixdavia.payment;

/**
 * Closes the checkout's progress dialog, if it shows.
 */
final class DismissProgressRunnable implements Runnable {

    private final PaymentHDActivity activity;

    DismissProgressRunnable(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Checking for null and isShowing makes the call do nothing when no dialog exists or it is
        // already closed.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
