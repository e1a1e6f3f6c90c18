/*
 * Sets the given text on the buy-now activity's contest checkbox, and does nothing when the
 * activity holds no checkbox.
 */
package pl.ixdavia.android.buyers.offers.dialog;

final class SetOfferTextRunnable implements Runnable {
    final BuyNowDialogActivity activity;
    final String text;
    
    SetOfferTextRunnable( BuyNowDialogActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        if (activity.contestCheckBox != null) {
            activity.contestCheckBox.setText(text);
        }
    }
}
