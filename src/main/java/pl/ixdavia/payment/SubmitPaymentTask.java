package pl.ixdavia.payment;

import pl.ixdavia.comm.webapi.PaymentRequest;
import pl.ixdavia.comm.webapi.PaymentResult;

/**
 * Sends the order (on a background thread) with the form locked and the progress shown; then the
 * payment page or the summary follows, or the error is shown and the form unlocked.
 */
final class SubmitPaymentTask implements Runnable {

    private final PaymentHDActivity activity;
    private final PaymentRequest request;

    SubmitPaymentTask(PaymentHDActivity activity, PaymentRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        PaymentHDActivity.setFormEnabled(activity, false);
        activity.mHandler.post(new ShowProgressRunnable(activity));
        PaymentResult result = request.execute();
        activity.dismissProgressDialog();
        if (result != null) {
            PaymentHDActivity.handlePaymentResult(activity, result);
        } else {
            PaymentHDActivity.setFormEnabled(activity, true);
            PaymentHDActivity.showLoadError(activity, request.getError());
        }
    }
}
