/*
 * Hides the cancel controller's progress when the user cancels the dialog that ShowProgressTask
 * opens for that controller.
 */
package pl.ixdavia.payment;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnCancelListener {
	final ShowProgressTask dialogTask;

	CancelDialogListener(ShowProgressTask showProgressTask) {
		this.dialogTask = showProgressTask;
	}

	@Override
	public final void onCancel(DialogInterface cancelledDialog) {
		this.dialogTask.host.hideProgress();
	}
}
