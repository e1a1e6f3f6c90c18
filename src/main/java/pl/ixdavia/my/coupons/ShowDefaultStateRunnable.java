/*
 * Records state 0 and shows animator child 0, which refreshView treats as loading.
 */
package pl.ixdavia.my.coupons;

final class ShowDefaultStateRunnable implements Runnable {

	final MyCouponsViewController owner;

	ShowDefaultStateRunnable(MyCouponsViewController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.state = 0;
		owner.animator.setDisplayedChild(0);
	}
}
