/*
 * Runnable that finishes the given AddCardActivity, used as the button action of the missing-POS
 * error dialog.
 */
package pl.ixdavia.transact.card;

final class FinishActivityRunnable implements Runnable {

	final AddCardActivity activity;

	FinishActivityRunnable(AddCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.finish();
	}
}
