/*
 * When its view is clicked, opens a dialog for typing a code by hand. The dialog shows the
 * enter-code layout; its search button hands the typed text to ManualCodeDialogListener, and its
 * neutral button just dismisses.
 */
package pl.ixdavia.imagesearch;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import cz.aukro.R;

final class EnterCodeClickListener implements View.OnClickListener {
	final CaptureActivity activity;

	EnterCodeClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Read when the dialog opens, so the search button uses the value the activity reported at
		// that moment, not at the time of the search click.
		boolean finishWithResult = CaptureActivity.shouldFinishWithResult(activity);

		Activity context = activity;
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setIcon(R.drawable.ui_ic_action_about);
		dialogBuilder.setTitle(R.string.enterCodeTitle);

		LayoutInflater layoutInflater =
		    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because setView below attaches it to the dialog. The EditText
		// is found now so the positive button can read its text later.
		View inflaterLayout = layoutInflater.inflate(R.layout.enter_code, null);
		EditText editText = (EditText) inflaterLayout.findViewById(R.id.code);
		dialogBuilder.setView(inflaterLayout);

		dialogBuilder.setPositiveButton(R.string.search,
		    new ManualCodeDialogListener(context, finishWithResult, editText));
		dialogBuilder.setNeutralButton(R.string.cancel,
		    new CancelDialogListener());

		dialogBuilder.show();
	}
}
