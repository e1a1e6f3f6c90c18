/*
 * Handles the cancel click on the buy-now summary. It records the click with analytics, then
 * dismisses the checkout only when openTickedContest(5506) returns false.
 */
package pl.ixdavia.android.buyers.offers.dialog;

import android.view.View;

import pl.ixdavia.android.buyers.offers.config.OfferConfigs;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.ActionLabel;

final class CancelBuyNowClickListener implements View.OnClickListener {
    final BuyNowDialogActivity activity;

     CancelBuyNowClickListener( BuyNowDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick( View view) {
        AnalyticsManager.getInstance().trackClick(ActionLabel.CANCEL_BUY_NOW_SUMMARY);
        OfferConfigs.getFeaturesConfig();
        // A true result from openTickedContest keeps the checkout open.
        if (!activity.openTickedContest(5506)) activity.dismissCheckout();
    }
}
