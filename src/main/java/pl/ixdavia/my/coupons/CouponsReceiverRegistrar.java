/*
 * Registers a CouponsBroadcastReceiver for the "couponsReceiver" local broadcast as soon as it is
 * constructed, and routes each broadcast to a CouponsChangeListener. release must be called to
 * unregister the receiver, and it also nulls the listener.
 */
package pl.ixdavia.my.coupons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public final class CouponsReceiverRegistrar {

	private final Context context;

	private BroadcastReceiver receiver;

	CouponsChangeListener listener;

	public CouponsReceiverRegistrar(final Context context, final CouponsChangeListener listener) {
		this.receiver = new CouponsBroadcastReceiver(this);
		this.listener = listener;
		this.context = context.getApplicationContext();
		LocalBroadcastManager.getInstance(this.context).registerReceiver(receiver, new IntentFilter("couponsReceiver"));
	}

	public final void release() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
		listener = null;
	}

}
