/*
 * Finishes the checkout activity on click. No result is set, so the screen that started it gets
 * the default cancelled result.
 */
package pl.ixdavia.payment;

import android.view.View;

/**
 * Closes the checkout from its summary.
 */
final class ExitListener implements View.OnClickListener {

    private final PaymentHDActivity activity;

    ExitListener(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
