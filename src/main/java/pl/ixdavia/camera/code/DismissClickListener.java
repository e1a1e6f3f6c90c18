/*
 * Handles the Cancel button of CaptureActivity's manual code entry dialog; it only dismisses the
 * dialog and leaves the activity open.
 */
package pl.ixdavia.camera.code;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

        final CaptureActivity captureActivity;

        DismissClickListener(final CaptureActivity captureActivity) {
            this.captureActivity = captureActivity;
        }

        @Override
        public final void onClick(final DialogInterface dialog, final int which) {
            dialog.dismiss();
        }
    }
