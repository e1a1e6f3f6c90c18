package pl.ixdavia.camera.code;

/**
 * Fed by CameraResultReceiver; only QR results reach onResult.
 */
public interface OnCameraResultListener {

    /**
     * Called when camera activity finishes with a result.
     * @param result - the scanned code.
     */
    void onResult(String result);

    /**
     * Called when camera activity finishes with an error.
     */
    void onError();

}
