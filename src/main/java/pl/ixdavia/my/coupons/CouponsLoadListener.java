/*
 * Receives the outcome of a coupons load: the list, or a bare error.
 */
package pl.ixdavia.my.coupons;

import java.util.List;

import pl.ixdavia.api.model.Coupon;

public interface CouponsLoadListener {

	void onCouponsLoaded(List<Coupon> coupons);

	void onError();

}
