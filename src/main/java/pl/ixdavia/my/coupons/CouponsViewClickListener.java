/*
 * Click handler for the coupons container itself. It only records a coupon-click analytics event
 * and passes no coupon to any listener.
 */
package pl.ixdavia.my.coupons;

import android.view.View;

import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.ActionLabel;

final class CouponsViewClickListener implements View.OnClickListener {

	final MyAllegroCouponsView view;

	CouponsViewClickListener(MyAllegroCouponsView view) {
		this.view = view;
	}

	@Override
	public final void onClick(final View v) {
		AnalyticsManager.getInstance().trackClick(ActionLabel.MA_COUPON_CLICK);
	}
}
