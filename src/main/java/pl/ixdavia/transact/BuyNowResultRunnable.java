/*
 * Fills the buy-now dialog's result page from a finished request. On success the title shows what
 * was bought and the message holds the payment and shipment link; on failure the title shows an
 * error and the message shows the server's text. It changes views, so it has to run on the UI
 * thread.
 */
package pl.ixdavia.transact;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import cz.aukro.R;

import pl.ixdavia.comm.webapi.BuyNowRequest;

/**
 * Shows on the result page whether the items were bought (with the payment and shipment link) or
 * the server's error.
 */
class BuyNowResultRunnable implements Runnable {

    /**
     * The dialog that owns the result page's views and the quantity field.
     */
    private final BuyNowDialogActivity activity;
    /**
     * A finished request, read for its outcome, quantity, price and message.
     */
    private final BuyNowRequest request;

    BuyNowResultRunnable(BuyNowDialogActivity activity, BuyNowRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        // Both views come from the result page, which is the animator's child 1.
        TextView title = (TextView) activity.findViewById(R.id.resultTitle);
        TextView message = (TextView) activity.findViewById(R.id.resultMessage);
        if (request.isSuccessful()) {
            // Built as "<itemsBought>: <quantity> x <formatted price>", for example a quantity of
            // 2 reads "...: 2 x " followed by the price.
            title.setText(activity.getString(R.string.itemsBought) + ": " + request.getQuantity() + " x "
                          + request.getFormattedPrice());
            message.setText(activity.buildPaymentInfoText());
            // Without LinkMovementMethod the link in the payment text would show but not open when
            // tapped.
            message.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // A failed purchase leaves the dialog's quantity at zero instead of the number asked
            // for.
            activity.quantity = 0;
            title.setText(R.string.error);
            message.setText(request.getMessage());
        }
    }
}
