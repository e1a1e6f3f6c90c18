/*
 * Starts the QR reader of the owner's scanner; createScanner must have run before any click.
 */
package pl.ixdavia.my.coupons;

import android.view.View;

final class ScanQrClickListener implements View.OnClickListener {

	final MyCouponsViewController owner;

	ScanQrClickListener(MyCouponsViewController owner) {

		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		owner.qrScanner.startQrReader();
	}
}
