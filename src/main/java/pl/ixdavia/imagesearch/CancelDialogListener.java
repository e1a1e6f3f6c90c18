/*
 * Dialog button handler that dismisses the clicked dialog and does nothing else.
 */
package pl.ixdavia.imagesearch;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
	}
}
