/*
 * Fills the dialog's result title and message from an answered BidRequest: the title shows the
 * placed bid's price or a generic error, and the server's message is shown in both cases. It sets
 * views, so it must run on the main thread.
 */
package pl.ixdavia.transact;

import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.comm.webapi.BidRequest;

/**
 * Shows on the result page whether the bid was placed (with its price) or the server's error.
 */
class BidResultRunnable implements Runnable {

    private final BidDialogActivity activity;
    private final BidRequest request;

    BidResultRunnable(BidDialogActivity activity, BidRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        TextView title = (TextView) activity.findViewById(R.id.resultTitle);
        TextView message = (TextView) activity.findViewById(R.id.resultMessage);
        if (request.isSuccessful()) {
            title.setText(activity.getString(R.string.bidPlaced) + ": " + request.getFormattedPrice());
        } else {
            title.setText(R.string.error);
        }
        message.setText(request.getMessage());
    }
}
