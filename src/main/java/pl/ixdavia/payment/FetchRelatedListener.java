package pl.ixdavia.payment;

import android.view.View;

import pl.ixdavia.comm.webapi.PaymentFormRequest;

/**
 * From the summary: loads the payment form again with the seller's related offers that are still
 * to be paid.
 */
final class FetchRelatedListener implements View.OnClickListener {

    private final PaymentHDActivity activity;

    FetchRelatedListener(PaymentHDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.processStep = ProcessStep.FORM;
        activity.setProcessStep(0);
        PaymentFormRequest request = new PaymentFormRequest(activity, activity.apiClient, activity.offerIds, true);
        new Thread(new LoadFormTask(activity, request)).start();
    }
}
