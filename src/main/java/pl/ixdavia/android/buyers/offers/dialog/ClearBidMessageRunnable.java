/*
 * Empties the bid activity's price input; BidRequestCallback posts it to the handler after an
 * isCode7300 API error.
 */
package pl.ixdavia.android.buyers.offers.dialog;

final class ClearBidMessageRunnable implements Runnable {
    final BidRequestCallback callback;

    ClearBidMessageRunnable( BidRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.priceInput.setText("");
    }
}
