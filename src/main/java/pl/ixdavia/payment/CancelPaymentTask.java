package pl.ixdavia.payment;

import android.app.Activity;

import pl.ixdavia.comm.webapi.ApiResponse;
import pl.ixdavia.comm.webapi.CancelPaymentRequest;

/**
 * After the cancel answer was shown: the payment page closes, reporting the payment as not made.
 * For the one-screen checkout it sends the cancel request (on a background thread): once cancelled
 * the screen closes, else the failure is shown.
 */
class CancelPaymentTask implements Runnable {

    private final PaymentTransactionWebActivity activity;
    private final PaymentHDActivity hdActivity;
    private final CancelPaymentRequest request;

    CancelPaymentTask(PaymentTransactionWebActivity activity) {
        this.activity = activity;
        this.hdActivity = null;
        this.request = null;
    }

    CancelPaymentTask(PaymentHDActivity activity, CancelPaymentRequest request) {
        this.activity = null;
        this.hdActivity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        if (hdActivity != null) {
            ApiResponse response = request.execute();
            if (request.isSuccessful()) {
                hdActivity.dismissProgressDialog();
                hdActivity.finish();
            } else {
                PaymentHDActivity.handleCancelResult(hdActivity, response);
            }
            return;
        }
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
