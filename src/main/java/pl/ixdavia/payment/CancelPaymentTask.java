package pl.ixdavia.payment;

import android.app.Activity;

/**
 * After the cancel answer was shown: the payment page closes, reporting the payment as not made.
 */
class CancelPaymentTask implements Runnable {

    private final PaymentTransactionWebActivity activity;

    CancelPaymentTask(PaymentTransactionWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
