/*
 * Shows a generation error on the UI thread, either as an OK dialog titled with the error string
 * or as a plain message with an OK button. It then re-enables the receive button that
 * onGenerateStarted disabled.
 */
package pl.ixdavia.my.coupons;

import cz.aukro.R;

import pl.ixdavia.android.buyers.common.ui.dialog.DialogHelper;

final class ShowResultDialogRunnable implements Runnable {

	final boolean useDialog;

	final String errorMessage;

	final MyCouponsViewController owner;

	ShowResultDialogRunnable(MyCouponsViewController owner, boolean useDialog, String errorMessage) {
		super();
		this.owner = owner;
		this.useDialog = useDialog;
		this.errorMessage = errorMessage;
	}

	@Override
	public final void run() {
		if (useDialog) {
			new DialogHelper(owner.activity).showOkDialog(owner.context.getString(R.string.error), errorMessage);
		} else {
			new DialogHelper(owner.activity).showMessage(errorMessage, R.string.ui_ok, null);
		}
		owner.setReceiveEnabled(true);
	}

}
