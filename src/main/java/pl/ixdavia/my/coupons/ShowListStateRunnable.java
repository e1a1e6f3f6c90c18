/*
 * Records state 1 and shows animator child 1, which refreshView replays when coupons are kept.
 */
package pl.ixdavia.my.coupons;

final class ShowListStateRunnable implements Runnable {
	final MyCouponsViewController owner;

	ShowListStateRunnable(MyCouponsViewController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.state = 1;
		owner.animator.setDisplayedChild(1);
	}
}
