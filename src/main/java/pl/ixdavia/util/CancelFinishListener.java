/*
 * Dialog cancel callback built by PlayServicesHelper.showError for the recoverable Play Services
 * error dialog; when the dialog is cancelled, it finishes the given activity only if
 * finishOnCancel was true.
 */
package pl.ixdavia.util;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelFinishListener implements DialogInterface.OnCancelListener {
	final PlayServicesHelper owner;
	final boolean finishOnCancel;
	final Activity activity;

	CancelFinishListener(PlayServicesHelper owner, boolean finishOnCancel, Activity activity) {
		this.owner = owner;
		this.finishOnCancel = finishOnCancel;
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (this.finishOnCancel) {
			this.activity.finish();
		}
	}
}
