/*
 * Receives the stages of one coupon generation request: the start, the generated coupon, or an
 * error together with how it should be shown.
 */
package pl.ixdavia.my.coupons;

import pl.ixdavia.api.model.Coupon;

public interface CouponGenerateListener {

    void onGenerateStarted();

    void onCouponGenerated(Coupon coupon);

    void onGenerateError(boolean useDialog, String errorMessage);
}
