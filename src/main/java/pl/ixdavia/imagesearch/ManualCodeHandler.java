/*
 * Checks a typed code, saves it as a query, then either returns it to the calling activity or
 * starts an offer search.
 */
package pl.ixdavia.imagesearch;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import pl.ixdavia.common.camera.BarcodeHelper;

/**
 * Handles the input of a manually entered barcode
 **/
public final class ManualCodeHandler {

	static void handleManualCodeInput(Activity activity, boolean finishWithResult, EditText codeInput) {
		String code = codeInput.getText().toString();

		// An invalid code ends here: nothing is saved and the activity stays open.
		if (!BarcodeHelper.isValidBarcode(activity, code)) {
			return;
		}

		BarcodeHelper.saveQuery(activity, code, code);

		// If a result was requested, the code goes back under the codeEnteredManually extra.
		// Otherwise an offer search starts and the activity closes.
		if (finishWithResult) {
			Intent intent = new Intent();
			intent.putExtra("codeEnteredManually", code);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			new ImageSearchIntentHandler(activity).searchOffers(code);
			if (!finishWithResult) {
				activity.finish();
			}
		}
	}
}
