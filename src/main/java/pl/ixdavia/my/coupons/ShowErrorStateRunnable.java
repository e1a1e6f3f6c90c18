/*
 * Records state 3 and shows animator child 3, which refreshView replays as the error view.
 */
package pl.ixdavia.my.coupons;

final class ShowErrorStateRunnable implements Runnable {

	final MyCouponsViewController owner;

	ShowErrorStateRunnable(MyCouponsViewController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.state = 3;
		owner.animator.setDisplayedChild(3);
	}

}
