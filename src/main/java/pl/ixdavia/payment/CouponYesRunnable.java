/*
 * Runnable for the positive button of the coupon dialog: it submits the payment through the
 * fragment, then records the click in analytics. The fragment skips the submission when it is
 * detached or its pay button is disabled.
 */
package pl.ixdavia.payment;

import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.ActionLabel;

final class CouponYesRunnable implements Runnable {
    private final PaymentFragment paymentFragment;

    CouponYesRunnable(PaymentFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public void run() {
        paymentFragment.submitPayment();
        AnalyticsManager.getInstance().trackClick(ActionLabel.PAYMENT_FORM_SELECT_COUPON_YES);
    }
}
