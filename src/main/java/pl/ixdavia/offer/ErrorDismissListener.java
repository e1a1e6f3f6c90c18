package pl.ixdavia.offer;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the screen once its error dialog is answered.
 */
final class ErrorDismissListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    ErrorDismissListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        activity.finish();
    }
}
