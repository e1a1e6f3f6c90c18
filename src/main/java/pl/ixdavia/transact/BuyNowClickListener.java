package pl.ixdavia.transact;

import android.view.View;

/**
 * The buy button: no second click while the purchase is checked and sent.
 */
class BuyNowClickListener implements View.OnClickListener {

    private final BuyNowDialogActivity activity;

    BuyNowClickListener(BuyNowDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        activity.placeBuyNow();
    }
}
