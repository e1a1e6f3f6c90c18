/*
 * Closes the controller's progress dialog, and does nothing when no dialog was ever created or it
 * is no longer showing.
 */
package pl.ixdavia.payment;

final class DismissDialogTask implements Runnable {
	final PaymentCancelController host;

	DismissDialogTask(PaymentCancelController paymentCancelController) {
		this.host = paymentCancelController;
	}

	@Override
	public final void run() {
		if (host.progressDialog != null) {
			if (host.progressDialog.isShowing()) {
				host.progressDialog.dismiss();
			}
		}
	}
}
