/*
 * Handles a dialog button by finishing the given CaptureActivity; the camera error dialog uses it,
 * so acknowledging the error leaves the screen.
 */
package pl.ixdavia.camera.code;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {

    final CaptureActivity captureActivity;

    FinishClickListener(final CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        captureActivity.finish();
    }
}
