/*
 * Calls clearFields on the buy-now activity when run, so the reset can be handed around as a
 * Runnable.
 */
package pl.ixdavia.android.buyers.offers.dialog;

import pl.ixdavia.android.buyers.offers.config.OfferConfigs;

final class ResetBuyNowRunnable implements Runnable {
    final BuyNowDialogActivity activity;

    ResetBuyNowRunnable( BuyNowDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.clearFields();
        OfferConfigs.getFeaturesConfig();
    }
}
