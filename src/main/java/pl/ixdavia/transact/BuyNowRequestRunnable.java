package pl.ixdavia.transact;

import pl.ixdavia.comm.webapi.BuyNowRequest;

/**
 * Sends the purchase (on a background thread) and hands the answered request to the dialog.
 */
class BuyNowRequestRunnable implements Runnable {

    private final BuyNowDialogActivity activity;
    private final BuyNowRequest request;

    BuyNowRequestRunnable(BuyNowDialogActivity activity, BuyNowRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        request.execute();
        activity.onBuyNowResponse(request);
    }
}
