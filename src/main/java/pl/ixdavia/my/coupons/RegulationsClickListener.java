/*
 * Opens the coupon rules page when its button is clicked, after tracking the click. The address
 * comes from a string resource and is opened through ActivityUtils with the context given at
 * binding time.
 */
package pl.ixdavia.my.coupons;

import android.content.Context;
import android.view.View;

import cz.aukro.R;

import pl.ixdavia.TrackingScreen;
import pl.ixdavia.ScreenAlias;
import pl.ixdavia.my.tracking.MyAllegroTracker;
import pl.ixdavia.util.ActivityUtils;

final class RegulationsClickListener implements View.OnClickListener {

	final MyCouponsViewController owner;

	final Context context;

	RegulationsClickListener(MyCouponsViewController owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {

		MyAllegroTracker.trackClick(TrackingScreen.MY_ALLEGRO_COUPONS_REGULATIONS, ScreenAlias.MY_ALLEGRO_COUPONS);

		// open url window
		String couponsRulesUrl = context.getString(R.string.couponsRulesPageUrl);
		ActivityUtils.openUrl(context, couponsRulesUrl);
	}

}
