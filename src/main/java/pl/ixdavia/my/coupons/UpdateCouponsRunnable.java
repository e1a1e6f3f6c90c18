/*
 * Reads the controller's coupon list when it runs, not when it was posted, and rebuilds the view's
 * rows from it.
 */
package pl.ixdavia.my.coupons;

final class UpdateCouponsRunnable implements Runnable {

	final MyCouponsViewController owner;

	UpdateCouponsRunnable(MyCouponsViewController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.couponsView.setCoupons(owner.coupons);
	}

}
