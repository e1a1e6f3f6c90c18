/*
 * Runnable that shows a short toast saying the payment was canceled, using the activity held by
 * the given payment fragment.
 */
package pl.ixdavia.payment;

import android.widget.Toast;

import cz.aukro.R;

final class CanceledToastRunnable implements Runnable {
    private final PaymentFragment paymentFragment;

    CanceledToastRunnable(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void run() {
        Toast.makeText(paymentFragment.activity, R.string.paymentCanceled, Toast.LENGTH_SHORT).show();
    }
}
