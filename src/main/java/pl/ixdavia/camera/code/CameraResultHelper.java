/*
 * Connects a listener to locally broadcast scan results and launches the QR reader activity.
 * registerListener must run before startQrReader, which throws otherwise. registerListener
 * subscribes one CameraResultReceiver to both the QR and barcode actions. unregisterListener
 * removes that receiver and clears the field, so a later startQrReader fails until a listener is
 * registered again.
 */
package pl.ixdavia.camera.code;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import pl.ixdavia.camera.code.qr.QrReader;

public final class CameraResultHelper {

    private final Context context;

    public CameraResultHelper(final Context context) {
        this.context = context;
    }

    private CameraResultReceiver receiver;

    /**
     * Call before startQrReader; a second call unregisters the first receiver before replacing
     * it.
     */
    public final void registerListener(final OnCameraResultListener onCameraResultListener) {
        // Dropping the old receiver first keeps two receivers from delivering the same result to
        // two different listeners.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
        this.receiver = new CameraResultReceiver(onCameraResultListener);

        IntentFilter filter = new IntentFilter("pl.ixdavia.camera.ACTION_START_QR_READER");
        filter.addAction("pl.ixdavia.camera.ACTION_START_BARCODE_READER");

        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public final void startQrReader() {
        if (receiver == null) {
            throw new IllegalStateException("Register listener first. "
                                            + "Call CameraUtils.registerListener(OnCameraResultListener) "
                                            + "and remember to unregister it using CameraUtils.unregisterListener().");
        }
        // The reader is started with startActivity, not for a result, so its outcome arrives only
        // through the registered receiver.
        Intent intent = new Intent(context, QrReader.class);
        intent.putExtra("EXTRA_AUTO_SEARCH", false);
        context.startActivity(intent);
    }

    public final void unregisterListener() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        receiver = null;
    }

}
