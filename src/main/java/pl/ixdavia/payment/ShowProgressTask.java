/*
 * Opens an indeterminate "canceling payment" progress dialog for one of two owners, a
 * PaymentCancelController or a PaymentTransactionWebActivity, and stores it in that owner's
 * progressDialog field.
 */
package pl.ixdavia.payment;

import android.app.ProgressDialog;

import cz.aukro.R;

final class ShowProgressTask implements Runnable {
	final PaymentCancelController host;
	private final PaymentTransactionWebActivity page;

	ShowProgressTask(PaymentCancelController paymentCancelController) {
		this.host = paymentCancelController;
		this.page = null;
	}

	/** The payment page's progress while its transaction is cancelled. */
	ShowProgressTask(PaymentTransactionWebActivity page) {
		this.host = null;
		this.page = page;
	}

	@Override
	public final void run() {
		// The page's dialog cannot be cancelled by the user, while the controller's can, and
		// cancelling it triggers CancelDialogListener.
		if (page != null) {
			page.progressDialog = ProgressDialog.show(page, null,
					page.getString(R.string.cancelingPaymentInProgress), true, false);
			return;
		}
		host.progressDialog = ProgressDialog.show(host.activity, null,
				host.activity.getString(R.string.cancelingPaymentInProgress), true, true,
				new CancelDialogListener(this));
	}
}
