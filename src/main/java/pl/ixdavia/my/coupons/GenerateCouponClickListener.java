/*
 * Handles the receive-coupon button. It tracks the click, checks that the code field is not empty,
 * and then either starts generation with the typed code or marks the field with an error.
 */
package pl.ixdavia.my.coupons;

import android.text.TextUtils;
import android.view.View;

import cz.aukro.R;

import pl.ixdavia.TrackingScreen;
import pl.ixdavia.ScreenAlias;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.event.ActionLabel;
import pl.ixdavia.my.tracking.MyAllegroTracker;

final class GenerateCouponClickListener implements View.OnClickListener {

	final MyCouponsViewController owner;

	GenerateCouponClickListener(MyCouponsViewController owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		MyAllegroTracker.trackClick(TrackingScreen.MY_ALLEGRO_COUPONS_GET, ScreenAlias.MY_ALLEGRO_COUPONS);
		boolean valid = true;
		// Empty text restores the hint and gets an error message below. Non-empty text clears any
		// earlier error before generation starts.
		if (TextUtils.isEmpty(owner.codeInput.getText().toString())) {
			valid = false;
			owner.codeInput.setHint(R.string.enterQrCodeHint);
		} else {
			owner.codeInput.setError(null);
		}

		if (valid) {
			owner.generator.generate(owner.codeInput.getText().toString());
			AnalyticsManager.getInstance().trackClick(ActionLabel.GENERATE_COUPON);
		} else {
			owner.codeInput.setError(owner.context.getResources().getString(R.string.enterQrCodeHint));
			AnalyticsManager.getInstance().trackClick(ActionLabel.GENERATE_COUPON_WITH_EMPTY_CODE);
		}
	}

}
