/*
 * Callback for a CouponVariant; CouponsView passes null when a coupon selection is dropped.
 */
package pl.ixdavia.payment.section.callback;

import pl.ixdavia.api.model.CouponVariant;

public interface CouponListener {

    void onCouponSelected(CouponVariant couponVariant);
}
