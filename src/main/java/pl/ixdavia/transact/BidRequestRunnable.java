package pl.ixdavia.transact;

import pl.ixdavia.comm.webapi.BidRequest;

/**
 * Sends the bid (on a background thread) and hands the answered request to the dialog.
 */
class BidRequestRunnable implements Runnable {

    private final BidDialogActivity activity;
    private final BidRequest request;

    BidRequestRunnable(BidDialogActivity activity, BidRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        request.execute();
        activity.onBidResponse(request);
    }
}
