package pl.ixdavia.payment;

import pl.ixdavia.comm.webapi.PaymentForm;
import pl.ixdavia.comm.webapi.PaymentFormRequest;

/**
 * Loads the payment form (on a background thread); the form is then filled on the UI thread, or
 * the error is shown.
 */
final class LoadFormTask implements Runnable {

    private final PaymentHDActivity activity;
    private final PaymentFormRequest request;

    LoadFormTask(PaymentHDActivity activity, PaymentFormRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        PaymentForm form = request.execute();
        if (form != null) {
            activity.paymentForm = form;
            activity.mHandler.post(activity.refreshRunnable);
        } else {
            PaymentHDActivity.showLoadError(activity, request.getError());
        }
    }
}
