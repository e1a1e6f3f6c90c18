/*
 * Handles a tap on one coupon or discount entry. If the entry is already selected, it first
 * records an analytics click whose label depends on the item kind, then always hands the item to
 * CouponsView.selectItem. It reads the tracker field of CouponsView directly.
 */
package pl.ixdavia.payment.section.view;

import android.view.View;

import pl.ixdavia.android.common.analytics.AnalyticsEvents;

final class CouponClickListener implements View.OnClickListener {

    final CouponsView couponsView;
    final CouponItemWrapper item;

    CouponClickListener(final CouponsView couponsView, final CouponItemWrapper item) {
        this.couponsView = couponsView;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        // Checked before couponsView.selectItem, which can change the selection; tracking happens
        // only when an already selected item is tapped.
        if (item.isSelected()) {
            // NONE stays the label for a wrapper that holds neither item kind, though isSelected
            // would already have thrown for such a wrapper.
            AnalyticsEvents.ActionLabel actionLabel = AnalyticsEvents.ActionLabel.NONE;

            if (item.isCouponItem()) {
                actionLabel = AnalyticsEvents.ActionLabel.PAYMENT_FORM_DEFAULT_COUPON_DESELECTED;
            } else if (item.isDiscountItem()) {
                actionLabel = AnalyticsEvents.ActionLabel.PAYMENT_FORM_DISCOUNT_CLICK;
            }

            couponsView.tracker.trackClick(actionLabel);
        }

        couponsView.selectItem(item);
    }
}
