/*
 * Dialog button handler that passes a hand-typed code to ManualCodeHandler. The activity, the
 * finish-with-result flag and the input field are fixed when the dialog is built, but the text is
 * read only when the button is clicked.
 */
package pl.ixdavia.imagesearch;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

final class ManualCodeDialogListener implements DialogInterface.OnClickListener {
	final Activity activity;
	final boolean finishWithResult;
	final EditText codeInput;

	ManualCodeDialogListener(Activity activity, boolean finishWithResult, EditText editText) {
		this.activity = activity;
		this.finishWithResult = finishWithResult;
		this.codeInput = editText;
	}

	@Override
	public final void onClick(DialogInterface d, int id) {
		ManualCodeHandler.handleManualCodeInput(activity, finishWithResult, codeInput);
	}
}
