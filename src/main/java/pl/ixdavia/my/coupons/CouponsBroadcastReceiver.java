/*
 * Receives the local coupons broadcast and forwards it to the registrar's current listener. Once
 * release has set that listener to null, deliveries are dropped.
 */
package pl.ixdavia.my.coupons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CouponsBroadcastReceiver extends BroadcastReceiver {

	final CouponsReceiverRegistrar registrar;

	CouponsBroadcastReceiver(CouponsReceiverRegistrar registrar) {
		super();
		this.registrar = registrar;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (registrar.listener != null) {
			registrar.listener.onCouponsChanged();
		}
	}
}
