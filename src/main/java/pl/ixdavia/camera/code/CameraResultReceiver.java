/*
 * Turns a local broadcast carrying EXTRA_RESULT into a listener call. A null result reports an
 * error, a result on the QR action is passed on, and a result on the barcode action is dropped.
 */
package pl.ixdavia.camera.code;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CameraResultReceiver extends BroadcastReceiver {

    private final OnCameraResultListener listener;

    public CameraResultReceiver(final OnCameraResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // An intent without the extra, or a receiver without a listener, is ignored silently
        // rather than reported as an error.
        if (listener == null || !(intent.getExtras() != null
                                  && intent.getExtras().containsKey("EXTRA_RESULT"))) {
            return;
        }

        String result = intent.getStringExtra("EXTRA_RESULT");

        if (result == null) {
            listener.onError();
        } else if ("pl.ixdavia.camera.ACTION_START_QR_READER".equals(intent.getAction())) {
            listener.onResult(result);
        } else if ("pl.ixdavia.camera.ACTION_START_BARCODE_READER".equals(intent.getAction())) {
            // barcode results are ignored
        }
    }

}
