/*
 * Dialog button handler that finishes the capture activity it holds, whichever button was pressed.
 */
package pl.ixdavia.imagesearch;

import android.content.DialogInterface;

final class FinishActivityDialogListener implements DialogInterface.OnClickListener {
	final CaptureActivity activity;

	FinishActivityDialogListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		activity.finish();
	}
}
