/*
 * Click handler for one coupon row that carries the row's Coupon. Only while the owning view has a
 * listener does it record a coupon-click analytics event and pass the coupon on.
 */
package pl.ixdavia.my.coupons;

import android.view.View;

import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.ActionLabel;
import pl.ixdavia.api.model.Coupon;

final class CouponRowClickListener implements View.OnClickListener {

	final MyAllegroCouponsView view;

	final Coupon coupon;

	CouponRowClickListener(MyAllegroCouponsView view, Coupon coupon) {
		this.view = view;
		this.coupon = coupon;
	}

	@Override
	public final void onClick(View v) {
		if (view.listener != null) {
			AnalyticsManager.getInstance().trackClick(ActionLabel.MA_COUPON_CLICK);
			view.listener.onCouponClicked(coupon);
		}
	}

}
