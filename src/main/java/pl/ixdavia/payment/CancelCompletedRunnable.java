/*
 * Completion action held by PaymentCancelController: shows a short toast from the paymentCanceled
 * string, then finishes the controller's activity.
 */
package pl.ixdavia.payment;

import android.widget.Toast;

import cz.aukro.R;

final class CancelCompletedRunnable implements Runnable {

    final PaymentCancelController owner;

    CancelCompletedRunnable(PaymentCancelController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(this.owner.activity, R.string.paymentCanceled, Toast.LENGTH_SHORT).show();
        this.owner.activity.finish();
    }
}
