/*
 * Runs the activity's onCancel; TransactDialogActivity hands it to ApiErrorHandler as the failure
 * action.
 */
package pl.ixdavia.android.buyers.offers.dialog;

final class CancelRunnable implements Runnable {
    final TransactDialogActivity activity;

    CancelRunnable(TransactDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.onCancel();
    }
}
