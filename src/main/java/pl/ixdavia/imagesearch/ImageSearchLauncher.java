package pl.ixdavia.imagesearch;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;

public final class ImageSearchLauncher {
    private final int requestCode;
    private boolean isTablet;

    public ImageSearchLauncher(final int requestCode, final boolean isTablet) {
        this.requestCode = requestCode;
        this.isTablet = isTablet;
    }

    public final void launch(final Activity activity) {
        final Intent cameraIntent = new Intent(activity, CaptureActivity.class);
        // This action puts CaptureActivity in SCAN_INTENT mode, so it replies through setResult
        // instead of acting on the code itself.
        cameraIntent.setAction("com.google.zxing.client.android.SCAN");
        // The value is the comma-separated enum names: EAN_13,EAN_8,QR_CODE.
        cameraIntent.putExtra("SCAN_FORMATS", BarcodeFormat.EAN_13 + "," +
                BarcodeFormat.EAN_8 + "," + BarcodeFormat.QR_CODE);

        cameraIntent.putExtra("EXTRA_IS_TABLET", isTablet);

        // Start an activity. This one returns a result, so start it using
        // startActivityForResult(). Your onActivityResult() method will be
        // called with the result.
        activity.startActivityForResult(cameraIntent, requestCode);
    }
}
