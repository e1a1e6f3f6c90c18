package pl.ixdavia.payment;

import cz.aukro.R;

/**
 * Lets the pay button be used, or not while an order is being sent.
 */
final class EnableFormRunnable implements Runnable {

    private final PaymentHDActivity activity;
    private final boolean enabled;

    EnableFormRunnable(PaymentHDActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.paymentPay).setEnabled(enabled);
    }
}
