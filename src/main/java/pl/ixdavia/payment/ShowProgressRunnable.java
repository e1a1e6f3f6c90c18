/*
 * Opens an indeterminate loading dialog and keeps it on the activity for later dismissal; a
 * finishing activity gets no dialog and keeps its old field value.
 */
package pl.ixdavia.payment;

import android.app.ProgressDialog;

import cz.aukro.R;

/**
 * Shows the checkout's progress dialog.
 */
final class ShowProgressRunnable implements Runnable {

    private final PaymentHDActivity activity;

    ShowProgressRunnable(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading), true);
        }
    }
}
