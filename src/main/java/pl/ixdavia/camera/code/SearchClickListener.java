/*
 * Handles the Search button of CaptureActivity's manual code entry. Text that BarcodeHelper
 * rejects causes nothing further, while the dialog still closes as AlertDialog buttons do by
 * default. Accepted text is saved through BarcodeHelper.saveQuery, with the phrase passed as both
 * arguments, before it is either returned to the caller or searched.
 */
package pl.ixdavia.camera.code;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import pl.ixdavia.common.camera.BarcodeHelper;
import pl.ixdavia.imagesearch.ImageSearchIntentHandler;

final class SearchClickListener implements DialogInterface.OnClickListener {

        final CaptureActivity captureActivity;
        final Activity activity;
        final boolean returnResult;
        final EditText codeInput;

        SearchClickListener(final CaptureActivity captureActivity,
                final Activity activity, final boolean returnResult, final EditText codeInput) {
            this.captureActivity = captureActivity;
            this.activity = activity;
            this.returnResult = returnResult;
            this.codeInput = codeInput;
        }

        @Override
        public final void onClick(final DialogInterface dialog, final int which) {
            // Read at click time, so it is whatever text the dialog holds when Search is pressed.
            String phrase = codeInput.getText().toString();

            if (BarcodeHelper.isValidBarcode(activity, phrase)) {
                BarcodeHelper.saveQuery(activity, phrase, phrase);

                // When returnResult is set, the code goes back under EXTRA_MANUAL_BARCODE with
                // RESULT_OK; otherwise offers are searched and the activity finishes.
                if (returnResult) {
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_MANUAL_BARCODE", phrase);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {

                    new ImageSearchIntentHandler(activity)
                            .searchOffers(phrase);

                    if (!returnResult) {
                        activity.finish();
                    }
                }
            }
        }
    }
