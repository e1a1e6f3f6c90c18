/*
 * Dialog button handler built with an image search intent handler; a click only dismisses the
 * dialog.
 */
package pl.ixdavia.imagesearch;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final ImageSearchIntentHandler helper;

	DismissDialogClickListener(ImageSearchIntentHandler helper) {
		this.helper = helper;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
	}
}
