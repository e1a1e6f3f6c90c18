package pl.ixdavia.payment;

import android.app.ProgressDialog;

import cz.aukro.R;

final class ShowProgressTask implements Runnable {
	final PaymentCancelController host;

	ShowProgressTask(PaymentCancelController paymentCancelController) {
		this.host = paymentCancelController;
	}

	@Override
	public final void run() {
		// Shows an indeterminate, cancelable dialog and stores it on the host so DismissDialogTask
		// can close it later.
		host.progressDialog = ProgressDialog.show(host.activity, null,
				host.activity.getString(R.string.cancelingPaymentInProgress), true, true,
				new CancelDialogListener(this));
	}
}
