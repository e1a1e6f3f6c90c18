/*
 * Records state 2 and shows animator child 2, which refreshView replays as empty.
 */
package pl.ixdavia.my.coupons;

final class ShowEmptyStateRunnable implements Runnable {

	final MyCouponsViewController owner;

	ShowEmptyStateRunnable(MyCouponsViewController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.state = 2;
		owner.animator.setDisplayedChild(2);
	}
}
