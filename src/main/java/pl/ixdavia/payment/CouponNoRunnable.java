/*
 * Runnable for the negative button of the coupon dialog: it records the click in analytics, then
 * scrolls the payment form to the coupon section when that section is shown.
 */
package pl.ixdavia.payment;

import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.ActionLabel;

final class CouponNoRunnable implements Runnable {
    private final PaymentFragment paymentFragment;

    CouponNoRunnable(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().trackClick(ActionLabel.PAYMENT_FORM_SELECT_COUPON_NO);
        paymentFragment.scrollToPaymentGroup();
    }
}
