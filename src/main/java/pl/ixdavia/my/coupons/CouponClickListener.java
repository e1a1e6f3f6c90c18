/*
 * Callback through which a tapped coupon row hands its Coupon to the screen.
 */
package pl.ixdavia.my.coupons;

import pl.ixdavia.api.model.Coupon;

public interface CouponClickListener {

	void onCouponClicked(Coupon coupon);

}
